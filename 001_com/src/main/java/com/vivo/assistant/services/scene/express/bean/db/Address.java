/*
 * Stores one address as province, city, district and street plus a full address line, keyed by an
 * id that BeanTransfer turns into an autoincrement INTEGER primary key.
 */
package com.vivo.assistant.services.scene.express.bean.db;

import com.vivo.assistant.services.scene.express.bean.annotation.Primary;
import com.vivo.assistant.util.CollectionUtils;

/**
 * 地址实体
 *
 */
public class Address {
    @Primary
    public long id;

    public String province;
    public String city;
    public String district;
    public String street;

    public String address;


    public Address() {
    }

    /**
     * id is not set here and stays 0 until it is assigned or read from a row.
     */
    public Address(String province, String city, String district, String street, String address) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.address = address;
    }

    @Override
    public String toString() {
        return "Address{" +
                "id=" + id +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", address='" + address + '\'' +
                '}';
    }

    /**
     * Replaces all five text fields with the result of CollectionUtils.filterSqlInjection and
     * leaves id untouched.
     */
    public void transactSQLInjection(){
        province = CollectionUtils.filterSqlInjection(province);
        city = CollectionUtils.filterSqlInjection(city);
        district = CollectionUtils.filterSqlInjection(district);
        street = CollectionUtils.filterSqlInjection(street);
        address = CollectionUtils.filterSqlInjection(address);
    }
}
