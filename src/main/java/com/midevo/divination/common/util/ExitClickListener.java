/*
 * Ends the whole process with exit status 0 when any button of the crash dialog is pressed.
 */
package com.midevo.divination.common.util;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final CrashDialogThread dialogThread;

    ExitClickListener(CrashDialogThread dialogThread) {
        this.dialogThread = dialogThread;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
