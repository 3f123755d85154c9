/*
 * Binds CardFragment's three view fields from an inflated layout, and wires the purchase button's
 * clicks to the fragment. bind looks up each view by id through the Finder, casts it to the
 * field's type and assigns it, so a view missing from the layout fails inside findRequiredView.
 * unbind only nulls the fields, so it belongs after bind on the same target.
 */
package com.dravanex.nicecard.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.nicecard.R;

public class CardFragment$$ViewBinder<T extends CardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_card, "field 'mGvCard'");
    target.mGvCard = finder.castView(view, R.id.gv_card, "field 'mGvCard'");
    view = finder.findRequiredView(source, R.id.card_bt_purchase, "field 'mBtPurchase' and method 'onClickedPurchase'");
    target.mBtPurchase = finder.castView(view, R.id.card_bt_purchase, "field 'mBtPurchase'");
    // The listener goes on the same view just stored in mBtPurchase, and as a debouncing listener
    // it lets rapid repeated taps through only once before calling onClickedPurchase.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickedPurchase();
        }
      });
    view = finder.findRequiredView(source, R.id.card_layout_button_purchase, "field 'mLayoutBtPurchase'");
    target.mLayoutBtPurchase = finder.castView(view, R.id.card_layout_button_purchase, "field 'mLayoutBtPurchase'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on the button view.
    target.mGvCard = null;
    target.mBtPurchase = null;
    target.mLayoutBtPurchase = null;
  }
}
