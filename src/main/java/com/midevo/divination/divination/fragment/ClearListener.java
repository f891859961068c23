package com.midevo.divination.divination.fragment;

import android.util.Log;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Setting the same adapter again makes the list rebuild every row from the current data.
 */
class ClearListener implements View.OnClickListener {

    final MyDivinationFragment owner;

    ClearListener(MyDivinationFragment aOwner) {
        owner = aOwner;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(owner.getActivity(), "DivineClear");
        Log.d("", "刷新");
        owner.list.setAdapter(owner.adapter);
    }
}
