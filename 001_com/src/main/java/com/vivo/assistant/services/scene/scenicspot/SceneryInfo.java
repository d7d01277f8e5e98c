/*
 * Holds one scenic area's id, name and center coordinates as filled from a database row; toString
 * prints them one per line for logs.
 */
package com.vivo.assistant.services.scene.scenicspot;

public class SceneryInfo {
    public int id;
    public String name;
    public double centerLat;
    public double centerLon;

    @Override
    public String toString() {
          return "id:" + id  + "\n"
                + "centerLat:" + centerLat  + "\n"
                + "centerLon:" + centerLon  + "\n"
                + "name:" + name;
    }
}
