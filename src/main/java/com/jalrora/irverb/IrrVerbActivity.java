/*
 * Builds the main screen from three tagged fragments and routes every screen change through the
 * fragment manager. Details, game and apps replace the area under the title and go on the back
 * stack, while dialogs are added over that area and toggled by their tag. Dialog buttons are wired
 * indirectly: the activity keeps ListenerDialogs under small integer keys, puts those keys in each
 * dialog's arguments, and dialogs fetch the listeners back with getDialogListener. The lifecycle
 * callbacks broadcast START and PAUSE, a CONFIG_LOADED receiver lives from onCreate to onDestroy,
 * and billing is set up in onCreate before startPurchase can use it.
 */
package com.jalrora.irverb;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalrora.irverb.apps.AppsFragment;
import com.jalrora.irverb.apps.ConfigLoadedReceiver;
import com.jalrora.irverb.billing.BillingHelper;
import com.jalrora.irverb.billing.Purchase;
import com.jalrora.irverb.c.AboutDialog;
import com.jalrora.irverb.c.BaseDialog;
import com.jalrora.irverb.c.RuleGameDialog;
import com.jalrora.irverb.c.SelectTranslateDialog;
import com.jalrora.irverb.details.GameFragment;
import com.jalrora.irverb.details.SearchFragment;
import com.jalrora.irverb.details.TitleFragment;
import com.jalrora.irverb.details.VerbDetailsFragment;
import com.jalrora.irverb.details.VerbListFragment;
import com.jalrora.irverb.listeners.ListenerDialogs;
import com.jalrora.irverb.manager.AppSettings;

/**
 * The launcher activity: title, search box and verb list, with details, game, apps and dialogs
 * opened over them.
 */
public class IrrVerbActivity extends Activity {

    /**
     * These are the tags under which onCreate adds the three base fragments; every cast lookup
     * below depends on them being attached.
     */
    private static final String TAG_TITLE = "title_fragment";
    private static final String TAG_SEARCH = "search_fragment";
    private static final String TAG_LIST = "list_fragment";

    /**
     * These are keys into dialogListeners, which dialogArgs stores in a dialog's arguments; the
     * about and rules dialogs pass 0 for their missing negative button, and 0 is not one of these
     * keys.
     */
    private static final int LISTENER_CLOSE_ABOUT = 1;
    private static final int LISTENER_CLOSE_RULES = 2;
    private static final int LISTENER_SAVE_TRANSLATE = 3;
    private static final int LISTENER_CLOSE_TRANSLATE = 4;

    BillingHelper billingHelper;
    final PurchaseFlowListener queryListener = new PurchaseFlowListener(this);
    final PurchaseQueryListener setupListener = new PurchaseQueryListener(this);

    private final SparseArray<ListenerDialogs> dialogListeners = new SparseArray<ListenerDialogs>();
    private ConfigLoadedReceiver configLoadedReceiver;
    /**
     * Starts true so that isPaused reports correctly before the first onResume.
     */
    private boolean paused = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_irr_verb);
        // On recreation the fragment manager restores the three fragments itself; adding them
        // again would put duplicates under the same tags.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.container_title, new TitleFragment(), TAG_TITLE)
                    .add(R.id.container_search, new SearchFragment(), TAG_SEARCH)
                    .add(R.id.container_list, new VerbListFragment(), TAG_LIST)
                    .commit();
        }
        // The map is refilled on every onCreate, recreation included, because it lives only in
        // this instance and restored dialogs look up their listeners here by key.
        dialogListeners.put(LISTENER_CLOSE_ABOUT, v -> closeFragment(AboutDialog.getDialogTag()));
        dialogListeners.put(LISTENER_CLOSE_RULES, v -> closeFragment(RuleGameDialog.getDialogTag()));
        dialogListeners.put(LISTENER_CLOSE_TRANSLATE, v -> closeFragment(SelectTranslateDialog.getDialogTag()));
        dialogListeners.put(LISTENER_SAVE_TRANSLATE, v -> {
            // This assumes the translate dialog is attached, as it is when its own save button
            // fires; the language is read before the dialog is removed.
            SelectTranslateDialog dialog = (SelectTranslateDialog) findFragment(SelectTranslateDialog.getDialogTag());
            AppSettings.getInstance().setLanguage(dialog.getSelectedLanguage());
            closeFragment(SelectTranslateDialog.getDialogTag());
        });

        // The receiver is registered here and unregistered in onDestroy, so it hears CONFIG_LOADED
        // for the whole life of the activity.
        configLoadedReceiver = new ConfigLoadedReceiver(this);
        registerReceiver(configLoadedReceiver, new IntentFilter("com.jalrora.irverb.CONFIG_LOADED"));

        // run() is called directly, so the task runs on this thread before the helper below is
        // created.
        new BillingInitTask(this).run();
        billingHelper = new BillingHelper(this);
        billingHelper.startSetup(new InventoryListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before START goes out, mirroring onPause, which sets it before PAUSE
        // goes out, so each broadcast follows the change of the flag.
        paused = false;
        sendBroadcast(new Intent("com.jalrora.irverb.START"));
        // A banner from a config loaded before the receiver was registered shows now; the title
        // rebuilds its menu on its own resume.
        ((SearchFragment) findFragment(TAG_SEARCH)).refreshAds();
    }

    @Override
    protected void onPause() {
        // Set before the PAUSE broadcast and before super.onPause, the reverse order of onResume.
        paused = true;
        sendBroadcast(new Intent("com.jalrora.irverb.PAUSE"));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registration in onCreate, so each creation registers once and each
        // destruction unregisters once.
        unregisterReceiver(configLoadedReceiver);
        super.onDestroy();
    }

    public boolean isPaused() {
        return paused;
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token is used so the keyboard hides whichever view in the window has
        // focus.
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private Fragment findFragment(String tag) {
        return getFragmentManager().findFragmentByTag(tag);
    }

    /** Shows the fragment, tagged with its class name, over the search box and the list; Back returns to them. */
    private void openOverList(Fragment fragment) {
        // replace swaps out whatever is in that container, and addToBackStack(null) lets Back
        // restore it. Tagging by class name lets callers and tests find the open fragment by its
        // type.
        getFragmentManager().beginTransaction()
                .replace(R.id.container_full_without_title, fragment, fragment.getClass().getName())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Hands the query to the list fragment, which reloads its rows; the list must be attached
     * under TAG_LIST.
     */
    public void filterVerbs(String query) {
        ((VerbListFragment) findFragment(TAG_LIST)).loadVerbs(query);
    }

    /**
     * The id travels in the arguments under KEY_ID_VERB, which the fragment gets back after
     * recreation, unlike a constructor value.
     */
    public void openVerbDetails(long id) {
        Bundle args = new Bundle();
        args.putLong("KEY_ID_VERB", id);
        VerbDetailsFragment fragment = new VerbDetailsFragment();
        fragment.setArguments(args);
        openOverList(fragment);
    }

    public void openStartGame() {
        openOverList(new GameFragment());
    }

    /** Opens the list of the other apps. */
    public void showAppsFragment() {
        openOverList(new AppsFragment());
    }

    /**
     * This only hides the title's game button; stopTitleAnimation below shows it again.
     */
    public void startTitleAnimation() {
        ((TitleFragment) findFragment(TAG_TITLE)).hideGameButton();
    }

    public void stopTitleAnimation() {
        ((TitleFragment) findFragment(TAG_TITLE)).showGameButton();
    }

    public void closeActionBarMenu() {
        // The lookup uses the same tag as ActionBarMenuFragment; the result is null when the menu
        // was never shown.
        ActionBarMenuFragment menu = (ActionBarMenuFragment) findFragment("action_bar_menu_fragment");
        if (menu != null) {
            menu.hideMenu();
        }
    }

    /**
     * The title's update receives the settings object and a null argument, so it redraws from the
     * current settings.
     */
    public void refreshSearchAndTitle() {
        ((SearchFragment) findFragment(TAG_SEARCH)).refreshAds();
        ((TitleFragment) findFragment(TAG_TITLE)).update(AppSettings.getInstance(), null);
    }

    public ListenerDialogs getDialogListener(int id) {
        // Returns null for a key with no listener, including 0.
        return dialogListeners.get(id);
    }

    private void closeFragment(String tag) {
        // Nothing happens when no fragment has the tag, so closing twice has no effect.
        Fragment fragment = findFragment(tag);
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    /** Adds the dialog over everything but the title, or closes it when it shows. */
    private void toggleDialog(BaseDialog dialog, String tag, Bundle args) {
        // A second call with the same tag closes the dialog, so each menu action works as an
        // open/close switch.
        if (findFragment(tag) != null) {
            closeFragment(tag);
            return;
        }
        // Arguments are set before the add, since Fragment.setArguments is only allowed before the
        // fragment is attached.
        dialog.setArguments(args);
        // The dialog is added rather than replacing the content, and it is not on the back stack,
        // so the screen under it stays and Back does not remove it.
        getFragmentManager().beginTransaction().add(R.id.container_full_without_title, dialog, tag).commit();
    }

    private static Bundle dialogArgs(int layoutId, int positiveButtonId, int positiveListenerId,
                                     int negativeButtonId, int negativeListenerId) {
        // These are the keys the dialogs read: the layout to inflate, and for each button its view
        // id and its listener key.
        Bundle args = new Bundle();
        args.putInt("KEY_ID_ROOT_LAYOUT_ID", layoutId);
        args.putInt("KEY_ID_POSITIVE_BUTTON_ID", positiveButtonId);
        args.putInt("KEY_ID_POSITIVE_DIALOG_LISTENER", positiveListenerId);
        args.putInt("KEY_ID_NEGATIVE_BUTTON_ID", negativeButtonId);
        args.putInt("KEY_ID_NEGATIVE_DIALOG_LISTENER", negativeListenerId);
        return args;
    }

    public void toggleAboutDialog() {
        // Example: the first call adds the about dialog, whose positive button is wired to
        // LISTENER_CLOSE_ABOUT (1); a second call finds the tag and removes the dialog.
        toggleDialog(AboutDialog.getInstance(), AboutDialog.getDialogTag(),
                dialogArgs(R.layout.dialog_about, R.id.dialog_positive_button, LISTENER_CLOSE_ABOUT, 0, 0));
    }

    public void toggleTranslateSettings() {
        // The positive button saves the chosen language through LISTENER_SAVE_TRANSLATE, while the
        // negative one only closes the dialog.
        toggleDialog(SelectTranslateDialog.getInstance(), SelectTranslateDialog.getDialogTag(),
                dialogArgs(R.layout.dialog_translate_settings, R.id.dialog_positive_button, LISTENER_SAVE_TRANSLATE,
                        R.id.dialog_negative_button, LISTENER_CLOSE_TRANSLATE));
    }

    /** Shows the rules of the game, with the "don't show" check box when useChecker is true. */
    public void showRulesDialog(boolean useChecker) {
        // Unlike the toggles, this never closes the rules; when they already show, the call does
        // nothing.
        if (findFragment(RuleGameDialog.getDialogTag()) == null) {
            Bundle args = dialogArgs(R.layout.dialog_rules_of_games, R.id.dialog_positive_button, LISTENER_CLOSE_RULES, 0, 0);
            args.putBoolean("KEY_ID_USE_CHECKER_IN_RULE", useChecker);
            toggleDialog(RuleGameDialog.getInstance(), RuleGameDialog.getDialogTag(), args);
        }
    }

    public void startPurchase() {
        // Needs billingHelper, which onCreate creates; the purchase is made for the product id
        // full_access.
        billingHelper.launchPurchaseFlow(this, "full_access", new PurchaseListener(this));
    }

    /** A purchase is taken only when it was made for this app. */
    boolean acceptPurchase(Purchase purchase) {
        // Example: a purchase whose package name differs from getPackageName() gives false, and so
        // does null.
        return purchase != null && getPackageName().equals(purchase.getPackageName());
    }
}
