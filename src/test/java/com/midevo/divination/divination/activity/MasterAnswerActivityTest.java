/*
 * Checks the master answer screens. It covers keyword search and the two filter buttons,
 * pull-to-refresh that repeats the current search, opening an entry, and saving an answer to it.
 * Row counts subtract the list's header and footer views, because the pull-to-refresh list adds
 * its own. An offline test checks that a failed search or refresh keeps the shown adapter, ends
 * the refresh and shows a toast.
 */
package com.midevo.divination.divination.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 10: master answers: search, the lists, refresh, writing an answer. */
@RunWith(RobolectricTestRunner.class)
public class MasterAnswerActivityTest {

    @Test
    public void searchRefreshAndAnswer() {
        AVUser asker = Cloud.user("asker");
        AVObject wanted = Cloud.divination(asker, "问出行", true);
        Cloud.divination(asker, "问婚姻", true);
        // "master" is made last, so the answer is written while master is the current user.
        Cloud.user("master");

        MasterAnswerActivity activity = Robolectric.buildActivity(MasterAnswerActivity.class).setup().get();
        activity.searchInput.setText("出行");
        activity.findViewById(R.id.bt_search).performClick();
        Cloud.idle();
        ListView list = activity.listView.getRefreshableView();
        // Only "问出行" contains "出行", so one data row remains after the header and footer are
        // removed.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // A refresh keeps the search.
        new MasterAnswerRefreshListener(activity).onRefresh(activity.listView);
        Cloud.idle();
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // The first data row sits after the header views.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MasterAnswerInfoActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is keyed by the row's object id, passed as "id".
        assertEquals(wanted.getObjectId(), next.getStringExtra("id"));

        MasterAnswerInfoActivity info = Robolectric.buildActivity(MasterAnswerInfoActivity.class, next).setup().get();
        Cloud.idle();
        info.answerInput.setText("宜出行");
        info.findViewById(R.id.btAnswerCommit).performClick();
        Cloud.idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The answer is saved to the master_answer field of the same row.
        assertEquals("宜出行", Cloud.find("Divination", "objectId", wanted.getObjectId()).get(0).getString("master_answer"));
    }

    @Test
    public void masterListHoldsOnlyAnswered() {
        AVUser asker = Cloud.user("asker");
        AVObject answered = Cloud.divination(asker, "问出行", true);
        // Only this row gets a master_answer, so the master filter should match just one of the
        // two rows.
        answered.put("master_answer", "宜");
        answered.saveInBackground();
        Cloud.divination(asker, "问婚姻", true);
        MasterAnswerActivity activity = Robolectric.buildActivity(MasterAnswerActivity.class).setup().get();
        activity.findViewById(R.id.btSearchMaster).performClick();
        Cloud.idle();
        ListView list = activity.listView.getRefreshableView();
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void offlineSearchesAndRefreshesKeepTheListAndSaySo() {
        Cloud.divination(Cloud.user("asker"), "问出行", true);
        MasterAnswerActivity activity = Robolectric.buildActivity(MasterAnswerActivity.class).setup().get();
        activity.findViewById(R.id.bt_search).performClick();
        Cloud.idle();
        ListView list = activity.listView.getRefreshableView();
        ListAdapter shown = list.getAdapter();
        // Offline is switched on after one good search, so a list and adapter already exist to be
        // kept.
        AVOSCloud.setTestOffline(true);
        int[] buttons = {R.id.bt_search, R.id.btSearchRemarks, R.id.btSearchMaster};
        for (int i = 0; i < buttons.length; i++) {
            // The search, then a pull that repeats it: both fail, and each says so.
            activity.findViewById(buttons[i]).performClick();
            Cloud.idle();
            Cloud.pullDown(activity.listView);
            Cloud.idle();
            // Each pass adds two toasts, one for the click and one for the pull: 2 after the first
            // pass, 4 after the second, 6 after the third.
            assertEquals(2 * i + 2, ShadowToast.shownToastCount());
            // Failures leave the same adapter object in place instead of swapping in an empty one.
            assertSame(shown, list.getAdapter());
            // The refresh spinner is stopped even though the request failed.
            assertFalse(activity.listView.isRefreshing());
        }
    }
}
