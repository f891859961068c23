/*
 * Opens the private-info screen for the current divination. It logs the click and, when
 * networkFlag is set, shows the remaining free count in leftCountDialog. It then packs the
 * divination's id and question, avId and resultCode into a Bundle. A PrivateInfoFragment with that
 * Bundle replaces the main content and goes on the back stack under "main".
 */
package com.midevo.divination.divination.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midevo.divination.R;
import com.midevo.divination.common.util.CloudApi;
import com.umeng.analytics.MobclickAgent;

class InfoClickListener implements View.OnClickListener {

    final DivinationMainFragment fragment;
    final TextView infoView;

    InfoClickListener(DivinationMainFragment fragment, TextView infoView) {
        this.fragment = fragment;
        this.infoView = infoView;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "Divine2Info");
        //获取免费占卜的次数
        if (fragment.networkFlag) {
            // The count shown in the dialog comes from CloudApi.getDivineLeftCount(), which is
            // read again just below.
            infoView.setText(fragment.getResources().getString(
                    R.string.divination_left_count_tip, CloudApi.getDivineLeftCount()));
            fragment.leftCountDialog.show();
        }
        PrivateInfoFragment infoFragment = new PrivateInfoFragment();
        Bundle bundle = new Bundle();

        // isShowShareDialog is written only as false, when no free divinations remain; otherwise
        // the key is left out of the Bundle.
        if (CloudApi.getDivineLeftCount() <= 0)
            bundle.putBoolean("isShowShareDialog", false);

        bundle.putString("divinationId", fragment.divination.getLocalId());
        bundle.putString("question", fragment.divination.getQuestion());
        // avId is set by SaveObjectCallback only when a save returns an object.
        bundle.putString("avId", fragment.avId);
        bundle.putString("result", fragment.resultCode);
        bundle.putBoolean("main", true);

        infoFragment.setArguments(bundle);

        // The current entry is popped before the replace, so repeated clicks do not pile up
        // entries on the back stack.
        fragment.getActivity().getSupportFragmentManager().popBackStack();
        fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frgment_main_content, infoFragment).addToBackStack("main").commit();

    }
}
