/*
 * Thin aliases that forward the photo screens' progress and message calls to the base activity's
 * loading-dialog and toast methods.
 */
package com.ixvato.photopiclens.activity;

import android.os.AsyncTask;

/**
 * The photo screens' names for the app base's loading dialog and toast.
 */
public class BaseActivity extends com.dravanex.nicecard.activity.BaseActivity {
    /** Cancelling the dialog cancels the task. */
    public void showProgress(String message, AsyncTask<?, ?, ?> task) {
        showLoadingDialog(message, null, task);
    }

    /**
     * hideProgress and hideProgressDialog both end in the same hideLoading call.
     */
    public void hideProgress() {
        hideLoading();
    }

    public void showProgressDialog(String message) {
        showLoadingWithMessage(message);
    }

    public void hideProgressDialog() {
        hideLoading();
    }

    public void showMessage(CharSequence message) {
        showToast(message);
    }
}
