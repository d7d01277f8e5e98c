/*
 * Plain holder for an address split into country, province, city, district and street, all set by
 * the constructor and publicly writable.
 */
package app.location.model;

public class AddressDetail {

    public String country;

    public String province;

    public String city;

    public String district;

    public String street;

    public AddressDetail(String country, String province, String city, String district, String street) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }
}
