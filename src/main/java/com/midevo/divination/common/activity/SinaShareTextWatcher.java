/*
 * Updates the Sina share screen after each edit. It shows how many characters remain below
 * maxLength and enables the send text only while the content fits.
 */
package com.midevo.divination.common.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.midevo.divination.R;

class SinaShareTextWatcher implements TextWatcher {
    final SinaShareActivity activity;

    SinaShareTextWatcher(SinaShareActivity sinaShareActivity) {
        this.activity = sinaShareActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The remainder can go negative. For example, with a maxLength of 140 and 150 characters
        // typed, the counter reads -10.
        this.activity.counterText.setText("" + (this.activity.maxLength - this.activity.contentEdit.getText().length()));
        // Only a length strictly above maxLength disables sending, so exactly maxLength characters
        // are still allowed.
        if (this.activity.contentEdit.getText().length() > this.activity.maxLength) {
            this.activity.counterText.setTextColor(this.activity.getResources().getColor(R.color.red));
            this.activity.sendText.setTextColor(this.activity.getResources().getColor(R.color.gray));
            this.activity.sendText.setClickable(false);
        } else {
            this.activity.counterText.setTextColor(this.activity.getResources().getColor(R.color.gray));
            this.activity.sendText.setClickable(true);
            this.activity.sendText.setTextColor(this.activity.getResources().getColor(R.color.selector_user_text_color));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }
}
