package com.vivo.assistant.ui.magnetsticker;

import com.vivo.assistant.model.magnetsticker.MagnetStickerBean;
import com.vivo.assistant.services.scene.magnetsticker.MagnetStickerSceneService;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

/**
 * Fills the two lists from the sticker service: the registered stickers as chosen, the others in
 * the order the user left them as unchosen. Emits false when the service is not running.
 */
class LoadStickersOnSubscribe implements Observable.OnSubscribe<Boolean> {
    private final MagnetStickersSettingActivity activity;
    private final ArrayList<MagnetStickerBean> chosenBeans;
    private final ArrayList<MagnetStickerBean> dummyBeans;

    LoadStickersOnSubscribe(MagnetStickersSettingActivity activity, ArrayList<MagnetStickerBean> chosenBeans, ArrayList<MagnetStickerBean> dummyBeans) {
        this.activity = activity;
        this.chosenBeans = chosenBeans;
        this.dummyBeans = dummyBeans;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        try {
            MagnetStickerSceneService service = MagnetStickerSceneService.getInstanceWithoutInit();
            if (service == null) {
                subscriber.onNext(false);
            } else {
                chosenBeans.addAll(service.getRegisteredMagnetStickerBeans());
                dummyBeans.addAll(activity.sortUnchosenStickers(new ArrayList<>(service.getDummyMagnetStickerBeans())));
                subscriber.onNext(true);
            }
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
