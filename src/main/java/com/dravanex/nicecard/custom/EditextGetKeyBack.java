/*
 * EditText that passes a back-key release on to a KeyImeListener, catching it before the input
 * method handles it.
 */
package com.dravanex.nicecard.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * An EditText that reports the back key pressed while the keyboard is up.
 */
public class EditextGetKeyBack extends EditText {
    private KeyImeListener keyImeListener;

    public EditextGetKeyBack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyImeChangeListener(KeyImeListener listener) {
        keyImeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the ACTION_UP half is reported, so one press gives one call; with no listener
        // nothing is reported.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyImeListener != null) {
            keyImeListener.onKeyIme(keyCode, event);
        }
        // The default result is still returned, so the listener observes the key without consuming
        // it.
        return super.onKeyPreIme(keyCode, event);
    }

    public interface KeyImeListener {
        void onKeyIme(int keyCode, KeyEvent event);
    }
}
