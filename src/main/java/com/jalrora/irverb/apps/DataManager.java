/*
 * Process-wide owner of the shared ImageCache. init must run first with a non-null context: it
 * reads the saved config file, hands the decrypt result and the ImageCache to
 * ConfigLoader.loadConfig, then starts a ConfigLoadedNotifier thread. loadIcons starts an
 * IconLoadTask whose results come back through ManagerCallback to cacheIcons. cacheIcons stores
 * each bitmap under its URL's hashCode and starts the notifier again.
 */
package com.jalrora.irverb.apps;

import android.content.Context;

import com.jalrora.irverb.ConfigLoadedNotifier;
import com.jalrora.irverb.callback.IconCallback;
import com.jalrora.irverb.d.XorCipher;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DataManager {

    private ImageCache imageCache;
    private Context context;
    private boolean initialized;
    private final String authHeader = "Authorization";
    private final String authPrefix = "Basic ";
    private final String space = " ";
    private final String isoCharset = "ISO-8859-1";
    private final String utf8Charset = "UTF-8";
    private final String userAgent = "volley/0";
    private final String configFileName = "config";
    private Object lock = new Object();

    DataManager() {
        this.imageCache = new ImageCache();
    }

    public static DataManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public ImageCache getImageCache() {
        return imageCache;
    }

    /**
     * Returns null when no file named config exists among the app's private files or reading
     * fails; lines are joined without their line breaks.
     */
    private String readConfig() {
        try {
            boolean hasConfig = false;
            String[] names = context.fileList();
            for(String fileName : names) {
                if(fileName.equals(configFileName))
                    hasConfig = true;
            }
            if(!hasConfig)
                return null;

            FileInputStream fis = context.openFileInput(configFileName);
            BufferedReader in = new BufferedReader(new InputStreamReader(fis));
            StringBuilder sb = new StringBuilder();
            String text;
            while ((text = in.readLine()) != null)
                sb.append(text);
            in.close();
            fis.close();
            return sb.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void init(Context context) {
        if(context == null)
            throw new NullPointerException();
        this.context = context;
        //1. load config
        ConfigLoader.getInstance().init(this.context);
        String config = readConfig();

        ConfigLoader.getInstance().loadConfig(XorCipher.getInstance().decrypt(config), false, this.imageCache);
        //config was loaded, start notifier
        new Thread(new ConfigLoadedNotifier()).start();
        this.initialized = true;
    }

    public void cacheIcons(ArrayList result) {
        if(result == null)
            return;
        // Calls are serialized on lock, and the notifier starts only after the whole batch is
        // cached, so listeners see every icon of it.
        synchronized (lock) {
            for(Object p : result)
                this.imageCache.cacheBitmap(((PackageIcon) p).getIconUrl().hashCode(),
                        ((PackageIcon) p).getIcon());
            new Thread(new ConfigLoadedNotifier()).start();
        }
    }

    /**
     * Each call starts a fresh task, since an AsyncTask runs only once.
     */
    public void loadIcons(String[] iconUrls) {
        IconLoadTask task = new IconLoadTask();
        IconCallback callback = new ManagerCallback(this);
        task.setCallback(callback);
        task.execute(iconUrls);
    }
}
