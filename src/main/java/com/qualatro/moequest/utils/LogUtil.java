/*
 * Writes info-level log lines under one fixed tag.
 */
package com.qualatro.moequest.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "MoeQuest";

    public static void all(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.i(TAG, String.valueOf(msg));
    }
}
