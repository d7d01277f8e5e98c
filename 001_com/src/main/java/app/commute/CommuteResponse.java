/*
 * Plain data holder for a location result: a result code, a data source label, a radius, an
 * address, a coordinate type and a latitude/longitude pair. Fields are public and are also reached
 * through setters and getters, except dataSource, which has a setter but no getter. Numeric fields
 * start at 0 and the strings at null until set.
 */
package app.commute;

public class CommuteResponse {
    public int code;
    public String dataSource;
    public double radius;
    public String address;
    public int coorType;
    public double latitude;
    public double longitude;

    public int getCode() {
        return code;
    }

    public String getAddress() {
        return address;
    }

    public int getCoorType() {
        return coorType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getRadius() {
        return radius;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCoorType(int coorType) {
        this.coorType = coorType;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    @Override
    public String toString() {
        return "CommuteResponse{" +
                "code=" + code +
                ", dataSource='" + dataSource + '\'' +
                ", radius=" + radius +
                ", address='" + address + '\'' +
                ", coorType=" + coorType +
                '}';
    }
}
