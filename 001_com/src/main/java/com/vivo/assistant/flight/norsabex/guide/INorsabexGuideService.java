/*
 * Declares the guide API of the norsabex service: updating, reading and storing guide content,
 * cancelling with a reason code, handling guide clicks, and keeping IGuideCallback listeners. The
 * int constants below are the reason codes that cancelGuide accepts.
 */
package com.vivo.assistant.flight.norsabex.guide;

import com.vivo.assistant.flight.norsabex.manager.INorsabexService;

import flight.guide.GuideContent;

/**
 * Description: norsabex service API for guide <br>
 */
public interface INorsabexGuideService extends INorsabexService {
    /**
     * guide cancel reason
     */
    int REASON_AUTH_SUCCESS = 1;
    int REASON_CANCEL_DOWNLOAD = 2;
    int REASON_MULTI_SHOW = 3;

    void updateGuide(GuideContent guideData);

    GuideContent getGuideContent(int guideState);

    void setGuideContent(GuideContent content);

    void cancelGuide(int reason);

    void clickGuide();

    void addGuideListener(IGuideCallback callback);

    void removeGuideListener(IGuideCallback callback);

}
