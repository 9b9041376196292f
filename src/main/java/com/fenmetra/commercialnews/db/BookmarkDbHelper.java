/*
 * Keeps bookmarked posts in one SQLite table and converts rows to and from NewsItem objects.
 * addBookmark inserts a row and lets SQLite assign its id. findByPostId and getAll rebuild
 * NewsItems from the columns in COLUMNS order, always with the loading flag false. removeBookmark
 * deletes by that row id, so it needs an item that was read back from this table. count returns
 * the number of stored rows.
 */
package com.fenmetra.commercialnews.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenmetra.commercialnews.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of bookmarked posts in a single "bookmark" table. Every row is read back as a
 * NewsItem that is not a loading row.
 */
public class BookmarkDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "BookmarkDB";
    private static final String TABLE_BOOKMARKS = "bookmark";
    private static final String KEY_ID = "id";
    private static final String KEY_POST_ID = "post_id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_THUMBNAIL = "thumbnail";
    private static final String KEY_DATE = "date";
    /**
     * The order here matches the column order in onCreate, so both the projection and "SELECT *"
     * give id, post_id, title, content, thumbnail and date at cursor indexes 0 to 5.
     */
    private static final String[] COLUMNS = {KEY_ID, KEY_POST_ID, KEY_TITLE, KEY_CONTENT, KEY_THUMBNAIL, KEY_DATE};

    public BookmarkDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // An INTEGER PRIMARY KEY column aliases the rowid, so SQLite fills it in when addBookmark
        // leaves it out.
        String CREATE_BOOKMARKS_TABLE = "CREATE TABLE " + TABLE_BOOKMARKS + "(" + KEY_ID + " INTEGER PRIMARY KEY," +
                KEY_POST_ID + " TEXT," + KEY_TITLE + " TEXT," + KEY_CONTENT + " TEXT," + KEY_THUMBNAIL + " TEXT," + KEY_DATE + " TEXT" + ")";
        db.execSQL(CREATE_BOOKMARKS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Any version change drops the table, and every stored bookmark is lost before the empty
        // table is recreated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARKS);
        onCreate(db);
    }

    public NewsItem findByPostId(int postId) {

        SQLiteDatabase db = getReadableDatabase();
        // post_id is stored as TEXT and matched against the string form of the argument; for
        // example, postId 42 matches a row holding "42".
        Cursor cursor = db.query(TABLE_BOOKMARKS,
                COLUMNS,
                "post_id=?",
                new String[]{String.valueOf(postId)},
                null,
                null,
                null,
                null);
        if (cursor != null)
            cursor.moveToFirst();

        // With no match the method returns null. If several rows share the post_id, only the first
        // row is used.
        if (cursor.getCount() > 0) {
            // The id is read as a string and parsed back to an Integer before the NewsItem is
            // built.
            NewsItem info = new NewsItem(Integer.valueOf(cursor.getString(0)), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), false);
            cursor.close();
            return info;
        } else {
            cursor.close();
            return null;
        }
    }

    public List getAll() {

        List items = new ArrayList();
        String query = "SELECT  * FROM " + TABLE_BOOKMARKS;
        SQLiteDatabase db = getWritableDatabase();

        Cursor cursor = db.rawQuery(query, null);
        // On an empty table moveToFirst is false, and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                NewsItem info = new NewsItem(Integer.valueOf(cursor.getString(0)), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), false);
                items.add(info);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }

    public void addBookmark(NewsItem item) {
        SQLiteDatabase db = this.getWritableDatabase();

        //перенесем значения с помощью ContentValues
        ContentValues data = new ContentValues();
        // No id is put, so each call adds a new row. Nothing here stops a second row with the same
        // post_id. The date column stores the item's display date.
        data.put(KEY_POST_ID, item.getPostId());
        data.put(KEY_TITLE, item.getTitle());
        data.put(KEY_CONTENT, item.getContent());
        data.put(KEY_DATE, item.getDisplayDate());
        data.put(KEY_THUMBNAIL, item.getThumbnail());

        db.insert(TABLE_BOOKMARKS, null, data);

        db.close();
    }

    public int count() {

        String countQuery = "SELECT  * FROM " + TABLE_BOOKMARKS;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // The row count comes from running a full select and reading the cursor size.
        int count = cursor.getCount();

        cursor.close();

        return count;
    }


    public void removeBookmark(NewsItem item) {

        SQLiteDatabase db = this.getWritableDatabase();

        // The match is on the table's own id column, not on post_id, so item.getId() must hold the
        // row id that findByPostId or getAll read back.
        db.delete(TABLE_BOOKMARKS, KEY_ID + " = ?", new String[]{String.valueOf(item.getId())});

        db.close();
    }

}
