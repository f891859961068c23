/*
 * Drives the more-apps screen and both about screens from values set with
 * AVAnalytics.setTestConfigParam before each activity is built, so each activity reads its setting
 * during setup. The more-apps tests check that a JSON array of apps becomes list rows, that
 * clicking a row starts a market details link for that row's package, and that an empty setting
 * leaves the adapter empty. The about tests check that HTML in about_divination shows as text in
 * AboutUsActivity and AboutUsActivity2, that their back buttons finish them, and that the string
 * "null" leads to no WebView load.
 */
package com.midevo.divination.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.midevo.divination.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 11 and 12: the more-apps list and the about pages, both from the online settings. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppAndAboutTest extends AccountTestBase {
    @Test
    public void moreAppsListOpensTheMarket() {
        // The package key is spelled packgeName in this JSON, and the second entry's package
        // com.example.two is the one the row click later expects in the market link.
        AVAnalytics.setTestConfigParam("more_apps", "[{\"icon\":\"\",\"packgeName\":\"com.example.one\",\"name\":\"One\","
                + "\"description\":\"first\"},{\"icon\":\"\",\"packgeName\":\"com.example.two\",\"name\":\"Two\",\"description\":\"second\"}]");
        ComponentName market = new ComponentName("com.example.market", "com.example.market.Details");
        // An activity started by an implicit intent must declare CATEGORY_DEFAULT to match, so the
        // filter adds it beside the market scheme; the fake market activity gives the market link
        // somewhere to resolve.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(market);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(market, filter);

        MoreAppActivity activity = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_more_app);
        assertEquals(2, list.getAdapter().getCount());
        // Measuring and laying out the ListView creates its row views, without which getChildAt
        // returns null; the 2000-pixel height leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("Two", ((TextView) list.getChildAt(1).findViewById(R.id.tv_app_name)).getText().toString());
        // Position 1 with id 1 selects the second app, so the started intent must carry
        // id=com.example.two.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("market://details?id=com.example.two", shadowOf(activity).getNextStartedActivity().getDataString());
        click(activity, R.id.tv_more_app_close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsWithoutSettingIsEmpty() {
        AVAnalytics.setTestConfigParam("more_apps", "");
        MoreAppActivity activity = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_more_app)).getAdapter().getCount());
    }

    @Test
    public void aboutPagesShowTheSetting() {
        AVAnalytics.setTestConfigParam("about_divination", "<h3>About</h3><p>Text</p>");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.tv_about_us)).getText().toString().contains("Text"));
        // The back button of each about screen only finishes it.
        click(about, R.id.tv_about_us_back);
        assertTrue(about.isFinishing());

        AboutUsActivity2 about2 = Robolectric.buildActivity(AboutUsActivity2.class).setup().get();
        assertTrue(((TextView) about2.findViewById(R.id.tv_about_us)).getText().toString().contains("Text"));
        click(about2, R.id.tv_about_us_back);
        assertTrue(about2.isFinishing());
        // Closing the second about screen starts no other activity.
        assertNull(shadowOf(about2).getNextStartedActivity());
    }

    @Test
    public void aboutPageWithoutSettingLoadsNoPage() {
        // The setting is the literal four-letter string "null", not a Java null; in that case the
        // WebView must never have received a loadData call.
        AVAnalytics.setTestConfigParam("about_divination", "null");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertNull(shadowOf((WebView) about.findViewById(R.id.wb_about_divination)).getLastLoadData());
    }
}
