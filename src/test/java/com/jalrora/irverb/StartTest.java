/*
 * Checks the first screen: the title holds the app name exactly once, the game, more and search
 * views are shown, and the bundled verbs are listed sorted by infinitive.
 */
package com.jalrora.irverb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void startShowsTitleSearchBoxAndTheBundledVerbsByInfinitive() {
        start();
        View title = activity.findViewById(R.id.irr_verb_title_layout);
        ArrayList<View> found = new ArrayList<View>();
        title.findViewsWithText(found, activity.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(activity.findViewById(R.id.search_verb_button_go_game).isShown());
        assertTrue(activity.findViewById(R.id.irr_verb_more_btn).isShown());
        assertTrue(activity.findViewById(R.id.search_verb_et).isShown());

        List<String> verbs = listedVerbs();
        assertTrue(verbs.size() >= 50);
        List<String> sorted = new ArrayList<String>(verbs);
        // Natural String order is case-sensitive, and the listed verbs must match the sorted copy
        // exactly, so they are in that order.
        java.util.Collections.sort(sorted);
        assertEquals(sorted, verbs);
        assertTrue(verbs.contains("go") && verbs.contains("burn") && verbs.contains("read"));
    }
}
