/*
 * Adds a horizontal alignment mode, a front flag and a focus flag to the draggable text, and gives
 * the anchor coordinate for the chosen alignment. Only one alignment flag is true at a time, with
 * left as the default. Each left, right or center getter returns its edge or center only when that
 * mode is active, and 0 otherwise. copyStyleFrom copies the chosen font, color, size and shadow
 * settings from another instance.
 */
package com.dravanex.nicecard.text;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.dravanex.nicecard.utils.Utils;

public class AlignedText extends DraggableText {

    private boolean alignLeft = true, alignRight = false, alignCenter = false;
    /**
     * onFront has no default, so isOnFront returns null until setOnFront is called.
     */
    private Boolean onFront;
    private Boolean currentFocus = false;
    private Context typefaceContext;

    public Boolean isOnFront() {
        return onFront;
    }

    public void setOnFront(Boolean value) {
        onFront = value;
    }

    public void setAlignLeft() {
        alignLeft = true;
        alignRight = false;
        alignCenter = false;
    }

    public void setAlignRight() {
        alignRight = true;
        alignLeft = false;
        alignCenter = false;
    }

    public void setAlignCenter() {
        alignCenter = true;
        alignRight = false;
        alignLeft = false;
    }

    /**
     * Example: with center alignment active, getLeftUpload and getRightUpload return 0, and
     * getCenterUpload returns left plus half the width, such as 100 + 80 / 2 = 140.
     */
    public int getLeftUpload() {
        if (alignLeft) return getLeft();
        return 0;
    }

    public int getRightUpload() {
        if (alignRight) return getRight();
        return 0;
    }

    public int getCenterUpload() {
        if (alignCenter) return getCenter();
        return 0;
    }

    /**
     * Top is returned whatever the alignment.
     */
    public int getTopUpload() {
        return getTop();
    }

    public Boolean getCurrentFocus() {
        return currentFocus;
    }

    public void setCurrentFocus(Boolean currentFocus) {
        this.currentFocus = currentFocus;
    }

    public AlignedText(Context context) {
        super(context);
        // The context is kept so copyStyleFrom can build typefaces.
        typefaceContext = context;

    }

    public AlignedText(Context context, String content, int maxX, int maxY, int left, int top, int width, int height) {
        super(context, content, maxX, maxY, left, top, width, height);
        typefaceContext = context;
    }

    public boolean copyStyleFrom(AlignedText otherAlignedText, boolean copyFont, boolean copySize, boolean copyColor, boolean copyShadow) {
        try {
            // Empty font or color strings on the source are skipped, keeping this text's own
            // values. Color.parseColor throws on a malformed color, which makes the method return
            // false while any steps already done stay applied.
            if (copyFont && !otherAlignedText.getFontUpload().equals(""))
            {
                setTypeface(Utils.getTypefaceFromString(typefaceContext, otherAlignedText.getFontUpload()));
                setFontUpload(otherAlignedText.getFontUpload());
            }
            if (copyColor && !otherAlignedText.getTextColorUpload().equals("")) {
                setTextColor(Color.parseColor(otherAlignedText.getTextColorUpload()));
                setTextColorUpload(otherAlignedText.getTextColorUpload());
            }
            if (copySize) {
                // getTextSize returns the stored fontSize, which is reapplied as pixels; a size of
                // 0, as on a text whose size was never set through setTextSize, is skipped.
                if (otherAlignedText.getTextSize() > 0) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, otherAlignedText.getTextSize());
                }
            }
            if (copyShadow) {
                // The shadow is copied as a whole whenever requested, with no emptiness check.
                float radius = otherAlignedText.getMyShadowRadius();
                float dx = otherAlignedText.getMyShadowDx();
                float dy = otherAlignedText.getMyShadowDy();
                int color = otherAlignedText.getMyShadowColor();
                setMyShadow(radius, dx, dy, color);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

        return true;
    }

}
