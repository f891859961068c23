/*
 * Shows the crash message on a new thread that prepares its own Looper, so the dialog can be built
 * and shown away from the thread that crashed. Pressing its only button ends the process.
 */
package com.midevo.divination.common.util;

import android.app.AlertDialog;
import android.os.Looper;

class CrashDialogThread extends Thread{
    final CrashHandler handler;
    final Throwable throwable;
    CrashDialogThread(CrashHandler theHandler,Throwable throwable){
        this.handler=theHandler;
        this.throwable=throwable;
    }
    public void run(){
        // prepare must run before the dialog is built, and loop() then keeps this thread handling
        // the dialog's events until the process exits.
        Looper.prepare();
        AlertDialog.Builder builder = new AlertDialog.Builder(handler.context).setTitle("提示").setCancelable(false).setMessage(throwable.getMessage());
        builder.setNeutralButton("我知道了", new ExitClickListener(this));
        builder.create().show();
        Looper.loop();
    }
}
