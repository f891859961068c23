/*
 * Reacts to the image loader for the private detail screen's result picture. Start, failure and
 * cancel do nothing, so the share and comment buttons are revealed only when a load completes.
 */
package com.midevo.divination.divination.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.midevo.divination.common.util.DisplayUtils;
import com.midevo.divination.common.util.ImageUtils;

/*
@Descriptiong 加载监听
*/
class PrivateImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final DivinationInfoPrivateActivity activity;

    PrivateImageLoadListener(DivinationInfoPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        // The unscaled bitmap is stored for sharing before loadedImage is replaced by the scaled
        // copy.
        activity.resultBitmap = loadedImage;
        activity.shareButton.setVisibility(View.VISIBLE);
        // The target width is the screen width minus 40 dp, with 0 as the other argument. For
        // example, a 1080 px screen at 3x density gives 1080 − 120 = 960 px.
        loadedImage = ImageUtils.scaleBitmap(loadedImage, activity.getWindowManager().getDefaultDisplay().getWidth() - DisplayUtils.dpToPx(activity, 40), 0);
        activity.resultImage.setImageBitmap(loadedImage);
        activity.commentButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
