/*
 * Shows a grid of lens images whose asset paths are supplied by the caller. ProcessBitmap decodes
 * each image from assets every time a row is bound.
 */
package com.ixvato.photopiclens.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvato.photopiclens.AppResources;
import com.ixvato.photopiclens.customview.SquareImageView;
import com.dravanex.nicecard.utils.ProcessBitmap;

public class LensAdapter extends BaseAdapter {
    private Context context;
    private String[] lensNames;
    public LensAdapter(Context context, String[] assetFileNames) {
        this.context = context;
        // The array is used as given; the count always follows its length.
        this.lensNames = assetFileNames;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(AppResources.Layout.item_lens, null);
        }
        // No holder is kept, so the lookup and the decode both repeat on every bind.
        SquareImageView image = (SquareImageView) view.findViewById(AppResources.Id.item_shape_image);
        Bitmap bm = ProcessBitmap.getBitmapFromAsset(context, lensNames[i]);
        image.setImageBitmap(bm);
        return view;
    }

    @Override
    public int getCount() {
        return lensNames.length;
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
