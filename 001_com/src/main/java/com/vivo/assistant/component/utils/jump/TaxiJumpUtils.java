/*
 * Deep links from the suggestion widget to the taxi pages.
 */
package com.vivo.assistant.component.utils.jump;

public interface TaxiJumpUtils {
    /**
     * Both fixed links send an empty id.
     */
    public final static String SUGGESTWIDGET2BAIDUTAXI_DP = "assistant://jump.example/guide?to=baiduTaxi&from=suggestwidget&id=&parm=TAXI";

    public final static String SUGGESTWIDGET2DIDITAXI_DP = "assistant://jump.example/guide?to=didiTaxi&from=suggestwidget&id=&parm=TAXI";

    /**
     * Only this link takes an argument: %s fills id.
     */
    public final static String SUGGESTWIDGET2PUSHTAXI_DP = "assistant://jump.example/guide?to=pushTaxi&from=suggestwidget&id=%s&parm=TAXI";
}
