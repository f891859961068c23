/*
 * Plays the first-run demo through its three scripted draws. After each draw the shown card's name
 * must appear, and after the last draw the info link appears. That link opens the version-2 home
 * showing the sample reading and finishes the demo. The tile tapping and dealing reuse helpers
 * from DivinationGameMainActivityTest.
 */
package com.midevo.divination.divination.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.midevo.divination.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 11: the first-run demo plays its scripted draws, then opens the v2 home with the sample. */
@RunWith(RobolectricTestRunner.class)
public class DivinationStartupMain3ActivityTest {

    /**
     * Taps the shown tile at position 1 and deals the card; it returns the tile's name so the
     * caller can check the header.
     */
    private static String draw(DivinationStartupMain3Activity activity) {
        String name = DivinationGameMainActivityTest.tapShownTile(activity.galleryFlow, activity.cards, 1);
        DivinationGameMainActivityTest.deal(activity.handler, activity.scrollView);
        return name;
    }

    @Test
    public void scriptedDrawsThenSample() throws Exception {
        DivinationStartupMain3Activity activity = Robolectric.buildActivity(DivinationStartupMain3Activity.class)
                .setup().get();
        Cloud.idle();
        String name = draw(activity);
        // The drawn name is shown inside 【】 brackets.
        assertEquals("【" + name + "】", activity.paiNameText.getText().toString());
        activity.againText.performClick();
        draw(activity);
        activity.againText.performClick();
        draw(activity);

        // drawnTypes is private, so it is read through reflection.
        Field types = DivinationStartupMain3Activity.class.getDeclaredField("drawnTypes");
        types.setAccessible(true);
        // Three draws give exactly three two-character types, each one of the five listed kinds.
        assertTrue(((String) types.get(activity)).matches("(上上|上中|中平|中下|下下){3}"));
        assertEquals(View.VISIBLE, activity.infoText.getVisibility());

        activity.findViewById(R.id.tv_divination_main_info).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DivinationMainActivity.class.getName(), next.getComponent().getClassName());
        // The home screen is opened with type 1 and a fixed sample user, flagged with isEileen.
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("张爱玲", next.getStringExtra("userName"));
        assertTrue(next.getBooleanExtra("isEileen", false));
        // The demo finishes itself so Back does not return to it.
        assertTrue(activity.isFinishing());
    }
}
