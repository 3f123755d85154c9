/*
 * Backs the strip of chosen photos. Callers add and remove photos as the selection changes, and
 * each change rebinds the strip. Membership is decided by path, through Photo.equals.
 */
package com.evlevio.photopicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evlevio.photopicker.R;
import com.evlevio.photopicker.model.Photo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The strip of selected photos, in the order they were chosen. A photo is listed once.
 */
public class SelectedAdapter extends BaseAdapter {
    private final Context context;
    private List<Photo> photos = new ArrayList<>();

    public SelectedAdapter(Context context) {
        this.context = context;
    }

    public void setPhotos(List<Photo> photos) {
        // The list is kept, not copied, so addPhoto and removePhoto also change the caller's list.
        this.photos = photos;
        notifyDataSetChanged();
    }

    public void addPhoto(Photo photo) {
        // A photo whose path is already listed is not added again.
        if (!photos.contains(photo)) photos.add(photo);
        notifyDataSetChanged();
    }

    public void removePhoto(Photo photo) {
        photos.remove(photo);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Photo getItem(int i) {
        return photos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.picker_item_photo, parent, false);
        int size = context.getResources().getDimensionPixelOffset(R.dimen.folder_cover_size);
        // Every cell gets an explicit square size of folder_cover_size pixels. HorizontalListView
        // needs this, because it measures children exactly at their layout width and height.
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        ImageView image = (ImageView) view.findViewById(R.id.picker_image);
        Picasso.with(context).load(new File(getItem(i).path)).resize(size, size).centerCrop().into(image);
        return view;
    }
}
