/*
 * Fetches icon bitmaps for a list of URLs on a background thread and hands them to an IconCallback
 * on the UI thread. For each URL it first tries a network download, saving the decoded image as
 * PNG in the app's files directory under the URL's hashCode. When that yields nothing, it reads
 * the saved file instead. URLs for which neither path gives a bitmap are left out, so the result
 * can be shorter than the input.
 */
package com.jalrora.irverb.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.jalrora.irverb.IrrVerbApp;
import com.jalrora.irverb.callback.IconCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class IconLoadTask extends AsyncTask {

    private IconCallback callback;
    private File cacheDir;

    @Override
    protected Object doInBackground(Object... params) {
        // The cast needs the array given to execute to be a String[] itself.
        return loadIcons((String[]) params);
    }

    @Override
    protected void onPostExecute(Object  result) {
        deliver((ArrayList) result);
    }

    protected ArrayList loadIcons(String... iconUrls) {
        // cacheDir must be set here before either helper runs, since both build file names from
        // it.
        this.cacheDir = IrrVerbApp.getAppContext().getFilesDir();
        ArrayList result = null;
        // Null or empty input returns null rather than an empty list; ManagerCallback ignores
        // both.
        if(iconUrls == null || iconUrls.length == 0)
            return result;
        // Capacity is sized above the URL count; for example, 10 URLs give (int)(10 * 1.7 + 2) =
        // 19.
        result = new ArrayList((int)(iconUrls.length * 1.7 + 2));
        for(String iconUrl : iconUrls) {
            //download
            Bitmap bitmap = downloadIcon(iconUrl);
            //if failed - try to read from cache
            if(bitmap == null)
                bitmap = readCachedIcon(iconUrl);
            if(bitmap != null)
                result.add(new PackageIcon(bitmap, iconUrl));
        }
        return result;
    }

    protected void deliver(ArrayList result) {
        if(callback != null)
            callback.onIconsLoaded(result);
    }


    private Bitmap readCachedIcon(String iconUrl) {
        Bitmap bitmap = null;
        if(cacheDir != null && cacheDir.isDirectory()) {
            // The file name is the decimal hashCode of the URL, the same name downloadIcon writes;
            // for example, a hash of -123 gives the file "-123".
            File imageFile = new File(cacheDir, String.valueOf(iconUrl.hashCode()));
            if(!imageFile.exists())
                return bitmap;
            try {
                FileInputStream fis = new FileInputStream(imageFile);
                bitmap = BitmapFactory.decodeStream(fis);
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    private Bitmap downloadIcon(String iconUrl) {
        Bitmap bitmap = null;
        if (isNetworkAvailable(IrrVerbApp.getAppContext())) {
            //network is available, download and cache the image
            File imageFile = new File(cacheDir, String.valueOf(iconUrl.hashCode()));
            if (cacheDir != null && cacheDir.isDirectory()) {
                InputStream is = null;
                try {
                    URL url = new URL(iconUrl);
                    URLConnection cnx = url.openConnection();
                    is = cnx.getInputStream();
                    if (is != null) {
                        bitmap = BitmapFactory.decodeStream(is);
                        if (bitmap != null) {
                            // Overwrites any earlier copy so the saved file matches the latest
                            // download.
                            FileOutputStream fos = new FileOutputStream(imageFile, false);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    IOUtils.closeQuietly(is);
                }
            }
        }
        return bitmap;
    }

    public void setCallback(IconCallback callback) {
        this.callback = callback;
    }

    public synchronized boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active connected network the download is skipped and the caller falls back to
        // the saved file.
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
