/*
 * Field holder for a card listing collected entries: a noCollectText string and a list of
 * serializable CollectBean records, each with content, time, source, tag, picture and id.
 */
package com.vivo.assistant.ui.priberix;

import java.io.Serializable;
import java.util.ArrayList;

public class CollectHbInfo extends BaseHbCardInfo {

    public String noCollectText;

    /**
     * Starts empty, not null, so callers can iterate or add to it at once.
     */
    public ArrayList<CollectBean> itemList = new ArrayList<CollectBean>();


    public static class CollectBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String content;

        public String timeDesc;
        public long timeLong;
        public String source;
        public String tag;
        public String picUrl;
        public long id;
    }
}
