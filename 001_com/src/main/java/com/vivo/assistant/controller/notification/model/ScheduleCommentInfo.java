/*
 * Wraps a list of Schedule entries, each holding content, a time range, an id and a type field for
 * which TYPE_CAL and TYPE_NOTE are defined. The list constructor and update store the given list
 * by reference, so both holders see later changes, and the list constructor accepts null.
 */
package com.vivo.assistant.controller.notification.model;

import java.util.ArrayList;
import java.util.List;

public class ScheduleCommentInfo implements ExpandedCardInfo {
    private static final long serialVersionUID = 937303784488658751L;
    public List<Schedule> list = new ArrayList();

    public static class Schedule {
        public static final int TYPE_CAL = 0;
        public static final int TYPE_NOTE = 1;
        public String content;
        public long endTime;
        public int id;
        public long startTime;
        public String timeDesc;
        public int type;
    }

    public ScheduleCommentInfo(List<Schedule> list) {
        this.list = list;
    }

    public ScheduleCommentInfo() {
    }

    public void update(ExpandedCardInfo data) {
        if (data instanceof ScheduleCommentInfo) {
            this.list = ((ScheduleCommentInfo) data).list;
        }
    }
}
