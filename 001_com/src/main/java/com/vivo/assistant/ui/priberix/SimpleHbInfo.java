package com.vivo.assistant.ui.priberix;

public class SimpleHbInfo extends BaseHbCardInfo {
    public String expandTitle;
    public String expandTitleTop;
    public String expandTitleBottom;
    public int expandType;
    public String expandText;

}
