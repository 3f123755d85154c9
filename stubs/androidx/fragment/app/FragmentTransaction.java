// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX is not served here): wraps the platform transaction.
package androidx.fragment.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction tx;

    FragmentTransaction(android.app.FragmentTransaction tx) {
        this.tx = tx;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        tx.replace(containerViewId, fragment);
        return this;
    }

    public int commit() {
        return tx.commit();
    }
}
