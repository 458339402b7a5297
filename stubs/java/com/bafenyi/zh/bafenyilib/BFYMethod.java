// Stand-in for the app maker's SDK (com.bafenyi.zh.bafenyilib): its static entry points.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;

public class BFYMethod {
    private static boolean phoneState;
    private static String report;

    /**
     * Answers success on the main thread; this is never a "tense city".
     */
    public static void getTenseCity(String appId, String appSecret, String channel, BFYMethodListener.ITenseCityCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onShowResult(true, false, "", ""));
    }

    public static boolean isShowAdState() {
        return true;
    }

    public static boolean isReviewState() {
        return false;
    }

    /**
     * Opens the maker's page for the type, under the address in parameter pageServer.
     */
    public static void openUrl(BFYBaseActivity activity, Enum.UrlType type) {
        String url = BFYConfig.getOtherParamsForKey("pageServer", "http://localhost") + "/" + type.name();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void share(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, BFYConfig.getAppName());
        context.startActivity(intent);
    }

    public static void score(Activity activity) {
        openStorePage(activity);
    }

    public static void updateApk(Activity activity) {
        openStorePage(activity);
    }

    private static void openStorePage(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BFYConfig.getPackageName())));
    }

    public static void report(Activity activity, String data) {
        report = data;
    }

    public static void setPhoneState(boolean state) {
        phoneState = state;
    }
}
