// Stand-in for androidx.loader.content.CursorLoader (AndroidX is not served here): the platform CursorLoader.
package androidx.loader.content;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class CursorLoader extends android.content.CursorLoader implements Loader<Cursor> {
    public CursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
