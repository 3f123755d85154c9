/*
 * Single callback for passing on raw activity touches; ItemTouchListener acts only on touch-down
 * events.
 */
package com.dravanex.nicecard.custom.swipe;

import android.view.MotionEvent;

/**
 * Receives every touch of the activity (ListUserActivity.dispatchTouchEvent), so that an open row
 * closes when the user touches anywhere else.
 */
public interface SwipeTouchHandler {
    void onTouchEvent(MotionEvent event);
}
