/*
 * A text view the user drags inside a bounding box. It is positioned by left and top margins in a
 * RelativeLayout, and it reports where its text baseline lies so a line can be drawn for it. posX
 * and posY hold the position, and each move goes through placeView, which replaces the layout
 * params. Only the full constructor installs a touch listener; it turns raw touch deltas into
 * moveBy calls, reports each down and move to the OperationListener, and reports the release
 * through onRelease. The class also keeps its own text size and the font and color strings, and
 * computes the text bounds used by the draw-line getters.
 */
package com.dravanex.nicecard.text;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

public class DraggableText extends ShadowTextView {
    /**
     * Position in the parent's coordinates, kept in step with the margins by placeView; minX and
     * minY stay 0 within this class.
     */
    float posX = 0, posY = 0;
    float minX = 0, maxX = 0;
    float minY = 0, maxY = 0;

    /**
     * Last raw touch coordinates, updated only after a nonzero move.
     */
    float lastTouchX;
    float lastTouchY;
    /**
     * Must be set before the first touch, since the touch listener calls it directly.
     */
    OperationListener operationListener;

    /**
     * Last size passed to setTextSize, returned by getTextSize instead of the view's own value; 0
     * until set.
     */
    public float fontSize;

    Boolean flag = false;


    String typeTextUpload = "";
    String fontUpload = "";

    String textColorUpload = "";

    public String getTypeTextUpload() {
        return typeTextUpload;
    }

    public void setTypeTextUpload(String typeTextUpload) {
        this.typeTextUpload = typeTextUpload;
    }


    public String getFontUpload() {
        return fontUpload;
    }

    public void setFontUpload(String fontUpload) {
        this.fontUpload = fontUpload;
    }

    public String getTextColorUpload() {
        return textColorUpload;
    }

    public void setTextColorUpload(String textColorUpload) {
        this.textColorUpload = textColorUpload;
    }

    Context context;

    /**
     * Casting truncates, so an x of 12.9 becomes a leftMargin of 12; WRAP_CONTENT passes through
     * unchanged as the size.
     */
    public void placeView(View view, float x, float y, float w, float h) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) w, (int) h);
        layoutParams.leftMargin = (int) x;
        layoutParams.topMargin = (int) y;
        view.setLayoutParams(layoutParams);
    }


    /**
     * If the full move breaks a bound, only the vertical part is tried. Example with maxX 500,
     * width 100 and posX 390: a delta of (20, 5) puts the right edge at 510, so only posY moves by
     * 5, and only if that stays within the vertical bounds.
     */
    public void moveBy(float deltaX, float deltaY) {
        if (canMove(deltaX, deltaY)) {
            posX += deltaX;
            posY += deltaY;
            placeView(this, posX, posY, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else if (canMoveVertically(deltaY)) {
            posY += deltaY;
            placeView(this, posX, posY, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPosX(float value) {
        posX = value;
        placeView(this, posX, posY, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the tracked posY, not the laid-out top plus translation.
     */
    @Override
    public float getY() {
        return posY;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        // Only editable text shifts the view left, by font spacing times character count. Example:
        // spacing 20 and 5 characters move posX from 300 to 200, unless the new left would be at
        // or below minX.
        if (type == BufferType.EDITABLE) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(super.getTextSize());

            float textWidth = paint.getFontSpacing();

            textWidth = textWidth * text.length();

            // shift left by the estimated text width if it stays right of minX
            float newleft = posX - textWidth;
            if (isAboveMinX(newleft)) {
                posX = posX - textWidth;
                placeView(this, posX, posY, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public int getCenter() {
        // Integer division, so a width of 81 adds 40.
        return getLeft() + (getWidth() / 2);
    }

    /**
     * Places the view one pixel right of posX without changing posX, then refreshes the text
     * metrics and redraws.
     */
    public void shiftRight() {
        placeView(this, posX + 1, posY, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        updateTextMetrics();
        requestLayout();
        invalidate();
    }

    public float getMaxX() {
        return maxX;
    }

    public void setMaxX(float maxX) {
        this.maxX = maxX;
    }

    public float getMaxY() {
        return maxY;
    }

    public void setMaxY(float maxY) {
        this.maxY = maxY;
    }

    /**
     * A view already left of minX may always move, whatever the delta; otherwise every edge must
     * stay strictly inside the bounds after the move.
     */
    public Boolean canMove(float deltaX, float deltaY) {
        if (posX < minX) return true;

        if (posX + deltaX <= minX ||
                posX + deltaX + getWidth() >= maxX ||
                posY + deltaY <= minY ||
                posY + deltaY + getHeight() >= maxY) {
            return false;
        } else {
            return true;
        }
    }

    public Boolean canMoveVertically(float deltaY) {
        if (posY + deltaY <= minY ||
                posY + deltaY + getHeight() >= maxY) {
            return false;
        } else {
            return true;
        }
    }

    public Boolean isAboveMinX(float newleft) {
        // The new left must be strictly greater than minX.
        if (newleft <= minX) return false;
        return true;
    }

    @Override
    public float getTextSize() {
        return fontSize;
    }

    @Override
    public void setTextSize(int unit, float size) {
        // fontSize keeps the raw value in the given unit, so getTextSize returns pixels only when
        // the unit is COMPLEX_UNIT_PX.
        fontSize = size;
        super.setTextSize(unit, size);
    }

    private final Rect textBounds = new Rect();
    private final Paint paint = new Paint();
    public float textOffsetX;
    public float textBaselineY;

    public void updateTextMetrics() {
        try {
            String preparedText = getText().toString();
            int length = preparedText.length();
            paint.setTextSize(super.getTextSize());
            paint.setTypeface(getTypeface());
            paint.setAntiAlias(true);
            paint.getTextBounds(preparedText, 0, length, textBounds);
            // For empty text the bounds width is forced to 0.
            if (length == 0) {
                textBounds.right = textBounds.left;
            }
            textOffsetX = textBounds.left;
            // Example: bottom 200, height 60 and text height 40 give 200 - (60 - 40) / 2 = 190;
            // the division is on ints, so an odd difference rounds toward zero.
            textBaselineY = getBottom() - (getHeight() - textBounds.height()) / 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses textOffsetX from the last updateTextMetrics call, which is 0 before any call.
     */
    public float getXLeftAlignToDrawLine() {
        float left = 0;
        try {
            left = posX + textOffsetX;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return left;
    }

    public float getXCenterAlignToDrawLine() {
        float center = 0;
        try {
            center = getCenter();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return center;
    }

    public float getXRightAlignToDrawLine() {
        float right = 0;
        try {
            // The right anchor is mirrored by the same left bearing of the text.
            right = getRight() - textOffsetX;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return right;
    }

    public float getYToDrawLine() {
        float y = 0;
        try {
            // The baseline is recomputed from the current layout but uses the bounds from the last
            // updateTextMetrics call.
            textBaselineY = getBottom() - (getHeight() - textBounds.height()) / 2;
            y = textBaselineY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return y;
    }

    RectF textRect = new RectF();

    /**
     * Returns the same RectF on each call, widened by 200 px on each side and 20 px above and
     * below the laid-out bounds, so a caller that keeps it sees later values.
     */
    public RectF getRectText() {

        textRect.left = getLeft() - 200;
        textRect.right = getRight() + 200;
        textRect.top = getTop() - 20;
        textRect.bottom = getBottom() + 20;

        return textRect;
    }

    public DraggableText(Context context) {
        super(context);
    }

    public void setOperationListener(OperationListener listener) {
        this.operationListener = listener;
    }

    public interface OperationListener {
        void onPositionChanged(float x, float y, int id, String text);

        void onRelease();

    }

    /**
     * maxX and maxY set the drag bounds; left and top seed posX and posY before the view is placed
     * with the given width and height.
     */
    public DraggableText(Context context, String content, int maxX, int maxY, int left, int top, int width, int height) {
        super(context);
        posX = left;
        posY = top;
        setText(content);
        this.context = context;
        this.maxX = maxX;
        this.maxY = maxY;
        placeView(this, left, top, width, height);


        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes every event, so the rest of the gesture keeps coming to
                // this view.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = event.getRawX();
                        lastTouchY = event.getRawY();
                        operationListener.onPositionChanged(getXLeftAlignToDrawLine(), getYToDrawLine(), getId(), getText().toString());
                        break;

                    case MotionEvent.ACTION_UP:
                        operationListener.onRelease();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Deltas use raw screen coordinates, which stay stable while the view
                        // moves under the finger.
                        float deltaX = event.getRawX() - lastTouchX;
                        float deltaY = event.getRawY() - lastTouchY;

                        if (deltaX != 0 || deltaY != 0) {
                            moveBy(deltaX, deltaY);
                            lastTouchX = event.getRawX();
                            lastTouchY = event.getRawY();
                        }
                        // The position is reported on every move event, even when the delta was
                        // zero.
                        operationListener.onPositionChanged(getXLeftAlignToDrawLine(), getYToDrawLine(), getId(), getText().toString());
                        break;
                }
                return true;
            }
        });
    }

}
