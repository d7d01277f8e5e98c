/*
 * Reads and writes ExpressBase rows through the express-base content provider. toContentValues and
 * fromCursor map between the bean and a row. The getters return either the first matching row or a
 * list built by queryWhere. The write methods insert new rows or update the existing row found by
 * mail number plus cp code. Query failures are logged and turned into null or an empty list rather
 * than thrown.
 */
package express.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import app.log3.JoviLog;

import app.express.provider.ExpressBaseColumns;

import scene.beans.ExpressBase;

public class ExpressBaseDao {


    public ContentResolver resolver;

    public ExpressBaseDao(Context context) {
        resolver = context.getApplicationContext().getContentResolver();
    }

    /**
     * withIfFirstSendCard controls whether the isfirstsendcard flag is written. save passes true,
     * while saveOrUpdate passes false on update so the stored flag is kept. The expressId and
     * ccCode fields are never written.
     */
    public final ContentValues toContentValues(ExpressBase expressBase, boolean withIfFirstSendCard) {
        ContentValues values = new ContentValues();
        values.put("subphone", expressBase.subPhone);
        values.put("mailno", expressBase.mailNo);
        values.put("itemtitle", expressBase.itemTitle);
        values.put("itempic", expressBase.itemPic);
        values.put("itemnum", expressBase.itemNum);
        values.put("cpcode", expressBase.cpCode);
        values.put("senderid", expressBase.senderId);
        values.put("receiverid", expressBase.receiverId);
        values.put("cabinetid", expressBase.cabinetId);
        values.put("platform", expressBase.platform);
        values.put("dataSource", expressBase.dataSource);
        if (withIfFirstSendCard) {
            values.put("isfirstsendcard", expressBase.isFirstSendCard ? 1 : 0);
        }
        values.put("isdeleted", expressBase.deleted ? 1 : 0);
        values.put("hasproductdetails", expressBase.hasProductDetails ? 1 : 0);
        values.put("dynJson", expressBase.dynJson);
        values.put("expType", expressBase.expType);
        values.put("realWaybillCode", expressBase.realWaybillCode);
        return values;
    }

    /**
     * 从 Cursor 中构建快递信息
     *
     * @return 快递信息
     */
    public final ExpressBase fromCursor(Cursor cursor) {

        // Reads by position from a query with a null projection, so the provider must return the
        // 19 columns in exactly this order. Index 6 is the row id used as expressId, and index 1
        // fills ccCode, which toContentValues never writes.
        ExpressBase expressBase = new ExpressBase();
        expressBase.cabinetId = cursor.getInt(0);
        expressBase.ccCode = cursor.getString(1);
        expressBase.cpCode = cursor.getString(2);

        expressBase.dataSource = cursor.getString(3);
        expressBase.dynJson = cursor.getString(4);
        expressBase.hasProductDetails = 0 != cursor.getInt(5);
        expressBase.expressId = cursor.getInt(6);
        expressBase.deleted = 0 != cursor.getInt(7);
        expressBase.isFirstSendCard = 0 != cursor.getInt(8);
        expressBase.itemNum = cursor.getInt(9);

        expressBase.itemPic = cursor.getString(10);
        expressBase.itemTitle = cursor.getString(11);
        expressBase.mailNo = cursor.getString(12);
        expressBase.platform = cursor.getString(13);
        expressBase.receiverId = cursor.getLong(14);

        expressBase.senderId = cursor.getLong(15);
        expressBase.subPhone = cursor.getString(16);
        expressBase.expType = cursor.getInt(17);
        expressBase.realWaybillCode = cursor.getString(18);

        return expressBase;
    }


    public void deleteByMailNo(String mailNo) {
        // Deletes every row with this mail number, whatever its cp code.
        int result = resolver.delete(ExpressBaseColumns.CONTENT_URI, " mailno = ?", new String[] { mailNo });
        JoviLog.info("ExpressBaseDao", "deleteByMailNo result = " + result + ", mailNo = " + mailNo);
    }

    /**
     * Looks up by mail number and cp code together, the pair the write methods treat as a record's
     * identity. Only the first matching row is returned, or null when none matches or the query
     * fails.
     */
    public ExpressBase getByMailNoAndCpCode(String mailNo, String cpCode) {

        ExpressBase express = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(ExpressBaseColumns.CONTENT_URI, null, "mailno = ? and cpcode = ?", new String[] { mailNo, cpCode }, null);

            if (cursor != null && cursor.moveToNext()) {
                express = fromCursor(cursor);
            }
        } catch (Exception e) {
            JoviLog.error("ExpressBaseDao", "getAllExpressByMailNo queryDb error" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        JoviLog.info("ExpressBaseDao", "getAllExpressByMailNo expressBase != null " + (express != null));
        return express;
    }


    /**
     * 按快递单号获取本地第一条数据
     *
     * @param mailNo 快递单号
     * @return 查到的数据，没有则为 null
     */
    public ExpressBase getByMailNo(String mailNo) {

        ExpressBase express = null;
        Cursor cursor = null;
        try {
            // Matches on mail number alone with no sort order. When several cp codes share the
            // number, the row returned is whichever one the provider yields first.
            cursor = resolver.query(ExpressBaseColumns.CONTENT_URI, null, "mailno = ?", new String[] { mailNo }, null);

            if (cursor != null && cursor.moveToNext()) {
                express = fromCursor(cursor);
            }
        } catch (Exception e) {
            JoviLog.error("ExpressBaseDao", "getExpressByMailNo queryDb error" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        JoviLog.info("ExpressBaseDao", "getExpressByMailNo expressBase != null " + (express != null));
        return express;
    }

    public ArrayList<ExpressBase> getAll() {
        return queryWhere(null);
    }

    /**
     * where is passed to the provider as raw selection text with no arguments, and null selects
     * every row. Rows come back highest id first.
     */
    public final ArrayList<ExpressBase> queryWhere(String where) {

        ArrayList<ExpressBase> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ExpressBaseColumns.CONTENT_URI, null, where, null, "id DESC");

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    arrayList.add(fromCursor(cursor));
                }
            }
        } catch (Exception e) {
            JoviLog.error("ExpressBaseDao", "queryAllExpressByWhere queryDb error" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        JoviLog.info("ExpressBaseDao", "queryAllExpressByWhere arrayList.size() = " + arrayList.size());
        return arrayList;
    }

    public ArrayList<ExpressBase> getAllNotDeleted() {
        // Keeps only rows whose isdeleted flag, written as 0 or 1 by toContentValues, is 0.
        String where = "isdeleted = 0";
        return queryWhere(where);
    }


    public final long save(ExpressBase expressBase) {
        long result = 0;
        // Always includes isfirstsendcard on insert. Returns the new row id, or 0 if the provider
        // returns no URI.
        Uri uri = resolver.insert(ExpressBaseColumns.CONTENT_URI, toContentValues(expressBase, true));
        JoviLog.info("ExpressBaseDao", "save result = " + uri + ", " + expressBase.mailNo);
        if (uri != null) {
            result = ContentUris.parseId(uri);
        }
        return result;
    }

    /**
     * Applies the caller's values to the row matching the bean's mail number and cp code and
     * returns that row's id. When no such row exists, it writes nothing and returns -1.
     */
    public long updateIfExists(ExpressBase expressBase, ContentValues values) {
        ExpressBase expressBaseInDb = getByMailNoAndCpCode(expressBase.mailNo, expressBase.cpCode);
        long expressId = -1;
        if (expressBaseInDb != null) {
            expressId = expressBaseInDb.expressId;
            updateWhere(values, "id = " + expressBaseInDb.expressId);
        }
        return expressId;
    }

    /**
     * 更新
     */
    public final void updateWhere(ContentValues values, String where) {
        // The where text is used as the selection with no arguments. The count of updated rows is
        // only logged, not returned.
        JoviLog.info("ExpressBaseDao", "update result = " + resolver.update(ExpressBaseColumns.CONTENT_URI, values, where, null));
    }

    /**
     * Example: if a row with the same mail number and cp code has id 7, its fields are overwritten
     * through "id = 7" and 7 is returned. Otherwise the bean is inserted and the new id is
     * returned, or 0 if the insert fails.
     */
    public long saveOrUpdate(ExpressBase expressBase) {
        long expressId;
        ExpressBase expressBaseInDb = getByMailNoAndCpCode(expressBase.mailNo, expressBase.cpCode);
        if (expressBaseInDb == null) {
            expressId = save(expressBase);
        } else {
            ContentValues values = toContentValues(expressBase, false);
            String where = "id = " + expressBaseInDb.expressId;
            updateWhere(values, where);
            expressId = expressBaseInDb.expressId;
        }
        return expressId;
    }


}
