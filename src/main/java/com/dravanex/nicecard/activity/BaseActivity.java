/*
 * Shared base for the app's screens. onCreate takes the Realm instance and repository from the
 * CardRepository singleton, and the lifecycle callbacks keep state flags that subclasses can read.
 * A single loading dialog and a single Toast are created on demand and torn down as the activity
 * pauses, stops or is destroyed. Touches that end outside the focused text field hide the soft
 * keyboard. setupAds fills the layout's ad areas from SessionConfig, so any subclass that calls it
 * needs both ad container ids in its content view.
 */
package com.dravanex.nicecard.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dravanex.nicecard.R;
import com.dravanex.nicecard.config.SessionConfig;
import com.dravanex.nicecard.custom.LoadingDialog;
import com.dravanex.nicecard.data.CardRepository;

import io.realm.Realm;

public class BaseActivity extends AppCompatActivity {
	/**
	 * Created lazily by the toast helpers and reused, so a new message re-texts this toast instead
	 * of queueing another; onDestroy drops it.
	 */
	private Toast toast;
	/**
	 * At most one dialog exists at a time; hideLoading cancels and drops it, so the next show
	 * builds a fresh one.
	 */
	protected LoadingDialog loadingDialog;

	protected boolean destroyed = false;
	protected boolean stopped = false;
	protected boolean paused = false;
	private boolean resumed = true;
	/**
	 * Set by both launch overrides and cleared in onResume, so it stays true from a launch until
	 * this activity is back in the foreground.
	 */
	protected boolean launchingActivity = false;

	public Realm realm;
	public CardRepository realmManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Both fields come from the same CardRepository singleton: subclasses use realm for
		// transactions and realmManager for queries.
		realm = CardRepository.getInstance(this).getRealm();
		realmManager = CardRepository.getInstance(this);

		System.gc();
		System.runFinalization();

	}

	@Override
	protected void onResume() {
		super.onResume();

		this.paused = false;
		this.stopped = false;
		this.resumed = true;
		this.launchingActivity = false;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Hiding here means a dialog never outlives the pause; a later show creates a new one.
		hideLoading();

		this.paused = true;
		this.resumed = false;
	}

	@Override
	protected void onStop() {
		this.stopped = true;

		if (toast != null) {
			hideToast();
		}

		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		this.destroyed = true;
		this.toast = null;
		loadingDialog = null;
	}

	@Override
	public void startActivity(Intent intent) {
		this.launchingActivity = true;
		super.startActivity(intent);
	}

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        this.launchingActivity = true;
        super.startActivityForResult(intent, requestCode);
    }

    @Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void showLoading() {
		showLoadingDialog("", null, null);
	}

	public void showLoadingWithMessage(String message) {
		showLoadingDialog(message, null, null);
	}

	public void showLoadingDialog(String message, OnKeyListener keyListener, AsyncTask<?, ?, ?> cancelTask) {
		try {
			// A dialog already on screen is kept as it is, so a second call neither changes its
			// message nor adds listeners.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				return;
			}

			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(this);
			}
			loadingDialog.setMessage(message);

			if (keyListener != null) {
				loadingDialog.setOnKeyListener(keyListener);
			}

			loadingDialog.show();

			// Attached after show; cancelling the dialog then calls cancel(true) on the task
			// through TaskCancelListener.
			if (cancelTask != null) {
				loadingDialog.setOnCancelListener(new TaskCancelListener(cancelTask));
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public void hideLoading() {
		try {
			if (loadingDialog != null) {
				// cancel() rather than dismiss() fires any OnCancelListener, so a task passed to
				// showLoadingDialog is also cancelled whenever hideLoading runs.
				loadingDialog.cancel();
				loadingDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void showToast(CharSequence content) {
		try {

			// The toast is built once with empty text and gets new text on each call.
			if (toast == null) {
				toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
			}

			if (toast != null) {
				if (toast.getView() == null || toast.getView().isShown()) {
					toast.cancel();
				}

				toast.setText(content);
				toast.show();
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void showToastResId(int resId) {
		try {

			if (toast == null) {
				toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
			}

			if (toast != null) {
				if (toast.getView() == null || toast.getView().isShown() == false) {
					toast.cancel();
				}

				toast.setText(getText(resId));
				toast.show();
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void hideToast() {
		try {
			// A toast with no view is cancelled without the visibility check.
			if (toast != null && (toast.getView() == null || toast.getView().isShown())) {
				toast.cancel();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try {
			if (loadingDialog != null) {
				hideLoading();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Hides the keyboard when a touch lands outside the focused EditText
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View v = getCurrentFocus();
		if (v == null) return super.dispatchTouchEvent(ev);

		// Only UP and MOVE events on a focused EditText are checked; focused views whose class
		// names begin with android.webkit. are skipped.
		if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
			int scrcoords[] = new int[2];
			v.getLocationOnScreen(scrcoords);
			// Moves the raw screen position into the parent's coordinates so it can be compared
			// with getLeft..getRight. Example: a view with left 20 drawn at screen x 100, touched
			// at raw x 150, gives x = 150 + 20 - 100 = 70.
			float x = ev.getRawX() + v.getLeft() - scrcoords[0];
			float y = ev.getRawY() + v.getTop() - scrcoords[1];

			if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
				hideKeyboard();
			}
		}

		return super.dispatchTouchEvent(ev);
	}


	public void hideKeyboard() {
		// With nothing focused, getCurrentFocus() is null; the resulting exception is caught and
		// printed.
		try {
			((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Links the loading dialog to a background task, so cancelling the dialog cancels the task
	 * with interruption.
	 */
	private class TaskCancelListener implements DialogInterface.OnCancelListener {
		AsyncTask<?, ?, ?> task;

		public TaskCancelListener(AsyncTask<?, ?, ?> task) {
			this.task = task;
		}

		public void onCancel(DialogInterface dialog) {
			task.cancel(true);
		}
	}

	public void setupAds() {
		try {
			// Both containers must exist in the subclass layout; a missing one makes setVisibility
			// throw, the catch swallows it and no banner is added.
			LinearLayout adLayout = (LinearLayout) findViewById(R.id.adViewArea);
			LinearLayout startApp = findViewById(R.id.my_container_start_app);
			// The second container is only shown or hidden here; nothing is loaded into it.
			startApp.setVisibility(SessionConfig.getInstance().getStartAppConfig().enabled ? View.VISIBLE : View.GONE);
			if (SessionConfig.getInstance().getAdMobConfig().enabled) {
				adLayout.setVisibility(View.VISIBLE);
				// Each call adds a new banner AdView, so calling setupAds twice adds two banners.
				AdView adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);

				adView.setAdUnitId(SessionConfig.getInstance().getAdMobConfig().getBannerId());
				adLayout.addView(adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
