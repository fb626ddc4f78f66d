// Stand-in for com.lapism.searchview's SearchAdapter, which no registry here serves: shows the
// items of the caller's list that match the query.
package com.lapism.searchview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /** The caller's list, read again on every filter. */
    private final List<SearchItem> source;
    private final List<SearchItem> results = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * The context goes unused here, whereas the library's adapter opens its search history with
     * it.
     */
    public SearchAdapter(Context context, List<SearchItem> source) {
        this.source = source;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the source items whose text contains the query, ignoring case; all when it is empty. */
    public void filter(CharSequence query) {
        String q = query.toString().toLowerCase(Locale.getDefault());
        results.clear();
        for (SearchItem item : source) {
            if (item.getText().toString().toLowerCase(Locale.getDefault()).contains(q)) {
                results.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_item, parent, false);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row's root is the TextView textView_item_text.
        ((TextView) holder.itemView).setText(results.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return results.size();
    }
}
