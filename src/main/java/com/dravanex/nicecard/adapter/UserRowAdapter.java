/*
 * Lists user profiles as two-line rows, company on top and email below. Rows are split into three
 * view types by position modulo 3, so a row is recycled only into positions of the same type,
 * although all three types inflate the same layout. getView inflates item_user_row when no view is
 * offered, caches its two text views in a UserRowHolder tag, and fills them from the profile at
 * that position.
 */
package com.dravanex.nicecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravanex.nicecard.R;
import com.dravanex.nicecard.model.UserProfile;

import java.util.List;

public class UserRowAdapter extends BaseAdapter {
	List<UserProfile> items;
	Context context;
	LayoutInflater inflater;

	public UserRowAdapter(List<UserProfile> items, Context context) {
		super();
		this.items = items;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getItemViewType(int position) {

		// Position 7 gives type 1 and position 9 gives type 0, so values stay within 0–2 as
		// getViewTypeCount requires.
		return position % 3;
	}

	@Override
	public int getViewTypeCount() {
		// Must be greater than every value getItemViewType returns; 3 covers the remainders 0, 1
		// and 2.
		return 3;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public UserProfile getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {

		UserRowHolder holder;
		if (convertview == null) {
			convertview = inflater.inflate(R.layout.item_user_row, null);
			holder = new UserRowHolder();
			holder.mainText = (TextView) convertview.findViewById(R.id.mainText);
			holder.subText = (TextView) convertview.findViewById(R.id.subText);
			convertview.setTag(holder);
		} else {
			// A recycled view comes from the same type pool and already carries its holder as its
			// tag.
			holder = (UserRowHolder) convertview.getTag();
		}

		UserProfile currentUser = items.get(position);
		holder.mainText.setText(currentUser.getCompany());
		holder.subText.setText(currentUser.getEmail());

		return convertview;
	}

	static class UserRowHolder {
		TextView mainText;
		TextView subText;
	}
}
