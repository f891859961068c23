/*
 * Starts LoginByPhoneCompleteInfoActivity from ExtendLoginInfoCompleteActivity, leaving the
 * calling screen open beneath it.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.view.View;

class OpenCompleteInfoClickListener implements View.OnClickListener {
		final ExtendLoginInfoCompleteActivity activity;

		OpenCompleteInfoClickListener(ExtendLoginInfoCompleteActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.startActivity(new Intent(activity, LoginByPhoneCompleteInfoActivity.class));
		}

	}
