/*
 * Lists background thumbnails, loading each through Picasso from one of two sources. Items flagged
 * as resources load from the app's assets; all other items load from a file on disk. Inflated rows
 * keep a holder in their tag, so recycled rows skip the findViewById lookup. getItem and getItemId
 * carry no data, so callers must index the list they passed in.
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

import java.io.File;
import java.util.List;

/**
 * Adapter Background model list.
 */
public class BackgroundAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<BackgroundItem> items;

    public BackgroundAdapter(List<BackgroundItem> backgroundItems, Context context) {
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
            // Inflates and creates a holder only for a new row. A recycled row already carries its
            // holder in the tag.
            if (view == null) {
                view = inflater.inflate(AppResources.Layout.item_bg_local, null);
                BackgroundHolder holder = new BackgroundHolder();
                holder.thumb = (ImageviewBackground) view.findViewById(AppResources.Id.item_bg_thumb_imageview);
                view.setTag(holder);
            }
            // A null entry returns the row untouched, so a recycled row keeps the image it showed
            // before.
            if (item == null) return view;
            BackgroundHolder holder = (BackgroundHolder) view.getTag();
            if (item.getIsResourceBoolean()) {
                String uri = "file:///android_asset/"+item.getmResourceThumbs();
                Picasso.with(context)
                        .load(uri)
                        .into(holder.thumb);
            } else {
                // Non-resource items are treated as file system paths on the device.
                Picasso.with(context)
                        .load(new File(item.getThumb()))
                        .into(holder.thumb);
            }
        } catch (Exception e) {
            // Any failure, such as an index outside the list, is printed. The row is returned as
            // it stands, which may be null if the failure happened before inflation.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Hold ImageView
     */
    class BackgroundHolder {
        ImageviewBackground thumb;
    }
}
