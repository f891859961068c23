package com.midevo.divination.divination.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.midevo.divination.common.util.DensityUtil;
import com.midevo.divination.common.util.ImageUtils;

/**
 *
 * Shows the loaded image scaled to the screen width
 */
class DivinationImageLoadListener implements com.d.a.b.f.a_2 {

    final DivinationInfoPublicActivity activity;
    final ImageView imageView;

    DivinationImageLoadListener(DivinationInfoPublicActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void a(String s, View view, com.d.a.b.a.b fail) {}

    @Override
    public void b(String s, View view) {}

    @Override
    public void a(String s, View view) {}

    @Override
    public void a(String s, View view, Bitmap bitmap) {
        // The bitmap is stored on the activity as loaded, before it is scaled for display.
        activity.bitmap = bitmap;
        // Width leaves 40dp of margin, e.g. a 1080px screen at density 3 gives 1080 - 120 = 960px;
        // a height of 0 is passed to scaleBitmap.
        int imageWidth = activity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dipToPx(activity, 40.0F);
        bitmap = ImageUtils.scaleBitmap(bitmap, imageWidth, 0);
        imageView.setImageBitmap(bitmap);
        activity.scrollView.smoothScrollTo(0, 0);
        // The share button appears only once an image has loaded.
        activity.shareButton.setVisibility(View.VISIBLE);
    }

}
