/*
 * Opens the detail screen for a tapped divination. The tap position picks the item from the
 * fragment's shared divinations list, and an analytics event records the item's source id and
 * question. The item's fields are then copied into a Bundle, which becomes the arguments of a new
 * DivinationPublishFragment that replaces the main content container.
 */
package com.midevo.divination.divination.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.midevo.divination.R;
import com.midevo.divination.divination.model.Divination;

import java.util.HashMap;

class DivinationItemClickListener implements AdapterView.OnItemClickListener {
    final DivinationWelcomeFragment fragment;

    DivinationItemClickListener(DivinationWelcomeFragment divinationWelcomeFragment) {
        this.fragment = divinationWelcomeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter draws row n from this same list, so position n here is the item shown in the
        // tapped row.
        Divination clickItem = fragment.divinations.get(position);

        HashMap<String,String> map = new HashMap<>();
        map.put("divinationID", clickItem.getSourceId());
        map.put("name",clickItem.getQuestion());
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(),"Divination_ClickNumber",map);

        Bundle bundle = new Bundle();
        // The keys do not match the getter names: "userId" comes from getDetail, "time" from
        // getCreateTime and "masterAnswer" from getRemark.
        bundle.putString("question", clickItem.getQuestion());
        // The item carries two ids: divinationId holds the local id, and avId holds the source id,
        // which is the value logged above as divinationID.
        bundle.putString("divinationId", clickItem.getLocalId());
        bundle.putString("avId", clickItem.getSourceId());
        bundle.putString("userId", clickItem.getUserId());
        bundle.putString("userName", clickItem.getUserName());
        bundle.putString("time", clickItem.getCreateTime());
        bundle.putString("masterAnswer", clickItem.getMasterAnswer());
        bundle.putString("result", clickItem.getResult());
        bundle.putBoolean("isVera", clickItem.isEileen());
        bundle.putString("tip",clickItem.getTip());
        DivinationPublishFragment publishFragment = new DivinationPublishFragment();
        publishFragment.setArguments(bundle);
        // The transaction is added to the back stack under "welcome", so the back key pops the
        // publish screen and brings back the welcome list.
        fragment
                .getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frgment_main_content, publishFragment)
                .addToBackStack("welcome")
                .commit();
    }
}
