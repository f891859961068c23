/*
 * Universal Image Loader listener for an avatar loading on LoginByPhoneCompleteInfoActivity. It
 * dismisses the supplied LoadingDialog when the load fails, is cancelled or completes. On
 * completion it also stores the bitmap as activity.headBitmap, which CompleteInfoSubmitListener
 * uploads on submit.
 */
package com.midevo.divination.common.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.midevo.divination.common.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    final LoadingDialog dialog;
    final LoginByPhoneCompleteInfoActivity activity;
    ImageLoadListener(LoginByPhoneCompleteInfoActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Left empty because the dialog only needs closing, which the three end callbacks handle.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        dialog.dismiss();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // Only this callback sets headBitmap, so after a failed or cancelled load it keeps its
        // previous value.
        activity.headBitmap = bitmap;
        dialog.dismiss();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        dialog.dismiss();
    }
}
