/*
 * Receives the load result for one result card image. On completion it stores the bitmap for
 * sharing, scales it for its ImageView, scrolls the page to the top and shows the share button.
 * Start, failure and cancel do nothing, so a failed card stays empty. In that case the share
 * button stays hidden unless another card loads.
 */
package com.midevo.divination.divination.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.midevo.divination.common.util.DisplayUtils;
import com.midevo.divination.common.util.ImageUtils;

class ResultImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ImageView imageView;
    final DivinationPublishFragment fragment;

    ResultImageLoadListener(DivinationPublishFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Stored even when the fragment is no longer added, so sharing can still use it.
        this.fragment.resultBitmap = loadedImage;
        // getActivity is null once detached, so scaling and scrolling run only while the fragment
        // is added.
        if (this.fragment.isAdded()) {
            // Target width is the screen width less 40dp; e.g. a 1080px screen at density 3 gives
            // 1080 - 120 = 960px.
            Bitmap scaledBitmap = ImageUtils.scaleBitmap(loadedImage,
                    this.fragment.getActivity().getWindowManager().getDefaultDisplay().getWidth()
                    - DisplayUtils.dpToPx(this.fragment.getActivity(), 40.0f), 0);
            this.imageView.setImageBitmap(scaledBitmap);
            this.fragment.scrollView.smoothScrollTo(0, 0);
        }
        this.fragment.shareButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
