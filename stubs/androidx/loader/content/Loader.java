// Stand-in for androidx.loader.content.Loader (AndroidX is not served here): marks the platform loaders
// (android.content.Loader) that the LoaderManager stand-in runs.
package androidx.loader.content;

public interface Loader<D> {
}
