/*
 * Robolectric tests of the search flow through the library's SearchView. A submitted query lists
 * the matching articles and is kept as history, and a suggestion opens the result list. Each
 * openSearch call reads the views again after the menu click, and shownSuggestions idles first so
 * that filtering has finished.
 */
package com.JalsaLix;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lapism.searchview.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private MainActivity activity;
    private SearchView searchView;
    private EditText input;
    private RecyclerView suggestions;

    private void openSearch() {
        shadowOf(activity).clickMenuItem(R.id.action_search);
        Host.idle();
        searchView = (SearchView) activity.findViewById(R.id.searchView);
        input = (EditText) searchView.findViewById(R.id.searchEditText_input);
        suggestions = (RecyclerView) searchView.findViewById(R.id.searchRecyclerView_results);
        assertEquals(View.VISIBLE, searchView.getVisibility());
    }

    private List<String> shownSuggestions() {
        Host.idle();
        return Host.texts(suggestions, R.id.textView_item_text);
    }

    @Test
    public void submittedQueryIsStoredListedAndRestored() {
        activity = Host.launch();
        openSearch();
        input.setText("spinach");
        // Submitting through the IME action runs the search the way the keyboard's search key
        // does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.idle();
        assertEquals(View.GONE, searchView.getVisibility());
        // Week 6 is the only article whose title or text contains spinach.
        assertEquals(Arrays.asList("Week 6"), Host.rows(activity));

        openSearch();
        assertEquals("spinach", input.getText().toString());
        assertEquals(Arrays.asList("spinach"), shownSuggestions());
        input.setText("");
        // With empty input the list shows the history first, then the article titles in order.
        assertEquals(Arrays.asList("spinach", "Week 05", "Week 06", "Week 07", "Healthy weight gain"),
                shownSuggestions().subList(0, 5));
    }

    @Test
    public void suggestionAndResultRowOpenTheArticle() {
        activity = Host.launch();
        openSearch();
        input.setText("Week 0");
        // Typed text filters the suggestions down to the matching titles.
        assertEquals(Arrays.asList("Week 05", "Week 06", "Week 07"), shownSuggestions());
        // Index 1 is Week 06, which runs a search and shows its single result.
        suggestions.getChildAt(1).performClick();
        Host.idle();
        assertEquals(View.GONE, searchView.getVisibility());
        assertEquals(Arrays.asList("Week 6"), Host.rows(activity));

        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Host.idle();
        assertEquals("Week 6", activity.getSupportActionBar().getTitle());

        openSearch();
        input.setText("");
        // The opened suggestion now heads the history.
        assertEquals("Week 06", shownSuggestions().get(0));
    }
}
