// Stand-in for androidx.tracing.Trace (AndroidX is not served here; Glide needs it): the platform Trace.
package androidx.tracing;

public final class Trace {
    public static void beginSection(String label) {
        android.os.Trace.beginSection(label);
    }

    public static void endSection() {
        android.os.Trace.endSection();
    }
}
