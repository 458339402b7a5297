package com.belnorex.PixelWeather.utils;

/**
 * The app's preferences; it shares one store with the SDK's PreferenceUtil, so both read the same
 * keys (e.g. "HomeFragment_point").
 */
public class PreferenceUtil {

    /**
     * Stores a Boolean, Integer or String value.
     */
    public static void put(String key, Object value) {
        com.bafenyi.zh.bafenyilib.util.PreferenceUtil.put(key, value);
    }

    public static boolean getBoolean(String key, boolean def) {
        return com.bafenyi.zh.bafenyilib.util.PreferenceUtil.getBoolean(key, def);
    }

    public static String getString(String key, String def) {
        return com.bafenyi.zh.bafenyilib.util.PreferenceUtil.getString(key, def);
    }

    public static int getInt(String key, int def) {
        return com.bafenyi.zh.bafenyilib.util.PreferenceUtil.getInt(key, def);
    }
}
