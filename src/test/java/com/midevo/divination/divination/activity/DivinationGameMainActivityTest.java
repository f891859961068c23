package com.midevo.divination.divination.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.divination.hexagram.CardDeck;
import com.midevo.divination.divination.hexagram.Line;
import com.midevo.divination.divination.widget.GalleryFlow3;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the three draws of the card game, the result saved, the reading used, then the result page. */
@RunWith(RobolectricTestRunner.class)
public class DivinationGameMainActivityTest {

    /** One draw as a user makes it: tap a tile that the gallery shows, then deal; gives its name. */
    static String draw(DivinationGameMainActivity activity, int child) {
        String name = tapShownTile(activity.galleryFlow, activity.cards, child);
        deal(activity.handler, activity.scrollView);
        return name;
    }

    /** Taps the child-th tile on screen in the gallery, with its adapter position; gives its name. */
    static String tapShownTile(GalleryFlow3 gallery, List<Line> cards, int child) {
        Cloud.idle(100);
        View tile = gallery.getChildAt(child);
        assertTrue(tile.isShown());
        int position = gallery.getFirstVisiblePosition() + child;
        String name = CardDeck.getCardName(cards.get(position));
        gallery.performItemClick(tile, position, position);
        return name;
    }

    /**
     * Waits for the flip, then drags the strip to deal. The intro post that follows the flip
     * (MainIntroAnimator, whose hint-arrow loop AnimatorEndRestarter restarts from its own end)
     * spins Robolectric's frame clock without end, so that pending post is dropped.
     */
    static void deal(Handler handler, View strip) {
        Cloud.idle(500);
        handler.removeCallbacksAndMessages(null);
        drag(strip);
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

        String name = draw(activity, 0);
        assertEquals("【" + name + "】", activity.nameText.getText().toString());
        assertEquals(1, activity.cardTypes.length() / 2);
        assertEquals(View.VISIBLE, activity.againText.getVisibility());
        activity.againText.performClick();
        draw(activity, 1);
        activity.againText.performClick();
        draw(activity, 2);

        // Three grades, saved to the cloud with the question, and one reading used.
        assertTrue(activity.resultsComplete);
        assertTrue(activity.cardTypes.matches("(上上|上中|中平|中下|下下){3}"));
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
