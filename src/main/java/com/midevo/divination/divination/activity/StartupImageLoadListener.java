/*
 * When an image finishes loading, sizes and shows the result image and reveals the info text with
 * a top margin. Then slides the content layout up by the results layout's y less 70 dp. Failure,
 * cancel and start events do nothing, so a failed load leaves the layout as it was.
 */
package com.midevo.divination.divination.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.midevo.divination.common.util.DisplayUtils;
import com.midevo.divination.common.util.ImageUtils;

/**
 *
 * Shows the loaded image in the result and scrolls the content up
 */
class StartupImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final DivinationStartupMain3Activity activity;

    StartupImageLoadListener(DivinationStartupMain3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {}

    @Override
    public void onLoadingCancelled(String imageUri, View view) {}

    @Override
    public void onLoadingStarted(String imageUri, View view) {}

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        int imageWidth = activity.getWindowManager().getDefaultDisplay().getWidth() - DisplayUtils.dpToPx(activity, 40.0F);
        int beforeHeight = bitmap.getHeight();
        bitmap = ImageUtils.scaleBitmap(bitmap, imageWidth, 0);
        // The ratio times beforeHeight gives back the scaled height up to float rounding, e.g.
        // 900/600 × 600 = 900, so the view height is set to the scaled bitmap's height.
        int afterHeight = (int)(((float)bitmap.getHeight()/beforeHeight) * beforeHeight);
        activity.resultImage.getLayoutParams().height = afterHeight;
        activity.resultImage.setImageBitmap(bitmap);
        activity.resultImage.setVisibility(View.VISIBLE);
        new com.b.a.n(activity.topBarLayout).a();
        LinearLayout.LayoutParams textLp = (LinearLayout.LayoutParams)activity.infoText.getLayoutParams();
        // These margins are raw pixels, not dp, unlike the 40 dp and 70 dp values that this method
        // converts.
        textLp.setMargins(0, 40, 0, 0);
        activity.infoText.setLayoutParams(textLp);
        activity.infoText.setVisibility(View.VISIBLE);
        activity.contentLayout.postInvalidate();
        // The offset is the results layout's y less 70 dp, and animating translationY from 0 to
        // -offset lifts the content by that amount; for example, y 1500 px less 210 px (70 dp at
        // 3x) moves it up 1290 px.
        float offset = activity.resultsLayout.getY() - DisplayUtils.dpToPx(activity, 70.0F);
        ObjectAnimator animator = ObjectAnimator.ofFloat(activity.contentLayout, "translationY", 0.0F, -offset);
        animator.setDuration(2000L).start();
    }

}
