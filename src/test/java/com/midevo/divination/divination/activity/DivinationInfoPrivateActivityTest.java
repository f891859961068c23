/*
 * Checks the private result screen for a saved divination. It covers the poster share, publishing
 * the row, and adding a remark. When publishing succeeds, the remark screen opens, and a non-blank
 * remark leads on to the public page. When publishing fails offline, the phone's stored copy of
 * the row stays unpublished. Each test builds its cloud row with Cloud.divination and passes its
 * fields in through resultIntent.
 */
package com.midevo.divination.divination.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.activity.ShareActivity;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.AppDatabase;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.divination.model.Divination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 6: the private result, its poster share, publishing it and the remark. */
@RunWith(RobolectricTestRunner.class)
public class DivinationInfoPrivateActivityTest {

    /**
     * Copies the saved row's id, question, divination_id and result into the extras the screen
     * reads, and sets "main" to true.
     */
    private static Intent resultIntent(AVObject d) {
        return new Intent().putExtra("avId", d.getObjectId()).putExtra("question", d.getString("question"))
                .putExtra("divinationId", d.getString("divination_id")).putExtra("result", d.getString("result"))
                .putExtra("main", true);
    }

    @Test
    public void shareOpensTheShareScreen() {
        // The final false creates the row unpublished, which is the state this screen starts from.
        AVObject d = Cloud.divination(Cloud.user("owner"), "问前程", false);
        DivinationInfoPrivateActivity activity = Robolectric.buildActivity(DivinationInfoPrivateActivity.class,
                resultIntent(d)).setup().get();
        activity.findViewById(R.id.img_divination_info_private_share).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // The "divination" tag and the question are the extras the share screen needs to build its
        // poster text.
        assertEquals("divination", next.getStringExtra("tag"));
        assertEquals("问前程", next.getStringExtra("question"));
    }

    @Test
    public void publishThenRemarkOpensThePublicPage() {
        AVUser owner = Cloud.user("owner");
        AVObject d = Cloud.divination(owner, "问前程", false);
        DivinationInfoPrivateActivity activity = Robolectric.buildActivity(DivinationInfoPrivateActivity.class,
                resultIntent(d)).setup().get();
        // On this screen the comment button publishes the row before it moves on to remarks.
        activity.findViewById(R.id.tv_divination_info_comment_private).performClick();
        Cloud.idle();
        // The saved row itself is published; no second row is made.
        assertEquals(1, Cloud.find("Divination", null, null).size());
        assertTrue(Cloud.find("Divination", "objectId", d.getObjectId()).get(0).getBoolean("isPublished"));
        // The remark screen opens only after the publish request has been handled.
        Intent remarksIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RemarksActivity.class.getName(), remarksIntent.getComponent().getClassName());

        // The remark screen is started from the exact intent the private screen sent, so it sees
        // the same extras.
        RemarksActivity remarks = Robolectric.buildActivity(RemarksActivity.class, remarksIntent).setup().get();
        // Empty remark: nothing is sent.
        remarks.findViewById(R.id.tv_remarks_finish).performClick();
        Cloud.idle();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        // A blank remark neither saves nor navigates.
        assertNull(shadowOf(remarks).getNextStartedActivity());

        remarks.contentEdit.setText("想换工作");
        remarks.findViewById(R.id.tv_remarks_finish).performClick();
        Cloud.idle();
        // The remark is written onto the same cloud row that was just published.
        assertEquals("想换工作", Cloud.find("Divination", "objectId", d.getObjectId()).get(0).getString("remarks"));
        Intent publicIntent = shadowOf(remarks).getNextStartedActivity();
        assertEquals(DivinationInfoPublicActivity.class.getName(), publicIntent.getComponent().getClassName());
        assertEquals("想换工作", publicIntent.getStringExtra("remarks"));
        // The public page is given the owner's cloud object id, taken from the published row.
        assertEquals(owner.getObjectId(), publicIntent.getStringExtra("avUserId"));
        // The remark screen closes itself after it hands off to the public page.
        assertTrue(remarks.isFinishing());
    }

    @Test
    public void failedPublishIsUnmarkedLocallyAndSaidSo() {
        AVObject d = Cloud.divination(Cloud.user("owner"), "问前程", false);
        // A matching row is stored on the phone, keyed by the cloud row's divination_id, so the
        // failed publish has a local copy to change back.
        Divination row = new Divination();
        row.setLocalId(d.getString("divination_id"));
        row.setUserId("owner");
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.insertDivination(row);
        DivinationInfoPrivateActivity activity = Robolectric.buildActivity(DivinationInfoPrivateActivity.class,
                resultIntent(d)).setup().get();
        // Offline mode is switched on only after setup, so the screen still loads normally and
        // only the publish fails.
        AVOSCloud.setTestOffline(true);
        activity.findViewById(R.id.tv_divination_info_comment_private).performClick();
        Cloud.idle();
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        // The local query runs with a current user named "owner", matching the userId given to the
        // stored row.
        UserInfo local = new UserInfo();
        local.setUsername("owner");
        UserApi.setCurrentUser(RuntimeEnvironment.getApplication(), local);
        // After the failure the local copy reads as unpublished.
        assertFalse(db.getDivinations("owner", activity).get(0).isPublished());
    }
}
