package com.torviria.vbaseres.token;

/**
 * Where a symbol-font icon is shown; the symbol manager sizes and colors the icon for its place.
 */
public enum SymbolType {
    /** An icon in a row of a list. */
    VLISTITEM_ICON,
    /** An icon in a row of a popup list. */
    VLISTPOPUPWINDOW_ICON
}
