package com.vivo.assistant.vbs.beans.scene.train;

import java.io.Serializable;

/**
 * Where a scene info came from (an app or service name), as the parsed scene data carries it.
 */
public class SceneInfoSource implements Serializable {
    private static final long serialVersionUID = 1L;

    private String text;
    /** The content provider (CP) the data came through, when the source names one. */
    public String cp;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "SceneInfoSource{text='" + text + "', cp='" + cp + "'}";
    }
}
