/*
 * Handles the return button: with argument "type" equal to 2 it finishes the hosting activity, and
 * otherwise it pops the fragment back stack.
 */
package com.midevo.divination.divination.fragment;

import android.view.View;

class ReturnClickListener implements View.OnClickListener {
    final DivinationPublishFragment fragment;

    ReturnClickListener(DivinationPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getInt returns 0 when "type" is absent, so such cases pop the back stack.
        if (this.fragment.getArguments().getInt("type") == 2) {
            this.fragment.getActivity().finish();
        } else {
            this.fragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
