package sensordata;

/**
 * Settings of the device-angle sensor: sampling delay, sensor type, dispatch mode (1: a new
 * orientation goes out only when it turned more than anglePeriod degrees), the axis lock (1: yaw
 * locked to 0) and the frame rate of the angle animation.
 */
public class SensorConfig {
    private int delay;
    private int type;
    private int mode;
    private int anglePeriod;
    private int axis;
    private int fps;

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getAnglePeriod() {
        return anglePeriod;
    }

    public void setAnglePeriod(int anglePeriod) {
        this.anglePeriod = anglePeriod;
    }

    public int getAxis() {
        return axis;
    }

    public void setAxis(int axis) {
        this.axis = axis;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    @Override
    public String toString() {
        return "SensorConfig{delay=" + delay + ", type=" + type + ", mode=" + mode + ", anglePeriod=" + anglePeriod
                + ", axis=" + axis + ", fps=" + fps + "}";
    }
}
