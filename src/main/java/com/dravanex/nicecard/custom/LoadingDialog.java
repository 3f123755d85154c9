/*
 * Title-less dialog built from dialog_loading; its message text can be replaced after
 * construction.
 */
package com.dravanex.nicecard.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dravanex.nicecard.R;

/**
 * A spinner with a message. Back cancels it, which fires the cancel listener.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
    }

    public void setMessage(CharSequence message) {
        ((TextView) findViewById(R.id.loading_message)).setText(message);
    }
}
