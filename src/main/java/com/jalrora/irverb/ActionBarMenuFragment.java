/*
 * Shows a list of menu labels under an anchor view and passes each tap to AdController along with
 * the item type at that row. showActionBarMenu finds or adds the one fragment under its tag and
 * stores the FragmentManager that hideMenu uses later. setItems and positionBelow may run before
 * or after onCreateView, so the labels and topOffset are kept in fields and applied once the view
 * exists. The labels list is shared with the adapter and refilled in place, and items and labels
 * stay index-aligned, which onItemClick relies on.
 */
package com.jalrora.irverb;

import android.content.Context;
import android.os.Bundle;
import android.app.Fragment;
import android.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalrora.irverb.manager.AdController;

import java.util.ArrayList;

/**
 * Drop-down menu below the title. Its items come from AdController.setupMenu; a tap on an item
 * runs the listener registered for it, a touch beside the items hides the menu.
 */
public class ActionBarMenuFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "action_bar_menu_fragment";

    private FragmentManager manager;
    /**
     * Empty until setItems runs; index n here belongs to label n in labels.
     */
    private MenuItemType[] items = new MenuItemType[0];
    /**
     * Final because the adapter keeps this same list; setItems clears and refills it rather than
     * assigning a new one.
     */
    private final ArrayList<String> labels = new ArrayList<String>();
    private MenuItemAdapter adapter;
    private View rootView;
    /**
     * Kept so that a positionBelow call made before onCreateView still takes effect when the view
     * is inflated.
     */
    private int topOffset;

    public static FragmentFactory createMenuItem() {
        return new MenuFragmentFactory();
    }

    /** The fragment under the tag, or a new one from the factory. */
    public static Fragment findOrCreateFragment(FragmentManager manager, String tag, FragmentFactory factory) {
        Fragment fragment = manager.findFragmentByTag(tag);
        return fragment != null ? fragment : factory.createFragment();
    }

    /** The menu fragment, added to the container when it is not there yet. */
    public static ActionBarMenuFragment showActionBarMenu(FragmentManager manager, int containerId) {
        ActionBarMenuFragment fragment = (ActionBarMenuFragment) findOrCreateFragment(manager, TAG, createMenuItem());
        // Only this method sets the manager field, so a null field on an unadded fragment means it
        // came new from the factory; a fragment found under the tag is not added twice.
        if (fragment.manager == null && !fragment.isAdded()) {
            manager.beginTransaction().add(containerId, fragment, TAG).commit();
        }
        fragment.manager = manager;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_actionbar_menu, container, false);
        rootView.setOnTouchListener(new FragmentTouchListener(this));
        rootView.setTranslationY(topOffset);
        ListView listView = rootView.findViewById(R.id.actionbar_menu_listview);
        adapter = new MenuItemAdapter(this, getActivity(), R.layout.item_actionbar_menu_fragment, labels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return rootView;
    }

    public void setItems(Context context, MenuItemType[] items) {
        this.items = items;
        labels.clear();
        for (MenuItemType item : items) {
            // One label per item, in the same order, so list position n maps to items[n].
            labels.add(context.getString(item.getStringResId()));
        }
        // Before onCreateView there is no adapter yet; the already filled labels list is handed to
        // it when it is created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes items directly because setItems filled labels in the same order.
        AdController.getInstance().onItemClick(items[position], view);
    }

    /** Places the menu right under the anchor. */
    public void positionBelow(View anchor) {
        topOffset = anchor.getBottom();
        if (rootView != null) {
            rootView.setTranslationY(topOffset);
        }
    }

    public void hideMenu() {
        if (manager != null) {
            // Hides rather than removes, so the fragment stays under its tag and the next
            // showActionBarMenu finds it instead of adding a second one.
            manager.beginTransaction().hide(this).commit();
        }
    }
}
