package com.midevo.divination.common.activity;

import android.view.View;

import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

/**
 * Checks the password fields and submits the change for the logged-in user.
 */
class UserResetClickListener implements View.OnClickListener {
    final UserResetPasswordActivity activity;

    UserResetClickListener(UserResetPasswordActivity userResetPasswordActivity) {
        this.activity = userResetPasswordActivity;
    }

    @Override
    public void onClick(View view) {
        UserInfo userInfo2 = UserApi.getCurrentUser(this.activity);
        // A user without an id is treated as logged out.
        if (userInfo2 != null && userInfo2.getUserId() != null) {
            String string2 = this.activity.oldPasswordEdit.getText().toString();
            String string3 = this.activity.newPasswordEdit.getText().toString();
            String string4 = this.activity.confirmPasswordEdit.getText().toString();
            // Each field needs at least 6 characters once trimmed; "  abc12" has only 5.
            if (string2.trim().length() < 6 || string3.trim().length() < 6 || string4.trim().length() < 6) {
                ToastUtil.show(this.activity, R.string.password_tip, R.drawable.xx, 0);
                return;
            }
            // Length and match are checked on trimmed text; the untrimmed field values are what
            // get sent.
            if (!string3.trim().equals(string4.trim())) {
                ToastUtil.show(this.activity, R.string.user_find_pwd_pwd_not_same, R.drawable.xx, 0);
                return;
            }
            // Result handling continues in UserResetSuccessListener or UserResetErrorListener.
            UserApi.changePassword(userInfo2.getUserId(), string2, string3, this.activity.application, new UserResetSuccessListener(this), new UserResetErrorListener(this));
            return;
        }
        ToastUtil.show(this.activity, R.string.unlogin_tip, R.drawable.xx, 0);
    }
}
