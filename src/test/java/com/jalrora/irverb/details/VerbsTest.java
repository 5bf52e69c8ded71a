/*
 * Robolectric tests that drive the irregular-verb list and its details screen through their views:
 * prefix search and clearing, keyboard hiding on Enter, which forms and translations are shown,
 * the archaic-verb toast, speech, sharing, and the favourite star. Each test calls start() from
 * the base class first, then finds views by id and uses waitUntil wherever the screen changes
 * after a delay. Two app singletons are involved: AppSettings, whose language one test switches to
 * Russian, and BitmapCache, whose star bitmap is compared by identity to read a star's state.
 */
package com.jalrora.irverb.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalrora.irverb.AppTestBase;
import com.jalrora.irverb.BitmapCache;
import com.jalrora.irverb.R;
import com.jalrora.irverb.enums.Language;
import com.jalrora.irverb.manager.AppSettings;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class VerbsTest extends AppTestBase {

    /**
     * Types into the search field, then waits for the progress layout to be GONE so callers read
     * the list only after the filter has taken effect.
     */
    private void search(String text) {
        EditText edit = (EditText) activity.findViewById(R.id.search_verb_et);
        edit.setText(text);
        waitUntil(() -> activity.findViewById(R.id.irr_verb_list_progress_bar_layout).getVisibility() == View.GONE);
    }

    @Test
    public void searchFiltersByPrefixAndTheCrossListsAllAgain() {
        start();
        // The unfiltered count is kept so the strict less-than below proves the search narrowed
        // the list, and the wait after clearing can compare against it.
        int all = listView().getCount();
        search("go");
        List<String> found = listedVerbs();
        // "go" itself, and "get" through "got"/"gotten".
        assertTrue(found.contains("go") && found.contains("get"));
        assertFalse(found.contains("burn"));
        assertTrue(found.size() < all);

        click(activity.getWindow().getDecorView(), R.id.search_verb_et_cross);
        // The count is polled rather than read once, so the assertion does not depend on when the
        // list refills after the cross clears the text.
        waitUntil(() -> listView().getCount() == all);
        assertEquals("", ((EditText) activity.findViewById(R.id.search_verb_et)).getText().toString());

        // A prefix no verb has leaves zero rows, not the full list.
        search("zzz");
        assertEquals(0, listView().getCount());
    }

    @Test
    public void enterHidesTheKeyboard() {
        start();
        EditText edit = (EditText) activity.findViewById(R.id.search_verb_et);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(edit, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // Both the down and up events are sent, as a real key press would be, so the check holds
        // whichever action the field's handler acts on.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void detailsShowFormsSecondFormsOnlyWhenPresentAndTranslationsOnlyForRussian() {
        start();
        openVerb("burn");
        View details = opened(VerbDetailsFragment.class).getView();
        assertEquals("burn", text(details, R.id.ui_verb_detailed_inf_value));
        assertEquals("[bɜːn]", text(details, R.id.ui_verb_detailed_inf_transcription_value));
        assertEquals("burnt", text(details, R.id.ui_verb_detailed_ps1_value));
        assertTrue(details.findViewById(R.id.ui_verb_detailed_ps2_layout).isShown());
        assertEquals("burned", text(details, R.id.ui_verb_detailed_pp2_value));
        assertEquals("burning", text(details, R.id.ui_verb_detailed_ger_value));
        // With the default language neither the translation nor the archaic feather is visible for
        // burn.
        assertFalse(details.findViewById(R.id.ui_verb_detailed_translation_layout).isShown());
        assertFalse(details.findViewById(R.id.ui_verb_detailed_aged_feather_imageview).isShown());

        // The already open details view is read again without reopening, so this checks that a
        // language change updates the shown screen in place.
        AppSettings.getInstance().setLanguage(Language.RUSSIAN);
        assertTrue(details.findViewById(R.id.ui_verb_detailed_translation_layout).isShown());
        assertEquals("гореть", text(details, R.id.ui_verb_detailed_translation1_value));

        back();
        openVerb("go");
        details = opened(VerbDetailsFragment.class).getView();
        assertEquals("went", text(details, R.id.ui_verb_detailed_ps1_value));
        // Go has only one past form and one participle, so both second-form rows are hidden,
        // unlike burn's burnt/burned and burned.
        assertFalse(details.findViewById(R.id.ui_verb_detailed_ps2_layout).isShown());
        assertFalse(details.findViewById(R.id.ui_verb_detailed_pp2_layout).isShown());
    }

    @Test
    public void archaicVerbShowsTheFeatherAndItsToast() {
        start();
        openVerb("slay");
        View details = opened(VerbDetailsFragment.class).getView();
        assertTrue(details.findViewById(R.id.ui_verb_detailed_aged_feather_imageview).isShown());
        click(details, R.id.ui_verb_detailed_aged_feather_imageview);
        assertEquals(activity.getString(R.string.description_aged_feather), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playButtonsSpeakTheFixedSpellingFirst() {
        start();
        openVerb("read");
        View details = opened(VerbDetailsFragment.class).getView();
        // Taken after the verb is opened, so the shadow belongs to the last speech engine created,
        // the one the play buttons use.
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        click(details, R.id.ui_verb_detailed_ps1_value_play_button);
        // The past form of read is spoken as red, respelled for pronunciation, while the gerund is
        // spoken as written.
        assertEquals("red", speech.getLastSpokenText());
        click(details, R.id.ui_verb_detailed_ger_value_play_button);
        assertEquals("reading", speech.getLastSpokenText());
    }

    @Test
    public void shareSendsTheVerbAsTextThroughAChooser() {
        start();
        openVerb("burn");
        click(opened(VerbDetailsFragment.class).getView(), R.id.ui_verb_detailed_share_button);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(activity.getString(R.string.app_name) + "\n"));
        // The shared text puts the past-tense title on its own line, followed by each form on a
        // line of its own.
        assertTrue(text.contains(activity.getString(R.string.ui_verb_detailed_ps_title_value) + "\nburnt\nburned\n"));
        // No translation appears because this test leaves the language at its default.
        assertFalse(text.contains("гореть"));
        assertTrue(text.contains(activity.getString(R.string.read_more)));
    }

    private boolean showsStarOn(ImageView star) {
        // Compares bitmap identity, so it holds only while BitmapCache returns the same instance
        // for star_on each time.
        return ((BitmapDrawable) star.getDrawable()).getBitmap() == BitmapCache.getInstance().loadBitmap(R.drawable.star_on);
    }

    @Test
    public void starsInTheListAndTheDetailsFlipTheFavouriteFlag() {
        start();
        int position = listedVerbs().indexOf("burn");
        // Scrolling to the row is needed because a ListView holds child views only for visible
        // rows; the child index is position minus the first visible position, e.g. 40 - 38 = 2.
        listView().setSelection(position);
        idle();
        View row = listView().getChildAt(position - listView().getFirstVisiblePosition());
        ImageView star = (ImageView) row.findViewById(R.id.ui_item_list_favorite_imageview);
        assertFalse(showsStarOn(star));
        star.performClick();
        waitUntil(() -> {
            // The row is looked up again on each poll because the list can rebind or replace row
            // views after the flag changes, leaving the earlier star reference stale.
            View current = listView().getChildAt(position - listView().getFirstVisiblePosition());
            return showsStarOn((ImageView) current.findViewById(R.id.ui_item_list_favorite_imageview));
        });

        openVerb("burn");
        View details = opened(VerbDetailsFragment.class).getView();
        ImageView detailsStar = (ImageView) details.findViewById(R.id.ui_verb_detailed_favorite_imageview);
        // The star set from the list shows as on in the details, so both read the same favourite
        // flag.
        assertTrue(showsStarOn(detailsStar));
        detailsStar.performClick();
        waitUntil(() -> !showsStarOn(detailsStar));
        back();
        // Reopening checks that unflagging was stored, not only redrawn on the open view.
        openVerb("burn");
        assertFalse(showsStarOn((ImageView) opened(VerbDetailsFragment.class).getView()
                .findViewById(R.id.ui_verb_detailed_favorite_imageview)));
    }
}
