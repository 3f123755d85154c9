/*
 * Renders an SVG asset into a square bitmap of sizeIcon pixels, filled with colorIcon, and lets
 * the user drag it. setPathSvg must run first: it obtains the asset manager and creates the parser
 * that renderIcon reuses when size or color change. Dragging updates posX and posY and reapplies
 * layout margins within the bounds checked by canMove and canMoveVertically, telling the
 * MoveListener the left and bottom edges on each move and notifying it on release. getData copies
 * position, size, color and path into a CardIcon.
 */
package com.dravanex.nicecard.text;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.dravanex.nicecard.model.CardIcon;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image view that draws an SVG icon from the assets and can be dragged inside its bounds.
 */
public class SvgIconView extends AppCompatImageView {

    AssetManager assets;
    public static int defaultSize=30;

    /**
     * colorIcon defaults to -1 and keeps that value when the constructor receives color 0.
     */
    int sizeIcon, colorIcon = -1;
        String pathSvgFile;
    /**
     * leftBound and topBound stay 0; rightBound and bottomBound come from the constructor and
     * close the drag area.
     */
    float posX = 0, posY = 0, leftBound = 0, rightBound = 0, topBound = 0, bottomBound = 0;
    float touchX, touchY;
    Context context;

    com.svg.SvgAssetParser svgParser;
    com.svg.SvgDocument svgDocument;

    MoveListener operationListener;

    public SvgIconView(Context context, int rightBound, int bottomBound, int left, int top, int size, int color) {
        super(context);
        posX = left;
        posY = top;
        if (color != 0) {
            colorIcon = color;
        }
            this.context = context;
            this.rightBound = rightBound;
            this.bottomBound = bottomBound;
            // The icon is square: size is used for both width and height.
            placeView(this, left, top, size, size);
            sizeIcon = size;

        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchX = event.getRawX();
                        touchY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Delta since the last event; from (50,80) to (53,90) gives x 3 and y 10.
                        float x = event.getRawX() - touchX;
                        float y = event.getRawY() - touchY;

                        if ((x != 0) || (y != 0)) {
                            moveBy(x, y);
                            touchX = event.getRawX();
                            touchY = event.getRawY();
                        }
                        // Reported on every move event, even when the delta was zero or moveBy
                        // rejected the move.
                        if (operationListener != null)
                            operationListener.onMove(getLeft(),getBottom());
                        break;
                    case MotionEvent.ACTION_UP:
                        if (operationListener != null)
                            operationListener.onRelease();
                        break;
                    default:
                        break;

                }
                return true;
            }
        });
    }


    public CardIcon getData() {
        CardIcon icon = new CardIcon();
        // Uses the laid-out left and top rather than posX and posY, so it reflects the last layout
        // pass.
        icon.setX(getLeft());
        icon.setY(getTop());
        icon.setSize(sizeIcon);
        icon.setColor(getColorIcon());
        icon.setSvgPath(getPathSvgFile());
        return icon;
    }

    public void setPathSvg(String pathSvg) {
       try {
           setPathSvgFile(pathSvg);
           if (assets == null) {
               assets = context.getAssets();
           }
           InputStream inputStream = assets.open(pathSvgFile);

           // Created once and kept, because renderIcon reuses it without creating one.
           if (this.svgParser == null) {
                this.svgParser = new com.svg.SvgAssetParser();
               }
          this.svgParser.fillColor = colorIcon;
          this.svgDocument = this.svgParser.parse(inputStream,sizeIcon,sizeIcon,false,false);

           // ARGB_8888 keeps transparency around the drawn picture.
           Bitmap iconBitmap = Bitmap.createBitmap(sizeIcon, sizeIcon, Bitmap.Config.ARGB_8888);
           Canvas bitmapCanvas = new Canvas(iconBitmap);
           bitmapCanvas.drawPicture(this.svgDocument.getPicture());

           setImageBitmap(iconBitmap);
       } catch (IOException e) {
         e.printStackTrace();
       }

    }

    public String getPathSvgFile() {
        return pathSvgFile;
    }

    public void setPathSvgFile(String pathSvgFile) {
        this.pathSvgFile = pathSvgFile;

    }

    public int getColorIcon() {
        return colorIcon;
    }

    /**
     * renderIcon relies on assets and svgParser, which only setPathSvg sets, so setPathSvg has to
     * be called before this.
     */
    public void setColorIcon(int colorSvg) {
        this.colorIcon = colorSvg;
        renderIcon();
    }

    public int getSizeIcon() {
        return sizeIcon;
    }

    /**
     * Same ordering rule: setPathSvg first, because renderIcon needs the parser and asset manager.
     */
    public void setSizeIcon(int sizeSvg) {
        this.sizeIcon = sizeSvg;
        renderIcon();
    }

    public void renderIcon() {
        try {
            // Reapplies the layout with the new size at the current laid-out position before
            // redrawing.
            placeView(this, getLeft(), getTop(), sizeIcon, sizeIcon);
            InputStream inputStream = assets.open(pathSvgFile);
            this.svgParser.fillColor = colorIcon;
            this.svgDocument = this.svgParser.parse(inputStream,sizeIcon,sizeIcon,false,false);
            Bitmap iconBitmap = Bitmap.createBitmap(sizeIcon, sizeIcon, Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(iconBitmap);
            bitmapCanvas.drawPicture(this.svgDocument.getPicture());
            setImageBitmap(iconBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void placeView(View view, final float x, final float y, final float width, final float height) {   //also the size
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) width, (int) height);

        layoutParams.leftMargin = (int) x;
        layoutParams.topMargin = (int) y;
        view.setLayoutParams(layoutParams);
    }

    public void moveBy(float xt, float yt) {
        // Full moves are tried first; if rejected, the vertical part alone may still apply, so the
        // icon can slide along a side bound. With rightBound 300, width 30 and posX 265, a drag of
        // (+10,+5) fails the right check but still moves 5 down.
        if (canMove(xt, yt)) {
            posX += xt;
            posY += yt;
            placeView(this, posX, posY, sizeIcon, sizeIcon);
        } else if (canMoveVertically(yt)) {
            posY += yt;
            placeView(this, posX, posY, sizeIcon, sizeIcon);
        }
    }

    /**
     * Returns the tracked posY instead of the view's laid-out position.
     */
    @Override
    public float getY() {
        return posY;
    }

    /**
     * Horizontal center from layout, e.g. left 40 and width 30 give 55.
     */
    public int getCenter() {
        return getLeft() + (getWidth() / 2);
    }

    // Any move is allowed while left of the left bound; otherwise the new position must stay inside all bounds
    public Boolean canMove(float xt, float yt) {
        // Strict checks: with rightBound 300, width 30 and posX 260, xt must be below 10, since
        // 260+10+30 is not less than 300.
        if ((posX < leftBound) || ((posX + xt > leftBound) && (posX + xt + getWidth() < rightBound) &&
                (posY + yt > topBound) && (posY + yt + getHeight() < bottomBound))) {
            return true;
        }
        return false;
    }

    public Boolean canMoveVertically(float yt) {
        // The icon never touches the bounds exactly; with bottomBound 500, height 30 and posY 465,
        // yt must be below 5.
        if ((posY + yt > topBound) && (posY + yt + getHeight() < bottomBound)) {
            return true;
        }
        return false;
    }


    public boolean isFocusSet() {
        return focused;
    }

    /**
     * Only stored and read back here; this class does not act on it.
     */
    boolean focused;

    public void setFocus(boolean focus) {
        this.focused = focus;
    }

    public void setOperationListener(MoveListener operationListener) {
        this.operationListener = operationListener;
    }

    public interface MoveListener {
        void onMove(float x, float y);

        void onRelease();
    }

}
