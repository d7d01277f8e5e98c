/*
 * Reads and inserts parcel lockers through the shared ExpressBeanStore helpers, returning them as
 * a list or keyed by row id.
 */
package com.vivo.assistant.db.dao;

import android.content.Context;

import com.vivo.assistant.services.scene.express.bean.db.Cabinet;

import java.util.ArrayList;
import java.util.HashMap;

import app.express.provider.CabinetColumns;

/**
 * The parcel lockers (table cabinet) a parcel waits in.
 */
public class ExpressCabinetDao extends ExpressBeanStore<Cabinet> {

    public ExpressCabinetDao(Context context) {
        super(context, CabinetColumns.CONTENT_URI, Cabinet.class);
    }

    public ArrayList<Cabinet> getAllCabinets() {
        return query(null, null, null);
    }

    public HashMap<Long, Cabinet> queryAllMap() {
        HashMap<Long, Cabinet> map = new HashMap<>();
        // If rows share an id, only the last one read stays in the map.
        for (Cabinet cabinet : getAllCabinets()) {
            map.put(cabinet.id, cabinet);
        }
        return map;
    }

    /** Returns the row id of the new locker. */
    public long saveCabinet(Cabinet cabinet) {
        long id = insertBean(cabinet);
        // The id is written back even when the insert failed, which leaves cabinet.id at -1.
        cabinet.id = id;
        return id;
    }
}
