/*
 * Mutable holder for five float readings: speed, time, distance, heading and accuracy, each a
 * public field with a getter and a setter. Nothing here fixes their units or ranges, and every
 * value starts at 0 until set.
 */
package app.commute;

public class RouteMetrics {

    public float getSpeed() {
        return speed;
    }

    public float getTime() {
        return time;
    }

    public float getDistance() {
        return distance;
    }

    public float getHeading() {
        return heading;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float speed;
    public float time;
    public float distance;

    public float heading;

    public float accuracy;

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setHeading(float heading) {
        this.heading = heading;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }
}
