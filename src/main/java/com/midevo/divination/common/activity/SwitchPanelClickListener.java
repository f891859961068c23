/*
 * Click handler on LoginMainActivity that swaps two panels: the validation layout fades out and
 * hides while the find-password layout fades in and appears. Visibility changes right after the
 * animations start, so each animation plays on a view already in its final state.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class SwitchPanelClickListener implements View.OnClickListener {
    final LoginMainActivity activity;
    SwitchPanelClickListener(LoginMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findPwdValidationLayout.startAnimation(activity.fadeOutAnimation);
        activity.findPwdLayout.startAnimation(activity.fadeInAnimation);
        activity.findPwdValidationLayout.setVisibility(View.INVISIBLE);
        activity.findPwdLayout.setVisibility(View.VISIBLE);
    }
}
