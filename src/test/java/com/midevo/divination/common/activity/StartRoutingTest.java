/*
 * Follows app start: the splash screen, after its delay, starts FinishActivity and finishes, and
 * FinishActivity picks the next screen from the user state. With no user it starts
 * LoginMainActivityB; after CloudApi.signUp with a phone number it starts WelcomeActivity.
 */
package com.midevo.divination.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.activity.WelcomeActivity;
import com.midevo.divination.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 1: splash → routing → login (no phone bound) or home (phone bound). */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest extends AccountTestBase {
    @Test
    public void splashRoutesToLoginWithoutAPhoneUser() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances six seconds of main-looper time so the splash screen's delayed routing runs.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Intent routing = shadowOf(splash).getNextStartedActivity();
        assertEquals(FinishActivity.class.getName(), routing.getComponent().getClassName());
        assertEquals(true, splash.isFinishing());

        // FinishActivity is built with the intent the splash screen sent, so it sees whatever that
        // intent carries.
        FinishActivity finish = Robolectric.buildActivity(FinishActivity.class, routing).setup().get();
        assertEquals(LoginMainActivityB.class.getName(),
                shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userWithPhoneGoesHome() {
        // A phone-type cloud sign-up is the state under which FinishActivity routes to the home
        // screen.
        CloudApi.signUp("13800000001", "", "u1", "Tester", "", "phone", null);
        FinishActivity finish = Robolectric.buildActivity(FinishActivity.class).setup().get();
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
    }
}
