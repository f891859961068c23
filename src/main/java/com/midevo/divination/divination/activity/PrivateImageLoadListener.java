package com.midevo.divination.divination.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.midevo.divination.common.util.DensityUtil;
import com.midevo.divination.common.util.ImageUtils;

/*
@Descriptiong 加载监听
*/
class PrivateImageLoadListener implements com.d.a.b.f.a_2 {
    final DivinationInfoPrivateActivity activity;

    PrivateImageLoadListener(DivinationInfoPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String s, View view) {
    }

    @Override
    public void a(String s, View view, com.d.a.b.a.b failReason) {
    }

    /**
     * The full-size bitmap is kept for sharing, and only a scaled copy is shown on screen.
     */
    @Override
    public void a(String s, View view, Bitmap loadedImage) {

        activity.resultBitmap = loadedImage;
        activity.shareButton.setVisibility(View.VISIBLE);
        // Target width is the screen width minus 40dp. For example, 1080px at 3x density gives
        // 1080 - 120 = 960px.
        loadedImage = ImageUtils.scaleBitmap(loadedImage, activity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dpToPx(activity, 40), 0);
        activity.resultImage.setImageBitmap(loadedImage);
        activity.commentButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(String s, View view) {
    }
}
