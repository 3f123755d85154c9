/*
 * Shows thumbnail images stored in the app's assets, one per row of an adapter view. The
 * constructor lists the "logo/thumbs" folder once through FileUtils.getFileFolderAsset, and
 * getCount reports how many names it got. Each getView call opens and decodes the asset at that
 * position into the row's image view. getItem and getItemId return placeholders, so callers go by
 * position.
 */
package com.dravanex.nicecard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravanex.nicecard.R;
import com.ixvato.photopiclens.customview.SquareImageView;
import com.dravanex.nicecard.utils.FileUtils;

import java.io.InputStream;

public class AssetStickerAdapter extends BaseAdapter {
    private Context context;
    /**
     * Filled once in the constructor; if listing the folder throws, the exception is printed and
     * this stays null.
     */
    String[] thumbNames;

    public AssetStickerAdapter(Context context) {
        this.context = context;

        try {
            thumbNames = FileUtils.getFileFolderAsset(context, "logo/thumbs");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return thumbNames.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View oldView, ViewGroup parent) {
        View view = oldView;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated only when no recycled view is offered; the image view is looked up on every
            // call because no holder is kept.
            view = inflater.inflate(R.layout.item_sticker, null);
        }

        SquareImageView thumb = (SquareImageView) view.findViewById(R.id.item_sticker_image);

        // Try-with-resources closes the stream; if opening or decoding fails, the exception is
        // dropped and the row keeps whatever image it showed before.
        try (InputStream in = context.getAssets().open(thumbNames[position])) {
            Drawable d = Drawable.createFromStream(in, null);
            thumb.setImageDrawable(d);
        } catch (Exception e) {
        }

        return view;
    }

}
