/*
 * Renders one Category's cards as a grid, reading category.getCards() on every call rather than
 * keeping its own list. Each bind loads the front demo image with Glide, toggles the lock label
 * and calls the FileLoadListener, so the listener hears about cards as their cells are drawn.
 */
package com.dravanex.nicecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.dravanex.nicecard.R;
import com.dravanex.nicecard.callback.FileLoadListener;
import com.dravanex.nicecard.model.Card;
import com.dravanex.nicecard.model.Category;

/**
 * Grid of a category's cards in the order of category.getCards(). Each cell shows the card's front
 * demo image and, for a pro card (status 1), a lock label; the status of each shown card is
 * reported to the listener.
 */
public class CardListAdapter extends BaseAdapter {

    private Context context;
    private Category category;
    private FileLoadListener listener;

    public CardListAdapter(Context context, Category category, FileLoadListener listener) {
        this.context = context;
        this.category = category;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null category shows an empty grid.
        return category == null ? 0 : category.getCards().size();
    }

    @Override
    public Object getItem(int position) {
        return category.getCards().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);
        }
        Card card = category.getCards().get(position);
        Glide.with(context).load(card.getUrlImageDemoFront()).into((android.widget.ImageView) convertView.findViewById(R.id.item_card_image));
        // Set in both directions because a recycled cell may still show the previous card's lock;
        // any status other than 1 hides it.
        convertView.findViewById(R.id.item_card_lock).setVisibility(card.status == 1 ? View.VISIBLE : View.GONE);
        // Runs on every bind, so the same card id can be reported again when the grid scrolls or
        // redraws.
        listener.onFileLoad(card.getId(), card.status);
        return convertView;
    }
}
