package com.midevo.divination.divination.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midevo.divination.R;
import com.midevo.divination.common.util.CloudApi;
import com.umeng.a.f;

/**
 * Shows the remaining count when online, then opens PrivateInfoFragment with this divination's
 * data.
 */
class InfoClickListener implements View.OnClickListener {

    final DivinationMainFragment fragment;
    final TextView infoView;

    InfoClickListener(DivinationMainFragment fragment, TextView infoView) {
        this.fragment = fragment;
        this.infoView = infoView;
    }

    @Override
    public void onClick(View v) {
        f.b(fragment.q(), "Divine2Info");
        //获取免费占卜的次数
        if (fragment.networkFlag) {
            // The dialog appears only when networkFlag is set. The count is fetched again below
            // for the bundle.
            infoView.setText(fragment.r().getString(
                    R.string.divination_left_count_tip, CloudApi.getDivineLeftCount()));
            fragment.leftCountDialog.show();
        }
        PrivateInfoFragment infoFragment = new PrivateInfoFragment();
        Bundle bundle = new Bundle();

        // The flag is set only when no count is left. Otherwise the key is absent.
        if (CloudApi.getDivineLeftCount() <= 0)
            bundle.putBoolean("isShowShareDialog", false);

        bundle.putString("divinationId", fragment.divination.getId());
        bundle.putString("question", fragment.divination.getQuestion());
        // Empty until SaveObjectCallback has stored an object id.
        bundle.putString("avId", fragment.noteText);
        bundle.putString("result", fragment.resultCode);
        bundle.putBoolean("main", true);

        infoFragment.g(bundle);

        fragment.q().j().d();
        fragment.q().j().a().b(R.id.frgment_main_content, infoFragment).a("main").h();

    }
}
