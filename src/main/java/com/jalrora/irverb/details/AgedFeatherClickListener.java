/*
 * Shows a short toast with the aged-feather description when the feather image is tapped, using
 * the owning fragment's activity as the toast context.
 */
package com.jalrora.irverb.details;

import android.view.View;
import android.widget.Toast;

import com.jalrora.irverb.R;

class AgedFeatherClickListener implements View.OnClickListener {
    final VerbDetailsFragment fragment;

    AgedFeatherClickListener(VerbDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(fragment.getActivity(), R.string.description_aged_feather, Toast.LENGTH_SHORT).show();
    }
}
