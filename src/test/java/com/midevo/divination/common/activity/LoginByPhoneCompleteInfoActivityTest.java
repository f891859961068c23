/*
 * Tests the profile screen that follows an SMS sign-up. The avatar goes through the pick and crop
 * results, fed by hand to onActivityResult, and then the name is typed. Save must reach
 * WelcomeActivity with the phone, name and avatar URL on the cloud user and the name on the app
 * user. Other tests cover two quick crops and an offline cloud.
 */
package com.midevo.divination.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.divination.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: a new phone user's avatar and name, saved to the cloud and the own server. */
@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneCompleteInfoActivityTest extends AccountTestBase {
    @Test
    public void pickAvatarAndSave() throws Exception {
        Intent start = new Intent().putExtra("phone", "13800000008");
        LoginByPhoneCompleteInfoActivity activity =
                Robolectric.buildActivity(LoginByPhoneCompleteInfoActivity.class, start).setup().get();
        // Saving with no name is refused first.
        click(activity, R.id.tv_login_by_phone_info_save);
        awaitToast("用户名不能为空");

        // avatar: pick (2) → crop (3) → the cropped bitmap is shown and kept
        click(activity, R.id.img_head);
        // Request code 2 is the pick; answering it with OK makes the screen start the crop as
        // request 3.
        assertEquals(2, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent());
        assertEquals(3, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        // The crop result carries a 300×300 bitmap in its data extra.
        activity.onActivityResult(3, Activity.RESULT_OK, cropped);
        // headBitmap is polled rather than read at once, since it is set once the result has been
        // handled.
        await("avatar", () -> activity.headBitmap != null);
        // Drops the pick and crop intents so that awaitStarted below gets the one started by save.
        shadowOf(activity).clearNextStartedActivities();

        type(activity, R.id.et_login_by_phone_info_user_name, "Newbie");
        click(activity, R.id.tv_login_by_phone_info_save);
        assertEquals(WelcomeActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        AVUser user = AVUser.getCurrentUser();
        assertEquals("13800000008", user.getString("phoneNum"));
        assertEquals("Newbie", user.getString("nickName"));
        // A non-empty headImgUrl shows the cropped avatar was stored and linked.
        assertFalse(user.getString("headImgUrl").isEmpty());
        assertEquals("Newbie", UserApi.getCurrentUser(activity).getNickName());
    }

    @Test
    public void secondCropClosesBothSavingDialogs() throws Exception {
        Intent start = new Intent().putExtra("phone", "13800000015");
        LoginByPhoneCompleteInfoActivity activity =
                Robolectric.buildActivity(LoginByPhoneCompleteInfoActivity.class, start).setup().get();
        // Both crops go to request 3; the avatar must end up set with no saving dialog left open.
        cropTwice(data -> activity.onActivityResult(3, Activity.RESULT_OK, data));
        assertNotNull(activity.headBitmap);
    }

    @Test
    public void failedCloudSignUpIsShown() throws Exception {
        Intent start = new Intent().putExtra("phone", "13800000015");
        LoginByPhoneCompleteInfoActivity activity =
                Robolectric.buildActivity(LoginByPhoneCompleteInfoActivity.class, start).setup().get();
        // Goes offline only after the screen is up, so only the cloud sign-up at save fails; the
        // screen shows a toast and stays open.
        AVOSCloud.setTestOffline(true);
        type(activity, R.id.et_login_by_phone_info_user_name, "Newbie");
        click(activity, R.id.tv_login_by_phone_info_save);
        awaitToast(str(R.string.user_sign_up_add_user_fail));
        assertFalse(activity.isFinishing());
    }
}
