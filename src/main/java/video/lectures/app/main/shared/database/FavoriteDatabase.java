/*
 * Keeps favorites in one SQLite table through SQLiteOpenHelper, which opens the file lazily on the
 * first getWritableDatabase or getReadableDatabase call. The AUTOINCREMENT _id fixes list order,
 * the UNIQUE video_id stops duplicates, and every read goes through getFavorites.
 */
package video.lectures.app.main.shared.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import video.lectures.app.main.shared.models.FavoriteVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favorite videos, one row a video id, kept in the order they were added.
 */
public class FavoriteDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "favorites.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "favorites";
    /**
     * Column order here is the index order getFavorites uses with cursor.getString and the
     * argument order of FavoriteVideo's constructor.
     */
    private static final String[] COLUMNS = {"video_id", "title", "description", "time", "thumbnail"};

    public FavoriteDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite treats NULLs as distinct under UNIQUE, so a null video_id is never turned away as
        // a duplicate.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "video_id TEXT UNIQUE, title TEXT, description TEXT, time TEXT, thumbnail TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION drops every stored favorite; no rows are carried over.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Returns false when no row was stored, for one when the id is already stored.
     */
    public boolean addFavorite(FavoriteVideo video) {
        ContentValues values = new ContentValues();
        values.put("video_id", video.getVideoId());
        values.put("title", video.getTitle());
        values.put("description", video.getDescription());
        values.put("time", video.getPublishedAt());
        values.put("thumbnail", video.getThumbnailUrl());
        // With CONFLICT_IGNORE a repeat id returns -1 and leaves the first row as it was, so
        // adding "a1" twice keeps the first title.
        return getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }

    public void removeFavorite(String id) {
        // An id with no row deletes nothing, silently.
        getWritableDatabase().delete(TABLE, "video_id = ?", new String[]{id});
    }

    public List<String> getFavoriteIds() {
        List<String> ids = new ArrayList<>();
        for (FavoriteVideo video : getFavorites()) {
            ids.add(video.getVideoId());
        }
        return ids;
    }

    public List<FavoriteVideo> getFavorites() {
        List<FavoriteVideo> favorites = new ArrayList<>();
        // Ascending _id gives insertion order; AUTOINCREMENT never reuses ids, so a removed then
        // re-added video goes to the end.
        Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                favorites.add(new FavoriteVideo(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4)));
            }
        } finally {
            // finally closes the cursor even if building a FavoriteVideo throws.
            cursor.close();
        }
        return favorites;
    }
}
