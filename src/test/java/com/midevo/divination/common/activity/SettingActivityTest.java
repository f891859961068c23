/*
 * Checks the five rows of SettingActivity's list by clicking each in turn and reading the intent
 * it started, then the close button. Rows 0, 2 and 4 must open a named activity, row 1 a mail-to
 * intent with ACTION_SENDTO, and row 3 a market details link for the app's own package.
 */
package com.midevo.divination.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import com.midevo.divination.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 10: the settings rows and close. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AccountTestBase {
    @Test
    public void rowsOpenTheirScreens() {
        // a market app, so the Rate row has somewhere to go
        ComponentName market = new ComponentName("com.example.market", "com.example.market.Details");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(market);
        // The default category lets the implicit ACTION_VIEW of the Rate row match this filter.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(market, filter);

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_setting);
        // Five rows in all; the loop below relies on this count and on the rows' order.
        assertEquals(5, list.getCount());
        // Measure and layout create the row views so getChildAt can return them.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Indexed by row; the null entries mark rows 1 and 3, whose intents are checked by action
        // and data instead of by component.
        String[] expected = { UserSettingActivity.class.getName(), null, MoreAppActivity.class.getName(), null,
                AboutUsActivity.class.getName() };
        for (int row = 0; row < 5; row++) {
            list.getChildAt(row).performClick();
            // getNextStartedActivity removes the intent it returns, so each row's check sees only
            // what that row's click started.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (row == 1) {
                assertEquals(Intent.ACTION_SENDTO, next.getAction());
                assertEquals("mailto:feedback@support.example", next.getDataString());
            } else if (row == 3) {
                assertEquals("market://details?id=com.midevo.divination", next.getDataString());
            } else {
                assertEquals(expected[row], next.getComponent().getClassName());
            }
        }
        click(activity, R.id.tv_setting_close);
        assertTrue(activity.isFinishing());
    }
}
