/*
 * Shows the soft keyboard for a text field through the system input method service.
 */
package com.midevo.divination.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * Opens the soft keyboard for the given field.
     */
    public static void showSoftInput(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case nothing happens.
        if (imm != null) {
            // SHOW_IMPLICIT is a request the system may decline, and the field normally needs
            // focus for it to take effect.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
