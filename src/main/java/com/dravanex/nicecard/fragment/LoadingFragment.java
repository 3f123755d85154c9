/*
 * Base fragment that owns one lazily created LoadingDialog for the given Context. showLoading
 * creates it on first use and does nothing while it is already showing; hideLoading cancels it,
 * and both catch and print any exception.
 */
package com.dravanex.nicecard.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dravanex.nicecard.custom.LoadingDialog;

public class LoadingFragment extends Fragment {
    protected LoadingDialog dialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	public void showLoading(Context ctx){
		try {
			if (dialog != null && dialog.isShowing())
				return;

			if (dialog == null) {
				dialog = new LoadingDialog(ctx);
			}
			dialog.show();
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
	}
	public void hideLoading(){
		try {
			if(dialog!=null) {
				dialog.cancel();
				// Dropping the reference makes the next showLoading build a new dialog, possibly
				// for a different Context.
				dialog = null;
			}
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
	}

}
