package com.vivo.assistant.controller.notification;

import android.graphics.Bitmap;

/**
 * What an ongoing notification shows: for a commute the route and its texts, for a sport record
 * its live figures. NotificationHandler implementations read it.
 */
public class NotificationDetails {
    /**
     * What the notification is about (the sender's own codes).
     */
    private int type;
    private String title;
    private String content;
    private Bitmap backgroundBitmap;
    /**
     * The provider of a commute route (0, 1 ...).
     */
    private int cpType;
    private String origin;
    private String destination;
    /**
     * The running sport record: elapsed time, distance, speed, calories and GPS state.
     */
    private String time;
    private String distance;
    private String speed;
    private String consumption;
    private int gpsState;
    private boolean pause;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
    }

    public int getCpType() {
        return cpType;
    }

    public void setCpType(int cpType) {
        this.cpType = cpType;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public int getGpsState() {
        return gpsState;
    }

    public void setGpsState(int gpsState) {
        this.gpsState = gpsState;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    /**
     * The distance as the record stores it.
     */
    public void setDistanceStore(String distance) {
        this.distance = distance;
    }

    /**
     * The GPS signal state of the record.
     */
    public void setGpsStatus(int gpsState) {
        this.gpsState = gpsState;
    }
}
