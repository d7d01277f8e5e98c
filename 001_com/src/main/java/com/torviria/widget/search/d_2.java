package com.torviria.widget.search;

/**
 * The search bar's listener type with short names (a_2).
 */
public interface d_2 {

    /** Told about the search bar: e a tap on the box, d the text, c and b the start and end of a mode switch. */
    interface a_2 {
        /** The search box was tapped outside search mode; true when the page handled the tap. */
        boolean e();

        /** The search text changed. */
        void d(String query);

        /** A switch into (true) or out of (false) search mode begins. */
        void c(boolean toSearchMode);

        /** A switch into (true) or out of (false) search mode has ended. */
        void b(boolean toSearchMode);
    }
}
