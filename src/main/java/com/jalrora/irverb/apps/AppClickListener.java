/*
 * Opens the tapped app from AppsFragment's list. It looks up the Word at the clicked position and
 * builds a launch intent when that package is installed, or a market intent from its URL
 * otherwise, then starts it from the fragment.
 */
package com.jalrora.irverb.apps;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrora.irverb.util.AppUtils;

class AppClickListener implements AdapterView.OnItemClickListener {
    final AppsFragment fragment;

    AppClickListener(AppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = null;
        if(AppUtils.isAppInstalled(fragment.getActivity(), ((Word) fragment.apps.get(position)).getPackageName()))
            intent = AppUtils.getLaunchIntent(fragment.getActivity(), ((Word) fragment.apps.get(position)).getPackageName());
        else
            intent = AppUtils.getMarketIntent(((Word) fragment.apps.get(position)).getMarketUrl());
        fragment.startActivity(intent);
    }
}
