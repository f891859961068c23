/*
 * Tests the main login screen against UserServer and the cloud user store. It covers phone and
 * password login reusing one cloud account, the three find-password panels, WeChat and Weibo
 * logins, an offline failure, and the sign-up and close links. Each test opens a fresh
 * LoginMainActivity and drives it with type and click.
 */
package com.midevo.divination.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.divination.activity.WelcomeActivity;
import com.midevo.divination.server.UserServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 2: the main login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginMainActivityTest extends AccountTestBase {
    private LoginMainActivity open() {
        return Robolectric.buildActivity(LoginMainActivity.class).setup().get();
    }

    @Test
    public void phoneAndPasswordLogin() throws Exception {
        // The phone's cloud account as sign-up leaves it, then logged out.
        JSONObject signedUp = registerOnServer("13800000002", "secret1", "Tester");
        // The cloud account takes the username the server returned, as sign-up would leave it.
        CloudApi.signUp("13800000002", "", signedUp.getString("username"), "Tester", "", "phone", null);
        // The object id is kept to show the login reuses this account instead of making a new one.
        String account = AVUser.getCurrentUser().getObjectId();
        // Logs out so that the screen's login, not the sign-up, sets the current user.
        AVUser.logOut();
        LoginMainActivity activity = open();
        // Login with an empty phone gives the phone tip.
        click(activity, R.id.tv_login_main_login);
        awaitToast(str(R.string.phone_tip));

        type(activity, R.id.et_login_main_phone, "13800000002");
        // A wrong password on a known phone gives the wrong-password toast.
        type(activity, R.id.et_login_main_password, "wrong12");
        click(activity, R.id.tv_login_main_login);
        awaitToast(str(R.string.user_login_fail_pass_fail));

        type(activity, R.id.et_login_main_password, "secret1");
        click(activity, R.id.tv_login_main_login);
        Intent next = awaitStarted(activity);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(account, AVUser.getCurrentUser().getObjectId());
        assertEquals("13800000002", UserApi.getCurrentUser(activity).getPhone());
        // One cloud account for the phone.
        List<AVUser> withPhone = new ArrayList<AVUser>();
        // The query runs in the background; its callback fills the list, await polls until the
        // list is non-empty, and then exactly one user must carry the phone.
        AVUser.getQuery().whereEqualTo("phoneNum", "13800000002").findInBackground(new FindCallback<AVUser>() {
            @Override
            public void done(List<AVUser> list, AVException e) {
                withPhone.addAll(list);
            }
        });
        await("users with the phone", () -> !withPhone.isEmpty());
        assertEquals(1, withPhone.size());
    }

    @Test
    public void findPassword() throws Exception {
        registerOnServer("13800000003", "secret1", "Tester");
        LoginMainActivity activity = open();
        click(activity, R.id.tv_login_main_forget);
        // The forget link shows the first find-password panel.
        assertEquals(View.VISIBLE, activity.findPwdLayout.getVisibility());
        type(activity, R.id.et_login_main_find_pwd_phone, "13800000003");
        click(activity, R.id.tv_login_main_find_pwd_next);
        // The code panel opens only after the server accepts the phone, so it is awaited along
        // with the countdown.
        await("code panel", () -> activity.findPwdValidationLayout.getVisibility() == View.VISIBLE);
        await("countdown", () -> activity.findPwdValidationTimerView.getText().toString().contains("60"));

        // A code with a trailing x cannot match the one issued.
        type(activity, R.id.et_login_main_find_pwd_code, "000000x");
        click(activity, R.id.tv_login_main_find_pwd_validation_commit);
        awaitToast(str(R.string.user_sign_up_validation_code_input_fail));

        type(activity, R.id.et_login_main_find_pwd_code, UserServer.lastCode("13800000003"));
        click(activity, R.id.tv_login_main_find_pwd_validation_commit);
        // The right code has opened the new-password panel by the time click has idled the looper.
        assertEquals(View.VISIBLE, activity.findPwdCompleteLayout.getVisibility());
        type(activity, R.id.et_login_main_new_password1, "newpass1");
        // Mismatched new passwords are refused before the matching pair is tried.
        type(activity, R.id.et_login_main_new_password2, "newpass2");
        click(activity, R.id.tv_login_main_find_pwd_complete_commit);
        awaitToast(str(R.string.user_find_pwd_pwd_not_same));
        type(activity, R.id.et_login_main_new_password2, "newpass1");
        click(activity, R.id.tv_login_main_find_pwd_complete_commit);
        // The screen finishes on success; the success toast and the app user's phone are checked
        // afterwards.
        await("finish", activity::isFinishing);
        awaitToast(str(R.string.user_reset_pwd_success));
        assertEquals("13800000003", UserApi.getCurrentUser(activity).getPhone());
    }

    @Test
    public void unknownPhoneGetsNoCode() throws Exception {
        LoginMainActivity activity = open();
        click(activity, R.id.tv_login_main_forget);
        type(activity, R.id.et_login_main_find_pwd_phone, "13800000009");
        click(activity, R.id.tv_login_main_find_pwd_next);
        awaitToast(str(R.string.user_sign_up_not_exsit));
        // An unknown phone gets a toast, and the first panel stays shown.
        assertEquals(View.VISIBLE, activity.findPwdLayout.getVisibility());
    }

    @Test
    public void weixinAndWeiboLogin() throws Exception {
        LoginMainActivity weixin = open();
        click(weixin, R.id.tv_login_main_weixin);
        await("finish", weixin::isFinishing);
        // A WeChat login sets loginType to wechat and a username starting with union_.
        assertEquals("wechat", AVUser.getCurrentUser().getString("loginType"));
        assertTrue(AVUser.getCurrentUser().getUsername().startsWith("union_"));

        // Logs out so the Weibo login starts fresh and sets loginType to sina.
        AVUser.logOut();
        LoginMainActivity weibo = open();
        click(weibo, R.id.tv_login_main_weibo);
        await("finish", weibo::isFinishing);
        assertEquals("sina", AVUser.getCurrentUser().getString("loginType"));
    }

    @Test
    public void failedWeixinLoginIsShown() throws Exception {
        // Goes offline before the screen opens, so the WeChat login fails and the screen stays
        // open.
        AVOSCloud.setTestOffline(true);
        LoginMainActivity activity = open();
        click(activity, R.id.tv_login_main_weixin);
        awaitToast("登录失败");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signUpLinkAndClose() {
        LoginMainActivity activity = open();
        click(activity, R.id.tv_login_main_register);
        assertEquals(UserSignUpActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        LoginMainActivity other = open();
        // Set to true so the assert shows that the close button clears it.
        UserSettingActivity.needRefresh = true;
        click(other, R.id.tv_login_main_close);
        assertTrue(other.isFinishing());
        assertEquals(false, UserSettingActivity.needRefresh);
    }
}
