package com.midevo.divination;

import android.content.Context;

/**
 * Where the app keeps its files: BASE_DIR is the app's own files folder, storageDir the folder
 * that unpacked assets go to. Both end with a slash, as callers append file names.
 */
public class PathConfig {
    public static String BASE_DIR = "";
    public static String storageDir = "";

    static void init(Context context) {
        BASE_DIR = context.getFilesDir().getAbsolutePath() + "/";
        storageDir = BASE_DIR + "storage/";
    }
}
