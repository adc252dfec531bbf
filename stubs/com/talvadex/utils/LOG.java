package com.talvadex.utils;

import android.util.Log;

/** Stand-in for the host framework's logger: hands on to android.util.Log. */
public class LOG {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
