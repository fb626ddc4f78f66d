/*
 * Uses ListFragment's view, loader start and row click, and changes only two things: the adapter,
 * which is built with an extra true flag, and the loader query, which drops the section and
 * language filter.
 */
package com.JalsaLix.fragments;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import com.JalsaLix.adapters.ListAdapter;
import com.JalsaLix.db.PregnancyContract;

/**
 * Lists the articles, of any language, whose title or text contains the query. Rows open the
 * article as in ListFragment.
 */
public class SearchResultFragment extends ListFragment {
    private static final String QUERY = "query";

    public static SearchResultFragment newInstance(String query) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString(QUERY, query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    ListAdapter createAdapter() {
        return new ListAdapter(getActivity(), onArticleClickListener, true);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Wrapping in % makes LIKE match anywhere, so "spinach" becomes "%spinach%"; a typed % or
        // _ also acts as a wildcard, and SQLite's LIKE ignores ASCII case.
        String like = "%" + getArguments().getString(QUERY) + "%";
        return new CursorLoader(getActivity(), PregnancyContract.ArticleEntry.CONTENT_URI, null,
                PregnancyContract.ArticleEntry.COLUMN_TITLE + " LIKE ? OR " + PregnancyContract.ArticleEntry.COLUMN_HTML_ARTICLE + " LIKE ?",
                new String[]{like, like},
                PregnancyContract.ArticleEntry._ID);
    }
}
