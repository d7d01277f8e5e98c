/*
 * Declares how guide content is read by layout id, set, updated, cancelled with a command and
 * clicked, along with listener registration; the REASON constants name the available reasons.
 */
package com.vivo.assistant.train.railway.guide;

import com.vivo.assistant.train.railway.manager.IRailwayService;

import flight.guide.GuideContent;

public interface IRailwayGuideService extends IRailwayService {
    public static final int REASON_AUTH_SUCCESS = 1;
    public static final int REASON_CANCEL_DOWNLOAD = 2;
    public static final int REASON_MULTI_SHOW = 3;

    GuideContent getGuideContent(int layoutId);
    void addGuideListener(IGuideCallback callback);
    void removeGuideListener(IGuideCallback callback);
    void setGuideContent(GuideContent content);
    void updateGuide(GuideContent content);
    void cancelGuide(int cmd);
    void clickGuide();
}
