package com.torviria.widget.sheet;

/**
 * Told when a header button of a sheet (main or secondary) is clicked, with the sheet.
 */
public interface ButtonActionListener<T> {
    void onClick(T sheet);
}
