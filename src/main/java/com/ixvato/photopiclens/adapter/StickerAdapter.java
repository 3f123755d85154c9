/*
 * Shows a grid of sticker thumbnails. The asset folder "sticker/sticker_thumbs" is listed once
 * when the adapter is built. Each bind then opens the entry at that position from assets and
 * decodes it into a Drawable.
 */
package com.ixvato.photopiclens.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvato.photopiclens.AppResources;
import com.ixvato.photopiclens.customview.SquareImageView;
import com.ixvato.photopiclens.utils.StorageHelper;

import java.io.InputStream;

public class StickerAdapter extends BaseAdapter {
    String[] stickerThumbs;

    private Context context;

    public StickerAdapter(Context c) {
        context = c;
        // Listed only once, so stickers added later do not appear until a new adapter is created.
        stickerThumbs = StorageHelper.listAssetFiles(c, "sticker/sticker_thumbs");
    }

    public int getCount() {
        return stickerThumbs.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(AppResources.Layout.item_sticker, null);
        }
        SquareImageView imageView = (SquareImageView) convertView.findViewById(AppResources.Id.item_sticker_image);
        try {
            // Each listed name is opened directly as an asset path. The stream is closed
            // automatically.
            try (InputStream ims = context.getAssets().open(stickerThumbs[position])) {
                Drawable d = Drawable.createFromStream(ims, null);
                imageView.setImageDrawable(d);
            }
        } catch (Exception ignored) {
        }
        return convertView;
    }
}
