/*
 * Builds preview thumbnails for tone-curve filters. Each filter's curve file comes from the asset
 * folder "f/". GPUImage applies it to one bundled sample bitmap, and the result is cached on the
 * matching FilterItem, so each preview is rendered at most once after it succeeds. The filters
 * list and the filterNames array are read by the same position, so they must line up entry for
 * entry.
 */
package com.ixvato.photopiclens.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvato.photopiclens.AppResources;
import com.ixvato.photopiclens.model.FilterItem;

import java.io.IOException;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

/**
 * Adapter for Filter.
 */
public class FilterAdapter extends BaseAdapter {
    private Context context;
    private List<FilterItem> filters;
    /**
     * Holds only the most recent rendered result.
     */
    Bitmap filteredBitmap;
    String[] filterNames;
    /**
     * Decoded once here and used as the source image for every preview.
     */
    Bitmap defaultBitmap;

    public FilterAdapter(Context context, List<FilterItem> filterItems, String[] assetFileNames) {
        this.context = context;
        this.filters = filterItems;
        defaultBitmap = BitmapFactory.decodeResource(context.getResources(), AppResources.DrawableRes.bm_filter3);
        this.filterNames = assetFileNames;
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int i) {
        return filters.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Unlike the other adapters, the id is the position itself.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            FilterItem item = filters.get(i);
            if (view == null) {
                FilterHolder holder = new FilterHolder();
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(AppResources.Layout.item_filter, null);
                holder.image = (ImageView) view.findViewById(AppResources.Id.item_bitmap_filter_image);
                view.setTag(holder);
            }
            FilterHolder holder = (FilterHolder) view.getTag();
            // On first display the preview is rendered and stored on the item; later binds reuse
            // it. If rendering returned null, the item stays empty and the next bind tries again.
            if (item.getBitmap() == null) {
                item.setBitmap(applyFilter(i));
                holder.image.setImageBitmap(item.getBitmap());
            } else {
                holder.image.setImageBitmap(item.getBitmap());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return view;
    }

    AssetManager assets;

    public Bitmap applyFilter(int position) {
        GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
        try {
            // The AssetManager is fetched lazily on the first render and then reused.
            if(assets == null)
                assets = context.getAssets();
            // For example, position 2 with filterNames[2] equal to "soft.acv" opens "f/soft.acv".
            // A position past the array's end throws an exception that is not an IOException, so
            // it reaches getView's catch instead of this one.
            toneCurveFilter.setFromCurveFileInputStream(assets.open("f/" + filterNames[position]));
            GPUImage gpuImage = new GPUImage(context);
            gpuImage.setImage(defaultBitmap);
            gpuImage.setFilter(toneCurveFilter);
            // Renders synchronously on the calling thread; inside getView that is the thread
            // binding the list.
            filteredBitmap = gpuImage.getBitmapWithFilterApplied();
            return filteredBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hold ImageView
     */
    private class FilterHolder {
        ImageView image;
    }
}
