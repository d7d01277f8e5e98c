// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): the device identifiers events may carry. The phone's identifier
// service is not here: each identifier is one the host has set, or null.
package com.vivo.vcodeimpl.identifier;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IdentifierManager {

    private static final IdentifierManager INSTANCE = new IdentifierManager();
    private final Map<String, String> ids = new ConcurrentHashMap<>();

    private IdentifierManager() {
    }

    public static IdentifierManager getInstance() {
        return INSTANCE;
    }

    public void setIdentifier(String name, String value) {
        if (value == null) {
            ids.remove(name);
        } else {
            ids.put(name, value);
        }
    }

    public String getAaid() {
        return ids.get("aaid");
    }

    public String getAsid() {
        return ids.get("asid");
    }

    public String getEmmcid() {
        return ids.get("e");
    }

    public String getDid() {
        return ids.get("did");
    }

    public String getGuid() {
        return ids.get("guid");
    }

    public String getGaid() {
        return ids.get("gaid");
    }

    public String getVaid() {
        return ids.get("vaid");
    }

    public String getSn() {
        return ids.get("sn");
    }

    public String getOaid() {
        return ids.get("oaid");
    }
}
