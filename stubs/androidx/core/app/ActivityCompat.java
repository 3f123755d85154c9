// Stand-in for androidx.core.app.ActivityCompat (AndroidX is not served here): the platform's
// runtime permission request; checkSelfPermission comes from ContextCompat, as in AndroidX.
package androidx.core.app;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
