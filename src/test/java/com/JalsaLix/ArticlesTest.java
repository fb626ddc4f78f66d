/*
 * Robolectric tests over the article screen and the provider. A row click opens a rendered article
 * whose links work, ArticleFragment.handleTag numbers list items, and the provider answers on the
 * contract's URIs. The tests run against the real asset data, so the expected titles and counts
 * come from it.
 */
package com.JalsaLix;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.JalsaLix.db.PregnancyContract.ArticleEntry;
import com.JalsaLix.db.PregnancyContract.FavoriteEntry;
import com.JalsaLix.fragments.ArticleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    /**
     * Finds the clickable span whose covered text equals label, and fails the test, naming the
     * text, when none does.
     */
    private static ClickableSpan link(Spanned text, String label) {
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(label)) {
                return span;
            }
        }
        throw new AssertionError("no link " + label + " in " + text);
    }

    @Test
    public void rowOpensArticleAndItsLinks() {
        // Launches as on first start, where the drawer is open; the next lines close it without
        // animation and click the first row, Week 5 in the default English list.
        MainActivity activity = Host.launch();
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // Lets the loader and the background image load deliver their results.
        Host.idle();
        assertEquals("Week 5", activity.getSupportActionBar().getTitle());
        TextView textView = (TextView) activity.findViewById(R.id.textview);
        Spanned text = (Spanned) textView.getText();
        String plain = text.toString();
        assertTrue(plain, plain.contains("Your baby") && plain.contains("folic acid") && plain.contains("Drink plenty of water"));
        ForegroundColorSpan heading = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFF008000, heading.getForegroundColor());
        assertEquals("Your baby", plain.substring(text.getSpanStart(heading), text.getSpanEnd(heading)));
        ImageSpan image = text.getSpans(0, text.length(), ImageSpan.class)[0];
        // A positive width shows the drawable was loaded and sized before this check.
        assertTrue("the image is loaded off the main thread", image.getDrawable().getBounds().width() > 0);

        // The WHO link has a scheme, so clicking it starts a browser view intent rather than
        // replacing the fragment.
        link(text, "WHO").onClick(textView);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.who.int/", browser.getDataString());

        // The Week 6 link has no scheme and swaps the article in place, which also updates the
        // action bar title.
        link(text, "Week 6").onClick(textView);
        Host.idle();
        assertEquals("Week 6", activity.getSupportActionBar().getTitle());
    }

    /**
     * Feeds handleTag the open and close events that Html would send for three one-item lists. In
     * the expected output each item starts a line, the second ol counts from 1 again, and the ul
     * item gets no number.
     */
    @Test
    public void listItemsStartLinesAndEachOrderedListCountsFromOne() {
        // Before API 24 Html hands each li to the tag handler, opening and closing.
        ArticleFragment fragment = new ArticleFragment();
        Editable output = new SpannableStringBuilder();
        for (String tag : new String[]{"ol", "ol", "ul"}) {
            fragment.handleTag(true, tag, output, null);
            fragment.handleTag(true, "li", output, null);
            // Appends the item's text between its open and close events, as Html does.
            output.append(tag);
            fragment.handleTag(false, "li", output, null);
            fragment.handleTag(false, tag, output, null);
        }
        assertEquals("\n1. ol\n1. ol\nul\n", output.toString());
    }

    @Test
    public void providerServesContractUris() {
        // Goes through the content resolver, so URI matching in the provider is exercised too.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        long id;
        // Section week2 in Italian holds two rows, and _ID order puts Settimana 05 first.
        try (Cursor cursor = resolver.query(ArticleEntry.CONTENT_URI, null, "section=? AND lang=?",
                new String[]{"week2", "it"}, ArticleEntry._ID)) {
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Settimana 05", cursor.getString(cursor.getColumnIndex(ArticleEntry.COLUMN_TITLE)));
            id = cursor.getLong(cursor.getColumnIndex(ArticleEntry._ID));
        }
        Uri article = ArticleEntry.buildArticleUri(id);
        // The id URI replaces the null selection with a match on that row's id.
        try (Cursor cursor = resolver.query(article, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("it_week_05", cursor.getString(cursor.getColumnIndex(ArticleEntry.COLUMN_FILE_NAME)));
        }
        assertEquals(ArticleEntry.CONTENT_ITEM_TYPE, resolver.getType(article));
        assertEquals(ArticleEntry.CONTENT_TYPE, resolver.getType(ArticleEntry.CONTENT_URI));

        ContentValues values = new ContentValues();
        // A favorite row stores the article's _id in COLUMN_ID.
        values.put(FavoriteEntry.COLUMN_ID, id);
        Uri favorite = resolver.insert(FavoriteEntry.CONTENT_URI, values);
        // Insert answers with favorites/<id> for the new row.
        assertEquals(FavoriteEntry.buildFavoriteUri(ContentUris.parseId(favorite)), favorite);
        try (Cursor cursor = resolver.query(FavoriteEntry.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
        }
        // Deleting by the id URI removes exactly that row, and a query on the same URI then finds
        // nothing.
        assertEquals(1, resolver.delete(favorite, null, null));
        try (Cursor cursor = resolver.query(favorite, null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
    }
}
