/*
 * Snapshot of a SportMoveEvent, copying its sport type, total distance, calorie and cost time when
 * constructed. Later changes to the event do not reach the sample. Speed is the exception among
 * the copied values: it is passed through SpeedConverter.convertSpeed first.
 */
package app.sport;

import com.vivo.assistant.compat.SpeedConverter;
import com.vivo.health.sport.compat.bean.SportType;
import com.vivo.health.sport.compat.event.SportMoveEvent;

public class SportSample {
    public SportType sportType;
    public double totalDistance;
    public double speed;
    public double calorie;
    public long costTime;

    public SportSample(SportMoveEvent sportMoveEvent) {
        this.sportType = sportMoveEvent.getSportType();
        this.totalDistance = sportMoveEvent.getTotalDistance();
        // Stores the converted speed, so getSpeed never returns the event's raw value.
        this.speed = SpeedConverter.convertSpeed(sportMoveEvent.getSpeed());
        this.calorie = sportMoveEvent.getCalorie();
        this.costTime = sportMoveEvent.getCostTime();
    }

    public double getCalorie() {
        return this.calorie;
    }

    public long getCostTime() {
        return this.costTime;
    }

    public double getSpeed() {
        return this.speed;
    }

    public SportType getSportType() {
        return this.sportType;
    }

    public double getTotalDistance() {
        return this.totalDistance;
    }
}
