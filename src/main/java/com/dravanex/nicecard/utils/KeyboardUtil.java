/*
 * Static helpers to show or hide the soft keyboard through InputMethodManager. Each method returns
 * quietly on a null context, activity or view, or when the service is unavailable.
 */
package com.dravanex.nicecard.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {


    /**
     * Private so the class is used only through its static methods.
     */
    private KeyboardUtil() {
    }


    public static void showKeyboard(Context context, View v) {
        if (context == null) {
            return;
        }
        if (v != null) {
            // Focusing the view first makes it the target of the keyboard input that is about to
            // appear.
            v.requestFocus();
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            // toggleSoftInput flips the current state, so calling this while the keyboard is
            // already showing can hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }


    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }

        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // A window token is needed to hide the keyboard, and here it comes from the focused view,
        // so nothing happens when no view has focus. Focus is then cleared so the field does not
        // reopen the keyboard.
        if (inputManager != null && activity.getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            activity.getCurrentFocus().clearFocus();
        }
    }


    public static void hideKeyboard(Context context, View v) {
        if (context == null || v == null) {
            return;
        }

        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputManager != null) {
            // Uses the given view's window token, so v must be attached to a window for this to
            // take effect.
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
