/*
 * Shows Save when the nickname field gains focus; losing focus leaves it as is, since only the
 * save callbacks hide it.
 */
package com.midevo.divination.common.login;

import android.view.View;

class UsernameFocusListener implements View.OnFocusChangeListener {
	final UserIsLoginFragment fragment;
	UsernameFocusListener(UserIsLoginFragment theFragment) {
		this.fragment = theFragment;
	}
public void onFocusChange(View v, boolean hasFocus) {
	if (hasFocus) {
		fragment.saveText.setVisibility(View.VISIBLE);
	}
}
}
