/*
 * Keeps the sticker's placement in one Matrix and uses it both ways: forward for the centre, frame
 * corners and buttons, and inverted for hits on the body. A touch down picks a button action, a
 * drag or a scale gesture; later moves update the matrix around the mapped centre, then
 * invalidate. Most methods read bitmap without a null check, so a bitmap must be set first.
 */
package com.evlevio.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap placed on a card through a matrix. In edit mode it draws a frame with delete (top left),
 * top (top right), flip (bottom left) and scale/rotate (bottom right) buttons. Dragging keeps the
 * bitmap's centre inside the width and height given to the constructor.
 */
public class StickerView extends View {
    /**
     * mode holds DRAG or ZOOM while a gesture moves the sticker, and 0 otherwise.
     */
    private static final int DRAG = 1, ZOOM = 2;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Screen positions of the bitmap's corners, refreshed by mapCorners before drawing and before
     * hit tests, because the matrix changes in between.
     */
    private final float[] corners = new float[8];
    private final float buttonRadius;
    /**
     * These bound the centre during a drag only; scaling and rotating can carry it further.
     */
    private final int maxX, maxY;
    private Bitmap bitmap;
    private boolean inEdit, flipVisible = true, topVisible = true, rotation = true;
    private int mode;
    private float lastX, lastY;
    private OperationListener operationListener;

    public StickerView(Context context, int width, int height) {
        super(context);
        maxX = width;
        maxY = height;
        // At density 2 the button radius is 24 px, and onButton accepts touches within 36 px.
        buttonRadius = 12 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2);
    }

    /**
     * Scales the bitmap to fit inside width x height, keeping its aspect ratio, centred on (centerX, centerY).
     */
    public void placeBitmap(Bitmap bitmap, float width, float height, float centerX, float centerY) {
        this.bitmap = bitmap;
        // A 400x200 bitmap in a 100x100 box gets scale min(0.25, 0.5) = 0.25, so it becomes 100x50
        // px. It is then shifted by (centerX - 50, centerY - 25) to centre it. setScale also
        // discards any earlier rotation or flip.
        float scale = Math.min(width / bitmap.getWidth(), height / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(centerX - bitmap.getWidth() * scale / 2, centerY - bitmap.getHeight() * scale / 2);
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Returns the nine values in Matrix.getValues order; passing them to setMatrixProperty
     * restores this exact placement.
     */
    public float[] getMatrixProperty() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    public void setMatrixProperty(float[] values) {
        matrix.setValues(values);
        invalidate();
    }

    private float getScale() {
        float[] v = getMatrixProperty();
        // For scale s at any angle, the hypot of MSCALE_X and MSKEW_Y is s: 1.732 and 1.0 give 2.
        // A flip only changes signs, so the result stays positive.
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    public float getWidthBitmapMatrix() {
        return bitmap.getWidth() * getScale();
    }

    public float getHeightBitmapMatrix() {
        return bitmap.getHeight() * getScale();
    }

    private float[] getCenter() {
        // The bitmap's middle, mapped to the screen, is the pivot for flip, scale and rotate, so
        // these leave the sticker in place.
        float[] center = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(center);
        return center;
    }

    public float getXCenterBitmapMatrix() {
        return getCenter()[0];
    }

    public float getYCenterBitmapMatrix() {
        return getCenter()[1];
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setVisibleFlip(boolean visible) {
        flipVisible = visible;
        invalidate();
    }

    public void setVisibleTop(boolean visible) {
        topVisible = visible;
        invalidate();
    }

    /** Whether the bottom-right button also rotates; it always scales. */
    public void setRotation(boolean rotation) {
        this.rotation = rotation;
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    private void mapCorners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] src = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(corners, src);
    }

    /** corner: 0 top left, 2 top right, 4 bottom right, 6 bottom left. */
    private boolean onButton(float x, float y, int corner) {
        return Math.hypot(x - corners[corner], y - corners[corner + 1]) <= buttonRadius * 1.5f;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Inverting the matrix maps the touch into bitmap pixels, so the bounds test holds under
        // rotation, scale and flip.
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, matrix, null);
        if (!inEdit) return;
        mapCorners();
        paint.setColor(Color.WHITE);
        for (int i = 0; i < 8; i += 2) {
            // (i + 2) % 8 wraps the last edge from bottom left back to top left, closing the
            // frame.
            canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], paint);
        }
        drawButton(canvas, 0, Color.RED);
        // The scale button is always drawn in edit mode. The optional buttons follow the same
        // flags that onTouchEvent checks, so a hidden button cannot be hit.
        drawButton(canvas, 4, Color.GREEN);
        if (topVisible) drawButton(canvas, 2, Color.BLUE);
        if (flipVisible) drawButton(canvas, 6, Color.YELLOW);
    }

    private void drawButton(Canvas canvas, int corner, int color) {
        paint.setColor(color);
        canvas.drawCircle(corners[corner], corners[corner + 1], buttonRadius, paint);
    }

    /** A touch off the bitmap and its buttons is not consumed, so it reaches the views below. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (bitmap == null) return false;
                mapCorners();
                // Each gesture starts with no mode, so moves after a one-shot button press change
                // nothing.
                mode = 0;
                // Buttons are tested before the body because they sit on its corners.
                // operationListener is called without a null check, so it must be set before the
                // sticker is touched.
                if (inEdit && onButton(x, y, 0)) {
                    operationListener.onDelete();
                    return true;
                } else if (inEdit && topVisible && onButton(x, y, 2)) {
                    // bringToFront reorders the sticker among its siblings, so it draws above the
                    // others and gets touches first.
                    bringToFront();
                    operationListener.onTop(this);
                    return true;
                } else if (inEdit && flipVisible && onButton(x, y, 6)) {
                    float[] c = getCenter();
                    // The mirror is applied in screen space, across a vertical line through the
                    // centre, after any existing rotation.
                    matrix.postScale(-1, 1, c[0], c[1]);
                    invalidate();
                    operationListener.onFlip(this);
                    return true;
                } else if (inEdit && onButton(x, y, 4)) {
                    mode = ZOOM;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                operationListener.onEdit(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                float[] c = getCenter();
                if (mode == DRAG) {
                    // The move is tested on where the centre would land. A centre at x 5 moved by
                    // -10 would reach -5, so that step is dropped rather than clamped, while lastX
                    // still advances.
                    float cx = c[0] + x - lastX, cy = c[1] + y - lastY;
                    if (cx >= 0 && cy >= 0 && cx <= maxX && cy <= maxY) {
                        matrix.postTranslate(x - lastX, y - lastY);
                    }
                } else if (mode == ZOOM) {
                    double lastDistance = Math.hypot(lastX - c[0], lastY - c[1]);
                    // Scale is the ratio of distances from the centre: 100 px before and 150 px
                    // now give 1.5. The zero guard skips a move that starts exactly on the centre.
                    if (lastDistance > 0) {
                        float scale = (float) (Math.hypot(x - c[0], y - c[1]) / lastDistance);
                        matrix.postScale(scale, scale, c[0], c[1]);
                    }
                    if (rotation) {
                        // This is the finger's angle change around the centre. Moving from
                        // straight right of it to straight below gives +90 degrees, clockwise on
                        // screen because y grows downward.
                        double angle = Math.atan2(y - c[1], x - c[0]) - Math.atan2(lastY - c[1], lastX - c[0]);
                        matrix.postRotate((float) Math.toDegrees(angle), c[0], c[1]);
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // Up, cancel and any other action end the gesture.
                mode = 0;
                return true;
        }
    }

    public interface OperationListener {
        void onEdit(StickerView sticker);

        void onTop(StickerView sticker);

        void onFlip(StickerView sticker);

        void onDelete();
    }
}
