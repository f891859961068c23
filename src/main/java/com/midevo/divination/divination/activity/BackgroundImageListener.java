/*
 * Reacts to the result image loading on DivinationGameMainActivity. It stores the bitmap, scales
 * it to the screen width less 40 dp, sizes and shows the result view, reveals the info text and
 * slides the content layout up over two seconds. The start, failure and cancel callbacks do
 * nothing.
 */
package com.midevo.divination.divination.activity;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.midevo.divination.common.util.DisplayUtils;
import com.midevo.divination.common.util.ImageUtils;

class BackgroundImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
  final DivinationGameMainActivity activity;

  BackgroundImageListener(DivinationGameMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {

  }

  @Override
  public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

  }

  // 结果图片加载完成：缩放显示并把内容上移
  @Override
  public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
    // The activity is set once in the constructor, so this returns only when null was passed in.
    if (activity == null) {
      return;
    }
    // Keeps the unscaled bitmap on the activity; the view shows the scaled copy.
    activity.bitmap = loadedImage;
    int specWidth = activity.getWindowManager().getDefaultDisplay().getWidth()
            - DisplayUtils.dpToPx(activity, 40);
    int loadedHeight = loadedImage.getHeight();
    Bitmap scaledBitmap = ImageUtils.scaleBitmap(loadedImage, specWidth, 0);
    // The ratio is scaled height over loaded height, so loadedHeight * ratio is the scaled height.
    // For example, 800 to 600 gives 0.75.
    final float ratio = (float) scaledBitmap.getHeight() / loadedHeight;
    activity.resultImage.getLayoutParams().height = (int) (loadedHeight * ratio);
    activity.resultImage.setImageBitmap(scaledBitmap);
    activity.resultImage.setVisibility(View.VISIBLE);

    new com.b.a.n(activity.topBar).a();
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.infoText.getLayoutParams();
    // The 40 top margin is in pixels, since setMargins takes pixels.
    layoutParams.setMargins(0, 40, 0, 0);
    activity.infoText.setLayoutParams(layoutParams);
    activity.infoText.setVisibility(View.VISIBLE);
    activity.contentLayout.postInvalidate();
    // For a results y of 900 px and 70 dp = 210 px, distance is 690, so the content layout moves
    // from 0 to -690 px over 2000 ms.
    float distance = activity.resultsLayout.getY() - DisplayUtils.dpToPx(activity, 70);

    ObjectAnimator animator = ObjectAnimator.ofFloat(activity.contentLayout, "translationY", 0, -distance);
    animator.setDuration(2000).start();
  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {

  }

}
