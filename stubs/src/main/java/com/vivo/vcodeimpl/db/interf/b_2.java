// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): (shrunk name) the stored form of an event: row id, record id,
// module, event and time; subclasses give their type.
package com.vivo.vcodeimpl.db.interf;

public abstract class b_2 {

    public long id;
    public String rid;
    public String moduleId;
    public String eventId;
    public long eventTime;

    public abstract String getType();
}
