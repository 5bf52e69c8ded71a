/*
 * Turns a tap on a list row's favorite icon into VerbListFragment.toggleFavorite, using the row id
 * and the current favorite value stored as view tags.
 */
package com.jalrora.irverb.details;

import android.view.View;

import com.jalrora.irverb.R;

class FavoriteClickListener2 implements View.OnClickListener {
    final VerbListFragment fragment;

    FavoriteClickListener2(VerbListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both tags must be present with the right types (a Long id and an Integer flag), or the
        // tap is ignored. For example, tags 42L and 1 call toggleFavorite(42, 1).
        if (v.getTag(R.id.id_table_id_value) != null && v.getTag(R.id.id_table_id_value) instanceof Long &&
                v.getTag(R.id.id_favorite_value) != null && v.getTag(R.id.id_favorite_value) instanceof Integer) {

            fragment.toggleFavorite((Long) v.getTag(R.id.id_table_id_value), (Integer) v.getTag(R.id.id_favorite_value));
        }
    }
}
