/*
 * Opens ShareActivity from PrivateInfoFragment's count-over dialog with the question and result,
 * then hides that dialog. The poster, built from the fragment's loaded bitmap and the question,
 * goes to ShareActivity through its static setter, not through the intent.
 */
package com.midevo.divination.divination.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.midevo.divination.common.activity.ShareActivity;
import com.midevo.divination.common.util.ImageUtils;

class ShareClickListener implements View.OnClickListener {
	final String result;
	final String question;
	final PrivateInfoFragment fragment;

	ShareClickListener(
			PrivateInfoFragment fragment,
			String question, String result) {
		this.fragment = fragment;
		this.question = question;
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
		    ShareActivity.class);
		intent.putExtra("tag", "divination");
		intent.putExtra("question", question);
		intent.putExtra("result", result);
		intent.putExtra("shareTitle", "分享给朋友解签");
		Bitmap poster = ImageUtils.createPosterImage(
		    fragment.getActivity(), fragment.bitmap,
		    question);
		// The poster is stored before startActivity so it is in place when ShareActivity starts.
		ShareActivity.setShareBitmap(poster);
		fragment.startActivity(intent);
		fragment.countOverDialog.hide();
	}
}
