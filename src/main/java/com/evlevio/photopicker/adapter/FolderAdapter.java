/*
 * Adapter for the folder list. It holds the folders and the highlighted row, and each setter calls
 * notifyDataSetChanged so the list rebinds. Positions are shifted by one to leave room for the
 * all-images row at the top.
 */
package com.evlevio.photopicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.photopicker.R;
import com.evlevio.photopicker.model.Folder;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Folder rows. Row 0 is all images (item null, covered by the newest photo); folder i is row i + 1.
 */
public class FolderAdapter extends BaseAdapter {
    private final Context context;
    private List<Folder> folders = new ArrayList<>();
    private int selectIndex;

    public FolderAdapter(Context context) {
        this.context = context;
    }

    public void setFolders(List<Folder> folders) {
        // The list is kept, not copied, so later changes the caller makes to it show at the next
        // redraw.
        this.folders = folders;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no folders there is no all-images row either, so an empty list shows nothing; 3
        // folders give 4 rows.
        return folders.isEmpty() ? 0 : folders.size() + 1;
    }

    @Override
    public Folder getItem(int i) {
        return i == 0 ? null : folders.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.picker_item_folder, parent, false);
        // Row 0 takes its cover from the first folder. It is reached only when folders is
        // non-empty, since getCount is 0 otherwise.
        Folder folder = i == 0 ? folders.get(0) : getItem(i);
        int size = context.getResources().getDimensionPixelOffset(R.dimen.folder_cover_size);
        Picasso.with(context).load(new File(folder.cover.path)).resize(size, size).centerCrop()
                .into((ImageView) view.findViewById(R.id.picker_image));
        ((TextView) view.findViewById(R.id.picker_name)).setText(i == 0 ? context.getString(R.string.all_image) : folder.name);
        // selectIndex is compared with the row position, so 0 highlights all images and 1 the
        // first folder.
        view.setBackgroundColor(i == selectIndex ? Color.LTGRAY : Color.WHITE);
        return view;
    }
}
