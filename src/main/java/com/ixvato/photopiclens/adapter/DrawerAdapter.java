/*
 * Inflates one item_drawer row per navigation item, reusing convertView when one is given, and
 * shows the item's title with its icon at the start of the row.
 */
package com.ixvato.photopiclens.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixvato.photopiclens.R;
import com.ixvato.photopiclens.model.NavigationItem;

import java.util.List;

/**
 * Drawer rows: each item's icon and title.
 */
public class DrawerAdapter extends ArrayAdapter<NavigationItem> {

    public DrawerAdapter(Context context, List<NavigationItem> items) {
        super(context, R.layout.item_drawer, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_drawer, parent, false);
        }
        NavigationItem item = getItem(position);
        // The cast requires item_drawer's root to be a TextView. The icon goes on as a left
        // compound drawable, so no separate ImageView is needed, and an icon of 0 draws none.
        TextView title = (TextView) convertView;
        title.setText(item.getTitle());
        title.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
        return convertView;
    }
}
