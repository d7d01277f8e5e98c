/*
 * Holds one courier record as nine public, mutable String fields with no validation, and the
 * record can be Java-serialized; toString renders every field for logs.
 */
package com.vivo.assistant.express.bean.db;

import java.io.Serializable;

public class ExpressCPInfo implements Serializable {
    public String fullname;
    public String shortname;
    public String smallIcon;
    public String middleIcon;
    public String normalIcon;
    public String s100Icon;
    public String s72Icon;
    public String s38Icon;
    public String skey;

    /**
     * Each value is wrapped in single quotes, so an unset field prints as 'null' and reads the
     * same as the literal text null.
     */
    @Override
    public String toString() {
        return "ExpressCP{" +
                "fullname='" + fullname + '\'' +
                ", shortname='" + shortname + '\'' +
                ", smallIcon='" + smallIcon + '\'' +
                ", middleIcon='" + middleIcon + '\'' +
                ", normalIcon='" + normalIcon + '\'' +
                ", s100Icon='" + s100Icon + '\'' +
                ", s72Icon='" + s72Icon + '\'' +
                ", s38Icon='" + s38Icon + '\'' +
                ", skey='" + skey + '\'' +
                '}';
    }
}
