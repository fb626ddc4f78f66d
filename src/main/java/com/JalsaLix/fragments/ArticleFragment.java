/*
 * Shows one article, chosen by the file name in its arguments, alongside a native ad that is
 * loaded each time the fragment starts. onCreateView reads the arguments and views;
 * onActivityCreated then starts a loader whose query filters by that file name, so the arguments
 * must be read first. When rows arrive, the first row's HTML is rewritten and parsed, with this
 * fragment acting as both image getter and list tag handler. Its links are then reformatted for a
 * language picked from the device locale. Images first appear as empty placeholders and fill in
 * after a background load, and the text is then set again so they redraw.
 */
package com.JalsaLix.fragments;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.JalsaLix.R;
import com.JalsaLix.db.PregnancyContract;
import com.JalsaLix.model.PregnancyArticle;
import com.JalsaLix.util.MakeLinksClickable;
import com.JalsaLix.util.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;

import org.xml.sax.XMLReader;

public class ArticleFragment extends Fragment implements Html.TagHandler, LoaderManager.LoaderCallbacks<Cursor>, Html.ImageGetter {
    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    public static final String FILE_NAME = "filename";
    public static final String LANG = "lang";
    private static final String TAG = "ArticleFragment.class";
    private static final int ARTICLE_LOADER = 1;
    private String fileName;
    /**
     * lang is read from the arguments, but the link language below comes from the device locale.
     */
    private String lang;
    /**
     * first toggles between the two handleTag calls made for each li, and index numbers the items
     * of each ordered list starting at 1.
     */
    boolean first = true;
    /**
     * The last list tag seen, "ul" or "ol"; it decides how each li is rendered.
     */
    String parent = null;
    int index = 1;

    /**
     * Written to by both the loader callback and the image task's callback, which run on the main
     * thread.
     */
    TextView textView;

    NativeExpressAdView nativeAdView;

    Picasso picasso;

    public static ArticleFragment newInstance(String fileName, String lang) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putString(FILE_NAME, fileName);
        args.putString(LANG, lang);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_article, container, false);
        if (getArguments() != null) {
            fileName = getArguments().getString(FILE_NAME);
            lang = getArguments().getString(LANG);
        }
        // Both views must exist in fragment_article, since later calls use them without null
        // checks.
        nativeAdView = (NativeExpressAdView) v.findViewById(R.id.NativeAdView);
        textView = (TextView) v.findViewById(R.id.textview);
        picasso = Picasso.with(getActivity());
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        AdRequest adRequest = new AdRequest.Builder().build();
        // A fresh request is built on every start.
        nativeAdView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // Null if onCreateView never ran.
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Html.fromHtml calls this once per img and needs a Drawable at once, so an empty placeholder
     * is returned and filled after a Picasso load on a background thread.
     */
    @Override
    public Drawable getDrawable(final String source) {
        Log.i("test", source);
        final BitmapDrawablePlaceHolder result = new BitmapDrawablePlaceHolder();
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = null;
                try {
                    // A failed load leaves bitmap null.
                    bitmap = picasso.load(source).get();
                } catch (Exception e) {
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Any exception in this block, such as one from a detached fragment, is dropped,
                // and the placeholder stays empty.
                try {
                    // Scales the image to the screen width minus one horizontal margin and keeps
                    // its aspect ratio: a 400x300 image on a 1080px screen with a 32px margin gets
                    // 1048x786.
                    BitmapDrawable d = new BitmapDrawable(getActivity().getResources(), bitmap);
                    int w = d.getIntrinsicWidth();
                    int h = d.getIntrinsicHeight();
                    int padding = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
                    int width = getResources().getDisplayMetrics().widthPixels - padding;
                    int height = (int) ((double) h / w * width);
                    d.setBounds(0, 0, width, height);
                    result.setDrawable(d);
                    // The TextView lays out the placeholder by its bounds, so they must match the
                    // loaded image.
                    result.setBounds(0, 0, width, height);
                    // Setting the same text again makes the TextView lay out and draw with the new
                    // bounds.
                    textView.setText(textView.getText());
                } catch (Exception e) {
                }
            }

        }.execute((Void) null);
        return result;
    }

    /**
     * Receives the tags Html passes on, once on opening and once on closing; the opening flag is
     * not read, so first alternates between the two calls instead.
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

        // A ul or ol tag sets parent on both its opening and closing calls.
        if (tag.equals("ul")) {
            this.parent = "ul";
        } else if (tag.equals("ol")) {
            this.parent = "ol";
            // Numbering restarts for each ol.
            this.index = 1;
        }

        if (tag.equals("li")) {
            // Bullet items get a newline on both calls, so each item sits on its own line.
            if (this.parent.equals("ul")) {
                if (this.first) {
                    output.append("\n");
                    this.first = false;
                } else {
                    this.first = true;
                    output.append("\n");
                }

            } else {
                // Ordered items get "\nN. " on the opening call only and then advance index, so
                // two items in an ol read "1. a" and then "2. b".
                if (first) {
                    output.append("\n" + index + ". ");
                    first = false;
                    ++index;
                } else {
                    first = true;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The query for loader id 1 uses fileName, which onCreateView has already set.
        getLoaderManager().initLoader(ARTICLE_LOADER, null, this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // A null projection returns all columns, which convertCursorToArticle needs; the selection
        // matches file_name against fileName.
        return new CursorLoader(getActivity(),
                PregnancyContract.ArticleEntry.CONTENT_URI,
                null,
                PregnancyContract.ArticleEntry.COLUMN_FILE_NAME + "=?",
                new String[]{fileName},
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Log.i("11111111", "onLoadFinished: " + data.getCount());
        // Only the first matching row is shown; with no match, the view is left unchanged.
        if (data.moveToFirst()) {
            PregnancyArticle pregnancyArticle = PregnancyContract.convertCursorToArticle(data);
            String title = pregnancyArticle.getTitle();
            // Same zero trimming as the list rows, e.g. "Week 05" becomes "Week 5".
            if (title.startsWith("0")) {
                title = title.substring(1, title.length());
            } else if (title.endsWith("01") ||
                    title.endsWith("02") ||
                    title.endsWith("03") ||
                    title.endsWith("04") ||
                    title.endsWith("05") ||
                    title.endsWith("06") ||
                    title.endsWith("07") ||
                    title.endsWith("08") ||
                    title.endsWith("09")) {
                title = title.replace("0", "");
            }
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("");
            // Blockquotes are removed and each h2 heading is wrapped in a green font tag before
            // parsing.
            String html = pregnancyArticle.getHtmlArticle().replace("<blockquote>", "").replace("</blockquote>", "").replace("<h2>", "<h2><font color=\"#008000\">").replace("</h2>", "</font></h2>");
            // This fragment serves as both the image getter and the tag handler.
            Spanned spanned = Html.fromHtml(html, this, this);
            Spannable word = new SpannableString(spanned);
            textView.setText(word);
            textView.setLinksClickable(true);
            textView.setMovementMethod(LinkMovementMethod.getInstance()); // Make link clickable
            // If the text carries spans,
            // reformat its links
            CharSequence text = textView.getText();
            if (text instanceof Spannable) {
                String countryCode;
                // The device locale's language is matched against the Utils lists to pick "ru",
                // "zh" or "it", with "en" when none match.
                if (Utils.getRuLangArrayList().contains(getResources().getConfiguration().locale.getLanguage())) {
                    countryCode = "ru";
                } else if (Utils.getZhLangArrayList().contains(getResources().getConfiguration().locale.getLanguage())) {
                    countryCode = "zh";
                } else if (Utils.getItLangArrayList().contains(getResources().getConfiguration().locale.getLanguage())) {
                    countryCode = "it";
                } else {
                    countryCode = "en";
                }
                text = MakeLinksClickable.reformatText(text, getActivity(), countryCode);
                textView.setText(text);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Draws nothing until getDrawable's task hands it the loaded image, then draws that image in
     * its place.
     */
    class BitmapDrawablePlaceHolder extends BitmapDrawable {

        protected Drawable drawable;

        @Override
        public void draw(final Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

    }
}
