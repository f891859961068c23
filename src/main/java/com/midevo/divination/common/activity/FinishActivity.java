/*
 * Routes on launch. If the current AVUser has a non-empty "phoneNum", it opens WelcomeActivity;
 * otherwise it opens LoginMainActivityB. The activity itself stays in the stack and finishes when
 * it later receives an intent carrying FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.midevo.divination.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.avos.avoscloud.AVUser;
import com.midevo.divination.divination.activity.WelcomeActivity;

public class FinishActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(AVUser.getCurrentUser()!=null&&!TextUtils.isEmpty(AVUser.getCurrentUser().getString("phoneNum"))){
            startActivity(new Intent(this, WelcomeActivity.class));
        }else{
            startActivity(new Intent(this, LoginMainActivityB.class));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            finish();
        }
    }
}
