/*
 * Wires the six menu buttons of a MenuActivity to their click handlers. bind finds each view by id
 * through the Finder and attaches a debouncing listener that calls the matching public method. No
 * view is stored in the activity, which is why unbind is empty.
 */
package com.dravanex.nicecard.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.nicecard.R;

public class MenuActivity$$ViewBinder<T extends MenuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All six lookups are required and fail with the quoted method description, so both layouts
    // MenuActivity can load (activity_menu and activity_menu_pro) must contain every one of these
    // ids.
    view = finder.findRequiredView(source, R.id.menu_btn_new_card, "method 'onClickedNewCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickedNewCard();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_btn_new_user, "method 'onClickedNewUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickedNewUser();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_btn_my_cards, "method 'onClickedMyCards'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickedMyCards();
      }
    });
    // The feedback button runs onClickedRateIt.
    view = finder.findRequiredView(source, R.id.menu_btn_feedback, "method 'onClickedRateIt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickedRateIt();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_btn_invite_friends, "method 'onClickedInviteFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickedInviteFriends();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_btn_pro_version, "method 'proVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.proVersion();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
