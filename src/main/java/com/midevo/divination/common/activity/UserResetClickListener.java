/*
 * Handles the change-password button. It checks that a user id is present, that all three fields
 * hold at least 6 characters after trimming, and that the new and confirm fields match. It then
 * sends the request through the activity's request queue, and UserResetSuccessListener and
 * UserResetErrorListener report the outcome.
 */
package com.midevo.divination.common.activity;

import android.view.View;
import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

class UserResetClickListener implements View.OnClickListener {
    final UserResetPasswordActivity activity;

    UserResetClickListener(UserResetPasswordActivity userResetPasswordActivity) {
        this.activity = userResetPasswordActivity;
    }

    @Override
    public void onClick(View view) {
        UserInfo userInfo = UserApi.getCurrentUser(this.activity);
        if (userInfo != null && userInfo.getUserId() != null) {
            String oldPassword = this.activity.oldPasswordEdit.getText().toString();
            String newPassword = this.activity.newPasswordEdit.getText().toString();
            String confirmPassword = this.activity.confirmPasswordEdit.getText().toString();
            // Lengths are measured after trimming. For example, " abc12 " counts as 5 characters
            // and is rejected.
            if (oldPassword.trim().length() < 6 || newPassword.trim().length() < 6 || confirmPassword.trim().length() < 6) {
                ToastUtil.show(this.activity, R.string.password_tip, R.drawable.xx, Toast.LENGTH_SHORT);
                return;
            }
            // The match check also compares trimmed text, so "secret1" and "secret1 " are treated
            // as equal.
            if (!newPassword.trim().equals(confirmPassword.trim())) {
                ToastUtil.show(this.activity, R.string.user_find_pwd_pwd_not_same, R.drawable.xx, Toast.LENGTH_SHORT);
                return;
            }
            // The untrimmed old and new strings are what get sent to UserApi.changePassword.
            UserApi.changePassword(userInfo.getUserId(), oldPassword, newPassword, this.activity.requestQueue, new UserResetSuccessListener(this), new UserResetErrorListener(this));
            return;
        }
        // Reached when there is no current user or the user has no id, and no request is sent.
        ToastUtil.show(this.activity, R.string.unlogin_tip, R.drawable.xx, Toast.LENGTH_SHORT);
    }
}
