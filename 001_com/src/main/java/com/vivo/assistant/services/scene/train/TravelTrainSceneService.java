/*
 * Train-ticket travel scene service, kept as one shared instance, that reuses the SMS ticket
 * handling of TravelSceneService and turns off its network fetch and scene dispatch.
 * cancelNotification passes the ticket id on to AssistantUtils.
 */
package com.vivo.assistant.services.scene.train;

import android.content.Context;

import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.flight.TravelFlightSceneService;
import com.vivo.assistant.services.scene.travel.TravelSceneService;
import com.vivo.assistant.utils.AssistantUtils;

public class TravelTrainSceneService extends TravelSceneService {
    private static final String TAG = "TravelFlightSceneService";
    private static volatile SceneService mInstance = null;

    private TravelTrainSceneService(Context context) {
        super(context);
    }

    /**
     * Creates the shared instance on first use with double-checked locking on a class-object lock.
     * The volatile field lets other threads see the fully built service. The Context from that
     * first call is the one kept.
     */
    public static SceneService getInstance(Context context) {
        if (mInstance == null) {
            synchronized (TravelFlightSceneService.class) {
                if (mInstance == null) {
                    mInstance = new TravelTrainSceneService(context);
                }
            }
        }
        return mInstance;
    }


    @Override
    public boolean process(Object param) {
        return super.process(param);
    }

    @Override
    public void cancelNotification(int ticketId) {
        AssistantUtils.cancelTravelNotification(ticketId);
    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }

    @Override
    public void dispatchToScene(int sceneId, String data) {

    }

    @Override
    public boolean process(Object obj, int sceneId) {
        return false;
    }

    /**
     * Returning false makes getTravelInfo in the base class return before it builds any request.
     */
    @Override
    public boolean isSupport() {
        return false;
    }

    @Override
    public void processResult(String data) {

    }

    @Override
    public String getRequestUrl() {
        return null;
    }
}
