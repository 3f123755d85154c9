/*
 * BaseAdapter grid over a fixed list of CardDetail templates. Each cell prefers a locally stored
 * front demo image and otherwise loads the remote thumbnail with Glide. The list is held rather
 * than copied, so changes to it show only after the owner notifies the adapter.
 */
package com.dravanex.nicecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravanex.nicecard.R;
import com.dravanex.nicecard.model.CardDetail;
import com.dravanex.nicecard.utils.FileUtils;

import java.io.File;
import java.util.List;

/**
 * Grid of stored card templates: the stored front demo image where it exists, else the thumbnail URL.
 */
public class CardDetailAdapter extends BaseAdapter {

    private Context context;
    private List<CardDetail> cards;

    public CardDetailAdapter(Context context, List<CardDetail> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are recycled: a new item_card view is inflated only when the grid has none to
        // reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);
        }
        CardDetail card = cards.get(position);
        ImageView image = convertView.findViewById(R.id.item_card_image);
        // checkFileExistSdcard returns false for a null path, so a template never saved locally
        // goes straight to the thumbnail.
        if (FileUtils.checkFileExistSdcard(card.getImage_front_demo_local())) {
            Glide.with(context).load(new File(card.getImage_front_demo_local())).into(image);
        } else {
            Glide.with(context).load(card.getImage_thumbs()).into(image);
        }
        return convertView;
    }
}
