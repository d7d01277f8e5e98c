/*
 * Mutable holder for one route segment: a name, lists of float values and int labels, speed,
 * distance, a count and a validity flag. Name, values, distance and count have setters but no
 * getters, so they are read through the public fields.
 */
package route.model;

import java.util.ArrayList;

public class RouteSegment {

    public String name;
    public ArrayList<Float> values;
    public ArrayList<Integer> labels;
    public float speed;
    public float distance;
    public int count;
    public boolean valid;

    public float getSpeed() {
        return this.speed;
    }

    public ArrayList<Integer> getLabels() {
        return this.labels;
    }

    public boolean isValid() {
        return this.valid;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this object; the
     * same holds for setLabels.
     */
    public void setValues(ArrayList<Float> values) {
        this.values = values;
    }

    public void setLabels(ArrayList<Integer> labels) {
        this.labels = labels;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Only distance is printed, e.g. "dis:12.5" for 12.5f; the other fields do not appear.
     */
    public String toString() {
        return "dis:" + this.distance;
    }
}
