/*
 * The factory stores section and lang in the arguments. onCreateView makes the adapter,
 * onActivityCreated starts the loader, and the cursor the loader queries from the provider is
 * handed to that adapter. Row clicks reach the adapter as the listener field. SearchResultFragment
 * reuses this whole flow and changes only createAdapter and onCreateLoader.
 */
package com.JalsaLix.fragments;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.JalsaLix.R;
import com.JalsaLix.adapters.ListAdapter;
import com.JalsaLix.db.PregnancyContract;

/**
 * Lists the articles of one section in one content language, in data file order. A row click
 * opens the article in the container, with a back stack entry so back returns to the list.
 */
public class ListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final String SECTION = "section";
    private static final String LANG = "lang";
    /**
     * Identifies this loader within the fragment's LoaderManager.
     */
    private static final int LIST_LOADER = 2;

    ListAdapter adapter;

    public interface OnArticleClickListener {
        void onClick(View view, String fileName);
    }

    /**
     * Arguments are restored when the framework recreates the fragment, so section and lang
     * outlive a configuration change.
     */
    public static ListFragment newInstance(String section, String lang) {
        ListFragment fragment = new ListFragment();
        Bundle args = new Bundle();
        args.putString(SECTION, section);
        args.putString(LANG, lang);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Hook for subclasses; it runs from onCreateView, after the listener field was set at
     * construction.
     */
    ListAdapter createAdapter() {
        return new ListAdapter(getActivity(), onArticleClickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader reuses a loader already running under the same id, so after recreation the
        // existing cursor is delivered again instead of a new query running.
        getLoaderManager().initLoader(LIST_LOADER, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Sorting by _ID gives data file order, because rows were inserted line by line with
        // autoincrement ids.
        return new CursorLoader(getActivity(), PregnancyContract.ArticleEntry.CONTENT_URI, null,
                PregnancyContract.ArticleEntry.COLUMN_SECTION + "=? AND " + PregnancyContract.ArticleEntry.COLUMN_LANG + "=?",
                new String[]{getArguments().getString(SECTION), getArguments().getString(LANG)},
                PregnancyContract.ArticleEntry._ID);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor from the adapter because the loader is releasing it.
        adapter.swapCursor(null);
    }

    final OnArticleClickListener onArticleClickListener = new OnArticleClickListener() {
        @Override
        public void onClick(View view, String fileName) {
            // A SearchResultFragment has no LANG argument, so an article opened from its rows gets
            // a null language.
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, ArticleFragment.newInstance(fileName, getArguments().getString(LANG)))
                    .addToBackStack(null)
                    .commit();
        }
    };
}
