/*
 * The getters read the preferences through AppUtils on every call, with no cached copy. The
 * setters store the value, then call setChanged, which is needed because
 * Observable.notifyObservers does nothing for an unchanged object.
 */
package com.jalrora.irverb.manager;

import com.jalrora.irverb.enums.Language;
import com.jalrora.irverb.enums.Tier;
import com.jalrora.irverb.util.AppUtils;

import java.util.Observable;

/**
 * Tier and translation language, kept in the shared preferences as ordinals. Observers are told of
 * every change.
 */
public class AppSettings extends Observable {

    private static final String KEY_TIER = "settings_tier";
    private static final String KEY_LANGUAGE = "settings_language";

    private static final AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        return instance;
    }

    public Tier getTier() {
        // Stored as an ordinal, so reordering the Tier constants would change what saved numbers
        // mean; FREE is returned before any tier was saved.
        return Tier.fromOrdinal(AppUtils.getInt(KEY_TIER, Tier.FREE.ordinal()));
    }

    public void setTier(Tier tier) {
        AppUtils.putInt(KEY_TIER, tier.ordinal());
        setChanged();
        notifyObservers();
    }

    public Language getLanguage() {
        // NONE is returned until a language has been chosen.
        return Language.fromOrdinal(AppUtils.getInt(KEY_LANGUAGE, Language.NONE.ordinal()));
    }

    public void setLanguage(Language language) {
        AppUtils.putInt(KEY_LANGUAGE, language.ordinal());
        setChanged();
        notifyObservers();
    }
}
