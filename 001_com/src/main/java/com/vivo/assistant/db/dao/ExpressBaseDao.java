package com.vivo.assistant.db.dao;

import android.content.ContentValues;
import android.content.Context;

import com.vivo.assistant.services.scene.express.bean.db.ExpressBase;

import java.util.ArrayList;

import app.express.provider.ExpressBaseColumns;

/**
 * The parcels (table expressbase); a parcel is one mail number of one carrier.
 */
public class ExpressBaseDao extends ExpressBeanStore<ExpressBase> {

    public ExpressBaseDao(Context context) {
        super(context, ExpressBaseColumns.CONTENT_URI, ExpressBase.class);
    }

    public ArrayList<ExpressBase> queryAll() {
        return query(null, null, "id ASC");
    }

    /** Every parcel, those the user removed too, for the expiry check. */
    public ArrayList<ExpressBase> queryAllForCheck() {
        return queryAll();
    }

    public ArrayList<ExpressBase> queryByPhone(String phone) {
        return query("subphone = ?", new String[]{phone}, "id ASC");
    }

    public ExpressBase queryByMailNoAndCp(String mailNo, String cpCode) {
        return queryFirst("mailno = ? AND cpcode = ?", new String[]{mailNo, cpCode});
    }

    /**
     * Updates the stored row of the parcel (by id, else by mail number and carrier) or inserts a
     * new one; returns the row id.
     */
    public long saveExpressBase(ExpressBase expressBase) {
        long id = expressBase.id;
        if (id <= 0) {
            ExpressBase stored = queryByMailNoAndCp(expressBase.mailno, expressBase.cpcode);
            if (stored != null) {
                id = stored.id;
            }
        }
        if (id > 0 && updateById(id, toValues(expressBase)) > 0) {
            return id;
        }
        return insertBean(expressBase);
    }

    public void updateByValues(ExpressBase expressBase, ContentValues values) {
        updateById(expressBase.id, values);
    }

    public void deleteByMailNo(String mailNo) {
        deleteWhere("mailno = ?", new String[]{mailNo});
    }
}
