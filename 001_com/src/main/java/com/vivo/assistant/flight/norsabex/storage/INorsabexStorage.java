package com.vivo.assistant.flight.norsabex.storage;

import com.norsabex.flightsdk.business.ui.NorsabexUiView;
import com.vivo.assistant.flight.norsabex.manager.INorsabexService;

import java.util.List;
import java.util.Map;

import flight.guide.GuideContent;

/**
 * Description: norsabex storage service api
 */
public interface INorsabexStorage extends INorsabexService {

    /**
     * Each entry maps a view key to a view; NorsabexUiService reads the main view under
     * "assistant_main".
     */
    List<Map<String, NorsabexUiView>> queryNorsabexView();

    void saveNorsabexView(List<Map<String, NorsabexUiView>> list);

    boolean removeNorsabexViewById(String cardId);

    void saveUserID(String userId);

    String getUserID();

    /**
     * Bind state is kept per user id.
     */
    boolean queryBindState(String userId);

    void saveBindState(String userId, boolean bindState);

    void removeBindState(String userId);

    void saveGuideContent(GuideContent guideContent);

    GuideContent getGuideContent();

}
