/*
 * Turns a cursor of article rows into RecyclerView items. The cursor arrives through swapCursor
 * and is null until then, so the list starts empty. Each bind moves that one shared cursor to the
 * row's position and converts it into a PregnancyArticle with PregnancyContract. The row is then
 * filled from that article: the title with leading zeros trimmed, a welcome note on the first
 * "planning" row outside search, and an image whose URL is taken from the article HTML and loaded
 * with Picasso. A tap passes the article's file name to the listener supplied by the fragment.
 */
package com.JalsaLix.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.JalsaLix.R;
import com.JalsaLix.db.PregnancyContract;
import com.JalsaLix.fragments.ListFragment;
import com.JalsaLix.model.PregnancyArticle;
import com.squareup.picasso.Picasso;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {
    /**
     * When true, the welcome note on the first row is never shown; only the three-argument
     * constructor sets it.
     */
    private boolean isSearchFragment = false;
    private Context context;
    /**
     * Not owned here: swapCursor replaces it without closing the previous cursor.
     */
    private Cursor cursor;
    private ListFragment.OnArticleClickListener listener;

    public ListAdapter(Context context, ListFragment.OnArticleClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    public ListAdapter(Context context, ListFragment.OnArticleClickListener listener, boolean isSearchFragment) {
        this.context = context;
        this.listener = listener;
        this.isSearchFragment = isSearchFragment;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new ListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        // getItem returns the same shared cursor, so the article is read at once, before any other
        // bind moves it.
        Cursor cursor = getItem(position);
        final PregnancyArticle pregnancyArticle = PregnancyContract.convertCursorToArticle(cursor);
        String title = pregnancyArticle.getTitle();

        // A title starting with "0" loses its first char, so "07 Tips" becomes "7 Tips"; otherwise
        // a title ending in 01 to 09 has every "0" removed, so "Week 05" becomes "Week 5".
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

        // The note goes on position 0 only when the layout has a first_text_view, the article is
        // in the "planning" section and this is not a search list.
        if (position == 0 && holder.firstTextView != null && pregnancyArticle.getSection().equals("planning") && !isSearchFragment) {
            holder.firstTextView.setVisibility(View.VISIBLE);
            holder.firstTextView.setText(Html.fromHtml("<h2>Welcome</h2>Press the \"Menu\" button in the left corner, or \"Search\" in the right"));
            if (holder.divider != null) {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } else if (holder.firstTextView != null) {
            holder.firstTextView.setVisibility(View.GONE);
            if (holder.divider != null) {
                holder.divider.setVisibility(View.GONE);
            }
        }
        holder.titleTextView.setText(title);

        /**
         * PICASSO CODE
         */
        String imagePath = pregnancyArticle.getHtmlArticle();
        // Takes the text after the first src=" up to the next quote, searching for that quote from
        // five chars into the URL; e.g. src="a/b.png" yields a/b.png.
        if (imagePath.contains("src=\"")) {
            int indexStart = imagePath.indexOf("src=\"");
            imagePath = imagePath.substring(indexStart + 5, imagePath.indexOf("\"", indexStart + 10));
            Log.i("222222222", "ENG " + imagePath);
        }
        Picasso.with(context).load(imagePath).into(holder.imageView);

        // Main view Listener
        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, pregnancyArticle.getFileName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows while no cursor has been swapped in.
        return cursor != null ? cursor.getCount() : 0;
    }

    /**
     * Any new cursor, including null, redraws the whole list.
     */
    public void swapCursor(Cursor cursor) {
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    /**
     * A closed cursor is left where it is and still returned.
     */
    private Cursor getItem(int position) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.moveToPosition(position);
        }
        return cursor;
    }

    /**
     * first_text_view and view_divider are optional in the layout, so those two fields may be
     * null, and binds check them.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView;
        TextView firstTextView;
        ImageView imageView;
        View mainView;
        View divider;

        ListViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.title_text_view);
            firstTextView = (TextView) itemView.findViewById(R.id.first_text_view);
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
            divider = itemView.findViewById(R.id.view_divider);
            mainView = itemView;
        }

    }
}
