package com.midevo.divination.common.login;

import android.content.Intent;
import android.view.View;

import com.midevo.divination.common.activity.LoginMainActivityB;
import com.midevo.divination.common.model.UserSession;
import com.midevo.divination.common.util.UserApi;

/**
 * On click, clears the local session, calls UserApi.logout, then opens LoginMainActivityB and
 * finishes the current activity.
 */
class LogoutClickListener implements View.OnClickListener {
    final UserIsLoginFragment fragment;
    LogoutClickListener(UserIsLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){
        // The session is cleared before the logout call and before any screen change.
        UserSession.logOut();
        UserApi.logout(fragment.q());
        Intent intent = new Intent(fragment.q(), LoginMainActivityB.class);
        fragment.a(intent);
        fragment.q().finish();
    }
}
