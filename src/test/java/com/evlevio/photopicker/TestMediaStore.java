/*
 * Serves an in-memory SQLite images table as a Robolectric content provider under the "media"
 * authority, and gives picker tests helpers to open an activity, tap grid cells and read its
 * result. install must run first: it replaces the static database that query reads and registers
 * the provider. open then waits until the grid has loaded rows from it, and tap and result act on
 * that activity. Inserts, updates and deletes do nothing, so the table only changes through
 * install.
 */
package com.evlevio.photopicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.GridView;

import com.ixvato.photopiclens.Wait;

import org.robolectric.Robolectric;

import java.util.List;

/** The "media" provider for the picker tests: an SQLite images table that honours the selection. */
public class TestMediaStore extends ContentProvider {
    /**
     * Shared by install and every provider instance; each install replaces it, so a test sees only
     * the rows it installed.
     */
    private static SQLiteDatabase db;

    /** Image i gets date i (later is newer), width 100 * (i + 1) and a mime type from its extension. */
    public static void install(String... paths) {
        db = SQLiteDatabase.create(null);
        // Only the key column is typed, and rows get _id 1, 2, 3 in insertion order;
        // _display_name, height and _size are never filled and stay null.
        db.execSQL("create table images (_id integer primary key, _data, _display_name, date_added, width, height, _size, mime_type)");
        for (int i = 0; i < paths.length; i++) {
            ContentValues values = new ContentValues();
            values.put("_data", paths[i]);
            values.put("date_added", i);
            values.put("width", 100 * (i + 1));
            values.put("mime_type", paths[i].endsWith(".png") ? "image/png" : "image/jpeg");
            db.insert("images", null, values);
        }
        // Registered after the rows exist, so the activity's first query already finds them.
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
    }

    /** Starts the picker and waits for its photos. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        GridView grid = activity.findViewById(R.id.grid);
        // Wait.until fails the test if the grid is still empty when it gives up, so a picker that
        // never loads fails here.
        Wait.until(() -> grid.getCount() > 0);
        return activity;
    }

    public static void tap(Activity activity, int... positions) {
        GridView grid = activity.findViewById(R.id.grid);
        // Each click goes through the grid's item-click listener with the position as id; taps run
        // in the order given, and a repeated position is tapped again.
        for (int position : positions) grid.performItemClick(null, position, position);
    }

    public static List<String> result(Activity activity) {
        // Asserts RESULT_OK first, so a cancelled picker fails here instead of returning a null
        // list.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringArrayListExtra("select_result");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Selection, arguments and sort order go straight to SQLite, so the picker's own filters
        // and ordering act on the stored rows; the uri is ignored.
        return db.query("images", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
