/*
 * Runs after every edit of the publish fragment's comment input. An empty input greys out and
 * disables the publish button, and any other input gives it a brown colour and makes it clickable
 * again.
 */
package com.midevo.divination.divination.fragment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Makes the publish button of the public page clickable only while the comment input has text.
 */
class CommentTextWatcher implements TextWatcher {
	final DivinationPublishFragment fragment;

	CommentTextWatcher(DivinationPublishFragment publishFragment) {
		this.fragment = publishFragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The field is read again instead of using s, and text of only spaces is not empty here,
		// so it still enables the button.
		if (TextUtils.isEmpty(fragment.commentInput.getText().toString())) {
			fragment.publishButton.setTextColor(Color.parseColor("#cccccc"));
			fragment.publishButton.setClickable(false);
		} else {
			fragment.publishButton.setTextColor(Color.rgb(0x4e, 0x36, 0x34));
			fragment.publishButton.setClickable(true);
		}
	}
}
