/*
 * Backs the editor's font picker. Each row is a plain TextView drawn in the typeface Utils builds
 * from the font name, and one position can be marked as selected. findFontPosition maps a stored
 * font name back to its row so the caller can pass it to setSelectedPosition.
 */
package com.dravanex.nicecard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravanex.nicecard.R;
import com.dravanex.nicecard.utils.Utils;

import java.util.Arrays;

/**
 * The editor's font list: each row shows a font file's name in that font; the selected row is highlighted.
 */
public class FontAdapter extends BaseAdapter {
    private final Context context;
    private final String[] fontNames;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;

    public FontAdapter(Context context, String[] fontNames) {
        this.context = context;
        this.fontNames = fontNames;
    }

    @Override
    public int getCount() {
        return fontNames.length;
    }

    @Override
    public Object getItem(int position) {
        return fontNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) convertView;
        if (text == null) {
            text = new TextView(context);
            // Padding is in raw pixels, not dp; padding and colour are set only at creation,
            // because recycled rows keep them.
            text.setPadding(16, 16, 16, 16);
            text.setTextColor(Color.WHITE);
        }
        text.setText(fontNames[position]);
        text.setTypeface(Utils.getTypefaceFromString(context, fontNames[position]));
        // Set on every bind so that a recycled row which was highlighted loses its highlight.
        text.setBackgroundColor(position == selectedPosition
                ? context.getResources().getColor(R.color.bg_white_50) : Color.TRANSPARENT);
        return text;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; the highlight appears once the list redraws its rows.
        this.selectedPosition = selectedPosition;
    }

    /** -1 when the font is not in the list. */
    public int findFontPosition(String font) {
        return Arrays.asList(fontNames).indexOf(font);
    }
}
