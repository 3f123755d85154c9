/*
 * Connects a LogoActivity to its layout. bind looks up the tab strip and the pager by id through
 * the Finder and stores them in the target's fields. It also gives the back and gallery buttons
 * click listeners that call onBackClicked and openGallery. unbind only clears the two fields.
 */
package com.dravanex.nicecard.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.nicecard.R;

public class LogoActivity$$ViewBinder<T extends LogoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.indicator, "field 'tab'");
    target.tab = finder.castView(view, R.id.indicator, "field 'tab'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_open_gallery, "method 'openGallery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openGallery();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tab = null;
    target.pager = null;
  }
}
