/*
 * Checks the screen that lists the current user's own divinations. Rows open the public or the
 * private page depending on isPublished. A game just played shows up from the phone's store before
 * the cloud page arrives. Long-pressing a row shows a delete icon that removes the row both in the
 * list and in the cloud. Header buttons open comments or a new game, and a failed pull-down stops
 * the refresh. Rows are reached through row(), which skips the list's header views.
 */
package com.midevo.divination.divination.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: my divinations: list, open, delete, comments, start a game. */
@RunWith(RobolectricTestRunner.class)
public class MyDiveActivityTest {

    /**
     * Builds and resumes the screen and waits for its first cloud page.
     */
    private static MyDiveActivity open() {
        MyDiveActivity activity = Robolectric.buildActivity(MyDiveActivity.class).setup().get();
        Cloud.idle();
        return activity;
    }

    /**
     * Shifts the position past the header views, so 0 is the first divination.
     */
    private static View row(MyDiveActivity activity, int position) {
        ListView list = activity.listView;
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void rowsOpenPublicOrPrivatePage() {
        AVUser me = Cloud.user("me");
        Cloud.divination(me, "公开的", true);
        Cloud.divination(me, "私下的", false);
        Cloud.divination(Cloud.user("other"), "别人的", true);
        // "other" was made last, so the current user is switched back to "me" before the screen
        // opens.
        AVUser.changeCurrentUser(me, false);
        MyDiveActivity activity = open();
        // Only me's two rows are listed; other's row is left out.
        assertEquals(2, activity.divinations.size());
        for (int i = 0; i < 2; i++) {
            row(activity, i).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The target page depends on each row's isPublished flag, not on its position in the
            // list.
            Class<?> expected = activity.divinations.get(i).isPublished()
                    ? DivinationInfoPublicActivity.class : DivinationInfoPrivateActivity.class;
            assertEquals(expected.getName(), next.getComponent().getClassName());
            assertEquals(activity.divinations.get(i).getQuestion(), next.getStringExtra("question"));
        }
    }

    @Test
    public void aGameJustPlayedListsFromThePhoneBeforeTheCloudPage() {
        // The cloud user and the phone-side user share the same phone-number name, so both sides
        // can be matched to one person.
        Cloud.user("13800000000");
        // The own server's account of the same phone user: a numeric id, the phone as its name.
        UserInfo local = new UserInfo();
        local.setUserId("1");
        local.setUsername("13800000000");
        UserApi.setCurrentUser(RuntimeEnvironment.getApplication(), local);
        DivinationGameMainActivity game = Robolectric.buildActivity(DivinationGameMainActivity.class,
                new Intent().putExtra("question", "问前程")).setup().get();
        // Three draws finish one game, which stores the divination on the phone.
        DivinationGameMainActivityTest.draw(game, 0);
        game.againText.performClick();
        DivinationGameMainActivityTest.draw(game, 1);
        game.againText.performClick();
        DivinationGameMainActivityTest.draw(game, 2);

        // Created only: the cloud page, posted to the main looper, has not arrived yet.
        MyDiveActivity activity = Robolectric.buildActivity(MyDiveActivity.class).create().get();
        // The list is filled from the phone before any cloud data has come in.
        assertEquals(1, activity.divinations.size());
        assertEquals("问前程", activity.divinations.get(0).getQuestion());
    }

    @Test
    public void longPressThenDeleteRemovesTheRow() {
        AVUser me = Cloud.user("me");
        Cloud.divination(me, "一", false);
        Cloud.divination(me, "二", false);
        MyDiveActivity activity = open();
        View row = row(activity, 0);
        // A long press is what reveals the row's delete icon.
        row.performLongClick();
        View delete = row.findViewById(R.id.img_divination_del);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The list lays out again without complaint and the cloud row is gone.
        ListView list = activity.listView;
        // Measuring and laying out at a fixed 480 by 800 makes the list rebuild its rows after the
        // removal.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        Cloud.idle();
        assertEquals(1, activity.divinations.size());
        // Of the two cloud rows, one remains.
        assertEquals(1, Cloud.find("Divination", null, null).size());
    }

    @Test
    public void commentsAndStartGameButtons() {
        Cloud.user("me");
        MyDiveActivity activity = open();
        activity.findViewById(R.id.img_divination_mydivi_comments).performClick();
        // The comments icon opens CommentsActivity.
        assertEquals(CommentsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_divination_mydivi_start_game).performClick();
        // The start-game button opens the question screen, DivinationGameStartActivity.
        assertEquals(DivinationGameStartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedPullDownEndsTheRefreshAndKeepsTheList() {
        Cloud.divination(Cloud.user("me"), "一", false);
        MyDiveActivity activity = open();
        // Offline is switched on after the first load, so only the pull-down fails.
        AVOSCloud.setTestOffline(true);
        Cloud.pullDown(activity.refreshListView);
        Cloud.idle();
        assertFalse(activity.refreshListView.isRefreshing());
        // The one divination loaded before stays in the list.
        assertEquals(1, activity.divinations.size());
    }
}
