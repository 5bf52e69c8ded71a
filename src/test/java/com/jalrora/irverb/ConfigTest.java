/*
 * Robolectric tests of how the app-list configuration drives the ad banner on the search screen
 * and the "more apps" list. FileConfigApp and OfflineApp prepare the files folder, and OfflineApp
 * also the network state, before IrrVerbApp.onCreate runs; a test picks one of them through
 * @Config, and the other tests start the default app. banner() and bannerLogo() read views from
 * the running activity. Because icons arrive in the background, tests poll bannerLogo() with
 * waitUntil before they check the banner.
 */
package com.jalrora.irverb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalrora.irverb.apps.AppsFragment;
import com.jalrora.irverb.apps.ConfigLoader;
import com.jalrora.irverb.apps.DataManager;
import com.jalrora.irverb.apps.Verb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class ConfigTest extends AppTestBase {

    /**
     * Icon URL of the bundled ad. OfflineApp saves the icon under this URL's hashCode, so the app
     * can find it without a network.
     */
    private static final String PHRASAL_ICON = "http://localhost/icons/phrasal.png";

    /**
     * Copies a classpath resource into a file, so the resource must exist on the test classpath.
     * An IOException is rethrown as an AssertionError because onCreate cannot throw checked
     * exceptions.
     */
    static void copy(String resource, File target) {
        try (InputStream in = ConfigTest.class.getResourceAsStream(resource);
             OutputStream out = new FileOutputStream(target)) {
            in.transferTo(out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts with a downloaded config in the files folder that lists no other app. */
    public static class FileConfigApp extends IrrVerbApp {
        @Override
        public void onCreate() {
            // This must run before super.onCreate so the app reads this config during its own
            // startup instead of the bundled one.
            copy("/config_own_app_only", new File(getFilesDir(), "config"));
            super.onCreate();
        }
    }

    /** Starts offline, with the icon of the bundled ad saved as IconLoadTask saves it. */
    public static class OfflineApp extends IrrVerbApp {
        @Override
        public void onCreate() {
            // The file is named String.valueOf(url.hashCode()), the same naming the first test
            // checks for a downloaded icon.
            copy("/words_icon.png", new File(getFilesDir(), String.valueOf(PHRASAL_ICON.hashCode())));
            // With no active network the app sees itself as offline, so the banner logo can only
            // come from the saved file.
            shadowOf((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            super.onCreate();
        }
    }

    private View banner() {
        return activity.findViewById(R.id.search_verb_et_layout_ads_root);
    }

    private Bitmap bannerLogo() {
        ImageView logo = (ImageView) banner().findViewById(R.id.ui_more_item_imageview_app_logo);
        // Returns null until the logo is shown and has a drawable, which makes it usable as a
        // waitUntil condition. The cast expects a BitmapDrawable.
        return logo.isShown() && logo.getDrawable() != null ? ((BitmapDrawable) logo.getDrawable()).getBitmap() : null;
    }

    @Test
    @Config(application = FileConfigApp.class)
    public void configFileReplacesTheBundledOneAndItsIconsAreDownloaded() throws IOException {
        start();
        waitUntil(() -> bannerLogo() != null);
        assertEquals("Words", text(banner(), R.id.ui_more_item_textview_title));
        // The icon URL in config_own_app_only is a file: URL relative to the working directory, so
        // the download reads from the test resources.
        String icon = "file:src/test/resources/words_icon.png";
        assertTrue(new File(activity.getFilesDir(), String.valueOf(icon.hashCode())).exists());
        // assertSame requires the banner to show the very Bitmap object held in the image cache
        // under the URL's hash, not a second decode.
        assertSame(DataManager.getInstance().getImageCache().getBitmap(icon.hashCode()), bannerLogo());
        assertFalse("the downloaded icon's stream is left open", isOpen(new File("src/test/resources/words_icon.png")));

        click(activity.getWindow().getDecorView(), R.id.irr_verb_more_btn);
        ListView menu = (ListView) activity.findViewById(R.id.actionbar_menu_listview);
        // The config lists no other app, so the menu shrinks to MINIMAL_MENU.
        assertEquals(MenuItemSets.MINIMAL_MENU.length, menu.getCount());
    }

    /**
     * Resolves the file's real path and compares it with the target of every descriptor link under
     * /proc/self/fd, so this check needs a Linux /proc. A link that fails to read belongs to a
     * descriptor closed after the listing and is skipped.
     */
    private static boolean isOpen(File file) throws IOException {
        Path path = file.toPath().toRealPath();
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                if (Files.readSymbolicLink(fd.toPath()).equals(path))
                    return true;
            } catch (IOException closedMeanwhile) {
            }
        }
        return false;
    }

    @Test
    public void anAppWithAMarketUrlButNoIconIsStillLoaded() {
        start();
        // The only entry has an id and a market URL and no icon field.
        String config = "{\"ver_file\":1,\"app\":[{\"id_app\":\"com.example.noicon\",\"url_app\":\"market://details?id=com.example.noicon\"}]}";
        // Apart from this app's own package, loadConfig still yields that one app.
        assertEquals(1, ConfigLoader.getInstance().loadConfig(config, false, null).getAppsExcept(activity.getPackageName()).size());
    }

    @Test
    @Config(application = OfflineApp.class)
    public void offlineIconsComeFromSavedFiles() {
        start();
        waitUntil(() -> bannerLogo() != null);
        assertEquals("Фразовые глаголы", text(banner(), R.id.ui_more_item_textview_title));
    }

    @Test
    public void moreAppsListsTheOtherAppsAndLaunchesOrOpensTheirMarketPage() {
        start();
        // Registers an installed package with a MAIN/LAUNCHER activity, so the app sees idioms as
        // installed and can start it.
        PackageInfo idioms = new PackageInfo();
        idioms.packageName = "com.example.idioms";
        shadowOf(activity.getPackageManager()).installPackage(idioms);
        ComponentName idiomsMain = new ComponentName("com.example.idioms", "com.example.idioms.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(idiomsMain);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(idiomsMain,
                new android.content.IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});

        activity.showAppsFragment();
        waitUntil(() -> opened(AppsFragment.class) != null);
        ListView apps = (ListView) opened(AppsFragment.class).getView().findViewById(R.id.ui_fr_more_listview_main);
        // The two other apps from the bundled config are listed.
        assertEquals(2, apps.getCount());
        for (int i = 0; i < 2; i++) {
            View row = apps.getAdapter().getView(i, null, apps);
            String title = text(row, R.id.ui_more_item_textview_title);
            boolean isIdioms = title.equals("Английские идиомы");
            assertTrue(isIdioms || title.equals("Фразовые глаголы"));
            assertEquals(activity.getString(isIdioms ? R.string.ui_more_item_textview_status_installed
                    : R.string.ui_more_item_textview_status_not_installed), text(row, R.id.ui_more_item_textview_status));
            assertNotNull(((ImageView) row.findViewById(R.id.ui_more_item_imageview_app_logo)).getDrawable());

            // An installed app is started through its own package. An app that is not installed
            // opens its market page instead.
            apps.performItemClick(row, i, i);
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (isIdioms) {
                assertEquals("com.example.idioms", started.getComponent().getPackageName());
            } else {
                assertEquals("market://details?id=com.example.phrasal", started.getDataString());
            }
        }
    }

    @Test
    public void bannerTapOpensTheMarketAndCountsUntilTheTargetIsReached() {
        start();
        assertTrue(banner().isShown());
        assertEquals("Выучите фразовые глаголы английского", text(banner(), R.id.ui_more_item_textview_desc));
        // The verb store holds the ad under id 1. Its count is read after each tap or dismissal.
        Verb ad = DataManager.getInstance().getImageCache().getVerbStore().findVerb(1);

        // One tap opens the market, counts 1, hides the banner at once and creates the file
        // "djitigf" in the cache folder.
        banner().performClick();
        assertEquals("market://details?id=com.example.phrasal", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(1, ad.getCurrentCount());
        assertFalse(banner().isShown());
        assertTrue(new File(activity.getCacheDir(), "djitigf").exists());

        // After a restart the banner comes back. The delete button counts too, but it starts no
        // activity.
        finish();
        start();
        click(banner(), R.id.imageview_delete_ad);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, ad.getCurrentCount());
        assertFalse(banner().isShown());

        // After the third interaction, even a fresh start leaves the banner hidden.
        finish();
        start();
        banner().performClick();
        finish();
        start();
        assertFalse(banner().isShown());
    }
}
