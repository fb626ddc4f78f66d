/*
 * Maps content URIs to four codes with a static UriMatcher, and every operation switches on that
 * code. The code picks the table and, for an id URI, a fixed "_id=?" selection built by idArgs.
 * Reads reach both tables, writes reach only favorites, and update is refused for every URI. Each
 * returned cursor watches its query URI, and insert and delete call notifyChange, so loaders over
 * favorites query again after a change. The database is opened lazily through PregnancyDbHelper on
 * the first call that needs it.
 */
package com.JalsaLix.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.JalsaLix.db.PregnancyContract.ArticleEntry;
import com.JalsaLix.db.PregnancyContract.FavoriteEntry;

/**
 * Serves articles read-only, and favorites for query, insert and delete.
 */
public class PregnancyProvider extends ContentProvider {
    /**
     * Codes returned by MATCHER; each path has a list code and, one higher, a single-row code.
     */
    private static final int ARTICLE = 100;
    private static final int ARTICLE_ID = 101;
    private static final int FAVORITES = 200;
    private static final int FAVORITES_ID = 201;
    private static final String ID_SELECTION = "_id=?";
    /**
     * NO_MATCH is what match returns for an unregistered URI, and every method turns that into an
     * exception.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(PregnancyContract.CONTENT_AUTHORITY, PregnancyContract.PATH_ARTICLE, ARTICLE);
        // The "#" segment matches only digits, so idArgs can always parse the id.
        MATCHER.addURI(PregnancyContract.CONTENT_AUTHORITY, PregnancyContract.PATH_ARTICLE + "/#", ARTICLE_ID);
        MATCHER.addURI(PregnancyContract.CONTENT_AUTHORITY, PregnancyContract.PATH_FAVORITES, FAVORITES);
        MATCHER.addURI(PregnancyContract.CONTENT_AUTHORITY, PregnancyContract.PATH_FAVORITES + "/#", FAVORITES_ID);
    }

    private PregnancyDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database file is not opened or created here.
        dbHelper = new PregnancyDbHelper(getContext());
        return true;
    }

    /**
     * For an id URI the caller's selection is replaced by a match on that id.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table;
        switch (MATCHER.match(uri)) {
            case ARTICLE_ID:
                selection = ID_SELECTION;
                selectionArgs = idArgs(uri);
                // Falls through to pick the table.
            case ARTICLE:
                table = ArticleEntry.TABLE_NAME;
                break;
            case FAVORITES_ID:
                selection = ID_SELECTION;
                selectionArgs = idArgs(uri);
                // Falls through to pick the table.
            case FAVORITES:
                table = FavoriteEntry.TABLE_NAME;
                break;
            default:
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        // The first getReadableDatabase call may run PregnancyDbHelper.onCreate, which loads the
        // article asset before this query returns.
        Cursor cursor = dbHelper.getReadableDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case ARTICLE:
                return ArticleEntry.CONTENT_TYPE;
            case ARTICLE_ID:
                return ArticleEntry.CONTENT_ITEM_TYPE;
            case FAVORITES:
                return FavoriteEntry.CONTENT_TYPE;
            case FAVORITES_ID:
                return "vnd.android.cursor.item/" + PregnancyContract.CONTENT_AUTHORITY + "/" + PregnancyContract.PATH_FAVORITES;
            default:
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }
    }

    /**
     * Only favorites accept inserts.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != FAVORITES) {
            throw new UnsupportedOperationException("Insert not supported: " + uri);
        }
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, hence the check below.
        long id = dbHelper.getWritableDatabase().insert(FavoriteEntry.TABLE_NAME, null, values);
        if (id < 0) {
            throw new SQLException("Failed to insert into " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // The result is favorites/<new _id>, the same URI that buildFavoriteUri gives for that id.
        return FavoriteEntry.buildFavoriteUri(id);
    }

    /**
     * Deletes favorites matching the selection, or the one favorite named by an id URI.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // On the list URI a null selection deletes every favorite; on an id URI the caller's
        // selection is ignored.
        int match = MATCHER.match(uri);
        if (match == FAVORITES_ID) {
            selection = ID_SELECTION;
            selectionArgs = idArgs(uri);
        } else if (match != FAVORITES) {
            throw new UnsupportedOperationException("Delete not supported: " + uri);
        }
        int rows = dbHelper.getWritableDatabase().delete(FavoriteEntry.TABLE_NAME, selection, selectionArgs);
        // No notification is sent when nothing matched, so observers do not query again for
        // nothing.
        if (rows > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rows;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update not supported: " + uri);
    }

    /**
     * parseId reads the last path segment as a long, so favorites/7 gives {"7"}.
     */
    private static String[] idArgs(Uri uri) {
        return new String[]{String.valueOf(ContentUris.parseId(uri))};
    }
}
