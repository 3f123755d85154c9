/*
 * Shows shape entries in one of two ways. A selected item opens its asset named by getName and
 * decodes it into a Drawable on the spot. An unselected item has its thumbnail loaded through
 * Picasso. Rows keep their ImageView in a holder stored in the tag.
 */
package com.ixvato.photopiclens.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ixvato.photopiclens.AppResources;
import com.ixvato.photopiclens.model.ShapeItem;

import java.io.InputStream;
import java.util.List;

/**
 * Adapter load collection of shape.
 */
public class ShapeThumbAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<ShapeItem> items;

    public ShapeThumbAdapter(List<ShapeItem> shapeItems, Context context) {
        this.items = shapeItems;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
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
            ShapeItem item = items.get(i);
            ShapeHolder holder;
            if (view == null) {
                view = inflater.inflate(AppResources.Layout.item_shape, null);
                holder = new ShapeHolder();
                holder.image = (ImageView) view.findViewById(AppResources.Id.item_shape_image);
                view.setTag(holder);
            }
            holder = (ShapeHolder) view.getTag();
            if(item.getSelected()) {
                // try-with-resources closes the asset stream even if decoding throws.
                try (InputStream ims = context.getAssets().open(item.getName())) {
                    Drawable d = Drawable.createFromStream(ims, null);
                    holder.image.setImageDrawable(d);
                }
            } else {
                // The thumb string goes to Picasso's load(String), so it must be a URI or path
                // that Picasso can resolve.
                Picasso.with(context)
                        .load(item.getThumb())
                        .into(holder.image);
            }
        } catch (Exception e) {
            // Any failure is printed, and the row is still returned, so a recycled row may show a
            // stale image.
            e.printStackTrace();
        }
        return view;
    }

    class ShapeHolder {
        ImageView image;

    }
}
