/*
 * Fills UserActivity's twelve text fields, its delete button and its logo image from the inflated
 * layout, and gives the button and the image debouncing click listeners. bind must run after
 * setContentView, since every lookup is required, and unbind clears the same fourteen fields.
 */
package com.dravanex.nicecard.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.nicecard.R;

public class UserActivity$$ViewBinder<T extends UserActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// castView checks the found view against the field's type and reports the quoted field
		// name if it does not match.
		target.mEtAddress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.viewUserEtAddress, "field 'mEtAddress'"), R.id.viewUserEtAddress, "field 'mEtAddress'");
		target.mEtBusinessSlogan = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.viewUserEtBusinessSlogan, "field 'mEtBusinessSlogan'"), R.id.viewUserEtBusinessSlogan, "field 'mEtBusinessSlogan'");
		target.mEtBusiness = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.viewUserEtBusiness, "field 'mEtBusiness'"), R.id.viewUserEtBusiness, "field 'mEtBusiness'");
		target.mEtEmail = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.viewUserEtEmail, "field 'mEtEmail'"), R.id.viewUserEtEmail, "field 'mEtEmail'");
		target.mEtFullName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.viewUserEtFullName, "field 'mEtFullName'"), R.id.viewUserEtFullName, "field 'mEtFullName'");
		target.mEtJob = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.viewUserEtJob, "field 'mEtJob'"), R.id.viewUserEtJob, "field 'mEtJob'");
		target.mEtMobile = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.viewUserEtMobile, "field 'mEtMobile'"), R.id.viewUserEtMobile, "field 'mEtMobile'");
		// The id viewUserEtWeb feeds the field mEtWebsite; renaming either side must keep this
		// pairing.
		target.mEtWebsite = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.viewUserEtWeb, "field 'mEtWebsite'"), R.id.viewUserEtWeb, "field 'mEtWebsite'");
		target.mEtHome = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.viewUserEtHome, "field 'mEtHome'"), R.id.viewUserEtHome, "field 'mEtHome'");
		target.mEtFacebook = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.viewUserEtFacebook, "field 'mEtFacebook'"), R.id.viewUserEtFacebook, "field 'mEtFacebook'");
		target.mEtTwitter = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.viewUserEtTwitter, "field 'mEtTwitter'"), R.id.viewUserEtTwitter, "field 'mEtTwitter'");
		target.mEtSkype = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.viewUserEtSkype, "field 'mEtSkype'"), R.id.viewUserEtSkype, "field 'mEtSkype'");
		// The delete button is both a bound field and a click source, so one lookup serves both
		// and the description names each use.
		view = (View) finder.findRequiredView(source, R.id.user_btn_delete, "field 'mBtnDelete' and method 'onClickedDelete'");
		target.mBtnDelete = (Button) finder.castView(view, R.id.user_btn_delete, "field 'mBtnDelete'");
		((View) view).setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				// Forwards to onClickedDelete, which asks for confirmation before removing the
				// stored profile.
				target.onClickedDelete();
			}
		});
		 // Same pattern for the logo image: the field shows the current logo, and a tap starts the
		 // photo-picking flow through getLogoOnclick.
		 view = (View) finder.findRequiredView(source, R.id.user_iv_logo, "field 'mIvLogoUser' and method 'getLogoOnclick'");
		target.mIvLogoUser = (ImageView) finder.castView(view, R.id.user_iv_logo, "field 'mIvLogoUser'");
		( view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.getLogoOnclick();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Nulls each of the fourteen fields set in bind so the activity drops its view references;
		// the click listeners stay on the views.
		target.mEtAddress = null;
		target.mEtBusinessSlogan = null;
		target.mEtBusiness = null;
		target.mEtEmail = null;
		target.mEtFullName = null;
		target.mEtJob = null;
		target.mEtMobile = null;
		target.mEtWebsite = null;
		target.mEtHome = null;
		target.mEtFacebook = null;
		target.mEtTwitter = null;
		target.mEtSkype = null;
		target.mBtnDelete = null;
		target.mIvLogoUser = null;
	}
}
