/*
 * Provides the train business view for the watch: no layout is built. getTrainViews wraps one bare
 * View, tagged with the train bean, in a RailwayWidgetCard and returns it under the key
 * "KEY_WATCH_DUMMY_VIEW". A null bean, or an exception while building the card, gives a map
 * without that entry.
 */
package app.watch;

import android.content.Context;
import android.view.View;

import app.business.ClientBusinessWrapper;
import app.railway.widget.RailwayWidgetCard;
import app.util5.Logger;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.dorrelix.trainsdk.common.BusinessType;

import train.sdk.api.ScheduleController;
import train.sdk.api.TrainSdkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WatchBusinessWrapper extends ClientBusinessWrapper {
  private static final String TAG = "WatchBusinessWrapper";

  public WatchBusinessWrapper(BusinessType type, TrainSdkCallback dataCallback,
      Context context, ScheduleController scheduleController) {
    // All arguments go to ClientBusinessWrapper unchanged.
    super(type, dataCallback, context, scheduleController);
    Logger.logDebug(TAG, "GarveMexBusinessWrapper");
  }

  @Override public Map<String, RailwayWidgetCard> getTrainViews(CrgecentTrainBean bean) {
    // A null bean returns an empty map rather than null.
    if (bean == null) {
      Logger.logWarn(TAG, "NorsabexFlightBean is null");
      return new HashMap<>();
    }
    Logger.logDebug(TAG, "generateView bean:" + bean);
    Map<String, RailwayWidgetCard> widgetCards = new HashMap<>();
    try {
      //生成一个卡片模板UI
      View widgetView = new View(context);
      // The bean travels as the view tag, so whoever reads the card gets the data from the tag and
      // not from drawn content.
      widgetView.setTag(bean);
      RailwayWidgetCard widgetCard = new RailwayWidgetCard();
      List<View> viewList = new ArrayList<>();
      viewList.add(widgetView);
      widgetCard.setViews(viewList);
      //生成一个KEY_WATCH_DUMMY_VIEW的元素
      widgetCards.put("KEY_WATCH_DUMMY_VIEW", widgetCard);
    } catch (Exception ex) {
      // On failure only the log records it; the map returned is empty.
      Logger.logError(TAG, "generateView Error" + ex.getMessage());
    }
    return widgetCards;
  }
}
