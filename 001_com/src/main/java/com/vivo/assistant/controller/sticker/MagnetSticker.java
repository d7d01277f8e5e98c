package com.vivo.assistant.controller.sticker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import app.util3.Logger;
import com.vivo.assistant.model.magnetsticker.MagnetStickerBean;
import com.vivo.assistant.model.magnetsticker.MagnetStickerClickLoader;
import com.vivo.assistant.services.scene.magnetsticker.MagnetFactory;
import com.vivo.assistant.ui.magnetsticker.MagnetStickerCallback;

/**
 * One kind of magnet sticker (calendar, weather, usage ...), numbered by its type. It builds the
 * bean the card shows, rebuilds it when the service passes an update flag or an intent it reads,
 * and tells the callback of the new bean. Two stickers of the same type are equal.
 */
public abstract class MagnetSticker {
    private static final String TAG = "MagnetSticker";
    /** Flags the service passes to process: refresh after a delay, or at once. */
    public static final int UPDATE_WITH_DELAY = 1;
    public static final int UPDATE_WITHOUT_DELAY = 2;
    public static final String CLICK_WHOLE_CONTENT = "ON_WHOLE_CONTENT_CLICK";
    private static final long UPDATE_DELAY = 800;
    private static Handler sWorker;

    protected final Context mContext;
    protected MagnetStickerCallback mCallback;
    private final int mStickerType;
    private MagnetStickerBean mBean;
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    protected MagnetSticker(Context context, MagnetStickerCallback callback, int stickerType) {
        mContext = context;
        mCallback = callback;
        mStickerType = stickerType;
    }

    /** Builds the sticker's bean from its source now; null when there is nothing to show. */
    protected abstract MagnetStickerBean loadBean();

    /** Whether the intent or action (other than the update flags) changes what the sticker shows. */
    protected boolean isUpdateEvent(Object event) {
        return event instanceof Intent && Intent.ACTION_DATE_CHANGED.equals(((Intent) event).getAction());
    }

    /** The screen a click on the whole sticker opens; null opens none. */
    protected Intent getClickIntent(MagnetStickerClickLoader loader) {
        return null;
    }

    public int getStickerType() {
        return mStickerType;
    }

    public String getStickerName() {
        return MagnetFactory.getMagnetStickerName(mStickerType);
    }

    public void setCallback(MagnetStickerCallback callback) {
        mCallback = callback;
    }

    /** The last bean built, building it the first time. */
    public synchronized MagnetStickerBean getBean() {
        if (mBean == null) {
            mBean = loadBean();
        }
        return mBean;
    }

    /**
     * The update flags refresh the bean (flag 1 after a short delay); other events refresh it when
     * the sticker reads them.
     */
    public void process(Object event) {
        if (event instanceof Integer) {
            int flag = (Integer) event;
            worker().removeCallbacks(mRefresh);
            if (flag == UPDATE_WITH_DELAY) {
                worker().postDelayed(mRefresh, UPDATE_DELAY);
            } else {
                worker().post(mRefresh);
            }
        } else if (event != null && isUpdateEvent(event)) {
            worker().removeCallbacks(mRefresh);
            worker().post(mRefresh);
        }
    }

    /** Rebuilds the bean and tells the callback when there is one. */
    public void refresh() {
        MagnetStickerBean bean = loadBean();
        if (bean == null) {
            return;
        }
        synchronized (this) {
            mBean = bean;
        }
        if (mCallback != null) {
            mCallback.onStickerInfoUpdate(mStickerType, bean);
        }
    }

    /** A click on the whole sticker opens its screen. */
    public void handleClick(MagnetStickerClickLoader loader) {
        if (loader == null || !CLICK_WHOLE_CONTENT.equals(loader.getText())) {
            return;
        }
        Intent intent = getClickIntent(loader);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "no screen for sticker " + mStickerType, e);
        }
    }

    private static synchronized Handler worker() {
        if (sWorker == null) {
            HandlerThread thread = new HandlerThread(TAG);
            thread.start();
            sWorker = new Handler(thread.getLooper());
        }
        return sWorker;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MagnetSticker && ((MagnetSticker) obj).mStickerType == mStickerType;
    }

    @Override
    public int hashCode() {
        return mStickerType;
    }
}
