/*
 * Data holder for an expanded card about the destination's temperature difference; update does
 * nothing, so callers fill the public fields directly.
 */
package com.vivo.assistant.travelpolymer.weather.model;

import com.vivo.assistant.vbs.beans.scene.flight.ExpandedCardInfo;

public class DestTempDiffCardInfo implements ExpandedCardInfo {
    public String contentText;
    public long startTimeLong;

    public String startCity;//出发城市
    public String arriveCity;//到达城市
    public String travelNo;//机票号

    @Override
    public void update(ExpandedCardInfo expandedCardInfo) {

    }
}
