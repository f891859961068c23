/*
 * Runs after WeixinBindClickListener's authorization removal succeeds and resets the WeChat row:
 * the row becomes clickable again, its cancel label is hidden and its name shows the bind_wx text.
 */
package com.midevo.divination.common.login;

import android.view.View;

import com.midevo.divination.R;
import com.midevo.divination.common.util.ShareHelper2;

class WeixinBindCallback implements ShareHelper2.AuthCallback {
	final WeixinBindClickListener parent ;
	WeixinBindCallback(WeixinBindClickListener theParent){
		this.parent = theParent;
	}
public void onSuccess(){
	parent.fragment.weixinLayout.setClickable(true);
	parent.fragment.weixinCancelText.setVisibility(View.INVISIBLE);
	parent.fragment.weixinNameText.setText(parent.fragment.getResources()
			.getString(R.string.bind_wx));
}

}
