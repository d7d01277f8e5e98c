/*
 * Lists, counts, looks up, inserts and deletes per-mail-number subscriptions through the shared
 * ExpressBeanStore helpers.
 */
package com.vivo.assistant.db.dao;

import android.content.Context;

import com.vivo.assistant.services.scene.express.bean.db.MailNoRegister;

import java.util.ArrayList;

import app.express.provider.MailNoRegisterColumns;

/**
 * The mail numbers subscribed for tracking one by one (table mailnoregister).
 */
public class MailNoRegisterDao extends ExpressBeanStore<MailNoRegister> {

    public MailNoRegisterDao(Context context) {
        super(context, MailNoRegisterColumns.CONTENT_URI, MailNoRegister.class);
    }

    public ArrayList<MailNoRegister> queryAll() {
        return query(null, null, null);
    }

    public int count() {
        // Reads and converts every row just to count them.
        return queryAll().size();
    }

    public MailNoRegister queryByMailNo(String mailNo, String cpCode) {
        // A mail number is looked up together with its carrier code; the first match, or null, is
        // returned.
        return queryFirst("mailno = ? AND cpcode = ?", new String[]{mailNo, cpCode});
    }

    public MailNoRegister queryMailNoRegister(String mailNo, String cpCode) {
        return queryByMailNo(mailNo, cpCode);
    }

    public long insert(MailNoRegister register) {
        long id = insertBean(register);
        // Keeps the new row id on the bean; it is -1 when the insert failed.
        register.id = id;
        return id;
    }

    public void deleteMailNoRegister(String mailNo) {
        // Deletes the rows of this mail number under every carrier, because cpcode is not part of
        // the selection.
        deleteWhere("mailno = ?", new String[]{mailNo});
    }

    public void deleteByMailNo(String mailNo) {
        deleteMailNoRegister(mailNo);
    }
}
