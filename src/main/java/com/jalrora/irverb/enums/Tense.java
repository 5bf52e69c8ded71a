package com.jalrora.irverb.enums;

import com.jalrora.irverb.IrrVerbApp;
import com.jalrora.irverb.R;

/**
 * Tenses, affecting verb forms.
 */
public enum Tense {

    /**
     * Simple past tense.
     */
    PS(R.string.ui_games_question_past_simple),

    /**
     * Past participle.
     */
    PP(R.string.ui_games_question_past_participle),

    /**
     * Third person singular.
     */
    SIN(R.string.ui_games_question_third_person_singular),

    /**
     * Gerund.
     */
    GER(R.string.ui_games_question_gerund);

    /**
     * Resource ID for tense name, displayed in game.
     */
    private final int resId;

    /**
     * Creates new enum item with given tense name resource.
     * 
     * @param name resource id
     */
    private Tense(int name) {
        // Declaration order matters: GameFragment picks a tense by index 0 to 3 from values(), so
        // exactly four constants are expected.
        resId = name;
    }

    /**
     * @return resource ID for tense name, displayed in game.
     */
    public int getResId() {
        return resId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Looks the label up through the application context on every call, so that context must
        // already exist.
        return IrrVerbApp.getAppContext().getString(getResId());
    }

}
