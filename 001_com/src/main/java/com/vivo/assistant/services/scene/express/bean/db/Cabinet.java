/*
 * Stores a parcel cabinet's name and its coordinates as strings, keyed by an autoincrement id.
 */
package com.vivo.assistant.services.scene.express.bean.db;

import com.vivo.assistant.services.scene.express.bean.annotation.Column;
import com.vivo.assistant.services.scene.express.bean.annotation.Primary;
import com.vivo.assistant.util.CollectionUtils;

/**
 * 快递柜实体
 *
 */
public class Cabinet {
    @Primary
    public long id;
    public String name;
    @Column(name = "locationlongitude")
    public String locationlongitude;
    @Column(name = "locationlatitude")
    public String locationlatitude;

    public Cabinet() {
    }

    public Cabinet(String name, String locationlongitude, String locationlatitude) {
        this.name = name;
        this.locationlongitude = locationlongitude;
        this.locationlatitude = locationlatitude;
    }

    /**
     * Only name goes through CollectionUtils.filterSqlInjection; both coordinate strings are kept
     * as given.
     */
    public void transactSQLInjection(){
        name = CollectionUtils.filterSqlInjection(name);
    }
}
