/*
 * Tests AdvertisementUpdateService, which is started by an intent and writes the ads of the
 * adv_json setting into AppDatabase. setAds builds that setting with one ad under the key Main,
 * runService starts and runs the service and joins the new threads it starts, and stored reads the
 * Main row back. The first test checks that a run stores the ad, that a run with the same version
 * keeps it, and that a new version replaces it. The second checks that AppDatabase lookups add no
 * CloseGuard errors, meaning their cursors are closed.
 */
package com.midevo.divination.common.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.avos.avoscloud.AVAnalytics;
import com.midevo.divination.common.model.Advertisement;
import com.midevo.divination.common.util.AppDatabase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/** AdvertisementUpdateService, started by an intent, stores the ads of adv_json when the version changes. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementUpdateServiceTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The database helper is a process-wide singleton; start from this test's application.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        // Resets the setting to null so a later test does not read this test's ads.
        AVAnalytics.setTestConfigParam("adv_json", null);
    }

    private static void setAds(String version, String link) throws Exception {
        // Only version and link vary between calls; times is 3, which the first test reads back as
        // ad.times.
        JSONObject main = new JSONObject().put("start_time", "2026-01-01 00:00:00")
                .put("end_time", "2027-01-01 00:00:00").put("image_url", "http://127.0.0.1:9/none.png")
                .put("link_url", link).put("show_type", "1").put("times", 3);
        // The ad sits under data.advertisement with the key Main, the name it is later looked up
        // by.
        JSONObject data = new JSONObject().put("version", version)
                .put("advertisement", new JSONObject().put("Main", main));
        AVAnalytics.setTestConfigParam("adv_json", new JSONObject().put("data", data).toString());
    }

    /** Starts the service by an intent and runs it; waits for the download thread it starts. */
    private void runService() throws Exception {
        app.startService(new Intent(app, AdvertisementUpdateService.class));
        // Robolectric records the start without running the service, so the recorded intent is
        // taken and checked to name the service class.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AdvertisementUpdateService.class.getName(), started.getComponent().getClassName());
        // Threads alive before the run are noted so only the ones the service starts are joined.
        Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        Robolectric.buildIntentService(AdvertisementUpdateService.class, started).create().handleIntent();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // New default-named threads are joined for up to 10 seconds each, so the download has
            // finished before the database is read.
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                t.join(10000);
            }
        }
    }

    private Advertisement stored() {
        return AppDatabase.getInstance(app).getAdvertisement("Main");
    }

    @Test
    public void storesAdsWhenVersionChanges() throws Exception {
        setAds("2", "http://example.com/a");
        runService();
        Advertisement ad = stored();
        assertNotNull(ad);
        assertEquals("http://example.com/a", ad.linkUrl);
        assertEquals(3, ad.times);

        // Same version: the stored ads stay.
        setAds("2", "http://example.com/b");
        runService();
        assertEquals("http://example.com/a", stored().linkUrl);

        // New version: replaced.
        setAds("3", "http://example.com/b");
        runService();
        assertEquals("http://example.com/b", stored().linkUrl);
    }

    @Test
    public void lookupsCloseTheirCursors() {
        AppDatabase database = AppDatabase.getInstance(app);
        database.insertAdvertisement("Main", "2026-01-01 00:00:00", "2027-01-01 00:00:00", "", "http://example.com/a", "1", 3, null);
        // Counts CloseGuard errors before the lookups; a cursor left open would add one and change
        // the final count.
        int open = ShadowCloseGuard.getErrors().size();
        assertEquals("http://example.com/a", stored().linkUrl);
        // A name with no stored row gives null.
        assertNull(database.getAdvertisement("Other"));
        SQLiteDatabase db = database.getReadableDatabase();
        // getPicVersion gives -1 when nothing matches; it uses the database handle the test passes
        // in.
        assertEquals(-1, database.getPicVersion(app, 7, db));
        // The test opened this handle itself, so it closes it before the count is compared.
        db.close();
        assertEquals(open, ShadowCloseGuard.getErrors().size());
    }
}
