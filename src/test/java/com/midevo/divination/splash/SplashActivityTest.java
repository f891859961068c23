package com.midevo.divination.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void splashPlaysItsFadeAndSweep() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        BitmapSweepView sweep = activity.bitmapView;
        assertNotNull(sweep.getBitmap());
        assertNotNull(activity.findViewById(com.midevo.divination.R.id.logo).getAnimation());
        assertEquals(-255, sweep.getDrawWidth());

        // The sweep starts after one second and widens the drawn part.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(sweep.getDrawWidth() > -255);
    }
}
