package com.jalrora.irverb.listeners;

import android.view.View;

/**
 * Click listener of a dialog button, found in the activity by its id.
 */
public interface ListenerDialogs extends View.OnClickListener {
}
