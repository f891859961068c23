/*
 * Tests the home feed screen that the main activity shows first for type 0. Each test prepares the
 * in-process cloud store or the shared preferences before Screens.host builds the activity,
 * because the screen reads them as it starts. Paging is driven by touch drags over the
 * pull-to-refresh view after the inner list is scrolled to an end, and AVOSCloud.setTestOffline
 * makes a first load fail so a later pull must recover. Gates are checked through the intents
 * Robolectric records and the fragment left in the content container.
 */
package com.midevo.divination.divination.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.activity.LoginMainActivity;
import com.midevo.divination.common.activity.SettingActivity;
import com.midevo.divination.common.util.DateUtil;
import com.midevo.divination.divination.activity.DivinationMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: the home feed and its buttons and gates. */
@RunWith(RobolectricTestRunner.class)
public class VersionTwoWelcomeFragmentTest {

    /**
     * With 12 public records and one private: the first page shows 10, a pull-up adds 2 for 12, so
     * the private one is expected never to appear, and a pull-down returns to page 0 with 10.
     */
    @Test
    public void feedListsPublicDivinationsLoadsMoreAndOpensARow() {
        AVUser owner = Screens.logIn("13900000001", "阿青");
        for (int i = 0; i < 12; i++) {
            Screens.divination(owner, "公开问题" + i, "上上中平下下", true);
        }
        Screens.divination(owner, "私下的问题", "中平", false);
        // Logged out, so the feed is read as a visitor; owner keeps its objectId for the argument
        // check at the end.
        AVUser.logOut();
        DivinationMainActivity activity = Screens.host(Screens.type(0));
        VersionTwoWelcomeFragment home = (VersionTwoWelcomeFragment) Screens.shown(activity);
        assertEquals(10, home.listViewContent.getAdapter().getCount());

        // Pull up at the end of the list: the next page is appended.
        home.listViewContent.scrollListBy(5000);
        Screens.idle();
        // An upward drag of 500 px in four moves of 125 px, the up 50 ms after the down.
        Screens.drag(home.listView, 100, 600, 100, 100);
        Screens.idle();
        assertEquals(12, home.divinations.size());
        assertEquals(12, home.listViewContent.getCount());
        assertFalse(home.listView.isRefreshing());

        // Pull down at the top reloads the first page.
        home.listViewContent.scrollListBy(-5000);
        Screens.idle();
        Screens.drag(home.listView, 100, 50, 100, 500);
        Screens.idle();
        assertEquals(10, home.listViewContent.getCount());
        assertEquals(0, home.page);

        // Tapping a row's text opens its public page.
        View row = home.listViewContent.getChildAt(0);
        // The question text is read from row 0 first, so the check does not depend on which record
        // the reload put on top.
        TextView text = (TextView) row.findViewById(R.id.tv_mid);
        String question = text.getText().toString();
        text.performClick();
        Screens.idle();
        DivinationPublishFragment page = (DivinationPublishFragment) Screens.shown(activity);
        assertEquals(question, page.getArguments().getString("question"));
        assertEquals(owner.getObjectId(), page.getArguments().getString("avUserId"));
        assertEquals("阿青", page.getArguments().getString("userName"));
    }

    @Test
    public void aPullUpAfterAFailedFirstLoadShowsThePage() {
        AVUser owner = Screens.logIn("13900000005", "阿银");
        for (int i = 0; i < 12; i++) {
            Screens.divination(owner, "公开问题" + i, "上上", true);
        }
        // Offline only while the activity is built, so the first load fails and the list starts
        // empty; back online before the drag.
        AVOSCloud.setTestOffline(true);
        DivinationMainActivity activity = Screens.host(Screens.type(0));
        VersionTwoWelcomeFragment home = (VersionTwoWelcomeFragment) Screens.shown(activity);
        AVOSCloud.setTestOffline(false);
        Screens.drag(home.listView, 100, 600, 100, 100);
        Screens.idle();
        // The expected 2 is the 12 records less a first page of 10.
        assertEquals(2, home.listViewContent.getCount());
        assertFalse(home.listView.isRefreshing());
    }

    @Test
    public void horizontalFeedShowsItsRowsAndLoadsMore() {
        AVUser owner = Screens.logIn("13900000004", "阿金");
        for (int i = 0; i < 11; i++) {
            Screens.divination(owner, "横排的问题" + i, "上上", true);
        }
        // 12 records in all; this one is flagged isEileen after its first save and saved again,
        // and is expected to be the selected row once the page loads.
        AVObject famous = Screens.divination(owner, "名家的问题", "中平", true);
        famous.put("isEileen", true);
        famous.saveInBackground();
        DivinationMainActivity activity = Screens.host(Screens.type(0));
        // The first load fails; a pull at the start of the row brings the page.
        AVOSCloud.setTestOffline(true);
        // Put into the content container by hand while offline, so its own first load fails.
        DivinationWelcomeFragment feed = new DivinationWelcomeFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frgment_main_content, feed).commit();
        Screens.idle();
        AVOSCloud.setTestOffline(false);
        // A rightward drag of 280 px, a pull at the start of the horizontal row.
        Screens.drag(feed.listView, 20, 100, 300, 100);
        Screens.idle();
        TextView text = (TextView) feed.list.getSelectedView().findViewById(R.id.tv_divination_item_content);
        assertEquals("名家的问题", text.getText().toString());

        // Pull at the end of the row: the next page joins it.
        feed.list.setSelection(9);
        // Index 9 is the tenth row, the last of a first page of 10, so the leftward drag pulls at
        // the end for the other 2.
        Screens.idle();
        Screens.drag(feed.listView, 300, 100, 20, 100);
        Screens.idle();
        assertEquals(12, feed.list.getCount());
    }

    @Test
    public void unreadDotShowsForAnUnreadComment() {
        AVUser me = Screens.logIn("13900000002", "阿木");
        AVObject mine = Screens.divination(me, "我的问题", "上上", true);
        AVObject comment = new AVObject("Comment");
        comment.put("content", "好签");
        comment.put("divination", mine);
        comment.put("isRead", false);
        // An unread comment on a divination of the logged-in user; the dot must be visible once
        // the screen has started.
        comment.saveInBackground();
        DivinationMainActivity activity = Screens.host(Screens.type(0));
        VersionTwoWelcomeFragment home = (VersionTwoWelcomeFragment) Screens.shown(activity);
        assertEquals(View.VISIBLE, home.redImage.getVisibility());

        // Opening my divinations hides the dot.
        activity.findViewById(R.id.img_divination_welcome_info).performClick();
        Screens.idle();
        assertTrue(Screens.shown(activity) instanceof MyDivinationFragment);
    }

    @Test
    public void settingsAndTheLoginGates() {
        // No logIn here, so host also clears the app's own current user and both gated buttons
        // below must lead to login.
        DivinationMainActivity activity = Screens.host(Screens.type(0));
        activity.findViewById(R.id.img_welcome_setting).performClick();
        // getNextStartedActivity takes the oldest started intent not yet read, so each check
        // matches the click just before it.
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Not logged in: my divinations and a new game both lead to the login screen.
        activity.findViewById(R.id.img_divination_welcome_info).performClick();
        assertEquals(LoginMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_divination_welcome_start_game).performClick();
        Screens.idle();
        assertEquals(LoginMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Screens.shown(activity) instanceof VersionTwoWelcomeFragment);
    }

    @Test
    public void startGameNeedsAReadingLeft() {
        AVUser me = Screens.logIn("13900000003", "阿土");
        // Zero readings left, dated today, saved before the activity starts.
        Screens.noReadingsLeft(me);
        DivinationMainActivity activity = Screens.host(Screens.type(0));
        VersionTwoWelcomeFragment home = (VersionTwoWelcomeFragment) Screens.shown(activity);
        activity.findViewById(R.id.tv_divination_welcome_start_game).performClick();
        Screens.idle();
        assertTrue(home.countOverDialog.isShowing());
        TextView tip = (TextView) home.countOverDialog.findViewById(R.id.tv_dialog_over_count_welcome_tip);
        assertTrue(tip.getText().toString().contains("2"));
        assertTrue(Screens.shown(activity) instanceof VersionTwoWelcomeFragment);

        // A new day brings readings back: the game's question entry opens.
        me.put("divineRecordDate", new java.util.Date(DateUtil.now().getTime() - 1000));
        me.saveInBackground();
        // Closes the dialog before start is clicked again.
        home.countOverDialog.findViewById(R.id.tv_dialog_count_over_welcome_submit).performClick();
        activity.findViewById(R.id.tv_divination_welcome_start_game).performClick();
        Screens.idle();
        assertTrue(Screens.shown(activity) instanceof StartFragment);
    }

    @Test
    public void feedbackPromptAfterThreeReadingsToday() {
        // Written before the activity is built, with today's date as DateUtil formats it, so the
        // screen sees three readings today when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("feedback", Context.MODE_PRIVATE).edit()
                .putString("date", DateUtil.getTodayString()).putInt("todayDivineTimes", 3).commit();
        DivinationMainActivity activity = Screens.host(Screens.type(0));
        VersionTwoWelcomeFragment home = (VersionTwoWelcomeFragment) Screens.shown(activity);
        assertTrue(home.feedbackDialog.isShowing());

        // "Ignore" counts the dismissal and closes the prompt.
        home.feedbackDialog.findViewById(R.id.tv_dialog_feedback_3).performClick();
        assertFalse(home.feedbackDialog.isShowing());
        // getInt gives 0 when ignore was never written, so one tap gives 1.
        assertEquals(1, activity.getSharedPreferences("feedback", Context.MODE_PRIVATE).getInt("ignore", 0));
    }
}
