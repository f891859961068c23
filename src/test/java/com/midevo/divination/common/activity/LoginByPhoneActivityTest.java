/*
 * Tests SMS login. requestCode types a phone, asks for a code, waits for the countdown and reads
 * the code UserServer issued, which the tests then enter on the screen. A registered phone leads
 * to WelcomeActivity, an unknown phone leads to LoginByPhoneCompleteInfoActivity with the phone
 * passed along, and a cloud failure gives only a toast.
 */
package com.midevo.divination.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.divination.activity.WelcomeActivity;
import com.midevo.divination.server.UserServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4: SMS login. */
@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneActivityTest extends AccountTestBase {
    private LoginByPhoneActivity open() {
        return Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
    }

    /** Asks a code on the screen and waits for the countdown; returns the code the server sent. */
    private static String requestCode(LoginByPhoneActivity activity, String phone) throws Exception {
        type(activity, R.id.et_login_phone, phone);
        click(activity, R.id.tv_request_code);
        // Waits for the countdown so the request has completed before the code is read.
        await("countdown", () -> activity.timerView.getText().toString().contains("60"));
        return UserServer.lastCode(phone);
    }

    @Test
    public void knownUserLogsIn() throws Exception {
        registerOnServer("13800000006", "secret1", "Tester");
        LoginByPhoneActivity activity = open();
        // Clicking before a phone is typed only shows the phone tip.
        click(activity, R.id.tv_request_code);
        awaitToast(str(R.string.phone_tip));

        String code = requestCode(activity, "13800000006");
        // A wrong code gives an error toast and leaves the screen open, so the right code is then
        // tried on the same activity.
        type(activity, R.id.et_request_code, "x" + code);
        click(activity, R.id.tv_login_by_phone_login);
        awaitToast("验证码错误");

        type(activity, R.id.et_request_code, code);
        click(activity, R.id.tv_login_by_phone_login);
        assertEquals(WelcomeActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertEquals("13800000006", AVUser.getCurrentUser().getUsername());
    }

    @Test
    public void newPhoneCompletesItsProfile() throws Exception {
        LoginByPhoneActivity activity = open();
        String code = requestCode(activity, "13800000007");
        // An empty code field gives its own toast.
        click(activity, R.id.tv_login_by_phone_login);
        awaitToast("请填写验证码");
        type(activity, R.id.et_request_code, code);
        click(activity, R.id.tv_login_by_phone_login);
        Intent next = awaitStarted(activity);
        assertEquals(LoginByPhoneCompleteInfoActivity.class.getName(), next.getComponent().getClassName());
        // The new phone travels to the profile screen as the phone extra.
        assertEquals("13800000007", next.getStringExtra("phone"));
    }

    @Test
    public void cancelCloses() {
        LoginByPhoneActivity activity = open();
        click(activity, R.id.tv_login_phone_cancel);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedCloudLoginIsShown() throws Exception {
        registerOnServer("13800000016", "secret1", "Tester");
        LoginByPhoneActivity activity = open();
        String code = requestCode(activity, "13800000016");
        // Going offline after the code is issued makes only the cloud login fail, so the toast
        // shows and no next screen starts.
        AVOSCloud.setTestOffline(true);
        type(activity, R.id.et_request_code, code);
        click(activity, R.id.tv_login_by_phone_login);
        awaitToast("登录失败");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
