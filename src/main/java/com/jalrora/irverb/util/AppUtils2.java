package com.jalrora.irverb.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import com.jalrora.irverb.IrrVerbApp;

/**
 * Shared preferences of the app and the parser of its XML resources.
 */
public class AppUtils2 {

    private static SharedPreferences getPreferences() {
        return IrrVerbApp.getAppContext().getSharedPreferences("irverb_settings", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static boolean getFlag(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static XmlResourceParser getXmlParser(int xmlResId, Context context) {
        return context.getResources().getXml(xmlResId);
    }
}
