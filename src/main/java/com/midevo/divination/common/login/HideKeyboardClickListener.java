/*
 * Click handler for UserIsLoginFragment that closes the soft keyboard for the clicked view's
 * window, then moves focus to the fragment's phoneText field.
 */
package com.midevo.divination.common.login;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener {
    final UserIsLoginFragment fragment;
    HideKeyboardClickListener(UserIsLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Both focus flags are set before requestFocus, because a view that is not focusable in
        // touch mode would ignore the request.
        fragment.phoneText.setFocusable(true);
        fragment.phoneText.setFocusableInTouchMode(true);
        fragment.phoneText.requestFocus();
    }
}
