// Stand-in for GPUImage (an OpenGL renderer; 1.x is not served, 2.x moved its filters): no GPU here, the image comes back as given.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private Bitmap image;

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFilter(GPUImageToneCurveFilter filter) {
    }

    /**
     * Gives the bitmap unfiltered, unlike GPUImage, which renders the filter.
     */
    public Bitmap getBitmapWithFilterApplied() {
        return image;
    }
}
