/*
 * Covers UserSignUpActivity, reading its views and fields directly from the test. The main test
 * follows the whole sign-up: pick an area code from a dialog, refuse a short phone, request a
 * code, let the 60-second countdown run out and request another, refuse the old code and accept
 * the latest, then require an avatar before committing a name and check the created user and its
 * avatar URL. Other tests cover two crops in a row, a phone already registered on the test server,
 * and the terms panel and login link. UserServer.lastCode reads the code the test server last sent
 * to a number.
 */
package com.midevo.divination.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.server.UserServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 7: phone + password sign-up. */
@RunWith(RobolectricTestRunner.class)
public class UserSignUpActivityTest extends AccountTestBase {
    private UserSignUpActivity open() {
        return Robolectric.buildActivity(UserSignUpActivity.class).setup().get();
    }

    @Test
    public void signUpWithCodeAvatarAndName() throws Exception {
        UserSignUpActivity activity = open();
        click(activity, R.id.tv_user_sign_up_main_address_name);
        // Item 1 of the area dialog sets both the dialing code and the place name shown beside the
        // phone field.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("+852", activity.addressCodeText.getText().toString());
        assertEquals("香港", activity.addressNameText.getText().toString());

        // A seven-digit number is refused with the phone tip before any code is requested.
        type(activity, R.id.et_user_sign_up_main_phone, "1380000");
        click(activity, R.id.tv_user_sign_up_main_commit);
        awaitToast(str(R.string.phone_tip));
        type(activity, R.id.et_user_sign_up_main_phone, "13800000011");
        type(activity, R.id.et_user_sign_up_main_password, "secret1");
        click(activity, R.id.tv_user_sign_up_main_commit);
        await("code panel", () -> activity.validationLayout.getVisibility() == View.VISIBLE);
        await("countdown", () -> activity.validationTimerText.getText().toString().contains("60"));
        // Kept so the test can prove the retry sends a different code and that this first code is
        // then refused.
        String first = UserServer.lastCode("13800000011");

        // after 60 s a new code may be asked
        ShadowLooper.idleMainLooper(62, TimeUnit.SECONDS);
        // Sixty-two seconds of looper time outlast the countdown, after which the timer text turns
        // into the retry label and a click on it asks a new code.
        assertEquals(str(R.string.user_sign_up_retry_acquire_validation_code), activity.validationTimerText.getText().toString());
        click(activity, R.id.tv_user_sign_up_validation_timer);
        await("new code", () -> !first.equals(UserServer.lastCode("13800000011")));
        await("countdown again", () -> activity.validationTimerText.getText().toString().contains("60"));

        // Once a new code was sent the first one no longer validates.
        type(activity, R.id.et_user_sign_up_validation_code, first);
        click(activity, R.id.tv_user_sign_up_validation_commit);
        awaitToast(str(R.string.user_sign_up_validation_code_input_fail));
        type(activity, R.id.et_user_sign_up_validation_code, UserServer.lastCode("13800000011"));
        click(activity, R.id.tv_user_sign_up_validation_commit);
        // The correct latest code shows the info panel at once, with no wait.
        assertEquals(View.VISIBLE, activity.setInfoLayout.getVisibility());

        type(activity, R.id.et_user_sign_up_set_info_name, "Signer");
        click(activity, R.id.tv_user_sign_up_set_info_commit);
        awaitToast(str(R.string.user_sign_up_head_img__null));
        click(activity, R.id.img_head_img);
        // Tapping the avatar starts an activity for result with request code 2; the test does not
        // answer it and calls onActivityResult with request code 3 and a 300 by 300 bitmap under
        // the data extra.
        assertEquals(2, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.onActivityResult(3, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        await("avatar", () -> activity.avatarBitmap != null);
        // Clears intents left from the avatar step so later checks do not read them.
        shadowOf(activity).clearNextStartedActivities();

        click(activity, R.id.tv_user_sign_up_set_info_commit);
        await("finish", activity::isFinishing);
        awaitToast(str(R.string.user_sign_up_success));
        // The commit created the cloud user with the typed phone and nickname and stored the
        // uploaded avatar URL on the local current user as well.
        assertEquals("13800000011", AVUser.getCurrentUser().getString("phoneNum"));
        assertEquals("Signer", AVUser.getCurrentUser().getString("nickName"));
        assertTrue(activity.avatarUrl.length() > 0);
        assertEquals(activity.avatarUrl, UserApi.getCurrentUser(activity).getHeadImgUrl());
    }

    @Test
    public void secondCropClosesBothSavingDialogs() throws Exception {
        UserSignUpActivity activity = open();
        // cropTwice feeds crop result intents to this callback, which hands each to
        // onActivityResult with request code 3.
        cropTwice(data -> activity.onActivityResult(3, Activity.RESULT_OK, data));
        assertNotNull(activity.avatarBitmap);
    }

    @Test
    public void takenPhoneIsRefused() throws Exception {
        // Registering the number first makes the main commit refuse it, so the code panel never
        // shows.
        registerOnServer("13800000012", "secret1", "Tester");
        UserSignUpActivity activity = open();
        type(activity, R.id.et_user_sign_up_main_phone, "13800000012");
        type(activity, R.id.et_user_sign_up_main_password, "secret1");
        click(activity, R.id.tv_user_sign_up_main_commit);
        awaitToast(str(R.string.user_sign_up_alread_exsit));
        assertNotEquals(View.VISIBLE, activity.validationLayout.getVisibility());
    }

    @Test
    public void termsPanelAndLoginLink() {
        UserSignUpActivity activity = open();
        click(activity, R.id.tv_user_sign_up_protocol);
        assertEquals(View.VISIBLE, activity.protocolLayout.getVisibility());
        click(activity, R.id.tv_user_sign_up_protocol_close);
        // Closing the terms panel makes it INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.protocolLayout.getVisibility());
        // The login link starts LoginMainActivity and finishes the sign-up screen.
        click(activity, R.id.tv_user_sign_up_main_login);
        assertEquals(LoginMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
