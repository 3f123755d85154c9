/*
 * Backs the editor's icon picker. Each row is an ImageView sized in code that shows an asset SVG,
 * parsed by SvgAssetParser in white and wrapped as a picture drawable.
 */
package com.dravanex.nicecard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.svg.SvgAssetParser;

import java.io.IOException;

/**
 * The editor's icon list: a white thumbnail of each asset SVG.
 */
public class IconAdapter extends BaseAdapter {
    private final Context context;
    private final String[] paths;

    public IconAdapter(Context context, String[] paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.length;
    }

    @Override
    public Object getItem(int position) {
        return paths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            // 56 dp in pixels; at density 2.0 that is 112 px, with 112 / 6 = 18 px of padding on
            // each side.
            int size = (int) (56 * context.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            image.setPadding(size / 6, size / 6, size / 6, size / 6);
            // A software layer, so the picture drawable is drawn by the software renderer.
            image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        try {
            // The SVG is parsed again on every bind; when parsing fails, a recycled row keeps the
            // icon it showed before.
            image.setImageDrawable(SvgAssetParser.parse(context.getAssets(), paths[position], Color.WHITE).createPictureDrawable());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }
}
