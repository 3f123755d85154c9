/*
 * Connects ListUserActivity's views for ButterKnife: it binds the recycler view field and routes
 * the back and add buttons to onClickedBack and onClickedAdd. All three views are required, so a
 * missing id fails at bind time. The click listeners are debounced, dropping rapid repeat taps,
 * and unbind clears only the field, leaving the listeners on the buttons.
 */
package com.dravanex.nicecard.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.nicecard.R;

public class ListUserActivity$$ViewBinder<T extends ListUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.title_list_user_btn_back, "method 'onClickedBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p) {
        target.onClickedBack();
      }
    });
    view = finder.findRequiredView(source, R.id.title_list_user_btn_add, "method 'onClickedAdd'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p) {
        target.onClickedAdd();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
