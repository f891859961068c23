/*
 * UserIsLoginFragment passes this listener to ImageLoader along with the LoadingDialog it has just
 * opened. The loaded bitmap is encoded as PNG and uploaded as a cloud file. The save callbacks
 * later read this listener's dialog and fragment fields.
 */
package com.midevo.divination.common.login;

import android.graphics.Bitmap;
import android.view.View;

import com.avos.avoscloud.AVFile;
import com.midevo.divination.common.util.ImageUtils;
import com.midevo.divination.common.widget.LoadingDialog;

import java.util.UUID;

/**
 * The completion callback that carries the bitmap starts the upload chain through
 * HeadImageSaveCallback and UserSaveCallback; a failed or cancelled load closes the dialog.
 */
class HeadImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final LoadingDialog loadingDialog; 
	final UserIsLoginFragment fragment;
	HeadImageLoadListener(UserIsLoginFragment theFragment,LoadingDialog theLoadingDialog) {
		this.fragment = theFragment;
		this.loadingDialog = theLoadingDialog;
	}
public void onLoadingStarted(String imageUri, View view) {

}

public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	loadingDialog.dismiss();
}

public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	// A random UUID as the file name gives each upload a new name.
	AVFile file = new AVFile(UUID.randomUUID().toString(), ImageUtils.toPngBytes(loadedImage));
	// The callback gets the file so it can read the file's URL once the upload finishes.
	file.saveInBackground(new HeadImageSaveCallback(this, file));
}
public void onLoadingCancelled(String imageUri, View view) {
	loadingDialog.dismiss();
}
}
