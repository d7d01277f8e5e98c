/*
 * Fans board show and hide events out to the scene services. Both entry points apply the same
 * gate, the AI card switch and the guide agreement, and log and return when it fails.
 * moveInVeldevia also stops while the screen is off, then refreshes the sport, order, hotel, city
 * recommendation, parking and commute scenes in that order. moveOutVeldevia only notifies the
 * sport scene.
 */
package mirafen;

import android.content.Context;
import android.content.Intent;

import app.auth.UiAuthUtils;
import app.log3.JoviLog;
import com.vivo.assistant.component.utils.ScreenManager;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.scene.CtripNetworkOrderManager;
import com.vivo.assistant.services.scene.car.ParkingCarManager;
import com.vivo.assistant.services.scene.cityrecommendation.CityRecommendSceneService;
import com.vivo.assistant.services.scene.commute.CommuteSceneService;
import com.vivo.assistant.services.scene.hotel.HotelSceneService;
import com.vivo.assistant.services.scene.sport.SportSceneService;

public class MiraFenOldSceneManager {

    /**
     * Refreshes the scene cards when the board is shown. Nothing runs unless the AI card switch is
     * on and isGuideAgreed is true. With the screen off it returns before any scene is touched.
     */
    public static void moveInVeldevia(Context context) {
        JoviLog.debug("MiraFenOldSceneManager", "moveInMirafen");
        if (StatusBarAICardManager.getInstance().isEnabled() &&
            UiAuthUtils.isGuideAgreed(context)) {
            if(ScreenManager.getInstance().isScreenOff()) {
                JoviLog.debug("MiraFenOldSceneManager", "moveInMirafen STATE_OFF--->return");
                return;
            }
            // The sport service is notified only when an instance already exists, so showing the
            // board does not go through its getInstance.
            if (!SportSceneService.isInstanceNull()) {
                SportSceneService.getInstance(context).moveInMirafen();
            }
            CtripNetworkOrderManager.getInstance().moveInMiraFen();
            HotelSceneService.getInstance(context).moveInMiraFen();
            // Passes the current wall-clock time in milliseconds.
            CityRecommendSceneService.getInstance(context).toLocation(System.currentTimeMillis());
            ParkingCarManager.getInstance().updateCard();
            // The commute scene is driven through its process method with an intent carrying this
            // action, not by a direct method call.
            Intent commuteIntent = new Intent();
            commuteIntent.setAction("com.vivo.assistant.ACTION_COMMUTE_USER_MIRAFEN");
            CommuteSceneService.getInstance(context).process(commuteIntent);
        } else {
            JoviLog.debug("MiraFenOldSceneManager", "moveInMirafen-no permission--->return");
        }
    }

    /**
     * There is no screen-off check here, so the sport scene hears about the board closing even
     * with the screen off.
     */
    public static void moveOutVeldevia(Context context) {
        JoviLog.debug("MiraFenOldSceneManager", "moveOutMirafen");
        if (StatusBarAICardManager.getInstance().isEnabled() &&
                UiAuthUtils.isGuideAgreed(context)) {
            // Same existing-instance guard as on show, so hiding the board never goes through the
            // sport service's getInstance.
            if (!SportSceneService.isInstanceNull()) {
                SportSceneService.getInstance(context).moveOutMirafen();
            }
        } else {
            JoviLog.debug("MiraFenOldSceneManager", "moveOutMirafen-no permission--->return");
        }
    }

}
