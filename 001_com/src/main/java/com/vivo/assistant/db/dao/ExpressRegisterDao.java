/*
 * Lists, looks up, inserts and deletes bound phone numbers through the shared ExpressBeanStore
 * helpers, keyed by phone number.
 */
package com.vivo.assistant.db.dao;

import android.content.Context;

import com.vivo.assistant.services.scene.express.bean.db.PhoneRegister;

import java.util.ArrayList;
import java.util.HashMap;

import app.express.provider.PhoneRegisterColumns;

/**
 * The phone numbers bound for parcel tracking (table phoneregister).
 */
public class ExpressRegisterDao extends ExpressBeanStore<PhoneRegister> {

    public ExpressRegisterDao(Context context) {
        super(context, PhoneRegisterColumns.CONTENT_URI, PhoneRegister.class);
    }

    public ArrayList<PhoneRegister> queryAll() {
        return query(null, null, null);
    }

    public HashMap<String, PhoneRegister> queryPhoneMap() {
        HashMap<String, PhoneRegister> map = new HashMap<>();
        for (PhoneRegister register : queryAll()) {
            // When two rows hold the same phone number, the one read later replaces the earlier
            // one in the map.
            map.put(register.phonenum, register);
        }
        return map;
    }

    public PhoneRegister queryByPhone(String phoneNum) {
        // Returns the first matching row, or null.
        return queryFirst("phonenum = ?", new String[]{phoneNum});
    }

    public PhoneRegister queryPhoneRegister(String phoneNum) {
        return queryByPhone(phoneNum);
    }

    public long insert(PhoneRegister register) {
        long id = insertBean(register);
        // Keeps the new row id on the bean; it is -1 when the insert failed.
        register.id = id;
        return id;
    }

    public void deleteByPhone(String phoneNum) {
        // Removes every row that holds this number.
        deleteWhere("phonenum = ?", new String[]{phoneNum});
    }
}
