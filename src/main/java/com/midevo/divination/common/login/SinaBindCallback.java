package com.midevo.divination.common.login;

import android.view.View;

import com.midevo.divination.R;
import com.midevo.divination.common.util.ShareHelper2;

class SinaBindCallback implements ShareHelper2.AuthCallback {
	final SinaBindClickListener parent;
	SinaBindCallback(SinaBindClickListener theParent) {
		this.parent = theParent;
	}
/**
 * Makes the row clickable again, hides its progress view and shows the bind label, so the row
 * reads as unbound.
 */
public void onSuccess() {
	parent.fragment.sinaBindView.setClickable(true);
	parent.fragment.sinaProgressView.setVisibility(View.INVISIBLE);
	parent.fragment.sinaStatusText.setText(parent.fragment.r().getString(
			R.string.bind_sina));
}
}
