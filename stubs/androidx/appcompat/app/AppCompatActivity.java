// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX is not served here): a platform Activity
// whose support managers wrap the platform fragment and loader managers.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;

public class AppCompatActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        // A new wrapper every call; AndroidX keeps one per activity.
        return new FragmentManager(getFragmentManager());
    }

    public LoaderManager getSupportLoaderManager() {
        return new LoaderManager(getLoaderManager());
    }
}
