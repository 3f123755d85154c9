/*
 * Wires the share screen's five buttons to ShareActivity handlers when ButterKnife.bind runs on
 * the activity. Each view is looked up by id and given a debouncing click listener that forwards
 * to one handler method; no fields are assigned.
 */
package com.dravanex.nicecard.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.nicecard.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description if the id is absent from the inflated
		// layout, so a layout change must keep every id used here.
		view = (View) finder.findRequiredView(source, R.id.share_ibt_back, "method 'backOnclick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.backOnclick();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.share_ibt_home, "method 'homeOnclick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.homeOnclick();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.share_ibt_feedback, "method 'feedBackOnclick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.feedBackOnclick();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.share_ibt_pro_version, "method 'proVersionOnclick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.proVersionOnclick();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.share_onclick, "method 'shareCard'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.shareCard();
			}
		});
	}

	/**
	 * Nothing to clear: bind stores no references on the target, only listeners on its views.
	 */
	@Override
	public void unbind(T target) {
	}
}
