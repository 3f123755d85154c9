/*
 * Shows a title-less dialog with a transparent window background that holds two card images, front
 * and back, each loaded asynchronously by Glide from the given source string. Each image has its
 * own progress bar, hidden when that bitmap is delivered. The ad area is hidden when the
 * application reports it is ready. Tapping the done button or the dialog's root layout dismisses
 * the dialog.
 */
package com.dravanex.nicecard.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravanex.nicecard.MyApplication;
import com.dravanex.nicecard.R;
import com.dravanex.nicecard.custom.ImageViewCardHorizon;

public class CardDemoDialog extends AppCompatDialog {
    ImageViewCardHorizon frontCardImage, behindCardImage;
    ProgressBar frontProgress, behindProgress;
    Context context;

    public CardDemoDialog(final Context context, String idFront, String idBehind) {
        super(context);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_demo);
        // The field must be set before loadCards, which passes it to Glide.
        this.context = context;
        loadCards(idFront, idBehind);
        try {
            // Any exception here, such as a missing ad layout, is printed and construction
            // continues.
            if (MyApplication.getInstance().isReady()) {
                LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
                adsLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.view_demo_ibt_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_demo_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void loadCards(String idFront, String idBehind) {
        try {
            // The views are looked up here, so setContentView must have run before this method is
            // called.
            frontCardImage = findViewById(R.id.viewDemoFrontCardImage);
            behindCardImage = findViewById(R.id.viewDemoBehindCardImage);
            frontProgress = findViewById(R.id.dialog_demo_progress_1);
            behindProgress = findViewById(R.id.dialog_demo_progress_2);

            // The two loads run independently, so either card may appear first. Only
            // onResourceReady hides a progress bar, so on a failed load that bar stays visible.
            Glide.with(context)
                    .asBitmap()
                    .load(idFront)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            frontCardImage.setImageBitmap(resource);
                            frontProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });

            Glide.with(context)
                    .asBitmap()
                    .load(idBehind)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            behindCardImage.setImageBitmap(resource);
                            behindProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
