/*
 * Opens CommentsActivity for a user whose published divination has one comment from another user.
 * It checks that loading marks the comment read and lists it, that a refresh reloads the same
 * single row, and that tapping the row opens the public page with the divination's ids. A second
 * test pulls the list down while offline and checks that the refresh indicator is cleared.
 */
package com.midevo.divination.divination.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the replies to my divinations. */
@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {

    @Test
    public void repliesAreMarkedReadListedAndOpenThePage() {
        AVUser me = Cloud.user("me");
        AVObject d = Cloud.divination(me, "问前程", true);
        Cloud.comment(Cloud.user("friend"), d, "加油");
        // Switches the current user back to me, the divination's owner, because the friend was
        // signed up last.
        AVUser.changeCurrentUser(me, false);

        CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class).setup().get();
        Cloud.idle();
        // The comment is read back from storage, so a true isRead shows that opening the screen
        // wrote the flag.
        assertTrue(Cloud.find("Comment", "content", "加油").get(0).getBoolean("isRead"));
        ListView list = activity.commentsList.getRefreshableView();
        assertEquals(1, activity.comments.size());

        // Pull down reloads the same list.
        new CommentsRefreshListener(activity).onRefresh(activity.commentsList);
        Cloud.idle();
        assertEquals(1, activity.comments.size());

        // The list carries header views, so adapter position getHeaderViewsCount() is the first
        // data row.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DivinationInfoPublicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(d.getObjectId(), next.getStringExtra("avId"));
        assertEquals("me", next.getStringExtra("userId"));
        // Type 4, the same value a comment push opens the public page with.
        assertEquals(4, next.getIntExtra("type", 0));
    }

    @Test
    public void failedReloadEndsTheRefresh() {
        Cloud.user("me");
        CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class).setup().get();
        Cloud.idle();
        // Offline before the pull, so the reload fails; the indicator must end anyway.
        AVOSCloud.setTestOffline(true);
        Cloud.pullDown(activity.commentsList);
        Cloud.idle();
        assertFalse(activity.commentsList.isRefreshing());
    }
}
