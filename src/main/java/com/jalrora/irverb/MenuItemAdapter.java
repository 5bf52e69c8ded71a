/*
 * Array adapter that shows each menu item string in a text label inflated from the menu item
 * layout, reusing recycled row views.
 */
package com.jalrora.irverb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class MenuItemAdapter extends ArrayAdapter {

    final ActionBarMenuFragment fragment;
    private LayoutInflater inflater;

    public MenuItemAdapter(ActionBarMenuFragment fragment, Context context, int resource, List objects) {
        super(context, resource, objects);
        this.fragment = fragment;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the string's hash, so equal labels share an id and distinct labels could
        // collide.
        return ((String) getItem(position)).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates only when no recycled view is passed in. attachToRoot is false because the list
        // adds the row itself.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_actionbar_menu_fragment, parent, false);
        }
        final TextView label = convertView.findViewById(R.id.item_actionbar_menu_fragment_text);
        final String menuItemName = (String) getItem(position);
        label.setText(menuItemName);
        return convertView;
    }
}
