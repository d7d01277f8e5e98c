package com.vivo.assistant.ui.priberix;

public class SimpleHbInfo extends BaseHbCardInfo{
    public String expandTitle;

    public String expandText;

    /**
     * Generic extras: one string and one int, the int being 0 until set.
     */
    public String arg;
    public int arg1;
}
