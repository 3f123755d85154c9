/*
 * Lists the shape asset files, shows them in a grid that fills the given layout, and turns each
 * tap into a toggled selection passed to the listener.
 */
package com.ixvato.photopiclens.svgview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixvato.photopiclens.adapter.ShapeAdapter;
import com.ixvato.photopiclens.utils.StorageHelper;

/**
 * A grid of the SVG shapes in assets/shape/shape_items. A tap reports the shape's asset path; a
 * second tap on the chosen shape reports "" (no shape).
 */
public class ShapeSelector {
    public interface ShapeSelectorListener {
        void onShapeSelected(String name);
    }

    public GridView shapeGrid;
    /**
     * Starts empty, so the first tap on any shape selects it.
     */
    private String selected = "";

    public ShapeSelector(Context context, ViewGroup layout, final ShapeSelectorListener listener) {
        final String[] shapes = StorageHelper.listAssetFiles(context, "shape/shape_items");
        shapeGrid = new GridView(context);
        shapeGrid.setAdapter(new ShapeAdapter(context, shapes));
        shapeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the shape already held clears it, and any other shape replaces it: taps
                // on A, A, B report A, "", B. Positions index the same array the adapter was built
                // from.
                selected = shapes[position].equals(selected) ? "" : shapes[position];
                listener.onShapeSelected(selected);
            }
        });
        layout.addView(shapeGrid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
