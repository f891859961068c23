package com.midevo.divination.common.activity;

import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class RequestCodeErrorListener implements com.a.a.r.a_2 {
	final RequestCodeClickListener parent;

	RequestCodeErrorListener(RequestCodeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void a(com.a.a.w error) {
		ToastUtil.showToast(parent.activity,
				R.string.acquire_validation_code_error, R.drawable.xx,
				Toast.LENGTH_SHORT);
	}

}
