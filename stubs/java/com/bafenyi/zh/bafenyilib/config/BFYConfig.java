// Stand-in for the app maker's SDK (com.bafenyi.zh.bafenyilib): app registration and remote parameters.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

public class BFYConfig {
    private static Application app;
    private static String appName;
    private static String packageName;
    private static String versionCode = "0";
    private static String lastUpdateTime = "0";

    public static void init(String appName, String packageName, String appId, String appSecret,
                            String versionName, String versionCode, String channel, Application application) {
        init(appName, packageName, appId, appSecret, versionName, versionCode, channel, "", application);
    }

    public static void init(String appName, String packageName, String appId, String appSecret,
                            String versionName, String versionCode, String channel, String oaid, Application application) {
        BFYConfig.appName = appName;
        BFYConfig.packageName = packageName;
        BFYConfig.versionCode = versionCode;
        app = application;
    }

    public static Application getApplication() {
        return app;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getPackageName() {
        return packageName;
    }

    /**
     * The remote parameters are read from the JVM system property "bfy." + key.
     */
    public static String getOtherParamsForKey(String key, String def) {
        return System.getProperty("bfy." + key, def);
    }

    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }

    /**
     * The newest version code on offer: the app's own unless update_version says otherwise.
     */
    public static String getUpdateVersion() {
        return getOtherParamsForKey("update_version", versionCode);
    }

    public static String getAppVersionCode() {
        return versionCode;
    }

    public static boolean getTenseCity() {
        return false;
    }

    public static String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public static void setLastUpdateTime(String time) {
        lastUpdateTime = time;
    }
}
