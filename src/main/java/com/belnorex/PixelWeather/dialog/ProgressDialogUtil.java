/*
 * Keeps one shared progress dialog. show reuses the dialog while the context is the same and
 * rebuilds it for a new context. cancel dismisses the dialog and clears the reference.
 */
package com.belnorex.PixelWeather.dialog;

import android.content.Context;

/**
 * 对MyProgressDialog多次使用的一次封装,防止造成重复弹窗
 */
public class ProgressDialogUtil {

    /**
     * Holds the context it was built with until cancel clears it.
     */
    private static MyProgressDialog dialog;

    public static void show(Context context, String msg, boolean cancel) {
        if (dialog == null) {
            initProgressDialog(context, msg, cancel);
        } else {
            // Compares references: a dialog built for another activity is dismissed and replaced,
            // so it is never shown in the wrong window.
            if (dialog.getContext() != context) {
                cancel();
                initProgressDialog(context, msg, cancel);
            }
        }
        // Repeated show calls for the same context open no second window.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private static void initProgressDialog(Context context, String msg, boolean cancel) {
        dialog = new MyProgressDialog(context, msg, cancel);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Dismisses the dialog if it is showing and lets it go, so it keeps no activity alive.
     */
    public static void cancel() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public static boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
