/*
 * Drives the phone-binding screen for a user who signed up through WeChat: a wrong code first,
 * then the real one. It must end on WelcomeActivity, with the phone on the cloud user and the name
 * on the app user.
 */
package com.midevo.divination.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.divination.activity.WelcomeActivity;
import com.midevo.divination.server.UserServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 6: binding a phone to a social login. */
@RunWith(RobolectricTestRunner.class)
public class ExtendLoginInfoCompleteActivityTest extends AccountTestBase {
    @Test
    public void bindANewPhone() throws Exception {
        // A WeChat cloud sign-up with no phone; the checks at the end read phoneNum from the
        // current cloud user.
        CloudApi.signUp("", "", "union_wx1", "Wei", "", "wechat", null);
        Intent start = new Intent().putExtra("headImgUrl", "").putExtra("nickName", "Wei");
        ExtendLoginInfoCompleteActivity activity =
                Robolectric.buildActivity(ExtendLoginInfoCompleteActivity.class, start).setup().get();
        assertEquals("Wei", ((TextView) activity.findViewById(R.id.tv_extent_login_user_name)).getText().toString());
        assertEquals("Wei", activity.nickNameText);

        type(activity, R.id.et_login_phone, "13800000010");
        click(activity, R.id.tv_request_code);
        // The countdown reaching 60 shows the code request has returned, so the server has a code
        // to read.
        await("countdown", () -> activity.requestCodeTimerView.getText().toString().contains("60"));
        String code = UserServer.lastCode("13800000010");

        // Prefixing x gives a code that can never match.
        type(activity, R.id.et_request_code, "x" + code);
        click(activity, R.id.tv_login_by_phone_login);
        awaitToast("验证码错误");

        type(activity, R.id.et_request_code, code);
        click(activity, R.id.tv_login_by_phone_login);
        assertEquals(WelcomeActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Both the cloud user and the app's stored user are checked, so a save to only one of them
        // fails.
        assertEquals("13800000010", AVUser.getCurrentUser().getString("phoneNum"));
        assertEquals("Wei", UserApi.getCurrentUser(activity).getNickName());
    }
}
