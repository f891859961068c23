package com.midevo.divination.common.activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
		final ExtendLoginInfoCompleteActivity activity;

		FinishClickListener2(ExtendLoginInfoCompleteActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}

	}
