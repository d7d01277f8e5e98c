package com.vivo.assistant.vbs.beans.scene.flight;

import androidx.annotation.Keep;

/**
 * Where a flight's data came from: the name shown (text) and the content provider's code (cp).
 */
@Keep
public class FlightSceneInfoSource {
    private String text;
    public String cp;

    public String getText() {
        return this.text;
    }

    public String getCp() {
        return this.cp;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    @Override
    public String toString() {
        return "FlightSceneInfoSource{" + "text='" + this.text + '\''
                + ", cp='" + this.cp + '\'' + '}';
    }
}
