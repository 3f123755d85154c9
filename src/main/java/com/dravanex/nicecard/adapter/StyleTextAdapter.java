/*
 * Lists text styles as one-line previews and highlights the selected one. Each getView call builds
 * a fresh AlignedText from the item at that position, copies part of its style, and puts it into
 * the row's container in place of any earlier preview. The highlighted row is the one at
 * selectedPosition, set through setSelectedPosition; drawing that row also calls
 * setSelectionFromTop on the parent ListView. The constructor needs a MainActivity as context, and
 * getView needs a ListView as parent.
 */
package com.dravanex.nicecard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dravanex.nicecard.R;
import com.dravanex.nicecard.activity.MainActivity;
import com.dravanex.nicecard.text.AlignedText;

import java.util.List;

public class StyleTextAdapter extends BaseAdapter {

	private List<AlignedText> items;
	private LayoutInflater inflater;
	private Context context;
	private String title;
	/**
	 * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition;
	MainActivity activity;

	public StyleTextAdapter(Context context, String title, List<AlignedText> items) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.title = title;
		// Throws ClassCastException at construction when the context is not a MainActivity.
		activity = (MainActivity) this.context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports the same id, 0.
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_stye_text, null);
		}

		try {
			LinearLayout layout = (LinearLayout) convertView
					.findViewById(R.id.item_style_text_layout);
			// The preview takes its text and part of its style from the item at this position, and
			// replaces the preview a recycled row still holds.
			AlignedText textView = new AlignedText(context);
			textView.setText(items.get(position).getText());
			textView.copyStyleFrom(items.get(position), true, false, true, true);
			textView.setSingleLine(true);
			layout.removeAllViews();
			layout.addView(textView);

			// Swap background
			LinearLayout itemRoot = (LinearLayout) convertView;
			// The row's root must be a LinearLayout and the parent a ListView; a failed cast is
			// caught and printed, leaving the row's earlier background.
			if (position == selectedPosition) {
				itemRoot.setBackgroundColor(context.getResources().getColor(R.color.bg_white_50));
				// setSelectionFromTop is given this row view's current top as the offset, so the
				// selected position is placed where the view sits now.
				int top = 0;
				if (itemRoot != null)
					top = itemRoot.getTop();
				((ListView) parent).setSelectionFromTop(position, top);
			} else {
				// Reset explicitly because a recycled row may still carry the highlight from its
				// earlier position.
				itemRoot.setBackgroundColor(Color.TRANSPARENT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;

	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Only stores the index; rows show the new highlight once the list redraws them, for example
	 * after notifyDataSetChanged.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}


}
