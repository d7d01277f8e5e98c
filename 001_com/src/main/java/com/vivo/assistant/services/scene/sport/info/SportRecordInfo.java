/*
 * Holds one track sample of a sport session as public fields: position, speed, distances, calorie,
 * time and a status named by the STATUS constants. SportDbHelper.insertSportRecordList stores all
 * of them except costTime and hasChangeToSensor.
 */
package com.vivo.assistant.services.scene.sport.info;

public class SportRecordInfo {
    public static final int STATUS_GOING = 0;
    public static final int STATUS_PAUSE = 1;
    public static final int STATUS_RESUME_SPORT = 2;
    public static final int STATUS_CHANGE_TO_SENSOR = 3;
    public double latitude;
    public double longitude;
    public double speed;
    public double total_distance;
    public double last_distance;
    public double calorie;
    public long time;
    public long costTime;

    public int status;

    public boolean hasChangeToSensor = false;

    /**
     * Builds newline-separated name:value pairs for the position, speed, distance, calorie and
     * time fields.
     */
    @Override
    public String toString(){
        return new StringBuffer().append("longitude").append(":").append(longitude).append("\n").
                append("speed").append(":").append(speed).append("\n").
                append("latitude").append(":").append(latitude).append("\n").
                append("total_distance").append(":").append(total_distance).append("\n").
                append("calorie").append(":").append(calorie).append("\n").
                append("time").append(":").append(time).append("\n").
                append("latitude").append(":").append(latitude).append("\n").
                append("last_distance").append(":").append(last_distance).append("\n").
                toString();
    }
}
