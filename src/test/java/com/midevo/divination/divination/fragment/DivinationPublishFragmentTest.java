/*
 * Tests the public page of a reading, hosted with type 2. page builds the intent extras the
 * fragment reads, and comment saves a Comment tied to a reading and a user. The first test checks
 * the shown fields, the comment list and its count, and then posting: the input clears, the
 * comment is saved to the cloud and a push goes to the owner's channel. The second test checks
 * that empty text, or text with no login, posts nothing.
 */
package com.midevo.divination.divination.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.PushService;
import com.midevo.divination.R;
import com.midevo.divination.divination.activity.DivinationMainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 6: the public page of a reading, its comments and posting one. */
@RunWith(RobolectricTestRunner.class)
public class DivinationPublishFragmentTest {

    /**
     * Takes the question, ids and result from the reading's cloud fields and the owner, with the
     * time and master answer fixed. The header line is built as nickname, a dot, then time.
     */
    static Intent page(AVObject reading, AVUser owner) {
        Intent intent = Screens.type(2);
        intent.putExtra("question", reading.getString("question"));
        intent.putExtra("divinationId", reading.getString("divination_id"));
        intent.putExtra("avId", reading.getObjectId());
        intent.putExtra("userId", owner.getUsername());
        intent.putExtra("userName", owner.getString("nickName"));
        intent.putExtra("avUserId", owner.getObjectId());
        intent.putExtra("time", "2026-12-16 10:00");
        intent.putExtra("masterAnswer", "宜静不宜动");
        intent.putExtra("result", reading.getString("result"));
        return intent;
    }

    /**
     * Saves the comment straight to the cloud as unread and does not wait for it; each call comes
     * before the page is hosted, so the page's comment query finds both.
     */
    static void comment(AVObject reading, AVUser by, String text) {
        AVObject c = new AVObject("Comment");
        c.put("content", text);
        c.put("user", by);
        c.put("divination", reading);
        c.put("isRead", false);
        c.saveInBackground();
    }

    @Test
    public void showsTheReadingAndItsCommentsAndPostsOne() {
        AVUser owner = Screens.logIn("13900000040", "阿云");
        AVObject reading = Screens.divination(owner, "问家宅", "上上中平下下", true);
        comment(reading, owner, "先说一句");
        comment(reading, owner, "再说一句");
        // Logging in a second user makes the commenter someone other than the reading's owner.
        AVUser me = Screens.logIn("13900000041", "阿雨");
        // This device gets the owner's pushes.
        PushService.subscribe(RuntimeEnvironment.getApplication(), owner.getObjectId(), DivinationMainActivity.class);
        DivinationMainActivity activity = Screens.host(page(reading, owner));
        DivinationPublishFragment page = (DivinationPublishFragment) Screens.shown(activity);

        assertEquals("问家宅", text(activity, R.id.tv_divination_info_publish_question));
        assertEquals("阿云 · 2026-12-16 10:00", text(activity, R.id.tv_divination_info_publish_time));
        assertEquals("宜静不宜动", text(activity, R.id.tv_divination_info_publish_master_anster));
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ll_divination_result_content)).getChildCount());
        assertTrue(text(activity, R.id.tv_divination_info_publish_comment_title).contains("2"));
        assertEquals(2, page.commentListView.getAdapter().getCount());

        // The post button waits for text.
        assertFalse(page.publishButton.isClickable());
        page.commentInput.setText("好签，恭喜");
        assertTrue(page.publishButton.isClickable());
        page.publishButton.performClick();
        Screens.idle();

        // A successful post clears the input and appends the new comment, taking both the list and
        // the title count from 2 to 3.
        assertEquals("", page.commentInput.getText().toString());
        assertEquals(3, page.commentListView.getAdapter().getCount());
        assertTrue(text(activity, R.id.tv_divination_info_publish_comment_title).contains("3"));
        List<AVObject> saved = DivinationMainFragmentTest.find("Comment");
        assertEquals(3, saved.size());
        // The new comment comes third in the query results, after the two seeded ones.
        assertEquals("好签，恭喜", saved.get(2).getString("content"));
        // The owner is told by push.
        List<Intent> pushes = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The latest broadcast carries the app's push action, and its data payload contains the
        // reading's divination_id.
        assertEquals("com.midevo.divination", pushes.get(pushes.size() - 1).getAction());
        assertTrue(pushes.get(pushes.size() - 1).getStringExtra("com.avos.avoscloud.Data")
                .contains(reading.getString("divination_id")));
    }

    @Test
    public void anEmptyCommentOrNoLoginPostsNothing() {
        AVUser owner = Screens.logIn("13900000042", "阿风");
        AVObject reading = Screens.divination(owner, "问远行", "中平", true);
        DivinationMainActivity activity = Screens.host(page(reading, owner));
        DivinationPublishFragment page = (DivinationPublishFragment) Screens.shown(activity);

        // Clicking with empty input saves no comment.
        page.publishButton.performClick();
        Screens.idle();
        assertTrue(DivinationMainFragmentTest.find("Comment").isEmpty());

        // With text entered but no current user, the page shows a login toast and still saves
        // nothing.
        AVUser.logOut();
        page.commentInput.setText("看看");
        page.publishButton.performClick();
        Screens.idle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(DivinationMainFragmentTest.find("Comment").isEmpty());
    }

    private static String text(DivinationMainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
