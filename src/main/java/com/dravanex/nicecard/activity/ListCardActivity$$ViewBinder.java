/*
 * Binds ListCardActivity's tab layout and view pager fields to their views for ButterKnife.bind
 * and nulls them on unbind; both lookups are required, so a layout missing either id fails at bind
 * time.
 */
package com.dravanex.nicecard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dravanex.nicecard.R;

public class ListCardActivity$$ViewBinder<T extends ListCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
