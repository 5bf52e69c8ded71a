/*
 * Static helpers around the platform: package lookups for installed apps, market intents,
 * connectivity, and one private preferences file shared by all settings. The preferences are
 * fetched from the application context on each call, so they work only after IrrVerbApp.onCreate
 * has set it. Writes use apply, which returns before the disk write ends.
 */
package com.jalrora.irverb.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.jalrora.irverb.IrrVerbApp;

/**
 * Installed apps, market links, the network state, the shared preferences of the app and the
 * parser of its XML resources.
 */
public class AppUtils {

    /**
     * A package name follows this prefix; getAppUrlPrefix hands it to callers that build such
     * links.
     */
    private static final String MARKET_PREFIX = "market://details?id=";

    public static boolean isAppInstalled(Context context, String packageName) {
        // Null or empty names return false without querying the package manager.
        if (packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Intent getLaunchIntent(Context context, String packageName) {
        // Returns null when the package is not installed or has no launcher activity.
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    public static Intent getMarketIntent(String marketUrl) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
    }

    /** Whether an app handles market links. */
    public static boolean isMarketAvailable(Context context) {
        // The check uses this app's own market link, so the result says whether any activity
        // resolves market URLs at all.
        return getMarketIntent(MARKET_PREFIX + context.getPackageName())
                .resolveActivity(context.getPackageManager()) != null;
    }

    /** The "id" parameter of a store URL, e.g. a click URL; the URL itself when it has none. */
    public static String getPackageId(String url) {
        String id = url == null ? null : Uri.parse(url).getQueryParameter("id");
        return id == null ? url : id;
    }

    public static String getAppUrlPrefix() {
        return MARKET_PREFIX;
    }

    /** True when no network is connected. */
    public static boolean isOfflineMode(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network and an active but unconnected one both count as offline.
        return network == null || !network.isConnected();
    }

    private static SharedPreferences getPreferences() {
        // A MODE_PRIVATE file named irverb_settings; every getter and setter below goes through
        // it.
        return IrrVerbApp.getAppContext().getSharedPreferences("irverb_settings", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        // apply writes in the background, yet a getInt right after it already sees the new value
        // from memory.
        getPreferences().edit().putInt(key, value).apply();
    }

    public static boolean getFlag(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static XmlResourceParser getXmlParser(int xmlResId, Context context) {
        // The caller closes the returned parser when done with it.
        return context.getResources().getXml(xmlResId);
    }
}
