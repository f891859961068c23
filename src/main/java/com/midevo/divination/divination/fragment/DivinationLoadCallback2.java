/*
 * Receives the first page of public divinations that DivinationWelcomeFragment asks for, and shows
 * it in that fragment's horizontal list.
 */
package com.midevo.divination.divination.fragment;

import android.util.Log;

import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

import java.util.List;

/**
 * Handles the first page. A null or empty result returns early and leaves the empty adapter.
 */
class DivinationLoadCallback2 implements CloudApi.ResultCallback<List<Divination>> {
    final DivinationWelcomeFragment fragment;

    DivinationLoadCallback2(DivinationWelcomeFragment divinationWelcomeFragment) {
        this.fragment = divinationWelcomeFragment;
    }

    @Override
    public void onResult(List<Divination> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        Log.d("获取到的数据个数",data.size()+"");
        // Items are appended to the fragment's own list, which the paging callbacks keep
        // extending, and a fresh adapter over that same list replaces the empty one.
        fragment.divinations.addAll(data);
        fragment.adapter = fragment.new DivinationAdapter(fragment.divinations);
        fragment.list.setAdapter(fragment.adapter);

    }
}
