// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): takes events.
package com.vivo.vcode.interf;

import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcode.bean.TraceEvent;

public interface ITracker {

    boolean onSingleEvent(SingleEvent event);

    boolean onTraceEvent(TraceEvent event);
}
