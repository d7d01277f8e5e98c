/*
 * Holds a named location whose latitude and longitude are kept as strings in their own columns;
 * normalizeFields sanitizes only the name, leaving both coordinates as given.
 */
package scene.beans;

import com.vivo.assistant.vbs.beans.scene.express.annotation.Column;

import app.calendar2.ComponentUtils;

public class ExpressLocation {
    @Column(name = "locationlatitude")
    public String latitude;
    @Column(name = "locationlongitude")
    public String longitude;
    public String name;

    public ExpressLocation(String name, String longitude, String latitude) {
        this.name = name;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public void normalizeFields() {
        this.name = ComponentUtils.sanitizeInput(this.name);
    }
}
