/*
 * RecyclerView adapter that binds each UserProfile's name and company into an item_user_row view.
 * The swipe and button handling on those rows is left to ItemTouchListener. The list is used as
 * given, so the owner must notify the adapter after changing it for the rows to match.
 */
package com.dravanex.nicecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.nicecard.R;
import com.dravanex.nicecard.model.UserProfile;

import java.util.List;

/**
 * Rows of the profiles list: name and company in front (rowFG), the delete button behind it (rowBG)
 * for ItemTouchListener's swipe.
 */
public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserHolder> {

    private Context context;
    private List<UserProfile> users;

    public UserAdapter(Context context, List<UserProfile> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(LayoutInflater.from(context).inflate(R.layout.item_user_row, parent, false));
    }

    @Override
    public void onBindViewHolder(UserHolder holder, int position) {
        UserProfile user = users.get(position);
        holder.mainText.setText(user.getName());
        holder.subText.setText(user.getCompany());
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Caches the two text views so that each bind skips findViewById.
     */
    static class UserHolder extends RecyclerView.ViewHolder {
        TextView mainText;
        TextView subText;

        UserHolder(View itemView) {
            super(itemView);
            mainText = itemView.findViewById(R.id.mainText);
            subText = itemView.findViewById(R.id.subText);
        }
    }
}
