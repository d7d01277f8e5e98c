/*
 * Declares storage for one guide content, the list of railway widget view maps, a bind state per
 * user id, and a single user id; views are removed all at once or by card id, with a boolean
 * result.
 */
package com.vivo.assistant.train.railway.storage;

import com.vivo.assistant.train.railway.manager.IRailwayService;

import app.railway.widget.RailwayWidgetCard;

import java.util.List;
import java.util.Map;

import flight.guide.GuideContent;

public interface IRailwayStorage extends IRailwayService {
    void saveGuideContent(GuideContent guide);
    GuideContent getGuideContent();
    void saveRailwayView(List<Map<String, RailwayWidgetCard>> uiData);
    List<Map<String, RailwayWidgetCard>> queryRailwayView();
    boolean queryBindState(String userID);
    void saveBindState(String userID, boolean isBind);
    void removeBindState(String userID);
    void saveUserID(String userID);
    String getUserID();
    void removeAllRailwayView();
    boolean removeRailwayViewById(String cardId);
}
