/*
 * Opens pregnancy.db through SQLiteOpenHelper, which calls onCreate on the first open and
 * onUpgrade when the stored version is below DATABASE_VERSION. onCreate builds both tables and
 * fills the articles from the bundled asset, so article rows are fixed data while favorites are
 * added later through the provider. PregnancyProvider is the only user shown, and it opens the
 * database lazily on its first query or write.
 */
package com.JalsaLix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.JalsaLix.db.PregnancyContract.ArticleEntry;
import com.JalsaLix.db.PregnancyContract.FavoriteEntry;
import com.JalsaLix.model.PregnancyArticle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Creates the article and favorite tables and fills the articles from the asset articles.tsv.
 */
public class PregnancyDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "pregnancy.db";
    /**
     * Raising this makes onUpgrade run on existing installs, which discards the saved favorites.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Kept only to reach the assets during onCreate.
     */
    private final Context context;

    public PregnancyDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + ArticleEntry.TABLE_NAME + " ("
                + ArticleEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ArticleEntry.COLUMN_LANG + " TEXT, "
                + ArticleEntry.COLUMN_SECTION + " TEXT, "
                + ArticleEntry.COLUMN_TITLE + " TEXT, "
                + ArticleEntry.COLUMN_FILE_NAME + " TEXT, "
                + ArticleEntry.COLUMN_HTML_ARTICLE + " TEXT)");
        db.execSQL("CREATE TABLE " + FavoriteEntry.TABLE_NAME + " ("
                + FavoriteEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + FavoriteEntry.COLUMN_ID + " INTEGER)");

        // One article per line: lang, section, title, file name and HTML, separated by tabs.
        // Lines with fewer fields, such as a blank last line, are skipped. onCreate already runs
        // in a transaction, so the inserts need no extra one.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("articles.tsv"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of 5 keeps any further tabs inside the HTML, so "it\tweek2\tSettimana
                // 05\tit_week_05\t<p>a\tb</p>" still gives five fields.
                String[] f = line.split("\t", 5);
                if (f.length == 5) {
                    db.insert(ArticleEntry.TABLE_NAME, null, PregnancyContract.convertArticleToContentValues(
                            new PregnancyArticle(f[0], f[1], f[2], f[3], f[4])));
                }
            }
        } catch (IOException e) {
            // Throwing out of onCreate ends its transaction without success, so neither table is
            // kept and the next open tries again.
            throw new RuntimeException("Cannot read articles.tsv", e);
        }
    }

    /**
     * Drops everything, favorites included, and builds the tables again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + ArticleEntry.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + FavoriteEntry.TABLE_NAME);
        onCreate(db);
    }
}
