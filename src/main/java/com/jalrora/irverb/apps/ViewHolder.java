/*
 * Keeps a row's title, description, status and icon views for WordAdapter reuse.
 */
package com.jalrora.irverb.apps;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder extends ViewHolderBase {

    TextView title;
    TextView description;
    ImageView icon;
    TextView status;
}
