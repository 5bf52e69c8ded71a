/*
 * Shows other apps from the loaded configuration in a list, with each row built by WordAdapter and
 * opened by AppClickListener.
 */
package com.jalrora.irverb.apps;

import android.os.Bundle;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalrora.irverb.IrrVerbApp;
import com.jalrora.irverb.R;

import java.util.ArrayList;

public class AppsFragment extends Fragment {

    public static final String TAG = AppsFragment.class.getName();

    private WordAdapter adapter;
    private ListView listView;
    /**
     * Package-visible so AppClickListener can index it with the same positions the adapter shows.
     */
    ArrayList apps;
    private View rootView;

    public AppsFragment() {
        // The list is taken when the fragment is constructed, excluding this app's own package, so
        // it holds only what the configuration had by then; a null result becomes an empty list.
        apps = DataManager.getInstance().getImageCache().getAppsExcept(IrrVerbApp.getAppContext().getPackageName());
        if(apps == null)
            apps = new ArrayList(0);
    }

    @Override 
    public void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list_apps, container, false);
        listView = rootView.findViewById(R.id.ui_fr_more_listview_main);
        adapter = new WordAdapter(getActivity(), R.layout.item_list_apps, apps);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AppClickListener(this));
        return rootView;
    }
}
