/*
 * Collects footer views and, when an adapter is set, wraps it in a HeaderViewListAdapter that
 * appends those footers and has no headers.
 */
package com.ixvato.photopiclens.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * GridView whose footer views follow the adapter's items. Add footers before setAdapter.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    private final ArrayList<ListView.FixedViewInfo> footers = new ArrayList<>();

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFooterView(View view) {
        // FixedViewInfo is an inner class of ListView, so a throwaway ListView supplies the
        // enclosing instance it needs.
        ListView.FixedViewInfo info = new ListView(getContext()).new FixedViewInfo();
        info.view = view;
        footers.add(info);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // With no footers, the adapter is passed through unwrapped.
        super.setAdapter(footers.isEmpty() ? adapter : new HeaderViewListAdapter(null, footers, adapter));
    }
}
