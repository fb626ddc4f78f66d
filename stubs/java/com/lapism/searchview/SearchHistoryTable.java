// Stand-in for com.lapism.searchview's SearchHistoryTable, which no registry here serves: the
// search history in its own SQLite database.
package com.lapism.searchview;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryTable {

    private static final String TABLE = "history";

    private final SQLiteOpenHelper helper;

    public SearchHistoryTable(Context context) {
        helper = new SQLiteOpenHelper(context, "search_history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE
                        + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Stores the item as the newest entry, replacing an older row with the same text. */
    public void addItem(SearchItem item) {
        String text = item.getText().toString();
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE, "text = ?", new String[]{text});
            ContentValues values = new ContentValues();
            values.put("text", text);
            db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Returns every entry, newest first; the argument is ignored. */
    public List<SearchItem> getAllItems(int unused) {
        List<SearchItem> items = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"text"},
                null, null, null, null, "_id DESC")) {
            while (cursor.moveToNext()) {
                items.add(new SearchItem(cursor.getString(0)));
            }
        }
        return items;
    }
}
