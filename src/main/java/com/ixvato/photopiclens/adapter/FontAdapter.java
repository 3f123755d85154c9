/*
 * ArrayAdapter that shows each font's name written in that font. The typeface is created from the
 * item's asset path each time a row is bound. Rows keep their TextView in a holder stored in the
 * view's tag.
 */
package com.ixvato.photopiclens.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixvato.photopiclens.AppResources;
import com.ixvato.photopiclens.model.FontItem;

import java.util.List;

/**
 * Adapter for font
 */
public class FontAdapter extends ArrayAdapter<FontItem> {
    private LayoutInflater inflater;
    private Context context;

    public FontAdapter(Context context, List<FontItem> objects) {
        // The -1 resource id is never inflated by this getView, which inflates its own layout.
        super(context, -1, objects);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FontHolder holder;
        FontItem item = getItem(position);
        if (convertView == null) {
            holder = new FontHolder();
            convertView = LayoutInflater.from(context).inflate(AppResources.Layout.view_font, null);
            holder.text = (TextView) convertView.findViewById(AppResources.Id.view_font_tv);
            convertView.setTag(holder);
        } else {
            holder = (FontHolder) convertView.getTag();
        }
        // A null item leaves a recycled row showing its previous name and font.
        if (item != null) {
            // A new Typeface is built on every bind. The path is relative to the assets root, and
            // a missing file throws out of getView.
            Typeface font = Typeface.createFromAsset(context.getAssets(), item.getPath());
            holder.text.setTypeface(font);
            holder.text.setText(item.getName());
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, matching the order of the backing list.
        return position;
    }

    static class FontHolder {
        TextView text;
    }
}
