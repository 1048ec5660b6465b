/*
 * Stand-in for the phone's media store (authority "media"): keeps the video rows in SQLite,
 * answers query and insert, and scans a folder for video files. Width, height and duration stay 0,
 * as the phone's decoder is not rebuilt.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore.Video.Media;
import android.webkit.MimeTypeMap;

import java.io.File;

public class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                + " width INTEGER DEFAULT 0, height INTEGER DEFAULT 0, date_added INTEGER, _size INTEGER,"
                + " bucket_display_name TEXT, bucket_id TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri is ignored, so every query reads the one video table, unlike the phone's media
        // store, which picks the table and row from the uri.
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri row = ContentUris.withAppendedId(uri, db.insert("video", null, values));
        getContext().getContentResolver().notifyChange(uri, null);
        return row;
    }

    /**
     * Inserts a row for each video file under the folder.
     */
    public void scan(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
            if (file.isDirectory()) {
                scan(file);
            } else if (mimeType != null && mimeType.startsWith("video/")) {
                ContentValues values = new ContentValues();
                values.put(Media.DATA, file.getPath());
                values.put(Media.DISPLAY_NAME, name);
                values.put(Media.MIME_TYPE, mimeType);
                values.put(Media.SIZE, file.length());
                values.put(Media.DATE_ADDED, file.lastModified() / 1000);
                values.put(Media.BUCKET_DISPLAY_NAME, folder.getName());
                values.put(Media.BUCKET_ID, String.valueOf(folder.getPath().hashCode()));
                insert(Media.EXTERNAL_CONTENT_URI, values);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Delete and update change no rows and return 0, unlike the phone's media store, which
        // changes the matching rows and returns their count.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
