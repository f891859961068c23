/*
 * Runs after SinaBindClickListener's authorization removal succeeds and resets the Sina row: the
 * row becomes clickable again, its cancel label is hidden and its name shows the bind_sina text.
 */
package com.midevo.divination.common.login;

import android.view.View;

import com.midevo.divination.R;
import com.midevo.divination.common.util.ShareHelper2;

class SinaBindCallback implements ShareHelper2.AuthCallback {
	final SinaBindClickListener parent;
	SinaBindCallback(SinaBindClickListener theParent) {
		this.parent = theParent;
	}
public void onSuccess() {
	parent.fragment.sinaLayout.setClickable(true);
	parent.fragment.sinaCancelText.setVisibility(View.INVISIBLE);
	parent.fragment.sinaNameText.setText(parent.fragment.getResources().getString(
			R.string.bind_sina));
}
}
