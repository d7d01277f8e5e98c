package com.torviria.widget.search;

/**
 * The search bar as the page sees it: switching into and out of search mode and the text typed.
 */
public interface ISearchView {

    /** Told about the search bar's mode switches, taps and text. */
    interface SearchListener {
        /** The switch into (true) or out of (false) search mode begins. */
        void onSwitchStart(boolean toSearchMode);

        /** The switch into (true) or out of (false) search mode has ended. */
        void onSwitchEnd(boolean toSearchMode);

        /** The search box was tapped outside search mode; true when the page handled the tap itself. */
        boolean processSearchClick();

        void onSearchTextChanged(String text);
    }

    void switchToSearchMode();

    void switchToNormalMode();

    boolean isSearchMode();
}
