/*
 * Keeps one shared instance that, once init has run, is the process-wide default handler for
 * uncaught exceptions. On each uncaught exception it starts a CrashDialogThread. That thread reads
 * the Context stored by init, so init must be called with a Context before any crash.
 */
package com.midevo.divination.common.util;

import android.content.Context;

public class CrashHandler implements Thread.UncaughtExceptionHandler {  
      
	     private static CrashHandler INSTANCE = new CrashHandler();  
	     Context context;
	     private Thread.UncaughtExceptionHandler defaultHandler;  
	     public static final String TAG = "CrashHandler";  
	       
	     private CrashHandler(){  
	     }  
	       
	     public static CrashHandler getInstance(){  
	         return INSTANCE;  
	     }  
	     //初始化  
	     public void init(Context context){
	         this.context=context;  
	         // The earlier default handler is read before this instance replaces it, so the
	         // reference is kept in defaultHandler.
	         defaultHandler = Thread.getDefaultUncaughtExceptionHandler();  
	         Thread.setDefaultUncaughtExceptionHandler(this);  
	     }  
	     //    当Crash发生时会进入该回调   
	     @Override  
	     public void uncaughtException(Thread thread, Throwable ex) {  
	         System.out.println("uncaughtException");  
		   // The dialog is shown from its own thread, which has a Looper, instead of from the
		   // thread that threw.
		   new CrashDialogThread(this, ex).start();
    
	     }  
	       
	     private boolean handleException(Throwable ex) {  
	         //总是视为已处理
	         return true;  
	   
	     }  
	}
