/*
 * On click, passes the Sina platform and the fragment's social service to
 * ShareHelper2.removeAuthorization, with SinaBindCallback to reset the row on success.
 */
package com.midevo.divination.common.login;

import android.view.View;

import com.midevo.divination.common.util.ShareHelper2;

class SinaBindClickListener implements View.OnClickListener {
	final UserUnLoginFragment fragment;
	SinaBindClickListener(UserUnLoginFragment theFragment) {
		this.fragment = theFragment;
	}
public void onClick(View v) {
	ShareHelper2.removeAuthorization(fragment.getActivity(), fragment.socialService,
			com.umeng.socialize.bean.SHARE_MEDIA.SINA,
			new SinaBindCallback(this));
}
}
