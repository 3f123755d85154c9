/*
 * Grid adapter for device photos, with an optional camera cell and a check mark on selected
 * photos. The selection is a separate list of Photo objects matched by path. It therefore survives
 * setPhotos when switching folders, and it can be seeded from paths alone.
 */
package com.evlevio.photopicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evlevio.photopicker.R;
import com.evlevio.photopicker.model.Photo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker grid. With the camera cell shown, position 0 is the camera (item null) and photo i
 * sits at position i + 1.
 */
public class PhotoAdapter extends BaseAdapter {
    private final Context context;
    private boolean showCamera;
    private boolean showSelectIndicator;
    private int itemSize;
    private List<Photo> photos = new ArrayList<>();
    private final List<Photo> selectedPhotos = new ArrayList<>();

    public PhotoAdapter(Context context, boolean showCamera, int itemSize) {
        this.context = context;
        this.showCamera = showCamera;
        this.itemSize = itemSize;
    }

    public void showSelectIndicator(boolean show) {
        // Nothing is notified here, so the change shows only when the grid next rebinds its views.
        showSelectIndicator = show;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        notifyDataSetChanged();
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    public void setSelectedPaths(ArrayList<String> paths) {
        selectedPhotos.clear();
        // These placeholders carry only the path, with an empty name and dateTime -1. They still
        // match loaded photos because Photo equality is by path.
        for (String path : paths) selectedPhotos.add(new Photo(path, "", -1));
        notifyDataSetChanged();
    }

    public List<Photo> getSelectedPhotos() {
        // Returns a copy, so callers cannot change the selection behind the adapter.
        return new ArrayList<>(selectedPhotos);
    }

    public void selectPhoto(Photo photo) {
        // A photo whose path is already selected is not added twice.
        if (!selectedPhotos.contains(photo)) selectedPhotos.add(photo);
        notifyDataSetChanged();
    }

    public void unselectPhoto(Photo photo) {
        selectedPhotos.remove(photo);
        notifyDataSetChanged();
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return showCamera ? photos.size() + 1 : photos.size();
    }

    @Override
    public Photo getItem(int i) {
        // With the camera shown, position 3 maps to photos.get(2); without it, to photos.get(3).
        return !showCamera ? photos.get(i) : i == 0 ? null : photos.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.picker_item_photo, parent, false);
        // The square size is reapplied on every bind, so a new itemSize also reaches recycled
        // views.
        view.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        ImageView image = (ImageView) view.findViewById(R.id.picker_image);
        Photo photo = getItem(i);
        if (photo == null) {
            // Cancelling first stops a pending load for a recycled view's earlier photo from
            // replacing the camera icon.
            Picasso.with(context).cancelRequest(image);
            image.setImageResource(android.R.drawable.ic_menu_camera);
        } else {
            Picasso.with(context).load(new File(photo.path)).resize(itemSize, itemSize).centerCrop().into(image);
        }
        // The camera cell never shows a check, and no photo shows one while the indicator is off.
        boolean checked = showSelectIndicator && photo != null && selectedPhotos.contains(photo);
        view.findViewById(R.id.picker_check).setVisibility(checked ? View.VISIBLE : View.GONE);
        return view;
    }
}
