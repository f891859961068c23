/*
 * Query callback that tallies how often each result string appears among the returned objects. It
 * adds to the activity's resultCounts map and logs the map, or logs the error.
 */
package com.midevo.divination.common.activity;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class TestFindCallback
        extends FindCallback<AVObject> {
    final TestActivity activity;

    TestFindCallback(TestActivity testActivity) {
        this.activity = testActivity;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        if (e == null) {
            // Every result value must already be a key in resultCounts, because
            // get(...).intValue() runs before the count is checked.
            for (AVObject divination : list) {
                String result = divination.getString("result");
                int count = this.activity.resultCounts.get(result).intValue();
                // A stored count of 0 becomes 1 and later matches increase it by one. For example,
                // two objects with the same result, starting from 0, give 1 and then 2.
                if (count >= 1) {
                    this.activity.resultCounts.put(result, count + 1);
                    continue;
                }
                this.activity.resultCounts.put(result, 1);
            }
            Log.d("111111", this.activity.resultCounts.toString());
            return;
        }
        Log.d("111111", e.toString());
    }
}
