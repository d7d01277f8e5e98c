// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): (shrunk name) the access to a table of stored events; the
// subclass picks the table in c().
package com.vivo.vcodeimpl.db.interf;

public abstract class d_2<T extends b_2> {

    public abstract c_2<T> c();
}
