/*
 * Shows the verb list from a cursor that DelayedQueryTask loads in the background. loadVerbs
 * starts a search, and VerbSearchCallback swaps in the new cursor and rebuilds the adapter. onStop
 * closes the cursor, and onResume reloads the last query if the cursor is closed. A favorite tap
 * runs FavoriteUpdater on a new thread, which writes through the content provider and messages
 * handler so VerbListHandler refreshes the list on the handler's thread.
 */
package com.jalrora.irverb.details;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jalrora.irverb.DelayedQueryTask;
import com.jalrora.irverb.FavoriteViewBinder;
import com.jalrora.irverb.IrrVerbApp;
import com.jalrora.irverb.R;
import com.jalrora.irverb.VerbColumn;

public class VerbListFragment extends Fragment {

    /**
     * Owned here: closed in onStop, and by VerbSearchCallback before a new cursor replaces it.
     */
    Cursor cursor;
    SimpleCursorAdapter adapter;
    private ListView listView;
    /**
     * Last query passed to loadVerbs. It is null until the first call, and onResume reuses it when
     * the cursor must be reloaded.
     */
    private String query;
    DelayedQueryTask searchTask; //search task
    View progressBar;

    /**
     * Built at field initialisation, so it uses the Looper of the thread that constructs the
     * fragment; FavoriteUpdater's background thread posts to it.
     */
    Handler handler = new Handler(new VerbListHandler(VerbListFragment.this));

    private View.OnClickListener favoriteClickListener = new FavoriteClickListener2(VerbListFragment.this);

    /**
     * Each tap starts its own thread, so quick repeated taps run their updates concurrently in no
     * set order.
     */
    void toggleFavorite(long id, int favorite) {
        new Thread(new FavoriteUpdater(VerbListFragment.this, id, favorite)).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_verb, container, false);

        progressBar = v.findViewById(R.id.irr_verb_list_progress_bar_layout);

        listView = v.findViewById(R.id.irr_verb_listview);

        listView.setOnItemClickListener(new VerbItemClickListener(VerbListFragment.this));
        // On the first call the cursor is still null, which SimpleCursorAdapter accepts; rows
        // appear once the search started by onResume delivers a cursor.
        updateAdapter();
        Tracker tracker = IrrVerbApp.getTracker();

        tracker.setScreenName("ListVerbsFragment");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Cleared after the hit so that later hits sent through this tracker are not tagged with
        // this screen name.
        tracker.setScreenName(null);

        return v;
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        // Reloads with the last query when no cursor was ever loaded or onStop() has closed it.
        if (cursor == null || cursor.isClosed()) {
            loadVerbs(query);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // The null check covers onStop() running before any search has finished.
        if(cursor != null && !cursor.isClosed()){
            cursor.close();
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void loadVerbs(String searchQuery) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Only the newest task is kept; the previous one is cancelled, with interruption allowed,
        // before being replaced.
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        query = searchQuery;
        searchTask = new DelayedQueryTask(new VerbSearchCallback(VerbListFragment.this));
        searchTask.execute(new String[]{query});
    }

    /**
     * Builds a new adapter over the current cursor each time. It maps the INF column to the verb
     * text view and FAVORITE to the icon, which FavoriteViewBinder wires to favoriteClickListener.
     * Skipped while detached.
     */
    void updateAdapter() {
        if (getActivity() != null) {
            String[] projection = new String[]{VerbColumn.INF.toString(), VerbColumn.FAVORITE.toString()};
            int[] to = new int[]{R.id.ui_item_list_inf, R.id.ui_item_list_favorite_imageview};

            adapter = new SimpleCursorAdapter(getActivity(), R.layout.item_verb_list, cursor, projection, to);

            adapter.setViewBinder(new FavoriteViewBinder(favoriteClickListener));

            listView.setAdapter(adapter);
        }
    }

}
