/*
 * Shows the application information dialog. The base dialog inflates the layout, then the message
 * text is set to the app name, a space and the installed version name. A holder class supplies one
 * shared instance, and getDialogTag gives a fixed tag.
 */
package com.jalrora.irverb.c;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrora.irverb.R;

/** Dialog with the application information. */
public class AboutDialog extends BaseDialog {

	public static AboutDialog getInstance() {
		return AboutDialogHolder.instance;
	}

	public static String getDialogTag() {
		return "AboutDialog";
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View retView = super.onCreateView(inflater, container, savedInstanceState);

		TextView message = retView.findViewById(R.id.ui_dialog_about_textview_message);

		StringBuilder text = new StringBuilder();
		text.append(getString(R.string.app_name));

		try {
			// If looking up the app's own package fails, the message shows only the app name.
			text.append(" ").append(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		message.setText(text.toString());

		return retView;
	}
}
