// Stand-in for Facebook Audience Network's AdView (not served here): an empty view that shows no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Nothing is loaded and the listener is never called, unlike Audience Network's AdView.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
