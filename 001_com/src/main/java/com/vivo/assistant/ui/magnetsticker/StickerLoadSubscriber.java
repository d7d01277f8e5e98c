/*
 * Receives a Boolean load result. On true, it puts the two prepared lists into the grids, sets the
 * unchosen grid's state from the chosen count, and asks the activity to redraw. Logging covers
 * failure and completion.
 */
package com.vivo.assistant.ui.magnetsticker;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.model.magnetsticker.MagnetStickerBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import rx.Subscriber;

/**
 * Shows the loaded sticker lists in the two grids, with the add buttons off when the chosen grid
 * is full. The adapters are held weakly, so a closed screen is not kept alive.
 */
class StickerLoadSubscriber extends Subscriber<Boolean> {
    private final MagnetStickersSettingActivity activity;
    private final WeakReference<StickerAdapter> chosenAdapter;
    private final WeakReference<StickerAdapter> dummyAdapter;
    private final ArrayList<MagnetStickerBean> chosenBeans;
    private final ArrayList<MagnetStickerBean> dummyBeans;

    StickerLoadSubscriber(MagnetStickersSettingActivity activity, WeakReference<StickerAdapter> chosenAdapter, WeakReference<StickerAdapter> dummyAdapter,
                          ArrayList<MagnetStickerBean> chosenBeans, ArrayList<MagnetStickerBean> dummyBeans) {
        this.activity = activity;
        this.chosenAdapter = chosenAdapter;
        this.dummyAdapter = dummyAdapter;
        this.chosenBeans = chosenBeans;
        this.dummyBeans = dummyBeans;
    }

    @Override
    public void onNext(Boolean loaded) {
        StickerAdapter chosen = chosenAdapter.get();
        StickerAdapter dummy = dummyAdapter.get();
        // Nothing is shown when loading reported false, when either adapter has been collected, or
        // when the activity is already destroyed.
        if (!loaded || chosen == null || dummy == null || activity.isDestroyed()) {
            return;
        }
        // setData copies each list, so later changes to these fields do not reach the grids.
        chosen.setData(chosenBeans);
        dummy.setData(dummyBeans);
        // Four or more chosen stickers mark the unchosen grid full: 4 gives STATE_FULL and 3 gives
        // STATE_NORMAL. This has to be set before refreshAdapters so the rebind sees it.
        dummy.setItemState(chosen.getItemCount() >= 4 ? StickerAdapter.STATE_FULL : StickerAdapter.STATE_NORMAL);
        activity.refreshAdapters();
    }

    @Override
    public void onError(Throwable e) {
        CommonLogger.e(MagnetStickersSettingActivity.TAG, "load stickers", e);
    }

    @Override
    public void onCompleted() {
        // Logs the sizes as chosen/unchosen.
        CommonLogger.d(MagnetStickersSettingActivity.TAG, "stickers loaded: " + chosenBeans.size() + "/" + dummyBeans.size());
    }
}
