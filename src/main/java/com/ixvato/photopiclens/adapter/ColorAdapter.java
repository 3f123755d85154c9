/*
 * Shows a grid of color swatches from an array of color strings. Position 0 shows a fixed icon
 * instead of a parsed color. Rows are recycled through a holder stored in the view's tag.
 */
package com.ixvato.photopiclens.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvato.photopiclens.AppResources;

public class ColorAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * Each entry after the first must be a string Color.parseColor accepts, such as "#FF0000".
     * Entry 0 is never parsed.
     */
    String[] colors;

    public ColorAdapter(Context context, String[] colors) {
        this.colors = colors;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int i) {
        return colors[i];
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint({"NewApi", "NewApi", "NewApi", "NewApi"})
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(AppResources.Layout.item_border_color, null);
            ColorHolder holder = new ColorHolder();
            holder.icon = (ImageView) view.findViewById(AppResources.Id.item_boder_color_image);
            view.setTag(holder);
        }
        ColorHolder holder = (ColorHolder) view.getTag();
        // A malformed string at any later position throws IllegalArgumentException out of getView.
        if (i == 0) {
            holder.icon.setBackgroundResource(AppResources.DrawableRes.ic_color);
        } else {
            // Setting a color replaces the background drawable, so a recycled row that showed the
            // icon now shows a plain swatch, and the reverse also holds.
            holder.icon.setBackgroundColor(Color.parseColor(colors[i]));
        }
        return view;
    }

    class ColorHolder {
        ImageView icon;
    }
}
