/*
 * Shows bitmaps that the caller has already decoded; the adapter does no loading of its own. Rows
 * keep their ImageView in a holder stored in the tag, so recycled rows skip the findViewById
 * lookup.
 */
package com.ixvato.photopiclens.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvato.photopiclens.AppResources;

import java.util.List;

public class PatternAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller supplies and owns this list. If it changes, the caller must call
     * notifyDataSetChanged, because getCount reads its size directly.
     */
    private List<Bitmap> bitmaps;

    public PatternAdapter(Context context, List<Bitmap> bms) {
        this.context = context;
        this.bitmaps = bms;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PatternHolder holder;
        if (view == null) {
            holder = new PatternHolder();
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(AppResources.Layout.item_pattern, null);
            holder.image = (ImageView) view.findViewById(AppResources.Id.item_pattern_image);
            view.setTag(holder);
        }
        // Read from the tag in both cases, whether the row was just inflated above or recycled.
        holder = (PatternHolder) view.getTag();
        Bitmap bm = bitmaps.get(i);
        holder.image.setImageBitmap(bm);
        return view;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    class PatternHolder {
        ImageView image;
    }
}
