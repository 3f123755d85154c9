/*
 * Shows background thumbnails that all come from the item's thumb string through Picasso. Unlike
 * BackgroundAdapter, it has no asset-versus-file branch. Rows reuse an ImageviewBackground holder
 * stored in the view's tag.
 */
package com.ixvato.photopiclens.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.ixvato.photopiclens.AppResources;
import com.ixvato.photopiclens.customview.ImageviewBackground;
import com.ixvato.photopiclens.model.BackgroundItem;

import java.util.List;

/**
 * Adapter for background collection.
 */
public class ThumbBackgroundAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<BackgroundItem> items;

    public ThumbBackgroundAdapter(List<BackgroundItem> backgroundItems, Context context) {
        this.items = backgroundItems;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            BackgroundItem item = items.get(i);
            // Inflates and creates a holder only for a new row; a recycled row already carries its
            // holder.
            if (view == null) {
                view = inflater.inflate(AppResources.Layout.item_bg_local, null);
                ThumbHolder holder = new ThumbHolder();
                holder.thumb = (ImageviewBackground) view.findViewById(AppResources.Id.item_bg_thumb_imageview);
                view.setTag(holder);
            }
            ThumbHolder holder = (ThumbHolder) view.getTag();
            // The thumb string is passed to Picasso as is, not wrapped in a File, so it must
            // already be a form Picasso can resolve.
            Picasso.with(context)
                    .load(item.getThumb())
                    .into(holder.thumb);
        } catch (Exception e) {
            // Failures such as an index outside the list are printed, and the row is returned
            // unchanged.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Hold ImageView
     */
    class ThumbHolder {
        ImageviewBackground thumb;
    }
}
