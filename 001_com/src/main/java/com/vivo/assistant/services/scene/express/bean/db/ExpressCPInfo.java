/*
 * Holds a courier company's full and short names, icon strings in several sizes and a key; unlike
 * the other entities, it has no Primary field.
 */
package com.vivo.assistant.services.scene.express.bean.db;

/**
 * 快递公司信息
 *
 */
public class ExpressCPInfo {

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
     * Labels the output ExpressCP and lists all nine fields.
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
