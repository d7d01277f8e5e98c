/*
 * Hides the promotion page's close and share buttons when run, skipping any that is null.
 */
package com.vivo.assistant.services.net.push;

import android.view.View;

/**
 * Hides the close and share buttons of the promotion page.
 */
class HideButtonsRunnable implements Runnable {
    private final TourismPromotionActivity mActivity;

    HideButtonsRunnable(TourismPromotionActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        // Each button is checked on its own, so a page lacking one still hides the other.
        if (mActivity.closeButton != null) {
            mActivity.closeButton.setVisibility(View.GONE);
        }
        if (mActivity.shareButton != null) {
            mActivity.shareButton.setVisibility(View.GONE);
        }
    }
}
