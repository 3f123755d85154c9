// Stand-in for GPUImage's GPUImageToneCurveFilter (see GPUImage): the curve is not rendered.
package jp.co.cyberagent.android.gpuimage;

import java.io.InputStream;

public class GPUImageToneCurveFilter {
    /**
     * Leaves the stream unread; GPUImage parses the curve.
     */
    public void setFromCurveFileInputStream(InputStream input) {
    }
}
