/*
 * Binds the favourite star image in cursor-backed list rows and returns false for every other
 * view, so the adapter binds those itself. For the star view it stores the row's favourite value
 * and _ID in view tags, attaches the click listener when one was given, and then picks the on or
 * off star from the bound column. The star bitmaps come from the shared BitmapCache, so each star
 * is decoded once.
 */
package com.jalrora.irverb;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;

/**
 * Bind image in list to click listener for favorite item to indicate favorite verbs
 */
public class FavoriteViewBinder implements SimpleCursorAdapter.ViewBinder {

    private View.OnClickListener clickListener;

    public FavoriteViewBinder() {
    }

    public FavoriteViewBinder(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        final int viewId = view.getId();
        boolean viewBound = false;

        if(viewId == R.id.ui_item_list_favorite_imageview) {
            if (clickListener != null) {
                view.setTag(R.id.id_favorite_value, cursor.getInt(cursor.getColumnIndex(VerbColumn.FAVORITE.toString())));
                view.setTag(R.id.id_table_id_value, cursor.getLong(cursor.getColumnIndex(VerbColumn._ID.toString())));
                view.setOnClickListener(clickListener);
            }
            // Only a value of exactly 1 shows the filled star. A value of 0, or any other value,
            // shows the empty one.
            if (cursor.getInt(columnIndex) == 1) {
                ((ImageView) view).setImageBitmap(BitmapCache.getInstance().loadBitmap(R.drawable.star_on));
            } else {
                ((ImageView) view).setImageBitmap(BitmapCache.getInstance().loadBitmap(R.drawable.star_off));
            }
            viewBound = true;
        }
        return viewBound;
    }
}
