/*
 * Declares how railway widget cards are created from stored view maps, updated, deleted and
 * checked when no railway data exists, plus access to the business callback and the card wrapper.
 * It also extends the night mode listener, so each implementation must provide that listener's
 * methods as well.
 */
package com.vivo.assistant.train.railway.ui;

import train.sdk.api.BusinessCallback;

import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.train.railway.manager.IRailwayService;
import com.vivo.ui.ICardBean;
import com.vivo.ui.manager.CardWrapper;

import app.railway.widget.RailwayWidgetCard;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IRailwayUIService extends IRailwayService, NightModeSettings.INightModeListener {
    void createRailwayCard(List<Map<String, RailwayWidgetCard>> uiData, Set<String> resultSet);
    void updateRailwayCard(RailwayWidgetCard uiView, ICardBean cardBean, int day);
    void setRailwayCallback(BusinessCallback businessCallback);
    BusinessCallback getRailwayCallback();
    void checkICardBeanWhenNoRailway();
    void deleteRailwayCard(ICardBean iCardBean);
    CardWrapper getCardWrapper();
}
