// Stand-in for androidx.appcompat.app.AppCompatDialog (AndroidX is not served here): the platform Dialog.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context) {
        super(context);
    }
}
