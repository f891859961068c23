/*
 * Drives WelcomeActivity against seeded cloud data and checks several behaviours: the home feed's
 * paging and row binding, what a row tap opens, the buttons that depend on login and on readings
 * left, the unread-reply dot and the feedback prompt. Each test seeds users, divinations and
 * comments through the Cloud helper before calling open(), because the activity queries that data
 * while it is set up. Cloud.idle() then lets the queued background answers arrive before anything
 * is asserted. Screens started by taps are not launched; each one is read back as the shadow's
 * next started intent.
 */
package com.midevo.divination.divination.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.activity.LoginMainActivity;
import com.midevo.divination.common.activity.SettingActivity;
import com.midevo.divination.common.util.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1-3: the home feed, opening a public divination, and the start gates. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Builds, creates, starts and resumes the activity, then drains pending cloud callbacks so the
     * feed and the other startup queries have landed before the caller asserts.
     */
    private WelcomeActivity open() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Cloud.idle();
        return activity;
    }

    @Test
    public void feedShowsPublicDivinationsAndLoadsMore() {
        // Twelve public readings and one private one: the first page holds ten of the public ones
        // and the private one must never count. Only the last reading created (i == 11) gets a
        // comment, and with newest first it lands in row 0.
        AVUser asker = Cloud.user("asker");
        for (int i = 0; i < 12; i++) {
            AVObject d = Cloud.divination(asker, "question " + i, true);
            if (i == 11) {
                Cloud.comment(asker, d, "first comment");
            }
        }
        Cloud.divination(asker, "private one", false);
        WelcomeActivity activity = open();
        ListView list = activity.listView;
        // Ten of the twelve public readings fill the first page, which leaves two for the
        // load-more.
        assertEquals(10, activity.divinations.size());
        // Newest first.
        assertEquals("question 11", activity.divinations.get(0).getQuestion());
        // The first row shows its question and, after the count, its comment count.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // Idling after getView lets the row's own comment query answer; the comment section's
        // visibility is asserted only after that.
        Cloud.idle();
        assertEquals("question 11", ((TextView) row.findViewById(R.id.tv_welcome_item_question)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_welcome_item_comment).getVisibility());

        // Pull up: the next page is appended and the list keeps working.
        new WelcomeRefreshListener(activity).onPullUpToRefresh(activity.refreshList);
        // The pull-up's query must finish before the two extra readings show up in divinations,
        // bringing it from 10 to 12.
        Cloud.idle();
        assertEquals(12, activity.divinations.size());
        // A layout pass at a fixed 480x800 makes the list act on the adapter's data change, so the
        // count reflects what is shown: 12 rows plus the pull-to-refresh list's header and footer
        // views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(12 + list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getCount());

        // Pull down: page 0 again, and later load-mores reach the shown adapter.
        new WelcomeRefreshListener(activity).onPullDownToRefresh(activity.refreshList);
        Cloud.idle();
        // Pull-down reloads page 0, so the twelve rows shrink back to ten.
        assertEquals(10, activity.divinations.size());
        // When headers or footers exist, getAdapter returns a HeaderViewListAdapter that wraps the
        // real one. Unwrapping it checks that the activity's adapter field is the adapter actually
        // displayed.
        assertEquals(activity.adapter, list.getAdapter() instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter());
    }

    @Test
    public void aRowReboundBeforeItsCommentsArriveShowsOnlyItsOwn() {
        // "many" has three commenters and is created before "one" and the eight others. Newest
        // first, the eight questions take positions 0 to 7, "one" takes 8 and "many" takes 9, so
        // the ten rows fill exactly one page.
        AVUser asker = Cloud.user("asker");
        AVObject many = Cloud.divination(asker, "many", true);
        for (String name : new String[] {"b", "c", "d"}) {
            Cloud.comment(Cloud.user(name), many, "from " + name);
        }
        Cloud.comment(Cloud.user("a"), Cloud.divination(asker, "one", true), "from a");
        for (int i = 0; i < 8; i++) {
            Cloud.divination(asker, "question " + i, true);
        }
        WelcomeActivity activity = open();
        ListView list = activity.listView;
        int first = list.getHeaderViewsCount();
        // The row is bound to "many", then reused for "one" before the cloud answers.
        View row = list.getAdapter().getView(first + 9, null, list);
        // Passing the same row back as convertView rebinds it to "one" while the comment query for
        // "many" is still pending, so the late answer for "many" must not land on it.
        list.getAdapter().getView(first + 8, row, list);
        Cloud.idle();
        assertEquals("one", ((TextView) row.findViewById(R.id.tv_welcome_item_question)).getText().toString());
        // Counts the visible commenter avatars among the three slots. One means only the single
        // comment on "one" is shown; three would mean the late answer for "many" overwrote it.
        int heads = 0;
        for (int id : new int[] {R.id.img_welcome_item_comment_head_img_0, R.id.img_welcome_item_comment_head_img_1,
                R.id.img_welcome_item_comment_head_img_2}) {
            heads += row.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, heads);
    }

    @Test
    public void tappingARowOpensThePublicPage() {
        AVUser asker = Cloud.user("asker");
        AVObject d = Cloud.divination(asker, "will it rain", true);
        WelcomeActivity activity = open();
        ListView list = activity.listView;
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.ll_welcome_item_main).performClick();
        // The extras carry the question, the reading's cloud id, the owner's cloud id and the
        // owner's username, which is "asker" here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DivinationInfoPublicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("will it rain", next.getStringExtra("question"));
        assertEquals(d.getObjectId(), next.getStringExtra("avId"));
        assertEquals(asker.getObjectId(), next.getStringExtra("avUserId"));
        assertEquals("asker", next.getStringExtra("userId"));
    }

    @Test
    public void startWithoutLoginOpensLogin() {
        // No user is created here, so the start button and the my-divinations icon both lead to
        // the login screen.
        WelcomeActivity activity = open();
        activity.findViewById(R.id.tv_divination_welcome_start_game).performClick();
        assertEquals(LoginMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // My divinations is gated the same way.
        activity.findViewById(R.id.img_divination_welcome_info).performClick();
        assertEquals(LoginMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithNoReadingsLeftShowsCountOver() {
        // With the user's readings used up, start shows the count-over dialog and starts no
        // screen.
        Cloud.noReadingsLeft(Cloud.user("player"));
        WelcomeActivity activity = open();
        activity.findViewById(R.id.tv_divination_welcome_start_game).performClick();
        assertTrue(activity.countOverDialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startWhenLoggedInOpensQuestionScreen() {
        // With a user created before open(), each entry point opens its own screen.
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // latest tap's intent.
        Cloud.user("player");
        WelcomeActivity activity = open();
        activity.findViewById(R.id.tv_divination_welcome_start_game).performClick();
        assertEquals(DivinationGameStartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_master_answer).performClick();
        assertEquals(MasterAnswerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.img_divination_welcome_info).performClick();
        assertEquals(MyDiveActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.img_welcome_setting).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The test payment goes to the billing stand-in, which answers unpaid.
        activity.findViewById(R.id.tv_xiaomi_pay).performClick();
        // Idling lets the payment callback finish before the purchase state is read, and that
        // state must stay false.
        Cloud.idle();
        assertFalse(UserApi.isPurchased(activity));
    }

    @Test
    public void unreadReplyShowsRedDot() {
        // A comment on the owner's own reading is enough to light the dot once open() has idled.
        // welcomeRedPoint is static, so it is read from the class.
        AVUser owner = Cloud.user("owner");
        AVObject d = Cloud.divination(owner, "mine", true);
        Cloud.comment(owner, d, "a reply");
        WelcomeActivity activity = open();
        assertEquals(View.VISIBLE, WelcomeActivity.welcomeRedPoint.getVisibility());
    }

    @Test
    public void feedbackPromptAfterThreeReadingsToday() {
        // The first launch only provides a context for writing preferences. The second launch
        // reads three readings stored for today's date and shows the prompt; tapping its third
        // option closes it and stores ignore = 1.
        WelcomeActivity first = open();
        first.getSharedPreferences("feedback", 0).edit().putInt("todayDivineTimes", 3)
                .putString("date", com.midevo.divination.common.util.DateUtil.getTodayString()).commit();
        WelcomeActivity activity = open();
        assertTrue(activity.feedbackDialog.isShowing());
        activity.feedbackDialog.findViewById(R.id.tv_dialog_feedback_3).performClick();
        assertFalse(activity.feedbackDialog.isShowing());
        assertEquals(1, activity.getSharedPreferences("feedback", 0).getInt("ignore", 0));
    }
}
