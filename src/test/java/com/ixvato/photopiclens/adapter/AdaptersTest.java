/*
 * Robolectric checks that each image adapter fills its cell's ImageView. Every cell is fresh, with
 * no view to reuse, and gets a plain FrameLayout parent. Colours become ColorDrawable backgrounds,
 * and effect, lens and pattern thumbnails become drawables. Filter previews are kept on their
 * FilterItem, and SVG shapes become PictureDrawable.
 */
package com.ixvato.photopiclens.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvato.photopiclens.R;
import com.ixvato.photopiclens.model.FilterItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Adapters asked for a cell as a grid would ask. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * The Robolectric application context serves the adapters' assets and layouts; the FrameLayout
     * only acts as the parent a grid would pass to getView.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);

    /**
     * Gives null when the inflated cell lacks that id, so a wrong layout shows up as a
     * NullPointerException in the caller's assertion.
     */
    private ImageView image(View cell, int id) {
        return cell.findViewById(id);
    }

    @Test
    public void colorAdapterShowsTheIconThenTheColours() {
        ColorAdapter adapter = new ColorAdapter(context, new String[]{"", "#ff0000"});
        // Position 0 must carry a bitmap background rather than a colour.
        assertTrue(image(adapter.getView(0, null, parent), R.id.item_boder_color_image).getBackground() instanceof BitmapDrawable);
        // The string at position 1, #ff0000, must come back as a ColorDrawable whose colour equals
        // Color.RED.
        assertEquals(Color.RED, ((ColorDrawable) image(adapter.getView(1, null, parent), R.id.item_boder_color_image).getBackground()).getColor());
    }

    @Test
    public void effectAdapterShowsTheEffectThumbs() {
        EffectAdapter adapter = new EffectAdapter(context);
        // The adapter fixes its own three entries, so position 2 is the last one.
        assertEquals(3, adapter.getCount());
        assertNotNull(image(adapter.getView(2, null, parent), R.id.item_bitmap_effect_image).getDrawable());
    }

    @Test
    public void filterAdapterRendersAndKeepsEachPreview() {
        List<FilterItem> items = Arrays.asList(new FilterItem(), new FilterItem());
        // Two items and two curve file names, one of each per position.
        FilterAdapter adapter = new FilterAdapter(context, items, new String[]{"warm.acv", "bright.acv"});
        View cell = adapter.getView(1, null, parent);
        // Building the cell stores the rendered preview on its FilterItem, and the cell shows that
        // very Bitmap object.
        assertNotNull(items.get(1).getBitmap());
        assertSame(items.get(1).getBitmap(), ((BitmapDrawable) image(cell, R.id.item_bitmap_filter_image).getDrawable()).getBitmap());
    }

    @Test
    public void lensAdapterShowsTheNamedAssets() {
        // The path is relative to the app's assets.
        LensAdapter adapter = new LensAdapter(context, new String[]{"pattern/pattern_1.png"});
        assertNotNull(image(adapter.getView(0, null, parent), R.id.item_shape_image).getDrawable());
    }

    @Test
    public void patternAdapterShowsTheGivenBitmaps() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        PatternAdapter adapter = new PatternAdapter(context, Collections.singletonList(bitmap));
        // The cell must show the exact Bitmap instance passed in.
        assertSame(bitmap, ((BitmapDrawable) image(adapter.getView(0, null, parent), R.id.item_pattern_image).getDrawable()).getBitmap());
    }

    @Test
    public void shapeAdapterDrawsTheSvgShapes() {
        ShapeAdapter adapter = new ShapeAdapter(context, new String[]{"shape/shape_items/circle.svg"});
        // An .svg path must give a PictureDrawable, so the shape is drawn from the SVG's picture.
        assertTrue(image(adapter.getView(0, null, parent), R.id.item_shape_image).getDrawable() instanceof PictureDrawable);
    }
}
