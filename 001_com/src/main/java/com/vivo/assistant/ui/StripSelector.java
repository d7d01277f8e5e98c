package com.vivo.assistant.ui;

import background.ItemBackgroundDrawable;

/**
 * Selector of the StripListView: the touched row is filled with the strip's light gray while it
 * is pressed or selected; otherwise nothing is drawn.
 */
class StripSelector extends ItemBackgroundDrawable {

    StripSelector(StripListView listView) {
        super(listView.getContext(), StripItem.color);
    }
}
