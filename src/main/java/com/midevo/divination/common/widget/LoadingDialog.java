/*
 * Creates a ProgressDialog subclass, sets its title, message, indeterminate and cancelable flags
 * in one static call, shows it, and returns it so the caller can dismiss it later.
 */
package com.midevo.divination.common.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog, created and shown in one call.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog show(Context context, String title, String message) {
        // The short form gives a dialog that is neither indeterminate nor cancelable.
        return show(context, title, message, false, false);
    }

    public static LoadingDialog show(Context context, String title, String message,
                                     boolean indeterminate, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
