/*
 * Builds the title bar with its more and game buttons and sets up the shared action bar menu
 * fragment below it. onCreateView wires the buttons; setupActionBar then creates and hides the
 * menu, repositions it after the first layout through TitleLayoutListener, and registers a
 * listener for each menu item with AdController. The menu's contents depend on the tier and on
 * whether other apps are listed. refreshMenu rebuilds them on creation, on every onResume and
 * whenever AppSettings notifies this observer, which is registered in onCreateView and removed in
 * onDestroyView.
 */
package com.jalrora.irverb.details;

import android.os.Bundle;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jalrora.irverb.ActionBarMenuFragment;
import com.jalrora.irverb.InitBroadcaster;
import com.jalrora.irverb.IrrVerbActivity;
import com.jalrora.irverb.IrrVerbApp;
import com.jalrora.irverb.MenuItemType;
import com.jalrora.irverb.R;
import com.jalrora.irverb.apps.DataManager;
import com.jalrora.irverb.manager.AdController;
import com.jalrora.irverb.manager.AppSettings;
import com.jalrora.irverb.enums.AppType;
import com.jalrora.irverb.enums.Tier;

import java.util.Observable;
import java.util.Observer;

public class TitleFragment extends Fragment implements Observer {
    private ImageButton moreButton;
    private ImageView gameButton;
    /**
     * Read by TitleLayoutListener to position the menu once this view has been laid out.
     */
    View titleLayout;

    /**
     * Set by setupActionBar and, if still null, by showActionBarMenu. MoreButtonClickListener
     * checks its visibility to choose between opening and closing the menu.
     */
    ActionBarMenuFragment actionBarFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_irr_verb_title, container, false);

        moreButton = v.findViewById(R.id.irr_verb_more_btn);
        moreButton.setOnClickListener(new MoreButtonClickListener(TitleFragment.this));

        gameButton = v.findViewById(R.id.search_verb_button_go_game);
        gameButton.setOnClickListener(new GameButtonClickListener(TitleFragment.this));

        setupActionBar(v);
        // Removed again in onDestroyView(). Without that, the settings observable would keep a
        // reference to this fragment.
        AppSettings.getInstance().addObserver(TitleFragment.this);
        return v;
    }


    private void setupActionBar(View v) {
        //setup action bar menu
        actionBarFragment = ActionBarMenuFragment.showActionBarMenu(getFragmentManager(), R.id.container_full_for_action_bar);

        actionBarFragment.hideMenu();
        titleLayout = v.findViewById(R.id.irr_verb_title_layout);

        // The listener places the menu again after the first layout pass, when titleLayout has its
        // final position, and then removes itself.
        titleLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new TitleLayoutListener(TitleFragment.this));
        actionBarFragment.positionBelow(titleLayout);

        AdController adController = AdController.getInstance();

        //create listeners
        adController.setListener(MenuItemType.SETTING_TTS, new TtsSettingListener(TitleFragment.this));
        adController.setListener(MenuItemType.ABOUT, new RestartListener(TitleFragment.this));

        new Thread(new InitBroadcaster()).start();

        adController.setListener(MenuItemType.SHOW_RULE_OF_GAME, new NewGameListener(TitleFragment.this));
        adController.setListener(MenuItemType.REMOVE_ADS, new ShowLayoutListener(TitleFragment.this));
        adController.setListener(MenuItemType.SELECT_TRANSLATE, new ExitListener(TitleFragment.this));
        adController.setListener(MenuItemType.MORE_APPS, new ShareListener(TitleFragment.this));

        // Called last because refreshMenu does nothing while actionBarFragment is null.
        refreshMenu();
    }

    /**
     * Starts the purchase flow and then closes the action bar menu. The activity must be attached,
     * because it is cast and used without a null check.
     */
    final void showMenu() {
        ((IrrVerbActivity) getActivity()).startPurchase();
        ((IrrVerbActivity) getActivity()).closeActionBarMenu();
    }

    /**
     * Reuses the existing menu fragment when there is one. When it is added it is shown by
     * the transaction. Otherwise it is added to container_full_without_title under the same tag
     * that findOrCreateFragment looks up.
     */
    public void showActionBarMenu() {
        ((IrrVerbActivity) getActivity()).hideKeyboard();
        if (actionBarFragment == null) {
            actionBarFragment = (ActionBarMenuFragment) ActionBarMenuFragment.findOrCreateFragment(getFragmentManager(), "action_bar_menu_fragment",
                    ActionBarMenuFragment.createMenuItem());
        }
        // commit() schedules the transaction, so the menu is added or shown after this method
        // returns, not during it.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (actionBarFragment.isAdded()) {
            transaction.show(actionBarFragment);
        } else {
            transaction.add(R.id.container_full_without_title, actionBarFragment, "action_bar_menu_fragment");
        }
        transaction.commit();
    }

    /**
     * Chooses the WITHOUT_MORE variant when hasNoOtherApps is true.
     */
    private void setupFreeMenu() {
        if (actionBarFragment != null) {
            if (hasNoOtherApps()) {
                AdController.getInstance().setupMenu((IrrVerbActivity) getActivity(), actionBarFragment, AppType.FREE_APP_WITHOUT_MORE);
            } else {
                AdController.getInstance().setupMenu((IrrVerbActivity) getActivity(), actionBarFragment, AppType.FREE_APP);
            }
        }
    }

    /**
     * True when getAppsExcept returns null or an empty list for this package name. The check fetches
     * the list twice.
     */
    private boolean hasNoOtherApps() {
        return DataManager.getInstance().getImageCache().getAppsExcept(IrrVerbApp.getAppContext().getPackageName()) == null
                || DataManager.getInstance().getImageCache().getAppsExcept(IrrVerbApp.getAppContext().getPackageName()).size() == 0;
    }

    /**
     * Non-free counterpart of setupFreeMenu. Any tier other than FREE gets FULL_APP, or
     * FULL_APP_WITHOUT_MORE when hasNoOtherApps is true, and nothing happens while
     * actionBarFragment is null.
     */
    private void setupFullMenu() {
        if (actionBarFragment != null) {
            if (hasNoOtherApps()) {
                AdController.getInstance()
                        .setupMenu((IrrVerbActivity) getActivity(), actionBarFragment, AppType.FULL_APP_WITHOUT_MORE);
            } else {
                AdController.getInstance()
                        .setupMenu((IrrVerbActivity) getActivity(), actionBarFragment, AppType.FULL_APP);
            }
        }
    }

    /**
     * Called by AppSettings through java.util.Observable on every notification, whatever the
     * argument, on the thread that sends it.
     */
    @Override
    public void update(Observable observable, Object o) {
        refreshMenu();
    }

    /**
     * Only Tier.FREE picks the free menu; every other tier gets the full one.
     */
    private void refreshMenu() {
        if (AppSettings.getInstance().getTier() == Tier.FREE){
            setupFreeMenu();
        } else{
            setupFullMenu();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume() so a tier change is reflected each time onResume() runs.
        refreshMenu();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView(), matching the registration made in
        // onCreateView.
        AppSettings.getInstance().deleteObserver(TitleFragment.this);
        super.onDestroyView();
    }

    /**
     * Both of these need onCreateView to have run, since gameButton is looked up there. GONE also
     * frees the button's space in the layout.
     */
    public void hideGameButton() {
        gameButton.setVisibility(View.GONE);
    }

    public void showGameButton() {
        gameButton.setVisibility(View.VISIBLE);
    }
}
