/*
 * Generic card data: expand titles and text, an expand type, and one string and one int argument.
 */
package com.vivo.assistant.ui.priberix;

public class SimpleHbInfo extends BaseHbCardInfo {
    public String expandTitle;
    public String expandTitleTop;
    public String expandTitleBottom;
    public int expandType;
    public String expandText;
    public String arg;
    public int arg1;

}
