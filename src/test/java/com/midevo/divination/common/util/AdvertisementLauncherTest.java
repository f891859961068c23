/*
 * Drives AdvertisementLauncher.showAdvertisement through the adv_json online setting, whose
 * "welcome" entry holds a url, a start date, an end date and a total show count. setAd writes that
 * entry with dates placed relative to now. show calls the launcher and returns the next started
 * activity, or null when none was started. tearDown clears the test value so each test starts
 * again from the shipped setting.
 */
package com.midevo.divination.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.avos.avoscloud.AVAnalytics;
import com.midevo.divination.R;
import com.midevo.divination.common.activity.AdveActivity;
import com.midevo.divination.divination.activity.DivinationMainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The interstitial ad of the "welcome" page, read from the adv_json online setting. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementLauncherTest {
    /**
     * One day in milliseconds, used to put the start and end dates on either side of now.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AVAnalytics.setTestConfigParam("adv_json", null);
    }

    /**
     * Formats now plus offset milliseconds as yyyy-MM-dd HH:mm:ss in the default time zone; a
     * negative offset gives a past time.
     */
    private static String at(long offset) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + offset));
    }

    private static void setAd(long startOffset, long endOffset, int totalTimes) throws Exception {
        JSONObject page = new JSONObject().put("url", "http://example.com/ad")
                .put("startDate", at(startOffset)).put("endDate", at(endOffset)).put("totalTimes", totalTimes);
        AVAnalytics.setTestConfigParam("adv_json", new JSONObject().put("welcome", page).toString());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only what this one
     * showAdvertisement started.
     */
    private Intent show() throws Exception {
        AdvertisementLauncher.showAdvertisement(activity, "welcome");
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsAdPageAndCloses() throws Exception {
        setAd(-DAY, DAY, 1);
        Intent intent = show();
        assertNotNull(intent);
        assertEquals(AdveActivity.class.getName(), intent.getComponent().getClassName());
        AdveActivity ad = Robolectric.buildActivity(AdveActivity.class, intent).setup().get();
        assertEquals("http://example.com/ad", shadowOf((WebView) ad.findViewById(R.id.wb_adv)).getLastLoadedUrl());
        // Tapping the close view must finish the ad activity.
        ad.findViewById(R.id.tv_adv_close).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void mainScreenShowsAd() throws Exception {
        setAd(-DAY, DAY, 1);
        // create() alone is enough: the main screen is expected to start the ad during onCreate,
        // passing the url as an extra.
        DivinationMainActivity main = Robolectric.buildActivity(DivinationMainActivity.class).create().get();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AdveActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://example.com/ad", intent.getStringExtra("url"));
    }

    @Test
    public void notShownPastItsTimes() throws Exception {
        // With totalTimes 2, the first two calls start the ad and the third starts nothing, so
        // shows are counted across calls.
        setAd(-DAY, DAY, 2);
        assertNotNull(show());
        assertNotNull(show());
        assertNull(show());
    }

    @Test
    public void notShownOutsideItsDates() throws Exception {
        // A window that opens tomorrow, and then one that closed yesterday, both suppress the ad
        // even though shows remain.
        setAd(DAY, 2 * DAY, 5);
        assertNull(show());
        setAd(-2 * DAY, -DAY, 5);
        assertNull(show());
    }

    @Test
    public void notShownWithTheShippedSetting() throws Exception {
        // With no test value set, the shipped adv_json must yield no welcome ad.
        assertNull(show());
    }
}
