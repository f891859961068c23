/*
 * Tests the three other login screens, LoginMainActivity2, LoginMainActivityA and
 * LoginMainActivityB, through the shared helpers; next waits for a started activity and returns
 * its class name. Variant 2 takes a phone and password or WeChat, A goes straight to the welcome
 * screen after WeChat, and B sends a social user without a phone to
 * ExtendLoginInfoCompleteActivity.
 */
package com.midevo.divination.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.divination.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the login variants 2, A and B. */
@RunWith(RobolectricTestRunner.class)
public class LoginVariantsTest extends AccountTestBase {
    private static String next(Activity activity) throws InterruptedException {
        return awaitStarted(activity).getComponent().getClassName();
    }

    @Test
    public void variant2PhoneAndWeixin() throws Exception {
        registerOnServer("13800000004", "secret1", "Tester");
        LoginMainActivity2 phone = Robolectric.buildActivity(LoginMainActivity2.class).setup().get();
        type(phone, R.id.et_login_main_phone, "13800000004");
        type(phone, R.id.et_login_main_password, "secret1");
        click(phone, R.id.tv_login_main_login);
        // A phone and password login also sets phoneNum on the current cloud user.
        assertEquals(WelcomeActivity.class.getName(), next(phone));
        assertEquals("13800000004", AVUser.getCurrentUser().getString("phoneNum"));

        // Each login runs on a fresh activity after logging out, so it cannot reuse the previous
        // session.
        AVUser.logOut();
        LoginMainActivity2 weixin = Robolectric.buildActivity(LoginMainActivity2.class).setup().get();
        click(weixin, R.id.tv_login_main_weixin);
        assertEquals(WelcomeActivity.class.getName(), next(weixin));
        assertEquals("wechat", AVUser.getCurrentUser().getString("loginType"));
    }

    @Test
    public void variantAWeixinNewAndKnownUser() throws Exception {
        LoginMainActivityA first = Robolectric.buildActivity(LoginMainActivityA.class).setup().get();
        click(first, R.id.tv_login_weixin);
        assertEquals(WelcomeActivity.class.getName(), next(first));
        String username = AVUser.getCurrentUser().getUsername();

        AVUser.logOut();
        LoginMainActivityA again = Robolectric.buildActivity(LoginMainActivityA.class).setup().get();
        click(again, R.id.tv_login_weixin);
        assertEquals(WelcomeActivity.class.getName(), next(again));
        // The second WeChat login on variant A must land on the same username, not a new account.
        assertEquals(username, AVUser.getCurrentUser().getUsername());

        // The same activity still answers its phone link after it has started WelcomeActivity.
        click(again, R.id.tv_login_phone);
        assertEquals(LoginByPhoneActivity.class.getName(), next(again));
    }

    @Test
    public void variantBAsksForAPhoneUntilOneIsBound() throws Exception {
        LoginMainActivityB first = Robolectric.buildActivity(LoginMainActivityB.class).setup().get();
        click(first, R.id.tv_login_weixin);
        Intent extend = awaitStarted(first);
        assertEquals(ExtendLoginInfoCompleteActivity.class.getName(), extend.getComponent().getClassName());
        // The nickName extra comes from the cloud user that the WeChat login created.
        assertEquals(AVUser.getCurrentUser().getString("nickName"), extend.getStringExtra("nickName"));

        // Gives that cloud user a phone; the Weibo login that follows still goes to the binding
        // screen, while the next WeChat login goes to WelcomeActivity.
        AVUser.getCurrentUser().put("phoneNum", "13800000005");
        AVUser.getCurrentUser().saveInBackground();
        AVUser.logOut();
        LoginMainActivityB again = Robolectric.buildActivity(LoginMainActivityB.class).setup().get();
        click(again, R.id.tv_login_weibo);
        assertEquals(ExtendLoginInfoCompleteActivity.class.getName(), next(again));
        AVUser.logOut();
        LoginMainActivityB third = Robolectric.buildActivity(LoginMainActivityB.class).setup().get();
        click(third, R.id.tv_login_weixin);
        assertEquals(WelcomeActivity.class.getName(), next(third));

        click(third, R.id.tv_login_phone);
        assertEquals(LoginByPhoneActivity.class.getName(), next(third));
    }

    @Test
    public void failedWeixinLoginIsShownInEachVariant() throws Exception {
        AVOSCloud.setTestOffline(true);
        Activity[] variants = {
                Robolectric.buildActivity(LoginMainActivity2.class).setup().get(),
                Robolectric.buildActivity(LoginMainActivityA.class).setup().get(),
                Robolectric.buildActivity(LoginMainActivityB.class).setup().get()};
        // Variant 2's WeChat button has a different id, so each variant is paired with its own.
        int[] weixinIds = {R.id.tv_login_main_weixin, R.id.tv_login_weixin, R.id.tv_login_weixin};
        for (int i = 0; i < variants.length; i++) {
            // Without the reset, the previous variant's toast would satisfy the wait for the next
            // variant.
            ShadowToast.reset();
            click(variants[i], weixinIds[i]);
            awaitToast("登录失败");
            // A failed login must leave every variant open.
            assertFalse(variants[i].isFinishing());
        }
    }
}
