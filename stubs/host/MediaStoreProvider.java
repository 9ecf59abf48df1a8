// Stand-in for the device's media store (Android's media provider, part of the host): a ContentProvider
// on an in-memory SQLite database for the authority "media", with one table per kind of media (video,
// audio) holding the columns the app reads. Item URIs are ".../media/ID"; insert indexes a file, the way
// the media scanner would. Register it with Robolectric.setupContentProvider(MediaStoreProvider.class,
// MediaStore.AUTHORITY).
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private static final List<String> KINDS = Arrays.asList("video", "audio");
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String kind : KINDS) {
            db.execSQL("CREATE TABLE " + kind + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                    + " _display_name TEXT, title TEXT, _size INTEGER, duration INTEGER, date_added INTEGER,"
                    + " datetaken INTEGER, bucket_id INTEGER, bucket_display_name TEXT)");
        }
        return true;
    }

    /** The table of a URI such as content://media/external/audio/media[/ID]. */
    private static String table(Uri uri) {
        // Only video and audio tables exist: an images or files URI throws here, though the
        // platform's media store serves those.
        String kind = uri.getPathSegments().get(1);
        if (!KINDS.contains(kind)) {
            throw new IllegalArgumentException("Unknown media URI " + uri);
        }
        return kind;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        if (uri.getPathSegments().size() > 3) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
                    new String[]{uri.getLastPathSegment()});
        }
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table(uri));
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
