/*
 * Shows shapes stored as SVG files in assets. On every bind the SVG is parsed with a placeholder
 * color and set on the row as a picture drawable. No cache is kept, so scrolling back to a row
 * parses its file again.
 */
package com.ixvato.photopiclens.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.svg.SvgAssetParser;
import com.svg.SvgDocument;
import com.ixvato.photopiclens.AppResources;
import com.ixvato.photopiclens.customview.SquareImageView;

import java.io.IOException;

public class ShapeAdapter extends BaseAdapter {
    private Context context;
    private String[] shapes;
    AssetManager assets;
    /**
     * Opaque mid-grey in ARGB form, passed to the parser with each shape.
     */
    int placeholderColor = 0xff888888;

    public ShapeAdapter(Context context, String[] shapeArray) {
        this.context = context;
        this.shapes = shapeArray;
        assets = context.getAssets();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(AppResources.Layout.item_shape, null);
        }
        SquareImageView image = (SquareImageView) view.findViewById(AppResources.Id.item_shape_image);
        try {
            SvgDocument svg = SvgAssetParser.parse(assets, shapes[i], placeholderColor);
            // Forces software rendering, because hardware-accelerated canvases on older Android
            // versions cannot draw a Picture.
            image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            image.setImageDrawable(svg.createPictureDrawable());
        } catch (IOException e) {
            // A read or parse failure leaves a recycled row showing its previous shape.
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public int getCount() {
        return shapes.length;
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
