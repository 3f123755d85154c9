/*
 * Binds a MyCardsActivity: the card list view is stored in mLvMyCards, and the back button gets a
 * debouncing listener that calls backOnclick. unbind clears only the list field.
 */
package com.dravanex.nicecard.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.nicecard.R;

public class MyCardsActivity$$ViewBinder<T extends MyCardsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without mycard_listview stops binding with an error naming the quoted field.
    view = finder.findRequiredView(source, R.id.mycard_listview, "field 'mLvMyCards'");
    target.mLvMyCards = finder.castView(view, R.id.mycard_listview, "field 'mLvMyCards'");
    view = finder.findRequiredView(source, R.id.mycards_btn_back, "method 'backOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backOnclick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLvMyCards = null;
  }
}
