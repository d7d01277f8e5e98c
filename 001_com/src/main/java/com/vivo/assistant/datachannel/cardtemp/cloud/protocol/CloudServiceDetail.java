/*
 * Wraps the single widget-receiving service of a cloud service; isValid passes only when that
 * service is set and its own check passes, and CloudService.isValid relies on this.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.protocol;

import androidx.annotation.Keep;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.service.AbsService;

@Keep
public class CloudServiceDetail {
    private AbsService widgetRecvService;

    public AbsService getWidgetRecvService() {
        return this.widgetRecvService;
    }

    public boolean isValid() {
        AbsService absService = this.widgetRecvService;
        return absService != null && absService.isValid();
    }

    public void setWidgetRecvService(AbsService absService) {
        this.widgetRecvService = absService;
    }
}
