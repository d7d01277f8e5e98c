package com.vivo.assistant.sport.run.model;

/**
 * One whole kilometre (or mile) of a session: its number from 1 and how long it took in
 * milliseconds.
 */
public class RunRecordItem {
    public int index;
    public long duration;
}
