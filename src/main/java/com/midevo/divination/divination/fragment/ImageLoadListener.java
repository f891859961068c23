/*
 * Receives the result of loading the divination result image for PrivateInfoFragment. On success
 * it keeps the full bitmap on the fragment, where the share listeners later build posters from it.
 * It also shows the share and comment buttons, displays a copy scaled to the screen width, and,
 * when asked to, warns that the quota is spent. Start, failure and cancellation leave the fragment
 * as it was.
 */
package com.midevo.divination.divination.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.midevo.divination.R;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.DisplayUtils;
import com.midevo.divination.common.util.ImageUtils;

class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
  final PrivateInfoFragment fragment;
  final boolean showCountDialog;
  final TextView countText;

  ImageLoadListener(PrivateInfoFragment fragment,
      boolean showCountDialog, TextView countText) {
    this.fragment = fragment;
    this.showCountDialog = showCountDialog;
    this.countText = countText;
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {

  }

  @Override
  public void onLoadingComplete(final String imageUri, final View view,
      final Bitmap loadedImage) {
    // The unscaled image is stored here, so posters are built from the full-size bitmap rather
    // than the displayed copy.
    fragment.bitmap = loadedImage;
    fragment.shareButton.setVisibility(View.VISIBLE);
    // Scale to screen width minus 40dp of margins
    Bitmap bitmap = ImageUtils.scaleBitmap(loadedImage, fragment.getActivity()
        .getWindowManager().getDefaultDisplay()
        .getWidth()
        - DisplayUtils.dpToPx(fragment.getActivity(), 40.0F), 0);
    fragment.resultImage.setImageBitmap(bitmap);
    fragment.commentButton.setVisibility(View.VISIBLE);
    // Unlike GameClickListener, this ignores canDivineToday. The dialog shows only when the caller
    // asked for it.
    if (CloudApi.isDiveTimeEnabled(fragment.getActivity())
        && (CloudApi.getDivineLeftCount() <= 0)) {
      if (showCountDialog) {
        String num = AVAnalytics.getConfigParams(fragment.getActivity(), "divineIncreaseCountAfterShare", "2");
        countText.setText(fragment.getResources().getString(
            R.string.divination_count_over, num));
        // While this flag is false, PublishClickListener skips launching ShareActivity.
        fragment.showShareDialog = false;
        fragment.countOverDialog.show();
      }
    }
  }

  @Override
  public void onLoadingFailed(String imageUri, View view,
      com.nostra13.universalimageloader.core.assist.FailReason failReason) {

  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {
  }
}
