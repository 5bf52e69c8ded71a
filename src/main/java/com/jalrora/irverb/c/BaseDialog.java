package com.jalrora.irverb.c;

import android.os.Bundle;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrora.irverb.IrrVerbActivity;
import com.jalrora.irverb.listeners.ListenerDialogs;

/** Base fragment for the custom dialogs. */
public class BaseDialog extends Fragment {

	private static final String KEY_STORE_ROOT_LAYOUT_ID = "KEY_STORE_ROOT_LAYOUT_ID";
	private static final String KEY_STORE_POSITIVE_BUTTON_ID = "KEY_STORE_POSITIVE_BUTTON_ID";
	private static final String KEY_STORE_NEGATIVE_BUTTON_ID = "KEY_STORE_NEGATIVE_BUTTON_ID";
	private static final String KEY_STORE_POSITIVE_BUTTON_LISTENER = "KEY_STORE_POSITIVE_BUTTON_LISTENER";
	private static final String KEY_STORE_NEGATIVE_BUTTON_LISTENER = "KEY_STORE_NEGATIVE_BUTTON_LISTENER";

	/** Id of the root layout of the custom dialog. This parameter is required.*/
	private int rootLayoutId;

	/** Id of the positive button of the custom dialog. This parameter is optional.*/
	private int positiveButtonId;

	/** Id of the negative button of the custom dialog. This parameter is optional.*/
	private int negativeButtonId;

	/** Positive button of the custom dialog. May be null. */
	private TextView positiveButton;

	/** Negative button of the custom dialog. May be null. */
	private TextView negativeButton;

	/** Root layout of the custom dialog. Not null. */
	private View rootView;

	/** ID of the positive listener in the Activity. May be 0. */
	private int positiveListenerId;

	/** Listener for the positive button click. May be null.*/
	private ListenerDialogs positiveListener;

	/** ID of the negative listener in the Activity. May be 0.*/
	private int negativeListenerId;

	/** Listener for the negative button click. May be null. */
	private ListenerDialogs negativeListener;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Reads the ids from saved state when present, else from getArguments() under the KEY_ID_*
	 * keys. The two key sets differ and must not be mixed. Throws if getArguments() is null on a
	 * fresh start or no root layout id is found.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if ( savedInstanceState != null ) {
			rootLayoutId = savedInstanceState.getInt(KEY_STORE_ROOT_LAYOUT_ID);
			positiveButtonId = savedInstanceState.getInt(KEY_STORE_POSITIVE_BUTTON_ID);
			negativeButtonId = savedInstanceState.getInt(KEY_STORE_NEGATIVE_BUTTON_ID);
			positiveListenerId = savedInstanceState.getInt(KEY_STORE_POSITIVE_BUTTON_LISTENER);
			negativeListenerId = savedInstanceState.getInt(KEY_STORE_NEGATIVE_BUTTON_LISTENER);
		} else {
			Bundle extras = getArguments();
			if (extras == null) {
				throw new IllegalArgumentException();
			} else {
				rootLayoutId = extras.getInt("KEY_ID_ROOT_LAYOUT_ID");
				positiveButtonId = extras.getInt("KEY_ID_POSITIVE_BUTTON_ID");
				negativeButtonId = extras.getInt("KEY_ID_NEGATIVE_BUTTON_ID");
				positiveListenerId = extras.getInt("KEY_ID_POSITIVE_DIALOG_LISTENER");
				negativeListenerId = extras.getInt("KEY_ID_NEGATIVE_DIALOG_LISTENER");
			}
		}
		// A missing key reads as 0, so this also catches extras or saved state without a layout
		// id.
		if (rootLayoutId == 0) {
			throw new IllegalArgumentException();
		}

		rootView = inflater.inflate(rootLayoutId, container, false);

		// An id of 0 means the dialog has no such button; its view and listener then stay null.
		if ( positiveButtonId != 0 ) {
			positiveButton = rootView.findViewById(positiveButtonId);
			// The listener may be null, which leaves the button without a click handler.
			positiveListener = findListener(positiveListenerId);
			positiveButton.setOnClickListener(positiveListener);
		}

		if ( negativeButtonId != 0 ) {
			negativeButton = rootView.findViewById(negativeButtonId);
			negativeListener = findListener(negativeListenerId);
			negativeButton.setOnClickListener(negativeListener);
		}

		// Taps on the root outside the buttons act like the negative button. With no negative
		// listener, the root gets none.
		rootView.setOnClickListener(negativeListener);

		return rootView;
	}


	/** Looks up the dialog listener with the given id in the activity. */
	private ListenerDialogs findListener(int id) {
		ListenerDialogs ret = null;
		// Id 0 or a null getActivity() gives null. A non-null getActivity() must be an
		// IrrVerbActivity or the cast throws.
		if ( id != 0 && getActivity() != null ) {
			ret = ((IrrVerbActivity) getActivity()).getDialogListener(id);
		}
		return ret;
	}

	/**
	 * Saves button and listener ids only for buttons that were bound. Absent keys read back as 0,
	 * so an unbound button stays unbound after restore.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(KEY_STORE_ROOT_LAYOUT_ID, rootLayoutId);

		if ( positiveButtonId != 0 && positiveButton != null ) {
			outState.putInt(KEY_STORE_POSITIVE_BUTTON_ID, positiveButtonId);
			outState.putInt(KEY_STORE_POSITIVE_BUTTON_LISTENER, positiveListenerId);
		}

		if ( negativeButtonId != 0 && negativeButton != null ) {
			outState.putInt(KEY_STORE_NEGATIVE_BUTTON_ID, negativeButtonId);
			outState.putInt(KEY_STORE_NEGATIVE_BUTTON_LISTENER, negativeListenerId);
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * Only ids survive in the Bundle, so the listener objects are looked up again from the
	 * restored ids.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if ( savedInstanceState != null ) {
			rootLayoutId = savedInstanceState.getInt(KEY_STORE_ROOT_LAYOUT_ID);
			positiveButtonId = savedInstanceState.getInt(KEY_STORE_POSITIVE_BUTTON_ID);
			negativeButtonId = savedInstanceState.getInt(KEY_STORE_NEGATIVE_BUTTON_ID);
			positiveListenerId = savedInstanceState.getInt(KEY_STORE_POSITIVE_BUTTON_LISTENER);
			negativeListenerId = savedInstanceState.getInt(KEY_STORE_NEGATIVE_BUTTON_LISTENER);
			// Find Listeners
			negativeListener = findListener(negativeListenerId);
			positiveListener = findListener(positiveListenerId);
		}
	}
}
