package com.midevo.divination.common.login;

import android.widget.Toast;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class ProfileErrorListener implements com.android.volley.Response.ErrorListener {
	final SaveProfileClickListener parent;
	ProfileErrorListener(SaveProfileClickListener theParent) {
		parent = theParent;
	}

/**
 * Any request error shows the same failure toast as a rejected save and re-enables Save for a retry.
 */
public void onErrorResponse(com.android.volley.VolleyError error) {
	ToastUtil.show(parent.fragment.getActivity(), R.string.edit_fail, 0, Toast.LENGTH_SHORT);
	parent.fragment.saveText.setClickable(true);
}
}
