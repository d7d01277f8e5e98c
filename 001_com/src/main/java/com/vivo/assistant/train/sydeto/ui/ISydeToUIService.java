package com.vivo.assistant.train.sydeto.ui;

import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.train.sydeto.init.ISydeToService;
import com.vivo.ui.ICardBean;

import java.util.List;
import java.util.Map;
import java.util.Set;

import datacallback.RailwayOperationListener;
import railway4.RailwayCardData;

/**
 * Shows the railway cards the SDK calls back with, keeps the SDK's operation callback, and follows
 * the night mode.
 */
public interface ISydeToUIService extends ISydeToService, NightModeSettings.INightModeListener {
    void createSydeToCard(List<Map<String, RailwayCardData>> cardData, Set<String> changedKeys);

    void deleteSydeToCard(ICardBean cardBean);

    /** Removes the last railway card once the SDK has no card left to show. */
    void checkICardBeanWhenNoSydeTo();

    void setRailwayCallback(RailwayOperationListener callback);

    RailwayOperationListener getRailwayCallback();
}
