/*
 * Shows msg as a short toast, using the application instance as its context.
 */
package com.telvilor.jztq.utils;

import android.widget.Toast;

import com.telvilor.jztq.ui.base.MyApp;

public class ToastUtil {
    public static void showMessage(String msg) {
        Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
