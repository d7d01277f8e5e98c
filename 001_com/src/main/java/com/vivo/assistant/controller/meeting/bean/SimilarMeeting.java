/*
 * Holds a Meeting together with an id, a float similarity score, start and end times and a title.
 * All fields are public and not final, so the constructor fills them but any holder can change
 * them.
 */
package com.vivo.assistant.controller.meeting.bean;

import com.vivo.assistant.sms.Meeting;

public class SimilarMeeting {
    public long end;
    public int id;
    public Meeting meeting;
    public float similarity;
    public long start;
    public String title;

    public SimilarMeeting(int id, float similarity, long start, long end, String title, Meeting meeting) {
        this.id = id;
        this.similarity = similarity;
        this.start = start;
        this.end = end;
        this.title = title;
        this.meeting = meeting;
    }

    @Override
    public String toString() {
        // The title is left out of the printed text.
        return "SimilarMeeting{id=" + this.id + ", similarity=" + this.similarity + ", start=" + this.start + ", end=" + this.end + ", meeting=" + this.meeting + '}';
    }
}
