/*
 * Integer status codes for a cloud service, checked by CloudService.isValid and
 * CloudService.isOnline.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.protocol;

public interface ServiceStatus {
    public static final int CREATE = 0;
    public static final int DISAPPEAR = 2;
    public static final int OFFLINE = -1;
    public static final int UPDATE = 1;
}
