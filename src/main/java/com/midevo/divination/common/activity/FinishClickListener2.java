/*
 * Click handler that finishes whatever activity it was given.
 */
package com.midevo.divination.common.activity;

import android.app.Activity;
import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
		final Activity activity;

		FinishClickListener2(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}

	}
