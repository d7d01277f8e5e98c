package com.vivo.assistant.train.sydeto.storage;

import com.vivo.assistant.train.sydeto.init.ISydeToService;

import java.util.List;
import java.util.Map;

import flight.guide.GuideContent;
import railway4.RailwayCardData;

/**
 * Storage of the railway SDK: the guide content, the user id, bind states by key and the card
 * views last received.
 */
public interface ISydeToStorage extends ISydeToService {
    GuideContent getGuideContent();

    void saveGuideContent(GuideContent content);

    String getUserID();

    void saveUserID(String userId);

    boolean queryBindState(String key);

    void saveBindState(String key, boolean state);

    void removeBindState(String key);

    List<Map<String, RailwayCardData>> querySydeToView();

    void saveSydeToView(List<Map<String, RailwayCardData>> railwayCardDataList);

    boolean removeSydeToViewById(String trainId);

    void removeAllSydeToView();
}
