/*
 * Keeps the verb list in memory and mirrors it to one Java-serialized file in the app's cache
 * directory. load fills it once: from that file when it holds a non-empty list, otherwise with an
 * empty list. Each successful restore also requests icons for the verbs' past simple strings
 * through DataManager.loadIcons, and loadMissingImages requests only those not yet in ImageCache.
 * Every accepted addVerb rewrites the whole file.
 */
package com.jalrora.irverb.apps;

import com.jalrora.irverb.IrrVerbApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class VerbStore {

    private ArrayList<Verb> verbs;

    public VerbStore() {
    }

    /**
     * Load cached data if no data previously loaded.
     */
    public void load() {
        // Calling load again after data exists does nothing, so a restore happens at most once per
        // instance.
        if(verbs == null)
            restoreFromFile();
        if(verbs == null)
            verbs = new ArrayList<Verb>();
    }

    private void restoreFromFile() {
        File cachedFile = new File(IrrVerbApp.getAppContext().getCacheDir() +
                File.separator + "djitigf");
        if(cachedFile.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(cachedFile);
                ObjectInputStream ois = new ObjectInputStream(fis);
                ArrayList<Verb> packages = (ArrayList<Verb>) ois.readObject();
                ois.close();
                // An empty stored list is treated like no file, so verbs stays null and load
                // replaces it with a fresh list.
                if(packages != null && packages.size() > 0) {
                    this.verbs = packages;
                    DataManager.getInstance().loadIcons(collectPastSimpleForms());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(fis);
            }
        }
    }

    /**
     * load must have run first, since verbs is read without a null check; a verb already in the
     * list, or one sharing its id, is ignored and nothing is written.
     */
    public void addVerb(Verb verb) {
        if(verb != null) {
            if(verb != null && !verbs.contains(verb)) {
                //check duplicates
                boolean exists = false;
                for(Verb v : verbs)
                    if(v.getVerbId() == verb.getVerbId()) {
                        exists = true;
                        break;
                    }
                if(!exists) {
                    verbs.add(verb);
                    saveToFile();
                }
            }
        }
    }

    /**
     * Returns the first verb in list order whose current count is below its target, limited to the
     * given id unless verbId is -1. For example, with [id 1, 3 of 3] and [id 2, 0 of 5],
     * findVerb(-1) gives id 2 and findVerb(1) gives null.
     */
    public Verb findVerb(int verbId) {
        if(verbs != null) {
            for (Verb verb : verbs)
                if(verb.getCurrentCount() < verb.getTargetCount())
                    if(verbId == -1 || verb.getVerbId() == verbId)
                        return verb;
        }
        return null;
    }

    public void saveToFile() {
        if(verbs != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(IrrVerbApp.getAppContext().getCacheDir() +
                        File.separator + "djitigf");
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(verbs);
                oos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(fos);
            }
        }
    }

    /**
     * Counts non-empty past simple values first to size the array exactly, then fills it in list
     * order; three verbs with one empty value give a two-element array, and a null list gives
     * null.
     */
    private String[] collectPastSimpleForms() {
        String[] result = null;
        int slots = 0;
        if(verbs != null) {
            for (Verb v : verbs) {
                if(v.getPastSimple() != null && v.getPastSimple().length() > 0)
                    slots++;
            }
            result = new String[slots];
            int index = 0;
            for (Verb v : verbs) {
                if(v.getPastSimple() != null && v.getPastSimple().length() > 0)
                    result[index++] = v.getPastSimple();
            }
        }
        return result;
    }

    public void loadMissingImages() {
        if(verbs == null || verbs.size() == 0)
            return;
        ArrayList<String> tmpList = new ArrayList<String>(verbs.size());
        for(Verb v : verbs) {
            if(v.getPastSimple() != null && v.getPastSimple().length() != 0) {
                // The cache key must match the one cacheIcons uses, the hashCode of the same
                // string.
                if(!DataManager.getInstance().getImageCache().hasBitmap(v.getPastSimple().hashCode()))
                    tmpList.add(v.getPastSimple());
            }
        }
        if(tmpList.size() > 0) {
            String[] missingIcons = new String[tmpList.size()];
            tmpList.toArray(missingIcons);
            DataManager.getInstance().loadIcons(missingIcons);
        }
    }
}
