/*
 * Holds the inflated row view that WordAdapter's getView returns.
 */
package com.jalrora.irverb.apps;

import android.view.View;

class ViewHolderBase {

    View root;
}
