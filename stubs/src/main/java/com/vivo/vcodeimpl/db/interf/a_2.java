// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): (shrunk name) which database engines are on the class path:
// a() the SQLCipher one, b() the WCDB one.
package com.vivo.vcodeimpl.db.interf;

public final class a_2 {

    private a_2() {
    }

    private static boolean present(String className) {
        try {
            Class.forName(className, false, a_2.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    public static boolean a() {
        return present("net.sqlcipher.database.SQLiteDatabase");
    }

    public static boolean b() {
        return present("com.tencent.wcdb.database.SQLiteDatabase");
    }
}
