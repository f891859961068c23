package com.midevo.divination.common.login;

import android.view.View;

import com.midevo.divination.common.util.ShareHelper2;

class SinaBindClickListener implements View.OnClickListener {
	final SettingFragment fragment;
	SinaBindClickListener(SettingFragment theFragment) {
		this.fragment = theFragment;
	}
/**
 * Removes the Sina authorization. SinaBindCallback resets the row once this succeeds.
 */
public void onClick(View v) {
	ShareHelper2.removeAuthorization(fragment.q(), fragment.socialService,
			com.umeng.socialize.bean.h.SINA,
			new SinaBindCallback(this));
}
}
