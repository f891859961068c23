package com.midevo.divination.common.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final AboutUsActivity activity;
	
	BackClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
