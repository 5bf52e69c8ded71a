/*
 * Forwards clicks on the share button to the fragment's shareVerb, which builds the verb text and
 * opens sharing.
 */
package com.jalrora.irverb.details;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final VerbDetailsFragment fragment;

    ShareClickListener(VerbDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.shareVerb();
    }
}
