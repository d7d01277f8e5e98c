/*
 * Card data holding a list of collected items, each with content, id, picture URL, source, tag and
 * time.
 */
package com.vivo.assistant.controller.notification.model;

import java.util.ArrayList;
import java.util.List;

public class CollectCardInfo implements ExpandedCardInfo {
    private static final long serialVersionUID = 2774644755377961711L;
    public List<CollectBean> list = new ArrayList<>();

    public static class CollectBean {
        public String content;
        public long id;
        public String picUrl;
        public String source;
        public String tag;
        public long time;
    }

    @Override
    public void update(ExpandedCardInfo info) {
        if (info instanceof CollectCardInfo) {
            // Takes the other card's list by reference, so both objects share one list afterwards;
            // other types are ignored.
            this.list = ((CollectCardInfo) info).list;
        }
    }
}
