/*
 * Forwards clicks on the favorite star to the fragment, which starts the favorite toggle on a new
 * thread.
 */
package com.jalrora.irverb.details;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
    final VerbDetailsFragment fragment;

    FavoriteClickListener(VerbDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleFavorite();
    }
}
