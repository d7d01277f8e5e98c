// Stand-in for com.vivo.daltetra.scenesys.model.base.TimePair: the phone maker's scene-system model (com.vivo.daltetra, not served).
package com.vivo.daltetra.scenesys.model.base;

public class TimePair {

    public int hour;
    public int minute;

    public TimePair() {
    }

    public TimePair(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%02d:%02d", hour, minute);
    }
}
