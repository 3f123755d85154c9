// Stand-in for androidx.fragment.app.Fragment (AndroidX is not served here): the platform Fragment,
// so lifecycle, layout <fragment> tags and transactions are the platform's.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
