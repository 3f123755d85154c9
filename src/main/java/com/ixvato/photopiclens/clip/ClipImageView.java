/*
 * An image view that draws its picture through a clip path while shifting and turning the picture
 * inside it. The shift and turn are fixed at construction; only the path and the bitmap change
 * later.
 */
package com.ixvato.photopiclens.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows a bitmap centre-cropped to the view, shifted by dx, dy and turned by degrees, cut to the
 * clip path. A tap calls the callback.
 */
public class ClipImageView extends ImageView {
    public interface ClipCallback {
        void onClip();
    }

    private final int dx, dy, degrees;
    private Path clip;

    public ClipImageView(Context context, int dx, int dy, int degrees, final ClipCallback callback) {
        super(context);
        this.dx = dx;
        this.dy = dy;
        this.degrees = degrees;
        setScaleType(ScaleType.CENTER_CROP);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClip();
            }
        });
    }

    /** The path in the view's own coordinates. */
    public void setClip(Path clip) {
        this.clip = clip;
        invalidate();
    }

    public void setImageView(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is applied before the transforms, so it stays in view coordinates. The
        // translate then shifts the picture, and rotating about the centre after the shift turns
        // it about its own moved centre. For example, dx 20 in a 100-wide view turns the picture
        // about x 70.
        if (clip != null) canvas.clipPath(clip);
        canvas.translate(dx, dy);
        canvas.rotate(degrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
    }
}
