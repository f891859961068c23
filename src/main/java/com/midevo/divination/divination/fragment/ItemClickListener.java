/*
 * Handles a tap on a divination row. If the row's delete icon is showing, the tap only hides it.
 * Otherwise the row's divination is packed into a bundle and a detail fragment replaces the main
 * content: published divinations go to DivinationPublishFragment and the rest go to
 * PrivateInfoFragment.
 */
package com.midevo.divination.divination.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.midevo.divination.R;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

class ItemClickListener implements View.OnClickListener {

    final MyDivinationFragment.DivinationAdapter adapter;
    final ImageView target;
    final int position;

    ItemClickListener(MyDivinationFragment.DivinationAdapter aAdapter, ImageView aTarget, int aPosition) {
        adapter = aAdapter;
        target = aTarget;
        position = aPosition;
    }

    @Override
    public void onClick(View v) {
        // Long press is what shows the delete icon, so a tap while it is visible acts as a cancel
        // rather than an open.
        if(target.getVisibility() == View.VISIBLE){
            target.setVisibility(View.INVISIBLE);
        }else {
            // The divination is read at click time from the adapter's list, by the position
            // captured in getView.
            Divination divination = adapter.divinations.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("question", divination.getQuestion());
            bundle.putString("divinationId", divination.getLocalId());
            bundle.putString("avId", divination.getSourceId());
            bundle.putString("userId", divination.getUserId());
            bundle.putString("userName", divination.getUserName());
            bundle.putString("time", divination.getCreateTime());
            bundle.putString("masterAnswer", divination.getMasterAnswer());
            bundle.putString("result", divination.getResult());
            // The signed-in cloud user's id is added beside the divination's own userId, so the
            // detail screen gets both.
            bundle.putString("avUserId", CloudApi.getCurrentUser().getObjectId());
            if(divination.isPublished()){
                DivinationPublishFragment divinationPublishFragment = new DivinationPublishFragment();
                divinationPublishFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = adapter.fragment.getActivity().getSupportFragmentManager().beginTransaction();
                // Both branches add to the back stack under "mydivi", so the back button returns
                // to the list.
                fragmentTransaction.replace(R.id.frgment_main_content, divinationPublishFragment).addToBackStack("mydivi").commit();
            }else {
                PrivateInfoFragment privateInfoFragment = new PrivateInfoFragment();
                privateInfoFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = adapter.fragment.getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frgment_main_content, privateInfoFragment).addToBackStack("mydivi").commit();
            }
        }
    }
}
