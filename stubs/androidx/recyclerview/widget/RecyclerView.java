// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX is not served here): a platform ListView
// that stacks the Adapter's item views vertically (the one layout LinearLayoutManager gives here), recycles
// their ViewHolders, rebinds on notifyDataSetChanged and lets OnItemTouchListeners take touches first.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends ListView {
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    /** Also the ListView's adapter: one holder per item view, made once and rebound on reuse. */
    public abstract static class Adapter<VH extends ViewHolder> extends BaseAdapter {
        private final Map<View, VH> holders = new HashMap<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // getViewTypeCount stays 1, so a holder made for one view type may be rebound for
            // another; AndroidX recycles holders per view type.
            VH holder = convertView != null ? holders.get(convertView) : onCreateViewHolder(parent, getItemViewType(position));
            holders.put(holder.itemView, holder);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    private final List<OnItemTouchListener> itemTouchListeners = new ArrayList<>();
    private OnItemTouchListener intercepting;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
    }

    public void setAdapter(Adapter<?> adapter) {
        super.setAdapter(adapter);
    }

    /**
     * Items still show when no manager is ever set, unlike AndroidX, which lays out nothing
     * without one.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
        // the ListView already stacks the items vertically
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        itemTouchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        itemTouchListeners.remove(listener);
        if (intercepting == listener) intercepting = null;
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // Translation is not added to the bounds, unlike AndroidX, so a translated child is
            // found at its laid-out place.
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) return child;
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        return getPositionForView(child);
    }

    /** A listener that claims a touch in its onInterceptTouchEvent gets the rest of the gesture. */
    private boolean dispatchItemTouch(MotionEvent e, boolean fromTouchEvent) {
        if (intercepting == null) {
            if (fromTouchEvent && e.getActionMasked() == MotionEvent.ACTION_DOWN) return false;
            for (OnItemTouchListener listener : new ArrayList<>(itemTouchListeners))
                if (listener.onInterceptTouchEvent(this, e)) {
                    intercepting = listener;
                    return true;
                }
            return false;
        }
        intercepting.onTouchEvent(this, e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) intercepting = null;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) intercepting = null;
        return dispatchItemTouch(e, false) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return dispatchItemTouch(e, true) || super.onTouchEvent(e);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : itemTouchListeners) listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
