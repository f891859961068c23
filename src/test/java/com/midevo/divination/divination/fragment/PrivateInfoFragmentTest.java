/*
 * Tests PrivateInfoFragment, the owner's own view of one reading, which open() pushes over home
 * with a "main" flag. The first test checks the question, the poster bitmap, sharing and
 * publishing: publishing marks the cloud copy public and switches to the public page with the
 * owner's values. The second test checks that with no readings left and main set, the count-over
 * dialog shows instead of the share dialog, and its share option still opens sharing.
 */
package com.midevo.divination.divination.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.activity.ShareActivity;
import com.midevo.divination.common.util.DateUtil;
import com.midevo.divination.divination.activity.DivinationMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the private view of one's own reading. */
@RunWith(RobolectricTestRunner.class)
public class PrivateInfoFragmentTest {

    /** Opens the private page as the game's "info" button does. */
    static PrivateInfoFragment open(DivinationMainActivity activity, AVObject reading, boolean main) {
        // The arguments carry the reading's cloud fields; main is the only flag varied, false in
        // the first test and true in the count-over test.
        Bundle args = new Bundle();
        args.putString("divinationId", reading.getString("divination_id"));
        args.putString("question", reading.getString("question"));
        args.putString("avId", reading.getObjectId());
        args.putString("result", reading.getString("result"));
        args.putBoolean("main", main);
        PrivateInfoFragment info = new PrivateInfoFragment();
        info.setArguments(args);
        // Replacing the content frame and adding a back-stack entry puts the page over home;
        // idling lets the commit run before the fragment is returned.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frgment_main_content, info).addToBackStack("main").commit();
        Screens.idle();
        return info;
    }

    @Test
    public void showsTheResultSharesAPosterAndPublishes() {
        AVUser me = Screens.logIn("13900000030", "阿林");
        AVObject reading = Screens.divination(me, "问学业", "上上中平下下", false);
        DivinationMainActivity activity = Screens.host(Screens.type(0));
        PrivateInfoFragment info = open(activity, reading, false);

        assertEquals("问学业", ((TextView) activity.findViewById(R.id.tv_divination_info_private_question)).getText().toString());
        // A non-null bitmap shows the share poster was drawn when the page opened.
        assertNotNull(info.bitmap);
        assertEquals(View.VISIBLE, info.shareButton.getVisibility());

        info.shareButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("问学业", share.getStringExtra("question"));

        // Publish: the public page opens with this reading's values, and the cloud copy is public.
        // The third publish of the day brings the feedback prompt.
        activity.getSharedPreferences("feedback", Context.MODE_PRIVATE).edit()
                .putString("date", DateUtil.getTodayString()).putInt("todayPublishTimes", 2).commit();
        // Two publishes are already stored for today, so this one makes three and brings up the
        // prompt checked at the end.
        info.commentButton.performClick();
        Screens.idle();
        DivinationPublishFragment page = (DivinationPublishFragment) Screens.shown(activity);
        Bundle args = page.getArguments();
        assertEquals("问学业", args.getString("question"));
        assertEquals(reading.getString("divination_id"), args.getString("divinationId"));
        assertEquals(reading.getObjectId(), args.getString("avId"));
        assertEquals("13900000030", args.getString("userId"));
        assertEquals("阿林", args.getString("userName"));
        assertEquals(me.getObjectId(), args.getString("avUserId"));
        String time = ((TextView) activity.findViewById(R.id.tv_divination_info_publish_time)).getText().toString();
        // The header joins nickname and time; the "null" check fails if the time value is missing.
        assertTrue(time, time.startsWith("阿林 · ") && !time.contains("null"));
        // The single Divination in the cloud is now flagged as published.
        assertTrue(DivinationMainFragmentTest.find("Divination").get(0).getBoolean("isPublished"));
        assertTrue(page.feedbackDialog.isShowing());
    }

    @Test
    public void noReadingsLeftShowsTheCountOverDialog() {
        AVUser me = Screens.logIn("13900000031", "阿森");
        // Using up the readings before opening with main set makes the page show count-over, and
        // the share dialog flag stays false.
        Screens.noReadingsLeft(me);
        AVObject reading = Screens.divination(me, "问出行", "下下", false);
        DivinationMainActivity activity = Screens.host(Screens.type(0));
        PrivateInfoFragment info = open(activity, reading, true);

        assertTrue(info.countOverDialog.isShowing());
        assertFalse(info.showShareDialog);
        // Its share option starts ShareActivity and dismisses the dialog.
        info.countOverDialog.findViewById(R.id.tv_dialog_count_over_share).performClick();
        assertEquals(ShareActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(info.countOverDialog.isShowing());
    }
}
