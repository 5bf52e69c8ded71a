/*
 * Keeps a static reference to itself so that code without a Context can reach the application
 * through getAppContext, which returns null until onCreate runs. onCreate preloads two font files
 * into TypefaceCache under styled names and then starts DataManager. The tracker is created lazily
 * once and shared by all callers.
 */
package com.jalrora.irverb;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;

import com.google.android.gms.analytics.Tracker;
import com.jalrora.irverb.apps.DataManager;
import com.jalrora.irverb.fonts.TypefaceCache;

/**
 * The application: loads the fonts and the apps config at start and stops the speech session at
 * the end.
 */
public class IrrVerbApp extends Application {

    private static IrrVerbApp instance;
    private static Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The names and paths are parallel arrays, so the name at index i belongs to the file at
        // index i.
        TypefaceCache.getInstance().load(this,
                new String[]{TypefaceCache.styledName("PTN", Typeface.NORMAL), TypefaceCache.styledName("TRANS", Typeface.NORMAL)},
                new String[]{"fonts/PTN.ttf", "fonts/TRANS.ttf"});
        DataManager.getInstance().init(this);
    }

    @Override
    public void onTerminate() {
        // run() is called directly, so the stop finishes on this thread before the super call.
        new ServiceStopTask(this).run();
        super.onTerminate();
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * synchronized so that two threads calling at once cannot create two trackers.
     */
    public static synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }

    public static boolean isLargeScreen() {
        // The mask keeps only the size bits; the size constants grow with screen size, so both
        // large and extra-large screens count.
        int size = instance.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
