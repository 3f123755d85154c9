// Stand-in for Google Mobile Ads' AdView (not served here): an empty view that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Nothing is requested or shown, unlike Google's AdView, which loads and displays a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
