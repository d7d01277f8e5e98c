package com.vivo.railwaysdk.event.data;

import androidx.annotation.Keep;

/**
 * An event the host sends the SDK as JSON: which business it is for and what kind of event it is
 * (an EventType name). The same fields as the train SDK's EventData; the kinds extend this.
 */
@Keep
public class EventData extends com.dorrelix.trainsdk.event.data.EventData {
}
