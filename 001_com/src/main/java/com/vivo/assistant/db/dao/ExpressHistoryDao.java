/*
 * Inserts, updates, deletes and reads tracking records through the shared ExpressBeanStore
 * helpers. Writes key the records by row id, and reads and deletes by mail number.
 */
package com.vivo.assistant.db.dao;

import android.content.Context;

import com.vivo.assistant.services.scene.express.bean.db.ExpressBase;
import com.vivo.assistant.services.scene.express.bean.db.ExpressHistory;

import java.util.ArrayList;
import java.util.HashMap;

import app.express.provider.ExpressHistoryColumns;

/**
 * The tracking records of the parcels (table expresshistory), oldest first.
 */
public class ExpressHistoryDao extends ExpressBeanStore<ExpressHistory> {

    public ExpressHistoryDao(Context context) {
        super(context, ExpressHistoryColumns.CONTENT_URI, ExpressHistory.class);
    }

    public long insertHistory(ExpressHistory history) {
        long id = insertBean(history);
        // Stores the new row id in the record so that a later updateHistory finds its row; the id
        // is -1 when the insert failed.
        history.id = id;
        return id;
    }

    public int updateHistory(ExpressHistory history) {
        // Rewrites every column but id of the row with history.id; returns 0 when no row has that
        // id.
        return updateById(history.id, toValues(history));
    }

    /** The record received last for the mail number, or null. */
    public ExpressHistory queryLatest(String mailNo) {
        // The newest receivetime wins; records with equal receivetime fall back to the larger id,
        // the one inserted later.
        ArrayList<ExpressHistory> list = query("mailno = ?", new String[]{mailNo}, "receivetime DESC, id DESC");
        return list.isEmpty() ? null : list.get(0);
    }

    public void deleteByMailNo(String mailNo) {
        deleteWhere("mailno = ?", new String[]{mailNo});
    }

    /** The records of the given parcels, by mail number. */
    public HashMap<String, ArrayList<ExpressHistory>> queryHistoryMap(ArrayList<ExpressBase> expresses) {
        HashMap<String, ArrayList<ExpressHistory>> map = new HashMap<>();
        if (expresses == null) {
            return map;
        }
        for (ExpressBase base : expresses) {
            // Null mail numbers are skipped, and a mail number seen again is not queried twice, so
            // each distinct number costs one query.
            if (base.mailno != null && !map.containsKey(base.mailno)) {
                map.put(base.mailno, query("mailno = ?", new String[]{base.mailno}, "id ASC"));
            }
        }
        return map;
    }
}
