/*
 * Tests of the overflow menu fragment tagged "action_bar_menu_fragment", which the more button
 * toggles. They cover its items per tier, hiding it by a background touch, and the dialogs its
 * items open. openMenuItem opens the menu, finds the item by its label, clicks that row and idles
 * so the dialog's fragment transaction commits. dialog(tag) returns the dialog's view, or null
 * once the fragment is gone, which is how the tests check for dismissal.
 */
package com.jalrora.irverb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.jalrora.irverb.c.AboutDialog;
import com.jalrora.irverb.c.RuleGameDialog;
import com.jalrora.irverb.c.SelectTranslateDialog;
import com.jalrora.irverb.details.VerbDetailsFragment;
import com.jalrora.irverb.enums.Language;
import com.jalrora.irverb.enums.Tier;
import com.jalrora.irverb.manager.AppSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MenuTest extends AppTestBase {

    private ActionBarMenuFragment menu() {
        return (ActionBarMenuFragment) fragment("action_bar_menu_fragment");
    }

    private ListView menuList() {
        return (ListView) menu().getView().findViewById(R.id.actionbar_menu_listview);
    }

    /**
     * The list items are plain label strings, read back in adapter order.
     */
    private List<String> menuItems() {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < menuList().getCount(); i++) {
            items.add((String) menuList().getItemAtPosition(i));
        }
        return items;
    }

    private List<String> labels(MenuItemType... items) {
        List<String> labels = new ArrayList<String>();
        for (MenuItemType item : items) {
            labels.add(activity.getString(item.getStringResId()));
        }
        return labels;
    }

    private void openMenuItem(MenuItemType item) {
        click(activity.getWindow().getDecorView(), R.id.irr_verb_more_btn);
        assertTrue(menu().isVisible());
        // Looks the item up by its label, so the tests keep working if the menu order changes.
        int position = menuItems().indexOf(activity.getString(item.getStringResId()));
        menuList().performItemClick(menuList().getAdapter().getView(position, null, menuList()), position, position);
        idle();
    }

    private View dialog(String tag) {
        return fragment(tag) == null ? null : fragment(tag).getView();
    }

    @Test
    public void moreButtonTogglesTheMenuOfTheTierAndABackgroundTouchHidesIt() {
        start();
        assertFalse(menu().isVisible());
        click(activity.getWindow().getDecorView(), R.id.irr_verb_more_btn);
        assertTrue(menu().isVisible());
        // The default tier shows NO_ADS_MENU.
        assertEquals(labels(MenuItemSets.NO_ADS_MENU), menuItems());
        click(activity.getWindow().getDecorView(), R.id.irr_verb_more_btn);
        assertFalse(menu().isVisible());

        click(activity.getWindow().getDecorView(), R.id.irr_verb_more_btn);
        long now = SystemClock.uptimeMillis();
        // An ACTION_DOWN at (5, 600) on the menu's root view hides the menu.
        menu().getView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 600, 0));
        idle();
        assertFalse(menu().isVisible());

        // The list follows the tier change at once, even while the menu is hidden.
        AppSettings.getInstance().setTier(Tier.FULL);
        assertEquals(labels(MenuItemSets.FULL_MENU), menuItems());
    }

    @Test
    public void translationDialogSavesTheChoiceAndOpenDetailsFollowIt() {
        start();
        openVerb("burn");
        View details = opened(VerbDetailsFragment.class).getView();
        openMenuItem(MenuItemType.SELECT_TRANSLATE);
        assertFalse(menu().isVisible());
        View view = dialog(SelectTranslateDialog.getDialogTag());
        Spinner languages = (Spinner) view.findViewById(R.id.ui_dialog_translate_settings_spinner_language);
        // The dialog opens with Language.NONE and shows the free-app message.
        assertEquals(Language.NONE, languages.getSelectedItem());
        assertTrue(view.findViewById(R.id.ui_dialog_translate_settings_textview_message_free_app).isShown());

        languages.setSelection(1);
        // The negative button drops the spinner change, so the saved language stays NONE.
        click(view, R.id.dialog_negative_button);
        assertNull(dialog(SelectTranslateDialog.getDialogTag()));
        assertEquals(Language.NONE, AppSettings.getInstance().getLanguage());

        openMenuItem(MenuItemType.SELECT_TRANSLATE);
        view = dialog(SelectTranslateDialog.getDialogTag());
        // A click on the dialog's root view also dismisses it.
        view.performClick();
        idle();
        assertNull(dialog(SelectTranslateDialog.getDialogTag()));

        openMenuItem(MenuItemType.SELECT_TRANSLATE);
        // Choosing the item while its dialog is open closes the dialog again.
        openMenuItem(MenuItemType.SELECT_TRANSLATE);
        assertNull(dialog(SelectTranslateDialog.getDialogTag()));

        openMenuItem(MenuItemType.SELECT_TRANSLATE);
        view = dialog(SelectTranslateDialog.getDialogTag());
        ((Spinner) view.findViewById(R.id.ui_dialog_translate_settings_spinner_language)).setSelection(1);
        // The positive button saves RUSSIAN, and the details fragment that is already open shows
        // its translation without being reopened.
        click(view, R.id.dialog_positive_button);
        assertNull(dialog(SelectTranslateDialog.getDialogTag()));
        assertEquals(Language.RUSSIAN, AppSettings.getInstance().getLanguage());
        assertTrue(details.findViewById(R.id.ui_verb_detailed_translation_layout).isShown());

        // The choice survives a restart of the activity.
        finish();
        start();
        openMenuItem(MenuItemType.SELECT_TRANSLATE);
        assertEquals(Language.RUSSIAN, ((Spinner) dialog(SelectTranslateDialog.getDialogTag())
                .findViewById(R.id.ui_dialog_translate_settings_spinner_language)).getSelectedItem());
    }

    @Test
    public void ttsSettingsItemOpensTheSystemSettings() {
        start();
        openMenuItem(MenuItemType.SETTING_TTS);
        assertFalse(menu().isVisible());
        // The item starts the system TTS settings by action and closes the menu.
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void rulesItemShowsTheRulesWithoutTheCheckBox() {
        start();
        openMenuItem(MenuItemType.SHOW_RULE_OF_GAME);
        View view = dialog(RuleGameDialog.getDialogTag());
        // Opened from the menu, the rules dialog hides the don't-show checkbox. Opened at game
        // start, GameTest shows it.
        assertFalse(view.findViewById(R.id.ui_dialog_rules_of_games_message_dont_show_check_box).isShown());
        click(view, R.id.dialog_positive_button);
        assertNull(dialog(RuleGameDialog.getDialogTag()));
    }

    @Test
    public void aboutShowsNameAndVersionAndItsButtonStillClosesItAfterARotation() {
        start();
        openMenuItem(MenuItemType.ABOUT);
        View view = dialog(AboutDialog.getDialogTag());
        // The message is the app name followed by " 1.0".
        assertEquals(activity.getString(R.string.app_name) + " 1.0", text(view, R.id.ui_dialog_about_textview_message));
        openMenuItem(MenuItemType.ABOUT);
        assertNull(dialog(AboutDialog.getDialogTag()));

        openMenuItem(MenuItemType.ABOUT);
        // recreate makes a new activity, so the field must be refreshed. The dialog restored with
        // that activity must still close from its own button.
        controller.recreate();
        activity = controller.get();
        idle();
        click(dialog(AboutDialog.getDialogTag()), R.id.dialog_positive_button);
        assertNull(dialog(AboutDialog.getDialogTag()));
    }
}
