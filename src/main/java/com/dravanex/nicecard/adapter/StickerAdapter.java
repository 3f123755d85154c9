/*
 * Shows each StickerItem's image in an adapter view, one image per row, loading it with Glide.
 * getView inflates item_sticker only when no recycled view is offered, and keeps the new view's
 * image view in a StickerHolder set as its tag. It then starts a load of the item at that position
 * into that image view. getItem and getItemId return fixed placeholders, so callers work with
 * positions and their own list.
 */
package com.dravanex.nicecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravanex.nicecard.R;
import com.ixvato.photopiclens.model.StickerItem;

import java.util.List;

public class StickerAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; changes to the list appear once the owner calls
     * notifyDataSetChanged.
     */
    private List<StickerItem> items;
    private LayoutInflater inflater;
    private Context context;
    Boolean online;

    public StickerAdapter(Boolean online, List<StickerItem> items,
                          Context context) {
        this.online = online;
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            StickerItem item = items.get(position);
            StickerHolder holder;
            // A recycled view already carries its holder as its tag, so findViewById runs once per
            // inflated view.
            if (convertView != null) {
                holder = (StickerHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.item_sticker, null);
                holder = new StickerHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_sticker_image);
                convertView.setTag(holder);
            }
            // Glide loads asynchronously and cancels a pending load on the same view, so a
            // recycled row does not end up showing the previous item's image.
            if (online) {
                Glide.with(context)
                        .load(item.getImage()).into(holder.image);
            } else {
                Glide.with(context)
                        .load(item.getImage()).into(holder.image);
            }
        } catch (Exception e) {
            // After an exception, the view is still returned as far as it was set up, which is
            // null if inflation itself failed.
            e.printStackTrace();
        }
        return convertView;
    }

    class StickerHolder {
        ImageView image;
    }
}
