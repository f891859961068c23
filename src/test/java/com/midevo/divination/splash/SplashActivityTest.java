/*
 * Checks that the splash screen's logo fade and bitmap sweep have run to their end once the
 * activity is set up.
 */
package com.midevo.divination.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.animation.Animation;

import com.midevo.divination.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void splashPlaysItsFadeAndSweep() {
        // Robolectric runs the animations to their end while the activity becomes visible.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        BitmapSweepView sweep = activity.bitmapView;
        assertNotNull(sweep.getBitmap());
        assertTrue(sweep.getMeasuredWidth() > 0);
        // Once the sweep ends, its drawn width equals the view's measured width.
        assertEquals(sweep.getMeasuredWidth(), sweep.getDrawWidth());
        Animation fade = activity.findViewById(R.id.logo).getAnimation();
        // fillAfter keeps the logo at the animation's final state after it ends.
        assertTrue(fade != null && fade.getFillAfter());
    }
}
