/*
 * Holds a region's name, code and an extra string, all set by the constructor.
 */
package app.location.model;

public class RegionName {

    public String name;

    public String code;

    public String extra;

    public RegionName(String name, String code, String extra) {
        this.name = name;
        this.code = code;
        this.extra = extra;
    }
}
