package com.midevo.divination.divination.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the three draws of the card game, the result saved, the reading used, then the result page. */
@RunWith(RobolectricTestRunner.class)
public class DivinationGameMainActivityTest {

    /**
     * One draw: tap a tile, wait for the flip, drag the deck to deal. The intro animation posted
     * after the flip (MainIntroAnimator, whose arrow loop restarts itself from its own end
     * callback) spins without end under Robolectric's frame clock, so its pending post is dropped.
     */
    static void draw(DivinationGameMainActivity activity, int position) {
        View tile = activity.galleryFlow.getAdapter().getView(position, null, activity.galleryFlow);
        activity.galleryFlow.performItemClick(tile, position, position);
        Cloud.idle(500);
        activity.handler.removeCallbacksAndMessages(null);
        drag(activity.scrollView);
        Cloud.idle(3500);
    }

    static void drag(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 120, 50, 0));
    }

    @Test
    public void threeDrawsSaveTheResultAndUseAReading() {
        AVUser player = Cloud.user("player");
        Intent intent = new Intent().putExtra("question", "问前程");
        DivinationGameMainActivity activity = Robolectric.buildActivity(DivinationGameMainActivity.class, intent)
                .setup().get();

        draw(activity, 3);
        assertEquals(1, activity.cardTypes.length() / 2);
        assertEquals(View.VISIBLE, activity.againText.getVisibility());
        activity.againText.performClick();
        draw(activity, 5);
        activity.againText.performClick();
        draw(activity, 7);

        // Three grades, saved to the cloud with the question, and one reading used.
        assertTrue(activity.resultsComplete);
        assertEquals(6, activity.cardTypes.length());
        List<AVObject> saved = Cloud.find("Divination", "question", "问前程");
        assertEquals(1, saved.size());
        assertEquals(activity.cardTypes, saved.get(0).getString("result"));
        assertEquals(1, Cloud.find("_User", "username", "player").get(0).getInt("divineLeftCount"));

        activity.findViewById(R.id.tv_divination_main_info).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DivinationInfoPrivateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved.get(0).getObjectId(), next.getStringExtra("avId"));
        assertEquals("问前程", next.getStringExtra("question"));
    }

    @Test
    public void cancelBeforeTheEndAsksFirst() {
        Cloud.user("player");
        Intent intent = new Intent().putExtra("question", "问前程");
        DivinationGameMainActivity activity = Robolectric.buildActivity(DivinationGameMainActivity.class, intent)
                .setup().get();
        activity.findViewById(R.id.tv_divination_main_cancle).performClick();
        assertTrue(activity.cancelDialog.isShowing());
    }
}
