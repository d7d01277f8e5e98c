package com.vivo.assistant.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical layout of the card lists whose cards slide in by a moving distance: the rows within that
 * distance beyond the visible area are laid out in advance, so they are ready when they move in.
 */
public class MoneyLayoutManager extends LinearLayoutManager {
    /** The moving distance used when a list gives none: 48 dp. */
    private static final float DEFAULT_MOVING_DISTANCE_DP = 48f;
    private final int movingDistance;

    public MoneyLayoutManager(Context context) {
        this(context, (int) (DEFAULT_MOVING_DISTANCE_DP * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    public MoneyLayoutManager(Context context, int movingDistance) {
        super(context, VERTICAL, false);
        this.movingDistance = movingDistance;
    }

    public int getMovingDistance() {
        return movingDistance;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return Math.max(super.getExtraLayoutSpace(state), movingDistance);
    }
}
