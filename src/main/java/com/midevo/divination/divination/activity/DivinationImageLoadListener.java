/*
 * Receives image-loader events for a divination picture. Failure, cancel and start are ignored. On
 * completion the bitmap is stored on the activity, scaled to fit and shown; then the page scrolls
 * to the top and sharing is enabled.
 */
package com.midevo.divination.divination.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.midevo.divination.common.util.DisplayUtils;
import com.midevo.divination.common.util.ImageUtils;

/**
 *
 * Shows the loaded image scaled to the screen width
 */
class DivinationImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final DivinationInfoPublicActivity activity;
    final ImageView imageView;

    DivinationImageLoadListener(DivinationInfoPublicActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {}

    @Override
    public void onLoadingCancelled(String imageUri, View view) {}

    @Override
    public void onLoadingStarted(String imageUri, View view) {}

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // Stores the bitmap on the activity as delivered, before it is scaled.
        activity.bitmap = bitmap;
        // The target width is the screen width less a 40 dp margin; for example, 1080 px minus 120
        // px at 3x density gives 960 px.
        int imageWidth = activity.getWindowManager().getDefaultDisplay().getWidth() - DisplayUtils.dpToPx(activity, 40.0F);
        bitmap = ImageUtils.scaleBitmap(bitmap, imageWidth, 0);
        imageView.setImageBitmap(bitmap);
        activity.scrollView.smoothScrollTo(0, 0);
        // The share button becomes visible only after an image has loaded.
        activity.shareButton.setVisibility(View.VISIBLE);
    }

}
