/*
 * Exercises MyDivinationFragment, which is reached from home through the info icon. The tests
 * check that it lists only the current user's readings, both public and private, and includes a
 * reading stored only in the local database. They also check that a row opens the public or
 * private page by its published flag, that a long press deletes, that pull-down reloads, that
 * pull-up appends, and that a failed refresh ends. row reads a child view by adapter position, so
 * it works only for rows that are on screen.
 */
package com.midevo.divination.divination.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.util.AppDatabase;
import com.midevo.divination.divination.activity.CommentsActivity;
import com.midevo.divination.divination.activity.DivinationMainActivity;
import com.midevo.divination.divination.model.Divination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 7: my divinations. */
@RunWith(RobolectricTestRunner.class)
public class MyDivinationFragmentTest {

    /**
     * Expects a logged-in user; the returned fragment is cast from whatever is shown after the
     * tap.
     */
    static MyDivinationFragment open(DivinationMainActivity activity) {
        activity.findViewById(R.id.img_divination_welcome_info).performClick();
        Screens.idle();
        return (MyDivinationFragment) Screens.shown(activity);
    }

    private static View row(MyDivinationFragment mine, int position) {
        // ListView keeps child views only for visible rows, so the adapter position is offset by
        // the first visible one; a row scrolled off screen gives null.
        return mine.list.getChildAt(position - mine.list.getFirstVisiblePosition());
    }

    @Test
    public void listsMyReadingsAndOpensEach() {
        // Another user's reading is created first to show that the list holds only the current
        // user's two readings.
        AVUser other = Screens.logIn("13900000051", "阿海");
        Screens.divination(other, "别人的问题", "下下", true);
        AVUser me = Screens.logIn("13900000050", "阿山");
        Screens.divination(me, "私下问", "中平", false);
        Screens.divination(me, "公开问", "上上", true);
        DivinationMainActivity activity = Screens.host(Screens.type(0));
        MyDivinationFragment mine = open(activity);

        assertEquals(2, mine.list.getAdapter().getCount());
        // Newest first puts the public reading, created last, at row 0.
        assertEquals("公开问", ((TextView) row(mine, 0).findViewById(R.id.tv_mid)).getText().toString());

        // A published reading opens its public page, a private one the private page.
        row(mine, 0).performClick();
        Screens.idle();
        assertEquals("公开问", Screens.shown(activity).getArguments().getString("question"));
        assertTrue(Screens.shown(activity) instanceof DivinationPublishFragment);
        activity.getSupportFragmentManager().popBackStack();
        Screens.idle();
        // The list is read again from the screen because returning from the public page rebuilds
        // its view.
        mine = (MyDivinationFragment) Screens.shown(activity);
        row(mine, 1).performClick();
        Screens.idle();
        assertTrue(Screens.shown(activity) instanceof PrivateInfoFragment);
        assertEquals("私下问", Screens.shown(activity).getArguments().getString("question"));
    }

    @Test
    public void deleteRefreshCommentsAndStart() {
        AVUser me = Screens.logIn("13900000052", "阿石");
        Screens.divination(me, "要删的", "中下", false);
        Screens.divination(me, "留下的", "上中", false);
        DivinationMainActivity activity = Screens.host(Screens.type(0));
        MyDivinationFragment mine = open(activity);
        assertEquals(2, mine.list.getAdapter().getCount());

        // Long press shows the delete mark; tapping it removes the reading here and in the cloud.
        View gone = row(mine, 1);
        // The long press reveals the delete mark on that row only.
        gone.performLongClick();
        View del = gone.findViewById(R.id.img_divination_del);
        assertEquals(View.VISIBLE, del.getVisibility());
        del.performClick();
        Screens.idle();
        // After deletion the list and the cloud each hold only the remaining reading.
        assertEquals(1, mine.list.getCount());
        assertEquals(1, DivinationMainFragmentTest.find("Divination").size());
        assertEquals("留下的", DivinationMainFragmentTest.find("Divination").get(0).getString("question"));

        // Pull down reloads from the cloud.
        Screens.divination(me, "新来的", "上上", false);
        // Dragging downward, from y 50 to 500, is a pull-down; the reading added after the list
        // opened appears only if the refresh queries the cloud again.
        Screens.drag(mine.refreshListView, 100, 50, 100, 500);
        Screens.idle();
        assertEquals(2, mine.list.getCount());

        // The comments icon starts CommentsActivity, while the start button swaps StartFragment
        // into the same host.
        activity.findViewById(R.id.img_divination_mydivi_comments).performClick();
        assertEquals(CommentsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_divination_mydivi_start_game).performClick();
        Screens.idle();
        assertTrue(Screens.shown(activity) instanceof StartFragment);
    }

    @Test
    public void pullUpAppendsTheNextPageWhereTheUserIs() {
        AVUser me = Screens.logIn("13900000054", "阿林");
        // Twelve readings are more than the list loads at first, so the pull-up has another page
        // to fetch.
        for (int i = 0; i < 12; i++) {
            Screens.divination(me, "问题" + i, "上上", false);
        }
        DivinationMainActivity activity = Screens.host(Screens.type(0));
        MyDivinationFragment mine = open(activity);
        // Scrolling first gives a nonzero first visible position; after the append that same
        // position must still be first, so the list keeps the user's place rather than jumping
        // back to the top.
        mine.list.scrollListBy(5000);
        Screens.idle();
        int first = mine.list.getFirstVisiblePosition();
        assertTrue(first > 0);

        // Dragging upward, from y 400 to 50, is the pull-up.
        Screens.drag(mine.refreshListView, 100, 400, 100, 50);
        Screens.idle();
        assertEquals(12, mine.list.getCount());
        assertEquals(first, mine.list.getFirstVisiblePosition());
    }

    @Test
    public void aFailedPullDownEndsTheRefresh() {
        AVUser me = Screens.logIn("13900000055", "阿森");
        Screens.divination(me, "留下的", "上中", false);
        DivinationMainActivity activity = Screens.host(Screens.type(0));
        MyDivinationFragment mine = open(activity);
        // Going offline makes the reload fail, and the refresh indicator must still stop.
        AVOSCloud.setTestOffline(true);
        Screens.drag(mine.refreshListView, 100, 50, 100, 500);
        Screens.idle();
        assertFalse(mine.refreshListView.isRefreshing());
    }

    @Test
    public void aReadingKeptOnlyOnThePhoneOpensToo() {
        Screens.logIn("13900000053", "阿田");
        // This reading exists only in the local database and has no cloud id, yet it is listed and
        // opens the private page.
        Divination local = new Divination();
        local.setUserId("13900000053");
        local.setQuestion("只在本机");
        local.setResult("中平");
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).insertDivination(local);
        DivinationMainActivity activity = Screens.host(Screens.type(0));
        MyDivinationFragment mine = open(activity);
        assertEquals(1, mine.list.getAdapter().getCount());

        row(mine, 0).performClick();
        Screens.idle();
        assertTrue(Screens.shown(activity) instanceof PrivateInfoFragment);
        assertEquals("只在本机", Screens.shown(activity).getArguments().getString("question"));
    }
}
