/*
 * Walks UserResetPasswordActivity through the outcomes of its commit button in order: logged out,
 * new passwords that differ, a wrong old password, and success. All steps share one activity and
 * its fields, so each later step relies on text typed earlier and retypes only the field it
 * changes; a second instance then checks the close button.
 */
package com.midevo.divination.common.activity;

import static org.junit.Assert.assertTrue;

import com.midevo.divination.R;
import com.midevo.divination.common.util.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9: changing the password of the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class UserResetPasswordActivityTest extends AccountTestBase {
    @Test
    public void changePassword() throws Exception {
        UserResetPasswordActivity activity = Robolectric.buildActivity(UserResetPasswordActivity.class).setup().get();
        click(activity, R.id.tv_user_reset_commit);
        awaitToast(str(R.string.unlogin_tip));

        // Registers the user on the test server with old password secret1 and makes it the current
        // user, so later commits reach the password checks.
        UserApi.setCurrentUser(activity, UserApi.parseUser(
                registerOnServer("13800000014", "secret1", "Tester"), RuntimeEnvironment.getApplication()));
        type(activity, R.id.et_user_reset_old_password, "secret1");
        type(activity, R.id.et_user_reset_new_password, "newpass1");
        type(activity, R.id.et_user_reset_confirm_password, "newpass2");
        click(activity, R.id.tv_user_reset_commit);
        awaitToast(str(R.string.user_find_pwd_pwd_not_same));

        // The confirm field now equals the new password, so only the wrong old password is left to
        // fail.
        type(activity, R.id.et_user_reset_old_password, "wrong12");
        type(activity, R.id.et_user_reset_confirm_password, "newpass1");
        click(activity, R.id.tv_user_reset_commit);
        awaitToast(str(R.string.user_reset_pwd_fail));

        // With all three fields right, the commit finishes the activity, and the success toast is
        // checked after that.
        type(activity, R.id.et_user_reset_old_password, "secret1");
        click(activity, R.id.tv_user_reset_commit);
        await("finish", activity::isFinishing);
        awaitToast(str(R.string.user_reset_pwd_success));

        // A fresh instance tests the close button apart from the commit flow.
        UserResetPasswordActivity other = Robolectric.buildActivity(UserResetPasswordActivity.class).setup().get();
        click(other, R.id.tv_user_reset_close);
        assertTrue(other.isFinishing());
    }
}
