/*
 * Tests UserSettingActivity, which shows UserUnLoginFragment in fl_user_setting_content with no
 * user and UserIsLoginFragment with one. logInPhoneUser puts a phone user in each place the screen
 * reads: the test server, the locally saved and current user, and the cloud user. The logged-out
 * test covers the login and sign-up links, binding and unbinding the weixin row, and the switch to
 * the logged-in fragment after needRefresh is set and the activity resumes. The logged-in test
 * covers renaming, the pick-then-crop avatar flow, the password link and the logout dialog; the
 * last test stops the server and goes offline to check that failed saves leave the screen usable.
 */
package com.midevo.divination.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.activity.AccountTestBase;
import com.midevo.divination.common.activity.LoginMainActivity;
import com.midevo.divination.common.activity.LoginMainActivityB;
import com.midevo.divination.common.activity.UserResetPasswordActivity;
import com.midevo.divination.common.activity.UserSettingActivity;
import com.midevo.divination.common.activity.UserSignUpActivity;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.server.UserServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: account settings, logged out and logged in. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest extends AccountTestBase {
    private static Fragment shown(UserSettingActivity activity) {
        // Returns whichever fragment fills the content container, which tells the logged-out and
        // logged-in states apart.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_user_setting_content);
    }

    private static String started(Activity activity) {
        // Pops the next started intent and returns its target class name; each call consumes one
        // intent.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** A phone user as the sign-up leaves it: on the own server, here, and on the cloud. */
    private static void logInPhoneUser(Activity context) throws Exception {
        // Registers on the test server, parses the reply into a UserInfo, saves it and sets it as
        // current, then signs up on the cloud with the same username so the cloud user's nickName
        // and headImgUrl can be read by the tests.
        JSONObject json = registerOnServer("13800000013", "secret1", "Tester");
        UserInfo user = UserApi.parseUser(json, context);
        UserApi.saveUser(context, user);
        UserApi.setCurrentUser(context, user);
        CloudApi.signUp("13800000013", "", user.getUsername(), "Tester", "", "phone", null);
    }

    @Test
    public void loggedOutOffersLoginSignUpAndSocialRows() throws Exception {
        ActivityController<UserSettingActivity> controller = Robolectric.buildActivity(UserSettingActivity.class).setup();
        UserSettingActivity activity = controller.get();
        // The fragment is captured once; its fields are read after the weixin clicks below.
        UserUnLoginFragment fragment = (UserUnLoginFragment) shown(activity);
        click(activity, R.id.tv_user_unlogin_login);
        assertEquals(LoginMainActivity.class.getName(), started(activity));
        click(activity, R.id.tv_user_unlogin_sign);
        assertEquals(UserSignUpActivity.class.getName(), started(activity));

        // Binding completes asynchronously, so the test waits for the cancel text; unbinding is
        // awaited the same way and restores the bind label.
        click(activity, R.id.ll_wx_login);
        await("weixin name", () -> fragment.weixinCancelText.getVisibility() == View.VISIBLE);
        assertTrue(fragment.weixinNameText.getText().toString().startsWith("weixin_"));
        click(activity, R.id.tv_bind_wx_cancle);
        await("unbound", () -> fragment.weixinCancelText.getVisibility() != View.VISIBLE);
        assertEquals(str(R.string.bind_wx), fragment.weixinNameText.getText().toString());

        // a login elsewhere refreshes the screen when it comes back
        logInPhoneUser(activity);
        // Setting the static flag and then pausing and resuming makes the activity rebuild its
        // content for the now logged-in user and clear the flag.
        UserSettingActivity.needRefresh = true;
        controller.pause().resume();
        // Fragment transactions commit asynchronously, so the main looper is idled before the
        // shown fragment is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof UserIsLoginFragment);
        assertFalse(UserSettingActivity.needRefresh);
    }

    @Test
    public void loggedInChangesNameAvatarPasswordAndLogsOut() throws Exception {
        // Logging in through a plain Activity means the user exists before UserSettingActivity is
        // built, so its setup already shows the logged-in fragment.
        logInPhoneUser(Robolectric.buildActivity(Activity.class).setup().get());
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        UserIsLoginFragment fragment = (UserIsLoginFragment) shown(activity);
        assertEquals("13800000013", fragment.phoneText.getText().toString());

        type(activity, R.id.et_user_islogin_username, "Renamed");
        click(activity, R.id.tv_user_info_setting_save);
        // The save text hides once the rename is saved; the new name must then match both on the
        // local user and on the cloud user.
        await("saved name", () -> fragment.saveText.getVisibility() == View.INVISIBLE);
        awaitToast(str(R.string.edit_success));
        assertEquals("Renamed", UserApi.getCurrentUser(activity).getNickName());
        assertEquals("Renamed", AVUser.getCurrentUser().getString("nickName"));

        // avatar: pick → crop → upload → saved on the user
        click(activity, R.id.img_head_img);
        // The picker is answered with a content URI, which makes the activity start a crop intent;
        // that one is answered with a 300 by 300 bitmap under data.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        // The avatar upload finishes in the background, so the test waits for headImgUrl on the
        // cloud user.
        await("avatar saved", () -> !android.text.TextUtils.isEmpty(AVUser.getCurrentUser().getString("headImgUrl")));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_user_islogin_reset_password).getVisibility());
        click(activity, R.id.tv_user_islogin_reset_password);
        assertEquals(UserResetPasswordActivity.class.getName(), started(activity));

        click(activity, R.id.tv_user_islogin_logout);
        // The first logout click only opens the dialog; its cancel button closes it and leaves the
        // cloud user in place.
        assertTrue(fragment.logoutDialog.isShowing());
        fragment.logoutDialog.findViewById(R.id.tv_user_logout_cancle).performClick();
        assertFalse(fragment.logoutDialog.isShowing());
        assertTrue(AVUser.getCurrentUser() != null);
        click(activity, R.id.tv_user_islogin_logout);
        // Confirming clears both the cloud and local user, starts LoginMainActivityB with
        // FLAG_ACTIVITY_CLEAR_TOP and finishes this screen.
        fragment.logoutDialog.findViewById(R.id.tv_user_logout_logout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginMainActivityB.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertNull(AVUser.getCurrentUser());
        assertNull(UserApi.getCurrentUser(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedNameAndAvatarSavesLeaveTheScreenUsable() throws Exception {
        logInPhoneUser(Robolectric.buildActivity(Activity.class).setup().get());
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        UserIsLoginFragment fragment = (UserIsLoginFragment) shown(activity);
        // With the test server stopped the rename fails with edit_fail, and the save text must
        // stay clickable so the user can retry.
        UserServer.stop();
        type(activity, R.id.et_user_islogin_username, "Renamed");
        click(activity, R.id.tv_user_info_setting_save);
        awaitToast(str(R.string.edit_fail));
        assertTrue(fragment.saveText.isClickable());

        // Going offline makes the avatar upload fail after the same pick and crop; the failure
        // toast shows and the latest dialog must be closed.
        AVOSCloud.setTestOffline(true);
        click(activity, R.id.img_head_img);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        awaitToast("头像保存失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
