/*
 * Builds rows for the app list from Word items, reusing each row's ViewHolder stored in the view
 * tag. Each bind sets the title as HTML, an installed or not-installed label from a live package
 * check, and the description. It also sets the icon cached in DataManager's ImageCache under the
 * icon URL's hashCode, falling back to a bundled default image.
 */
package com.jalrora.irverb.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrora.irverb.R;
import com.jalrora.irverb.util.AppUtils;

import java.util.ArrayList;

public class WordAdapter extends ArrayAdapter {

    private final String empty = "";
    private int layoutResId = -1;
    private String installedText = null;
    private String notInstalledText = null;
    private Context context;

    public WordAdapter(Context context, int layoutResId, ArrayList items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
        // Only item_list_apps is accepted because getViewHolder looks up that layout's view ids.
        if(this.layoutResId != R.layout.item_list_apps)
            throw new IllegalArgumentException();
        this.context = context;
        // Status labels are read once here instead of on every bind.
        installedText = this.context.getResources().getString(R.string.ui_more_item_textview_status_installed);
        notInstalledText = this.context.getResources().getString(R.string.ui_more_item_textview_status_not_installed);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = getViewHolder(view);
        bindView(viewHolder, position);
        return viewHolder.root;
    }

    private ViewHolder getViewHolder(View view) {
            // A null view means a new row: it is inflated and its holder attached as the tag,
            // which a recycled view then returns directly.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(layoutResId, null);

                ViewHolder holder = new ViewHolder();
                holder.root = view;
                holder.title = view.findViewById(R.id.ui_more_item_textview_title);
                holder.description = view.findViewById(R.id.ui_more_item_textview_desc);
                holder.status = view.findViewById(R.id.ui_more_item_textview_status);
                holder.icon = view.findViewById(R.id.ui_more_item_imageview_app_logo);
                view.setTag(holder);
            }
            else
                return (ViewHolder) view.getTag();
            return (ViewHolder) view.getTag();
    }

    private void bindView(ViewHolder holder, int position) {
        String title = ((Word) getItem(position)).getTitle();
        if(title != null) {
            holder.title.setText(Html.fromHtml(title));
        }
        else
            holder.title.setText(empty);

        // The install check runs on every bind, so the label follows installs and removals
        // whenever the row is redrawn.
        if(AppUtils.isAppInstalled(context, ((Word)getItem(position)).getPackageName()))
            holder.status.setText(installedText);
        else
            holder.status.setText(notInstalledText);

        holder.description.setText(((Word)getItem(position)).getDescription());
        Bitmap bitmap = DataManager.getInstance().getImageCache().getBitmap(((Word)getItem(position)).getIconUrl().hashCode());
        // The default image is decoded anew for each row lacking a cached icon; a row shows the
        // real icon only when it is bound again after cacheIcons.
        if(bitmap == null)
            bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.default_app_icon);
        holder.icon.setImageBitmap(bitmap);
    }
}
