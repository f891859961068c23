/*
 * Checks what DivinationMainActivity shows for each value of its "type" extra, using Screens to
 * build the intent, host the activity and read the fragment on screen. Type 0 shows the home
 * fragment and launches the welcome ad from the config parameter. Types 1 and 2 both show the
 * public page: type 1 pushes it on the back stack over home, and type 2 shows it alone so that
 * return finishes the activity.
 */
package com.midevo.divination.divination.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.midevo.divination.R;
import com.midevo.divination.common.activity.AdveActivity;
import com.midevo.divination.divination.activity.DivinationMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the host and the first screen its "type" extra picks. */
@RunWith(RobolectricTestRunner.class)
public class DivinationHostTest {

    /**
     * The ad config is a static test parameter, so clearing it after each test keeps one test's ad
     * out of the next.
     */
    @After
    public void clearConfig() {
        AVAnalytics.setTestConfigParam("adv_json", null);
    }

    @Test
    public void type0ShowsHomeAndTheWelcomeAd() {
        // A start far in the past, an end far in the future and one total showing make the welcome
        // ad due as soon as home opens.
        AVAnalytics.setTestConfigParam("adv_json", "{\"welcome\":{\"url\":\"http://ad.example/w\","
                + "\"startDate\":\"2000-01-01 00:00:00\",\"endDate\":\"2999-01-01 00:00:00\",\"totalTimes\":1}}");
        DivinationMainActivity activity = Screens.host(Screens.type(0));

        assertTrue(Screens.shown(activity) instanceof VersionTwoWelcomeFragment);
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdveActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://ad.example/w", ad.getStringExtra("url"));
    }

    @Test
    public void type1ShowsThePublicPageOverHome() {
        Intent intent = Screens.type(1);
        intent.putExtra("question", "问前程");
        intent.putExtra("userName", "小明");
        intent.putExtra("time", "2026-12-16");
        DivinationMainActivity activity = Screens.host(intent);

        DivinationPublishFragment page = (DivinationPublishFragment) Screens.shown(activity);
        assertEquals("问前程", ((TextView) page.getView().findViewById(R.id.tv_divination_info_publish_question)).getText().toString());
        // One back-stack entry means home lies under the public page, and that entry is what
        // return pops.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        // Return pops back to home.
        page.getView().findViewById(R.id.tv_divination_info_publish_return).performClick();
        Screens.idle();
        assertTrue(Screens.shown(activity) instanceof VersionTwoWelcomeFragment);
    }

    @Test
    public void type2ShowsThePublicPageAloneAndReturnCloses() {
        Intent intent = Screens.type(2);
        intent.putExtra("question", "问姻缘");
        DivinationMainActivity activity = Screens.host(intent);

        DivinationPublishFragment page = (DivinationPublishFragment) Screens.shown(activity);
        assertNotNull(page);
        // No back-stack entry and no started ad: type 2 shows the page alone, so return has
        // nothing to pop and finishes the activity instead.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        page.getView().findViewById(R.id.tv_divination_info_publish_return).performClick();
        assertTrue(activity.isFinishing());
    }
}
