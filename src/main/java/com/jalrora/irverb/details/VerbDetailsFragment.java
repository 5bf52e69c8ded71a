/*
 * Shows one verb's forms, transcriptions and, for Russian, its translations. onCreateView inflates
 * the layout, looks up views, reads the verb id from the arguments, queries that row through the
 * content provider and, when a row is found, fills the views and attaches click listeners. The
 * verb entry, favoriteImage and favoriteHandler are package-visible so the helper listeners and
 * tasks can call back into toggleFavorite, shareVerb and updateFavoriteIcon. Between view creation
 * and onDestroyView the fragment observes AppSettings, so settings changes redraw the
 * translations.
 */
package com.jalrora.irverb.details;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jalrora.irverb.BitmapCache;
import com.jalrora.irverb.IrrVerbApp;
import com.jalrora.irverb.R;
import com.jalrora.irverb.TableSchema;
import com.jalrora.irverb.db.DatabaseContentProvider;
import com.jalrora.irverb.fonts.TypefaceCache;
import com.jalrora.irverb.enums.Language;
import com.jalrora.irverb.manager.AppSettings;
import com.jalrora.irverb.b.VerbEntry;
import com.jalrora.irverb.util.ShareHelper;

import java.util.Observable;
import java.util.Observer;

/**
 * Fragment to show verb details.
 */
public class VerbDetailsFragment extends Fragment implements Observer {

	/**
	 * Row id of the shown verb, -1 when there are no arguments or no KEY_ID_VERB entry;
	 * FavoriteToggleTask appends it to the content URI to update the same row.
	 */
	long verbId;

	private View rootView;

	private ImageView agedFeatherImage;
	private ImageView infPlayButton;
	private ImageView ps1PlayButton;
	private ImageView ps2PlayButton;
	private ImageView pp1PlayButton;
	private ImageView pp2PlayButton;
	private ImageView singPlayButton;
	private ImageView gerPlayButton;
	private View shareButton;
	/**
	 * Package-visible so FavoriteUpdateCallback can null-check it before redrawing the star.
	 */
	ImageView favoriteImage;

	private TextView infValue;
	private TextView ps1Value;
	private TextView ps2Value;
	private TextView pp1Value;
	private TextView pp2Value;
	private TextView singValue;
	private TextView gerValue;
	private TextView translation1Value;
	private TextView translation2Value;
	private TextView translation3Value;

	private TextView infTranscription;
	private TextView ps1Transcription;
	private TextView ps2Transcription;
	private TextView pp1Transcription;
	private TextView pp2Transcription;
	private TextView singTranscription;
	private TextView gerTranscription;

	private LinearLayout translationLayout;
	private LinearLayout ps2Layout;
	private LinearLayout pp2Layout;

	/**
	 * Loaded in onCreateView and left null when the query yields no row, which showVerb, shareVerb
	 * and FavoriteUpdateCallback check; FavoriteToggleTask flips its favorite flag from a worker
	 * thread.
	 */
	VerbEntry verb;
	/**
	 * Handler(Callback) binds to the looper of the thread that constructs the fragment, so
	 * FavoriteUpdateCallback runs there when FavoriteToggleTask sends message 0.
	 */
	Handler favoriteHandler = new Handler(new FavoriteUpdateCallback(this));

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_irr_verb_detailed, container, false);

		// Both lookups need rootView, so they must follow inflation; findViews also applies the
		// cached transcription typeface.
		findViews();

		findPlayButtons();

		Bundle args = getArguments();
		// Missing arguments and a missing key both leave verbId at -1, and the query still runs
		// with that id.
		if (args == null) {
			verbId = -1;
		} else {
			verbId = args.getLong("KEY_ID_VERB", -1);
		}

		Cursor cursor = queryVerb();
		// A null or empty cursor leaves verb null, so no values are shown and no click listeners
		// are bound; the buttons then do nothing.
		if (cursor != null && cursor.moveToFirst()) {
			verb = new VerbEntry();
			// A load failure is only logged; showVerb and the listener binding still run with
			// whatever fields were filled.
			try {
				verb.loadFromCursor(cursor);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			showVerb();

			bindClickListeners();
		}
		// Closed once the entry has copied its values, whether or not a row was found.
		if (cursor != null) {
			cursor.close();
		}

		// Paired with deleteObserver in onDestroyView(); until then, settings changes reach update() and
		// refresh the translations.
		AppSettings.getInstance().addObserver(this);

		// Get tracker.
		Tracker t = IrrVerbApp.getTracker();
		// Set screen name.
		t.setScreenName("VerbDetailsFragment");
		// Send a hit.
		t.send(new HitBuilders.ScreenViewBuilder().build());
		// Clear screen name.
		t.setScreenName(null);


		return rootView;
	}

	/**
	 * Attaches one listener per play button plus share, feather and favorite; each listener reads
	 * the fragment's verb on click, so binding happens only after verb is set. It also sends the
	 * DISPLAY broadcast.
	 */
	private void bindClickListeners() {
		infPlayButton.setOnClickListener(new PlayInfinitiveClickListener(this));
		ps1PlayButton.setOnClickListener(new PlayPastSimpleClickListener(this));
		ps2PlayButton.setOnClickListener(new PlayPresentSimple2ClickListener(this));
		pp1PlayButton.setOnClickListener(new PlayPastParticiple1ClickListener(this));

		pp2PlayButton.setOnClickListener(new PlayPastParticiple2ClickListener(this));
		getActivity().sendBroadcast(new Intent("com.jalrora.irverb.DISPLAY"));
		singPlayButton.setOnClickListener(new PlaySingingClickListener(this));
		gerPlayButton.setOnClickListener(new PlayGerundClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		agedFeatherImage.setOnClickListener(new AgedFeatherClickListener(this));

		favoriteImage.setOnClickListener(new FavoriteClickListener(this));
	}

	/**
	 * Every view looked up here must exist in the layout, because showVerb, updateFavoriteIcon and
	 * bindClickListeners use them without null checks.
	 */
	private void findPlayButtons() {
		infPlayButton = rootView.findViewById(R.id.ui_verb_detailed_inf_value_play_button);
		ps1PlayButton = rootView.findViewById(R.id.ui_verb_detailed_ps1_value_play_button);
		ps2PlayButton = rootView.findViewById(R.id.ui_verb_detailed_ps2_value_play_button);
		pp1PlayButton = rootView.findViewById(R.id.ui_verb_detailed_pp1_value_play_button);
		pp2PlayButton = rootView.findViewById(R.id.ui_verb_detailed_pp2_value_play_button);
		singPlayButton = rootView.findViewById(R.id.ui_verb_detailed_sing_value_play_button);
		gerPlayButton = rootView.findViewById(R.id.ui_verb_detailed_ger_value_play_button);
		shareButton = rootView.findViewById(R.id.ui_verb_detailed_share_button);
		agedFeatherImage = rootView.findViewById(R.id.ui_verb_detailed_aged_feather_imageview);
		favoriteImage = rootView.findViewById(R.id.ui_verb_detailed_favorite_imageview);
	}

	/**
	 * Starts a new thread per click so the content-provider write stays off the calling thread;
	 * the icon refresh returns through favoriteHandler.
	 */
	final void toggleFavorite() {
		new Thread(new FavoriteToggleTask(this)).start();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Hides the view for null or empty text, otherwise shows the text in square brackets, e.g.
	 * "abc" becomes "[abc]"; a null view throws NullPointerException at once.
	 */
	private void showBracketedText(String text, TextView textView) {
		if (textView == null) {
			throw new NullPointerException();
		}
		if (text == null || text.length() == 0) {
			textView.setVisibility(View.GONE);
		} else {
			// textBuilder is shared across calls, so without this clear each transcription would
			// carry the previous ones.
			textBuilder.delete(0, textBuilder.length());
			textView.setVisibility(View.VISIBLE);
			textView.setText(textBuilder.append("[").append(text).append("]").toString());
		}
	}

	private StringBuilder textBuilder = new StringBuilder();

	/**
	 * Copies the loaded entry into the views: each form gets its value and bracketed
	 * transcription, the second simple-past and second past-participle rows are hidden entirely
	 * when empty, the feather shows only for archaic verbs, and the star and translations are
	 * refreshed last.
	 */
	private void showVerb() {
		if (verb == null) {
			return;
		}

		infValue.setText(verb.getInfinitive());
		showBracketedText(verb.getInfinitiveTrans(), infTranscription);

		ps1Value.setText(verb.getSimplePast1());
		showBracketedText(verb.getSimplePast1Trans(), ps1Transcription);

		// A null or empty second form hides the whole row, so its transcription is not set either.
		if (verb.getSimplePast2() != null && verb.getSimplePast2().length() > 0) {
			ps2Layout.setVisibility(View.VISIBLE);
			ps2Value.setText(verb.getSimplePast2());
			showBracketedText(verb.getSimplePast2Trans(), ps2Transcription);
		} else {
			ps2Layout.setVisibility(View.GONE);
		}

		pp1Value.setText(verb.getPastParticiple1());
		showBracketedText(verb.getPastParticiple1Trans(), pp1Transcription);

		if (verb.getPastParticiple2() != null && verb.getPastParticiple2().length() > 0) {
			pp2Layout.setVisibility(View.VISIBLE);
			pp2Value.setText(verb.getPastParticiple2());
			showBracketedText(verb.getPastParticiple2Trans(), pp2Transcription);
		} else {
			pp2Layout.setVisibility(View.GONE);
		}

		singValue.setText(verb.getSingular());
		showBracketedText(verb.getSingularTrans(), singTranscription);

		gerValue.setText(verb.getGerund());
		showBracketedText(verb.getGerundTrans(), gerTranscription);

		updateFavoriteIcon();

		if (verb.isArchaic()) {
			agedFeatherImage.setVisibility(View.VISIBLE);
		} else {
			agedFeatherImage.setVisibility(View.GONE);
		}

		updateTranslations();
	}

	/**
	 * On screens that are not large it picks the on or off star bitmap from BitmapCache by the
	 * favorite flag; on large screens the star is hidden instead. verb must be non-null.
	 */
	final void updateFavoriteIcon() {
		if (!IrrVerbApp.isLargeScreen()) {
			if(verb.isFavorite()) {
				favoriteImage.setImageBitmap(BitmapCache.getInstance().loadBitmap(R.drawable.star_on));
			} else {
				favoriteImage.setImageBitmap(BitmapCache.getInstance().loadBitmap(R.drawable.star_off));
			}
		} else {
			favoriteImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Called from showVerb and on every settings change; returns quietly while the verb or any
	 * translation view is missing, hides the block for any language other than Russian, and
	 * otherwise shows the three Russian values.
	 */
	private void updateTranslations() {
		if (verb == null || translationLayout == null || translation1Value == null || translation2Value == null
				|| translation3Value == null) {
			return;
		}

		if (AppSettings.getInstance().getLanguage() != Language.RUSSIAN) {
			translationLayout.setVisibility(View.GONE);
			return;
		}

		translationLayout.setVisibility(View.VISIBLE);

		translation1Value.setText(verb.getRussian1());
		translation2Value.setText(verb.getRussian2());
		translation3Value.setText(verb.getRussian3());
	}

	/**
	 * Every transcription view gets the typeface cached under "TRANS", so each of those ids must
	 * exist in the layout or setTypeface throws.
	 */
	private void findViews() {
		infValue = rootView.findViewById(R.id.ui_verb_detailed_inf_value);
		infTranscription = rootView.findViewById(R.id.ui_verb_detailed_inf_transcription_value);
		infTranscription.setTypeface(TypefaceCache.getInstance().get("TRANS"), Typeface.NORMAL);

		ps1Value = rootView.findViewById(R.id.ui_verb_detailed_ps1_value);
		ps1Transcription = rootView.findViewById(R.id.ui_verb_detailed_ps1_transcription_value);
		ps1Transcription.setTypeface(TypefaceCache.getInstance().get("TRANS"), Typeface.NORMAL);

		ps2Layout = rootView.findViewById(R.id.ui_verb_detailed_ps2_layout);
		ps2Value = rootView.findViewById(R.id.ui_verb_detailed_ps2_value);
		ps2Transcription = rootView.findViewById(R.id.ui_verb_detailed_ps2_transcription_value);
		ps2Transcription.setTypeface(TypefaceCache.getInstance().get("TRANS"), Typeface.NORMAL);

		pp1Value = rootView.findViewById(R.id.ui_verb_detailed_pp1_value);
		pp1Transcription = rootView.findViewById(R.id.ui_verb_detailed_pp1_transcription_value);
		pp1Transcription.setTypeface(TypefaceCache.getInstance().get("TRANS"), Typeface.NORMAL);

		pp2Layout = rootView.findViewById(R.id.ui_verb_detailed_pp2_layout);
		pp2Value = rootView.findViewById(R.id.ui_verb_detailed_pp2_value);
		pp2Transcription = rootView.findViewById(R.id.ui_verb_detailed_pp2_transcription_value);
		pp2Transcription.setTypeface(TypefaceCache.getInstance().get("TRANS"), Typeface.NORMAL);

		singValue = rootView.findViewById(R.id.ui_verb_detailed_sing_value);
		singTranscription = rootView.findViewById(R.id.ui_verb_detailed_sing_transcription_value);
		singTranscription.setTypeface(TypefaceCache.getInstance().get("TRANS"), Typeface.NORMAL);

		gerValue = rootView.findViewById(R.id.ui_verb_detailed_ger_value);
		gerTranscription = rootView.findViewById(R.id.ui_verb_detailed_ger_transcription_value);
		gerTranscription.setTypeface(TypefaceCache.getInstance().get("TRANS"), Typeface.NORMAL);

		translationLayout = rootView.findViewById(R.id.ui_verb_detailed_translation_layout);
		translation1Value = rootView.findViewById(R.id.ui_verb_detailed_translation1_value);
		translation2Value = rootView.findViewById(R.id.ui_verb_detailed_translation2_value);
		translation3Value = rootView.findViewById(R.id.ui_verb_detailed_translation3_value);
	}

	/**
	 * Builds plain share text, one item per line: app name, title, then each section heading
	 * followed by its non-empty forms, a section being skipped when all its forms are empty;
	 * translations appear only when Russian is selected, and a read-more line ends the text before
	 * ShareHelper opens the share dialog.
	 */
	final void shareVerb() {
		if (verb == null) {
			return;
		}

		StringBuilder builder = new StringBuilder();
		// AppName
		builder.append(getActivity().getString(R.string.app_name)).append("\n");
		// Title
		builder.append(getActivity().getString(R.string.ui_verb_detailed_title_value)).append("\n");
		// Infinitive
		if (verb.getInfinitive() != null && verb.getInfinitive().length() > 0) {
			builder.append(getActivity().getString(R.string.ui_verb_detailed_inf_title_value)).append("\n");
			builder.append(verb.getInfinitive()).append("\n");
		}
		// Past simple
		if (((verb.getSimplePast1() != null && verb.getSimplePast1().length() > 0)) ||
				(verb.getSimplePast2() != null && verb.getSimplePast2().length() > 0)) {
			// The heading is written once if either form is present; with only the first form set,
			// it is followed by a single line.
			builder.append(getActivity().getString(R.string.ui_verb_detailed_ps_title_value)).append("\n");
			if (verb.getSimplePast1() != null && verb.getSimplePast1().length() > 0) {
				builder.append(verb.getSimplePast1()).append("\n");
			}
			if (verb.getSimplePast2() != null && verb.getSimplePast2().length() > 0) {
				builder.append(verb.getSimplePast2()).append("\n");
			}
		}
		// Past participle
		if (((verb.getPastParticiple1() != null && verb.getPastParticiple1().length() > 0)) ||
				(verb.getPastParticiple2() != null && verb.getPastParticiple2().length() > 0)) {
			builder.append(getActivity().getString(R.string.ui_verb_detailed_pp_title_value)).append("\n");
			if (verb.getPastParticiple1() != null && verb.getPastParticiple1().length() > 0) {
				builder.append(verb.getPastParticiple1()).append("\n");
			}
			if (verb.getPastParticiple2() != null && verb.getPastParticiple2().length() > 0) {
				builder.append(verb.getPastParticiple2()).append("\n");
			}
		}
		// Singular
		if (verb.getSingular() != null && verb.getSingular().length() > 0) {
			builder.append(getActivity().getString(R.string.ui_verb_detailed_sing_title_value)).append("\n");
			builder.append(verb.getSingular()).append("\n");
		}
		// Gerund
		if (verb.getGerund() != null && verb.getGerund().length() > 0) {
			builder.append(getActivity().getString(R.string.ui_verb_detailed_ger_title_value)).append("\n");
			builder.append(verb.getGerund()).append("\n");
		}
		// Translations
		if (AppSettings.getInstance().getLanguage() == Language.RUSSIAN) {
			// Same rule as the past sections: one heading if any of the three translations has
			// text, then only the non-empty ones.
			if (((verb.getRussian1() != null && verb.getRussian1().length() > 0)) ||
					(verb.getRussian2() != null && verb.getRussian2().length() > 0) ||
					(verb.getRussian3() != null && verb.getRussian3().length() > 0)) {
				builder.append(getActivity().getString(R.string.ui_verb_detailed_translation_title_value)).append("\n");

				if (verb.getRussian1() != null && verb.getRussian1().length() > 0) {
					builder.append(verb.getRussian1()).append("\n");
				}
				if (verb.getRussian2() != null && verb.getRussian2().length() > 0) {
					builder.append(verb.getRussian2()).append("\n");
				}
				if (verb.getRussian3() != null && verb.getRussian3().length() > 0) {
					builder.append(verb.getRussian3()).append("\n");
				}
			}
		}
		// Link
			builder.append(getActivity().getString(R.string.read_more));
			builder.append(" ").append("http://link.example/read-more");
		ShareHelper.share(getActivity(), builder.toString(),
				getActivity().getString(R.string.title_value_share_dialog));
	}

	/**
	 * Builds the row URI from verbId and queries every schema column; returns null if building the
	 * URI throws NumberFormatException, otherwise whatever the resolver returns, which the caller
	 * must close.
	 */
	private Cursor queryVerb() {

		Cursor cursor = null;
		Uri uri;
		try {
			uri = ContentUris.withAppendedId(DatabaseContentProvider.CONTENT_URI, verbId);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return cursor;
		}
		String[] projection = TableSchema.getColumnNames();
		cursor = getActivity().getContentResolver()
				.query(uri, projection, null, null, null);
		return cursor;
	}

	/**
	 * Runs whenever AppSettings notifies its observers while registered; any settings change, not
	 * only language, re-runs updateTranslations.
	 */
	@Override
	public void update(Observable observable, Object data) {
		updateTranslations();
	}

	@Override
	public void onDestroyView() {
		// Unregistering before the views go away keeps later settings changes from touching this
		// fragment's old translation views.
		AppSettings.getInstance().deleteObserver(this);
		super.onDestroyView();
	}

}
