/*
 * Shows effect preview thumbnails listed from the asset folder "effect/thumbs". Each row decodes
 * its bitmap from assets every time it is bound; nothing is cached.
 */
package com.ixvato.photopiclens.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvato.photopiclens.AppResources;
import com.dravanex.nicecard.utils.ProcessBitmap;
import com.ixvato.photopiclens.utils.Utils;

public class EffectAdapter extends BaseAdapter {
    private Context context;
    String[] thumbs;


    public EffectAdapter(Context context) {
        this.context = context;
        // The asset list is read once, so the count stays fixed for the adapter's lifetime.
        this.thumbs = Utils.getFileFolderAsset(context, "effect/thumbs");
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(AppResources.Layout.item_effect, null);
        }
        // No holder is used, so the lookup runs on every bind.
        ImageView effectImage = (ImageView) view.findViewById(AppResources.Id.item_bitmap_effect_image);
        // Decodes on the calling thread each time, even for a recycled row showing the same
        // position.
        effectImage.setImageBitmap(ProcessBitmap.getBitmapFromAsset(context, thumbs[i]));
        return view;
    }

    @Override
    public int getCount() {
        return thumbs.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
