package com.jalrora.irverb.fonts;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache of custom Typeface objects loaded from assets.
 */
public class TypefaceCache {

    /**
     * Singleton instance.
     */
    private static volatile TypefaceCache instance;

    /**
     * Cache of typefaces.
     */
    public Map typefaces;

    /**
     * @return singleton instance
     */
    public static TypefaceCache getInstance() {
        // Created lazily on first call.
        if (instance == null) {
            instance = new TypefaceCache();
        }
        return instance;
    }

    /**
     * Populate cached typeface objects once; keys and asset paths must have the same length.
     * 
     * @param context context of fonts' shelter
     * @param keys names of the typefaces
     * @param values asset paths of the font files
     */
    public void load(Context context, String[] keys, String[] values) {
        // Null arguments or mismatched lengths are ignored without error. Once the map exists,
        // later calls do nothing, so the first successful load fixes the font set.
        if ((context != null) && (keys != null) && (values != null)) {
            if ((keys.length == values.length) && (typefaces == null)) {
                int count = keys.length;
                typefaces = new HashMap();
                AssetManager assets = context.getAssets();
                for (int i = 0; i < count; i++) {
                    // Keys must already carry a styledName suffix, because getStyled looks entries
                    // up by the suffixed name.
                    typefaces.put(keys[i], Typeface.createFromAsset(assets, values[i]));
                }
            }
        }
    }

    public Typeface get(String typefaceName) {
        return getStyled(typefaceName, Typeface.NORMAL);
    }

    public Typeface getStyled(String typefaceName, int style) {
        // load must have succeeded first, because typefaces stays null until then.
        String name = styledName(typefaceName, style);
        return (Typeface) typefaces.get(name);
    }

    /**
     * For example, "title" with BOLD becomes "title_b". Unknown style values fall back to the "_n"
     * suffix.
     */
    public static String styledName(String typefaceName, int style) {
        switch (style) {
            case Typeface.NORMAL:
                typefaceName += "_n";
                break;
            case Typeface.BOLD:
                typefaceName += "_b";
                break;
            case Typeface.ITALIC:
                typefaceName += "_i";
                break;
            case Typeface.BOLD_ITALIC:
                typefaceName += "_bi";
                break;
            default:
                typefaceName += "_n";
        }
        return typefaceName;
    }
}
