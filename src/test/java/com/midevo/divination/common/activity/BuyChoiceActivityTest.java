/*
 * Tests the buy screen against UserServer and the payment classes. setUp makes a cloud AVUser
 * current and logs out the app user. logIn registers an app user whose purchased flag the test
 * chooses. buyWith picks a payment radio button and confirms, and awaitToast polls for the
 * outcome. Tests turn on success with PayTask.setTestPaid or f.setTestPaid, and tearDown sets both
 * back to false so no test inherits a paid result.
 */
package com.midevo.divination.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.AppConfig;
import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.divination.activity.WelcomeActivity;
import com.midevo.divination.server.UserServer;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.xiaomi.gamecenter.sdk.f;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying readings: the three ways to pay end unpaid on their stand-ins unless the test itself sets a
 * stand-in paid; the buy screen's three states; the Xiaomi test button on the welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyChoiceActivityTest {
    /**
     * The cloud user field that assertPaid expects to read "YES" and assertUnpaid expects to be
     * null.
     */
    private static final String PURCHASE_FIELD = "io_yuedu_iEileen_tymPurchase";
    private Application app;
    private String savedUrl;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        UserServer.start(0);
        savedUrl = AppConfig.serverUrl;
        AppConfig.serverUrl = "http://127.0.0.1:" + UserServer.getPort();
        // A saved cloud user, with the phone as its username, becomes current so a purchase has a
        // cloud account to mark.
        AVUser cloudUser = new AVUser();
        cloudUser.setUsername("13800000000");
        cloudUser.saveInBackground();
        AVUser.changeCurrentUser(cloudUser, true);
        // Leaves no app user, as notLoggedInShowsPriceAndLoginLink needs; the tests that buy call
        // logIn.
        UserApi.logout(app);
        // Cleared so the WeChat test's poll sees only a request made by that test.
        WXAPIFactory.lastPayReq = null;
    }

    @After
    public void tearDown() {
        PayTask.setTestPaid(false);
        f.setTestPaid(false);
        UserApi.logout(app);
        UserServer.stop();
        AppConfig.serverUrl = savedUrl;
    }

    /**
     * The server's registration reply gets a purchased value before parsing, so the test picks the
     * purchase state itself; the user is both set current and saved.
     */
    private void logIn(boolean purchased) throws Exception {
        // The phone user as the own server registers it.
        UserInfo user = UserInfo.fromJson(AccountTestBase.registerOnServer("13800000000", "secret1", "Buyer")
                .put("purchased", purchased));
        UserApi.setCurrentUser(app, user);
        UserApi.saveUser(app, user);
    }

    /**
     * Returns right after the click without idling the looper; callers poll for the result.
     */
    private BuyChoiceActivity buyWith(int choice) {
        BuyChoiceActivity activity = Robolectric.buildActivity(BuyChoiceActivity.class).setup().get();
        ((RadioGroup) activity.findViewById(R.id.rg_buy_chose)).check(choice);
        activity.findViewById(R.id.buy_comfirm).performClick();
        return activity;
    }

    /** Runs the main looper until a toast shows (bounded); gives its text. */
    private static String awaitToast() throws Exception {
        for (int i = 0; i < 400 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Unpaid means both the app flag and the cloud field are unset, so a purchase written to only
     * one side still fails.
     */
    private void assertUnpaid() {
        assertFalse(UserApi.isPurchased(app));
        assertNull(AVUser.getCurrentUser().getString(PURCHASE_FIELD));
    }

    private void assertPaid() {
        assertTrue(UserApi.isPurchased(app));
        assertEquals("YES", AVUser.getCurrentUser().getString(PURCHASE_FIELD));
    }

    @Test
    public void notLoggedInShowsPriceAndLoginLink() {
        BuyChoiceActivity activity = Robolectric.buildActivity(BuyChoiceActivity.class).setup().get();
        assertEquals("￥12.00", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
        activity.findViewById(R.id.tv_user_login_or_sign).performClick();
        assertEquals(LoginMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alreadyBoughtCloses() throws Exception {
        logIn(true);
        // A user who already bought makes the screen finish during setup, before any payment is
        // offered.
        assertTrue(Robolectric.buildActivity(BuyChoiceActivity.class).setup().get().isFinishing());
    }

    @Test
    public void alipayRefusedLeavesUnpaid() throws Exception {
        logIn(false);
        buyWith(R.id.rb_buy_alipay);
        // Without setTestPaid, Alipay ends unpaid and the screen shows exactly this text.
        assertEquals("用户中途取消支付操作", awaitToast());
        assertUnpaid();
    }

    @Test
    public void alipayPaidByTestSetsFlag() throws Exception {
        logIn(false);
        PayTask.setTestPaid(true);
        buyWith(R.id.rb_buy_alipay);
        assertEquals("操作成功", awaitToast());
        assertPaid();
    }

    @Test
    public void wechatGetsPrepayThenStandInLeavesUnpaid() throws Exception {
        logIn(false);
        buyWith(R.id.rb_buy_wechat);
        // Polls for about 4 s for the WeChat pay request; a prepayId starting with wx shows the
        // prepay step ran before the request was built.
        for (int i = 0; i < 400 && WXAPIFactory.lastPayReq == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(WXAPIFactory.lastPayReq);
        assertTrue(WXAPIFactory.lastPayReq.prepayId.startsWith("wx"));
        // One more idle so anything the request posted runs; no WeChat pay result is delivered
        // here, so the purchase stays unset.
        shadowOf(Looper.getMainLooper()).idle();
        assertUnpaid();
    }

    @Test
    public void xiaomiRefusedLeavesUnpaid() throws Exception {
        logIn(false);
        buyWith(R.id.rb_buy_xiaomi);
        // Xiaomi outcomes are compared with string resources rather than literal text.
        assertEquals(app.getString(R.string.pay_result_cancel), awaitToast());
        assertUnpaid();
    }

    @Test
    public void xiaomiPaidByTestSetsFlag() throws Exception {
        logIn(false);
        f.setTestPaid(true);
        buyWith(R.id.rb_buy_xiaomi);
        assertEquals(app.getString(R.string.pay_result_success), awaitToast());
        assertPaid();
    }

    @Test
    public void welcomeXiaomiTestButtonRunsXiaomiPay() throws Exception {
        // No logIn here; the welcome screen's button must end with the cancel toast and no
        // purchase.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.tv_xiaomi_pay).performClick();
        assertEquals(app.getString(R.string.pay_result_cancel), awaitToast());
        assertFalse(UserApi.isPurchased(app));
    }
}
