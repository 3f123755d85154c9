// Stand-in for androidx.core.content.ContextCompat (AndroidX is not served here; Glide needs it).
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
