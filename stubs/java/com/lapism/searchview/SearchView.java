// Stand-in for com.lapism.searchview's SearchView, which no registry here serves: a query field
// over a list of suggestions, without animation or styling options.
package com.lapism.searchview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final EditText editText;
    private final RecyclerView recyclerView;
    private SearchAdapter adapter;
    private OnQueryTextListener listener;
    private boolean shouldClearOnOpen;
    private boolean shouldClearOnClose;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.search_view, this);
        editText = (EditText) findViewById(R.id.searchEditText_input);
        recyclerView = (RecyclerView) findViewById(R.id.searchRecyclerView_results);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter calls this on key down and again on key up: submit once.
                if (listener != null
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    listener.onQueryTextSubmit(v.getText().toString());
                }
                return true;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (adapter != null) {
                    adapter.filter(s);
                }
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }
        });
    }

    /** No visible effect in this stand-in. */
    public void setVersion(int version) {
    }

    /** No visible effect in this stand-in. */
    public void setVersionMargins(int versionMargins) {
    }

    public void setHint(int resId) {
        editText.setHint(resId);
    }

    public void setShouldClearOnOpen(boolean shouldClearOnOpen) {
        this.shouldClearOnOpen = shouldClearOnOpen;
    }

    public void setShouldClearOnClose(boolean shouldClearOnClose) {
        this.shouldClearOnClose = shouldClearOnClose;
    }

    /** No visible effect in this stand-in. */
    public void setDivider(boolean divider) {
    }

    /** No visible effect in this stand-in. */
    public void setVoice(boolean voice) {
    }

    /** No visible effect in this stand-in. */
    public void setAnimationDuration(int animationDuration) {
    }

    /** Used as the background colour around the search panel. */
    public void setShadowColor(int color) {
        setBackgroundColor(color);
    }

    /** No visible effect in this stand-in. */
    public void setTheme(int theme, boolean light) {
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public void setAdapter(SearchAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /** Shows the view, filters the suggestions by the current text and focuses the field. */
    public void open(boolean animate) {
        // The animate flag is ignored and the view appears at once, whereas the library animates
        // the reveal.
        if (shouldClearOnOpen) {
            editText.setText("");
        }
        setVisibility(VISIBLE);
        if (adapter != null) {
            adapter.filter(editText.getText());
        }
        editText.requestFocus();
    }

    /**
     * The animate flag is ignored and the view disappears at once, whereas the library animates
     * the close.
     */
    public void close(boolean animate) {
        if (shouldClearOnClose) {
            editText.setText("");
        }
        setVisibility(GONE);
    }
}
