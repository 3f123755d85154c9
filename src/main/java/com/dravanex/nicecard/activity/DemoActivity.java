/*
 * Previews a card by loading a front and a back image path from the intent extras into two card
 * views through Glide; the close handler just finishes.
 */
package com.dravanex.nicecard.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dravanex.nicecard.R;
import com.dravanex.nicecard.custom.ImageViewCardHorizon;

public class DemoActivity extends BaseActivity {
    private ImageViewCardHorizon frontCardImage, behindCardImage;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        context = this;
        setupAds();
        // With no extras both views stay empty; with extras but one key missing, Glide receives a
        // null path for that side.
        if (this.getIntent().getExtras() != null) {
            showCards(this.getIntent().getStringExtra("pathDemoFront"), this.getIntent().getStringExtra("pathDemoBehind"));
        }
    }

    public void showCards(String pathFront, String pathBehind) {
        try {
            // The views are looked up on every call, so showCards can be called again later with
            // new paths.
            frontCardImage = (ImageViewCardHorizon) findViewById(R.id.viewDemoFrontCardImage);
            behindCardImage = (ImageViewCardHorizon) findViewById(R.id.viewDemoBehindCardImage);
            Glide.with(context).load(pathFront).into(frontCardImage);
            Glide.with(context).load(pathBehind).into(behindCardImage);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void CloseOnclick(View view) {
        finish();
    }
}
