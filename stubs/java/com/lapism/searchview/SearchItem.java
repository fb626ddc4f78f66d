// Stand-in for com.lapism.searchview's SearchItem, which no registry here serves: one suggestion or
// history entry.
package com.lapism.searchview;

public class SearchItem {

    private final CharSequence text;

    /**
     * No icon is held, unlike the library's item.
     */
    public SearchItem(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }
}
