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

    private static void draw(DivinationStartupMain3Activity activity) {
        View tile = activity.galleryFlow.getAdapter().getView(2, null, activity.galleryFlow);
        activity.galleryFlow.performItemClick(tile, 2, 2);
        // As in the game test: the intro animation posted after the flip is dropped.
        Cloud.idle(500);
        activity.handler.removeCallbacksAndMessages(null);
        DivinationGameMainActivityTest.drag(activity.scrollView);
        Cloud.idle(3500);
    }

    @Test
    public void scriptedDrawsThenSample() throws Exception {
        DivinationStartupMain3Activity activity = Robolectric.buildActivity(DivinationStartupMain3Activity.class)
                .setup().get();
        Cloud.idle();
        draw(activity);
        activity.againText.performClick();
        draw(activity);
        activity.againText.performClick();
        draw(activity);

        Field types = DivinationStartupMain3Activity.class.getDeclaredField("drawnTypes");
        types.setAccessible(true);
        assertEquals(6, ((String) types.get(activity)).length());
        assertEquals(View.VISIBLE, activity.infoText.getVisibility());

        activity.findViewById(R.id.tv_divination_main_info).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DivinationMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("张爱玲", next.getStringExtra("userName"));
        assertTrue(next.getBooleanExtra("isEileen", false));
        assertTrue(activity.isFinishing());
    }
}
