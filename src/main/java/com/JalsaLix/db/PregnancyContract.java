package com.JalsaLix.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.JalsaLix.model.PregnancyArticle;

public class PregnancyContract {

    public static final String CONTENT_AUTHORITY = "com.JalsaLix";
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    public static final String PATH_ARTICLE = "article";
    public static final String PATH_FAVORITES = "favorites";

    /**
     * Puts only the five article columns; no _id value is set here.
     */
    public static ContentValues convertArticleToContentValues(PregnancyArticle pregnancyArticle) {
        ContentValues values = new ContentValues();
        values.put(ArticleEntry.COLUMN_LANG, pregnancyArticle.getLang());
        values.put(ArticleEntry.COLUMN_SECTION, pregnancyArticle.getSection());
        values.put(ArticleEntry.COLUMN_TITLE, pregnancyArticle.getTitle());
        values.put(ArticleEntry.COLUMN_FILE_NAME, pregnancyArticle.getFileName());
        values.put(ArticleEntry.COLUMN_HTML_ARTICLE, pregnancyArticle.getHtmlArticle());
        return values;
    }

    /**
     * Reads whichever row the cursor is on now, so callers must move it first, and the projection
     * must include all five columns; they go to the constructor in the order lang, section, title,
     * file name, html.
     */
    public static PregnancyArticle convertCursorToArticle(Cursor cursor) {
        return new PregnancyArticle(
                cursor.getString(cursor.getColumnIndex(ArticleEntry.COLUMN_LANG)),
                cursor.getString(cursor.getColumnIndex(ArticleEntry.COLUMN_SECTION)),
                cursor.getString(cursor.getColumnIndex(ArticleEntry.COLUMN_TITLE)),
                cursor.getString(cursor.getColumnIndex(ArticleEntry.COLUMN_FILE_NAME)),
                cursor.getString(cursor.getColumnIndex(ArticleEntry.COLUMN_HTML_ARTICLE))
        );
    }

    public static final class ArticleEntry implements BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_ARTICLE).build();
        /**
         * The dir type describes a set of article rows, the item type a single row.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/" + CONTENT_AUTHORITY + "/" + PATH_ARTICLE;
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/" + CONTENT_AUTHORITY + "/" + PATH_ARTICLE;

        public static final String TABLE_NAME = "pregnancy";
        public static final String COLUMN_LANG = "lang";
        public static final String COLUMN_SECTION = "section";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_FILE_NAME = "file_name";
        public static final String COLUMN_HTML_ARTICLE = "html";

        public static Uri buildArticleUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }
    }

    public static final class FavoriteEntry implements BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_FAVORITES).build();
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/" + CONTENT_AUTHORITY + "/" + PATH_FAVORITES;

        public static final String TABLE_NAME = "favorites";
        /**
         * Stored under the column name artist_id; apart from _id from BaseColumns, it is the only
         * column named here.
         */
        public static final String COLUMN_ID = "artist_id";

        /**
         * Same pattern as buildArticleUri, under the favorites path.
         */
        public static Uri buildFavoriteUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }
    }
}
