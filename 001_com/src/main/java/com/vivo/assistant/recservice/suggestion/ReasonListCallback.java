package com.vivo.assistant.recservice.suggestion;

import android.util.ArrayMap;

import com.vivo.assistant.busapi.service.ServiceCallback;
import com.vivo.assistant.vcorewdsdk.entity.ItemInfo;
import com.vivo.suggestion.component.widget.CombWdBean;

/** Captures the request arguments and hands them, together with the received reason list, back to CombWdService. */
public final class ReasonListCallback implements ServiceCallback {
    public final CombWdService service;
    public final String sourceTag;
    public final CombWdBean widgetBean;
    public final String widgetId;
    public final ItemInfo itemInfo;
    public final String extraKey;
    public final int requestCode;
    public final String reasonText;
    public final int flags;

    /**
     * All fields are final and set once, so each onReasonList call replays the same request
     * state.
     */
    public ReasonListCallback(CombWdService service, String sourceTag,
                       CombWdBean widgetBean, String widgetId,
                       ItemInfo itemInfo, String extraKey,
                       int requestCode, String reasonText, int flags) {
        this.service = service;
        this.sourceTag = sourceTag;
        this.widgetBean = widgetBean;
        this.widgetId = widgetId;
        this.itemInfo = itemInfo;
        this.extraKey = extraKey;
        this.requestCode = requestCode;
        this.reasonText = reasonText;
        this.flags = flags;
    }

    @Override
    public void onReasonList(ArrayMap arrayMap) {
        // Argument order must match doDislikeIntent, with the received map before the bean. Several
        // parameters share String or int types, so a swapped argument still compiles.
        this.service.doDislikeIntent(this.sourceTag, this.widgetId, this.itemInfo, this.extraKey,
                this.requestCode, this.reasonText, this.flags, arrayMap, this.widgetBean);
    }
}
