/*
 * The back face of a card: a BaseCardView with a full-size RulerView stacked above the background
 * image. In edit mode the background is decoded from the local back-image file; otherwise it is
 * loaded from the back-image URL asynchronously, and failures are only printed. alignRuler places
 * the ruler at a text's draw line, choosing the horizontal edge by alignment in admin builds,
 * while moveRuler and resetRuler move or hide it.
 */
package com.dravanex.nicecard.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.dravanex.nicecard.model.CardDetail;
import com.dravanex.nicecard.utils.ProcessBitmap;
import com.dravanex.nicecard.utils.Utils;
import com.dravanex.nicecard.viewProcess.RulerView;

public class BehindCardView extends BaseCardView {

    public RulerView rulerView;

    public BehindCardView(Context context, CardDetail cardDetail, boolean isEdit, int left, int top, int width, int height, DragListener listener) {
        super(context, left, top, width, height, listener);

        // Added after the base image view, so the ruler draws over the background.
        setupRuler(width, height);

        try {
            if (isEdit) {
                setBackground(ProcessBitmap.decodeFileNoScale(cardDetail.getBackground_behind_local()));
            } else {
                // The callback routes the loaded bitmap through setBackground, so backgroundBitmap
                // also holds it once loading finishes.
                UrlImageViewHelper.setUrlDrawable(imageView, cardDetail.getBackground_behind(), new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap bitmap, String url, boolean loadedFromCache) {
                        BehindCardView.this.setBackground(bitmap);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupRuler(int width, int height) {
        rulerView = new RulerView(context, width, height);
        // MATCH_PARENT makes the ruler cover the whole card.
        rulerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        addView(rulerView);
    }

    public void alignRuler(AlignedText alignedText) {
        try {
            // Admin builds follow the uploaded alignment; other builds always use the left edge

            if (Utils.is_build_for_admin) {
                float margin_top = alignedText.getYToDrawLine();
                float margin_left = 0;
                // Right wins over left, and left over center, when several upload values are
                // positive; if none is positive, the ruler stays at x 0.
                if (alignedText.getRightUpload() > 0) {
                    margin_left = alignedText.getXRightAlignToDrawLine();
                } else if (alignedText.getLeftUpload() > 0) {
                    margin_left = alignedText.getXLeftAlignToDrawLine();
                } else if (alignedText.getCenterUpload() > 0) {
                    margin_left = alignedText.getXCenterAlignToDrawLine();
                }
                rulerView.showAt(margin_left, margin_top);
            } else {
                float margin_left = alignedText.getXLeftAlignToDrawLine();
                float margin_top = alignedText.getYToDrawLine();
                rulerView.showAt(margin_left, margin_top);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void moveRuler(float x, float y) {
        try {
            // Errors from the ruler are printed and otherwise ignored.
            rulerView.showAt(x, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetRuler() {
        // Unlike the other ruler methods, this call is not wrapped in a try block.
        rulerView.hide();
    }
}
