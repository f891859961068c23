package com.midevo.divination.common.login;

import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class ProfileErrorListener implements com.a.a.r.a_2 {
	final SaveProfileClickListener parent;
	ProfileErrorListener(SaveProfileClickListener theParent) {
		parent = theParent;
	}

/**
 * Any request error shows the same failure toast as a rejected save.
 */
public void a(com.a.a.w error) {
	ToastUtil.show(parent.fragment.q(), R.string.edit_fail, 0, 0);
}
}
