/*
 * Switches StartFragment's question screen between its empty state and its typed state whenever
 * the question input changes. Only afterTextChanged does anything, and it rereads the whole input
 * instead of looking at the changed range.
 */
package com.midevo.divination.divination.fragment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {
    final StartFragment fragment;

    InputTextWatcher(StartFragment startFragment) {
        this.fragment = startFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty input shows the suggested question list and its tip, hides tipView and makes the
        // completion button unclickable. Any text reverses all five settings, and the list is
        // hidden as INVISIBLE so it keeps its space.
        if (TextUtils.isEmpty(fragment.questionInput.getText().toString())) {
            fragment.questionList.setVisibility(View.VISIBLE);
            fragment.questionTip.setVisibility(View.VISIBLE);
            fragment.tipView.setVisibility(View.GONE);
            fragment.completeButton.setTextColor(Color.parseColor("#cccccc"));
            fragment.completeButton.setClickable(false);
        } else {
            fragment.questionList.setVisibility(View.INVISIBLE);
            fragment.questionTip.setVisibility(View.GONE);
            fragment.tipView.setVisibility(View.VISIBLE);
            fragment.completeButton.setTextColor(Color.rgb(0x4e, 0x36, 0x34));
            fragment.completeButton.setClickable(true);
        }
    }
}
