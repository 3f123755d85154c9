// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX is not served here): only so that Glide's
// with(FragmentActivity) overload resolves; kept apart from AppCompatActivity, so Glide takes its Activity path.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
