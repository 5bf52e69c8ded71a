/*
 * Hosts the search field and an ad panel above the verb list. Typing, Enter and the clear button
 * all update the shared query field and pass the text to the activity's filterVerbs through
 * openVerb. refreshAds fills the panel from the verb held in selectedVerbId. Tapping the panel
 * opens a store page through openAppStore or openMarketUrl, and tapping either the panel or its
 * close button counts the click and hides the panel through recordAdClick and hideAds.
 * onCreateView must run first, because the listeners and refreshAds use the views it looks up.
 */
package com.jalrora.irverb.details;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrora.irverb.IrrVerbActivity;
import com.jalrora.irverb.R;
import com.jalrora.irverb.apps.DataManager;
import com.jalrora.irverb.apps.Verb;
import com.jalrora.irverb.fonts.TypefaceCache;
import com.jalrora.irverb.util.AppUtils;

public class SearchFragment extends Fragment {

    /**
     * Last search text acted on. The watcher and key listener compare the field against it
     * ignoring case, so an edit that only changes letter case does not filter again.
     */
    String query = "";
    EditText searchEdit;
    private View clearButton;
    /**
     * Only hideAds and refreshAds assign this, both to true, so once it is set the panel stays
     * gone for the life of this fragment instance.
     */
    private boolean adsHidden = false;
    private final int unselectedId = -1;
    private TextWatcher textWatcher;
    private RelativeLayout adsLayout;
    private ImageView adsLogo;
    private TextView adsTitle;
    private TextView adsDescription;
    private ImageView adsCloseButton;
    /**
     * -1 means no entry is selected. recordAdClick then does nothing and findVerb gets -1.
     */
    int selectedVerbId = unselectedId;

    public SearchFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_irr_verb_search, container, false);

        adsLayout = view.findViewById(R.id.search_verb_et_layout_ads_root);
        adsLayout.setOnClickListener(new AdsRootClickListener(SearchFragment.this));

        adsLogo = view.findViewById(R.id.ui_more_item_imageview_app_logo);
        adsTitle = view.findViewById(R.id.ui_more_item_textview_title);
        adsDescription = view.findViewById(R.id.ui_more_item_textview_desc);

        adsCloseButton = view.findViewById(R.id.imageview_delete_ad);
        adsCloseButton.setOnClickListener(new AdsCloseClickListener(SearchFragment.this));

        searchEdit = view.findViewById(R.id.search_verb_et);

        searchEdit.setTypeface(TypefaceCache.getInstance().get("PTN"));
        clearButton = view.findViewById(R.id.search_verb_et_cross);

        clearButton.setOnClickListener(new SearchClearClickListener(SearchFragment.this));

        // The watcher filters on every edit and SearchKeyListener filters on Enter; both compare
        // against query before calling openVerb.
        textWatcher = new SearchTextWatcher(SearchFragment.this);
        searchEdit.addTextChangedListener(textWatcher);

        searchEdit.setOnKeyListener(new SearchKeyListener(SearchFragment.this));

        return view;
    }

    /**
     * Adds one to the selected verb's click count and saves the whole verb store to file. Nothing
     * happens when no verb is selected or the id is no longer found.
     */
    final void recordAdClick() {
        if (selectedVerbId != unselectedId) {
            Verb selectedVerb = DataManager.getInstance().getImageCache().getVerbStore().findVerb(selectedVerbId);
            if (selectedVerb != null) {
                selectedVerb.setCurrentCount(selectedVerb.getCurrentCount() + 1);
                DataManager.getInstance().getImageCache().getVerbStore().saveToFile();
            }
        }
    }

    /**
     * Maps the infinitive to a package id through AppUtils and opens its market page.
     */
    void openAppStore(String infinitive) {
        openMarketUrl(AppUtils.getPackageId(infinitive));
    }

    /**
     * Prepends the market URL prefix to the given value. An ActivityNotFoundException from
     * startActivity propagates to the caller, where AdsRootClickListener catches it.
     */
    void openMarketUrl(String baseUrl) {
        Intent viewIntent = AppUtils.getMarketIntent(AppUtils.getAppUrlPrefix() + baseUrl);

        startWithFlags(viewIntent);
    }

    @SuppressLint("InlinedApi")
    private void startWithFlags(Intent marketLaunch) {
        // FLAG_ACTIVITY_NEW_DOCUMENT exists from Lollipop on; older releases get
        // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET instead, each combined with FLAG_ACTIVITY_NEW_TASK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            marketLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            marketLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        }
        startActivity(marketLaunch);
    }

    /**
     * Does nothing while the fragment has no activity.
     */
    void openVerb(String inf) {
        if (getActivity() != null) {
            ((IrrVerbActivity) getActivity()).filterVerbs(inf);
        }
    }

    final void hideAds() {
        adsLayout.setVisibility(View.GONE);
        adsHidden = true;
    }

    /**
     * Sets the panel's state from adsHidden and the selected verb. The panel is hidden if it was
     * dismissed or no verb is found; otherwise it is filled and shown, unless the verb's example
     * names an installed app.
     */
    public void refreshAds() {
        if (adsHidden) {
            adsLayout.setVisibility(View.GONE);
        } else {
            Verb verb = DataManager.getInstance().getImageCache().getVerbStore().findVerb(selectedVerbId);
            if (verb == null) {
                adsLayout.setVisibility(View.GONE);
            } else {
                if (getActivity() != null) {
                    // An installed app only sets adsHidden. The panel keeps its current visibility
                    // in this call and is hidden on the next one.
                    if (AppUtils.isAppInstalled(getActivity(), verb.getExample())) {
                        adsHidden = true;
                    } else {
                        selectedVerbId = verb.getVerbId();
                        // The logo is looked up in the image cache by the hash code of
                        // getPastSimple(). When no bitmap is cached, the logo is hidden rather
                        // than left showing an earlier image.
                        if (DataManager.getInstance().getImageCache().getBitmap(verb.getPastSimple().hashCode()) == null) {
                            adsLogo.setVisibility(View.GONE);
                        } else {
                            adsLogo.setImageBitmap(DataManager.getInstance().getImageCache().getBitmap(verb.getPastSimple().hashCode()));
                            adsLogo.setVisibility(View.VISIBLE);
                        }
                        adsTitle.setText(verb.getPastParticiple());
                        adsDescription.setText(verb.getTranslation());

                        // The panel is made visible only after all of its views are filled.
                        adsLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

}
