/*
 * Thin helpers over one private SharedPreferences file named config: each call fetches it and
 * reads or writes a single key.
 */
package com.telvilor.jztq.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置，全部存在同一个 SharedPreferences 文件里
 */
public class SpUtils {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** 没有存过时返回 ""，可直接作为请求头的值 */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, while reads in this process see the value at
        // once; a failed disk write is not reported.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // defValue comes back when the key was never stored.
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
