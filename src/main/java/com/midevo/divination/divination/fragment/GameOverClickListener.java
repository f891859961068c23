/*
 * Handles the game-over button. It first logs an analytics event chosen from drawCount together
 * with turnIndex or lastIndex. It then pops the back stack when the fragment is finished, and
 * otherwise shows logoutDialog.
 */
package com.midevo.divination.divination.fragment;

import android.annotation.TargetApi;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class GameOverClickListener implements View.OnClickListener {

    final DivinationMainFragment fragment;

    GameOverClickListener(DivinationMainFragment fragment) {
        this.fragment = fragment;
    }


    @TargetApi(11)
    @Override
    public void onClick(View view) {
        // The branches are tested in order and at most one event is sent. drawCount 1 with
        // lastIndex 1 logs Before2 even if turnIndex is also 1, and any other combination logs
        // nothing.
        if (fragment.drawCount == 0 && fragment.turnIndex == 0) {
            MobclickAgent.onEvent(fragment.getActivity(), "DivineGameOverAfter1");
        } else if (fragment.drawCount == 1 && fragment.lastIndex == 1) {
            MobclickAgent.onEvent(fragment.getActivity(), "DivineGameOverBefore2");
        } else if (fragment.drawCount == 1 && fragment.turnIndex == 1) {
            MobclickAgent.onEvent(fragment.getActivity(), "DivineGameOverAfter2");
        } else if (fragment.drawCount == 2 && fragment.lastIndex == 2) {
            MobclickAgent.onEvent(fragment.getActivity(), "DivineGameOverBefore3");
        }
        if (fragment.finished) {
            // popBackStack() is called twice on purpose.
            fragment.getActivity().getSupportFragmentManager().popBackStack();
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        } else {
            fragment.logoutDialog.show();
        }
    }
}
