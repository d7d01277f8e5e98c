// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): (shrunk name) a table of stored events (a type only: the
// tables are the host's own classes).
package com.vivo.vcodeimpl.db.interf;

public interface c_2<T extends b_2> {
}
