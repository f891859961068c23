package com.midevo.divination.divination.fragment;

import android.view.View;

/**
 * Back button handler. It calls finish() on the result of getActivity() rather than changing fragments.
 */
class BackClickListener implements View.OnClickListener {
    final DivinationWelcomeFragment fragment;

    BackClickListener(DivinationWelcomeFragment divinationWelcomeFragment) {
        this.fragment = divinationWelcomeFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();

    }
}
