package com.vivo.assistant.ui.offlineentertainment;

import android.view.View;
import android.view.ViewStub;
import android.widget.GridView;

import com.vivo.assistant.R;

/**
 * The game grid section was inflated: its list gets the page's adapter and the height of all its
 * rows, since the page scrolls as a whole.
 */
class GameStubInflateListener implements ViewStub.OnInflateListener {
    private final OfflineEntertainmentMainActivity activity;

    GameStubInflateListener(OfflineEntertainmentMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        activity.gameGridView = (GridView) inflated.findViewById(R.id.grid_view);
        if (activity.gameGridView != null) {
            activity.gameGridView.setAdapter(activity.gameAdapter);
            activity.adjustListHeights();
        }
    }
}
