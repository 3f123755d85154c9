/*
 * Binds CardOfflineFragment's card grid. bind finds R.id.gv_card in the source, failing if that
 * view is absent, and casts it into mGvCard. unbind sets that field back to null.
 */
package com.dravanex.nicecard.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.dravanex.nicecard.R;

public class CardOfflineFragment$$ViewBinder<T extends CardOfflineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_card, "field 'mGvCard'");
    target.mGvCard = finder.castView(view, R.id.gv_card, "field 'mGvCard'");
  }

  @Override public void unbind(T target) {
    target.mGvCard = null;
  }
}
