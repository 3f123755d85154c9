/*
 * Connects a MainActivity to its layout in one pass through bind. For each id it finds the view
 * through the Finder and, when the activity keeps one, casts it and stores it in a target field.
 * When the activity reacts to taps, it attaches a debouncing click listener that calls the
 * matching handler. Nine views are kept as fields and eight get listeners; unbind nulls the nine
 * fields and leaves the listeners on the views.
 */
package com.dravanex.nicecard.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.nicecard.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id stops binding with an error naming the quoted field
    // or method, and castView fails the same way when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.main_view_this_card, "field 'mViewThisCardFront'");
    target.mViewThisCardFront = finder.castView(view, R.id.main_view_this_card, "field 'mViewThisCardFront'");
    view = finder.findRequiredView(source, R.id.main_view_card_behind, "field 'mViewThisCardBehind'");
    target.mViewThisCardBehind = finder.castView(view, R.id.main_view_card_behind, "field 'mViewThisCardBehind'");
    view = finder.findRequiredView(source, R.id.acti_main_view_bGround, "field 'mAddViewListBground'");
    target.mAddViewListBground = finder.castView(view, R.id.acti_main_view_bGround, "field 'mAddViewListBground'");
    // This button is both stored and wired, so one lookup serves the field and the FrontOnclick
    // listener; the same holds for the behind, background and update buttons.
    view = finder.findRequiredView(source, R.id.main_bt_frontcard, "field 'mBtFront' and method 'FrontOnclick'");
    target.mBtFront = finder.castView(view, R.id.main_bt_frontcard, "field 'mBtFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.FrontOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.main_bt_behindcard, "field 'mBtBehind' and method 'BehindOnclick'");
    target.mBtBehind = finder.castView(view, R.id.main_bt_behindcard, "field 'mBtBehind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.BehindOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.main_bt_Background, "field 'btBackground' and method 'backGroundOnclick'");
    target.btBackground = finder.castView(view, R.id.main_bt_Background, "field 'btBackground'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backGroundOnclick();
      }
    });
    // mIbtUpload is only stored; no click handler is attached to it here.
    view = finder.findRequiredView(source, R.id.main_ibt_upload, "field 'mIbtUpload'");
    target.mIbtUpload = finder.castView(view, R.id.main_ibt_upload, "field 'mIbtUpload'");
    // The main_bt_update view is what the activity sees as mIbtEdit, and its taps run
    // EditCardOnclick.
    view = finder.findRequiredView(source, R.id.main_bt_update, "field 'mIbtEdit' and method 'EditCardOnclick'");
    target.mIbtEdit = finder.castView(view, R.id.main_bt_update, "field 'mIbtEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.EditCardOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.main_screen, "field 'mLayoutMainScreen'");
    target.mLayoutMainScreen = finder.castView(view, R.id.main_screen, "field 'mLayoutMainScreen'");
    // From here on the views are looked up only to attach listeners; the activity keeps no
    // reference to them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.main_bt_demo_card, "method 'DemoOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.DemoOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.main_bt_change_bg, "method 'changeBGroundCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeBGroundCard();
      }
    });
    view = finder.findRequiredView(source, R.id.main_bt_save, "method 'SavedOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SavedOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.main_ibt_user, "method 'SettingOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SettingOnclick();
      }
    });
  }

  /**
   * Clearing the fields drops the activity's hold on the views, while the listeners set in bind
   * still point at the target.
   */
  @Override public void unbind(T target) {
    target.mViewThisCardFront = null;
    target.mViewThisCardBehind = null;
    target.mAddViewListBground = null;
    target.mBtFront = null;
    target.mBtBehind = null;
    target.btBackground = null;
    target.mIbtUpload = null;
    target.mIbtEdit = null;
    target.mLayoutMainScreen = null;
  }
}
