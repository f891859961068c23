package com.midevo.divination.common.activity;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.HashMap;
import java.util.List;

/**
 * Tallies how often each result value occurs in the fetched objects.
 */
class TestFindCallback
        extends FindCallback<AVObject> {
    final TestActivity activity;

    TestFindCallback(TestActivity testActivity) {
        this.activity = testActivity;
    }

    @Override
    public void done(List<AVObject> list, AVException aVException) {
        if (aVException == null) {
            // For example, if resultCounts holds "A" as 2, one more "A" makes it 3.
            for (AVObject aVObject : list) {
                String string = aVObject.getString("result");
                // Every result value must already be a key in resultCounts.
                int n = this.activity.resultCounts.get(string).intValue();
                if (n >= 1) {
                    HashMap<String, Integer> hashMap = this.activity.resultCounts;
                    int n2 = n + 1;
                    hashMap.put(string, n2);
                    continue;
                }
                this.activity.resultCounts.put(string, 1);
            }
            Log.d("111111", this.activity.resultCounts.toString());
            return;
        }
        // Errors are only logged; resultCounts is left unchanged.
        Log.d("111111", aVException.toString());
    }
}
