/*
 * A CardView subclass that, when built from XML with attributes, inflates the match-details card
 * layout into itself.
 */
package com.vivo.assistant.services.scene.match.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.vivo.assistant.R;

public class MatchDetailsCardHolder extends CardView {

    /**
     * Inflates nothing, so a card built in code with this constructor starts empty.
     */
    public MatchDetailsCardHolder(Context context) {
        super(context);
    }

    public MatchDetailsCardHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.match_details_card_holder_layout, this);
    }

}
