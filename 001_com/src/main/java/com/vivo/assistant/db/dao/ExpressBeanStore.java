/*
 * Gives its subclasses a table uri and bean class, plus the shared query, insert, update and
 * delete helpers over the application's ContentResolver. Reads turn each cursor row into a bean
 * through BeanTransfer. Writes build ContentValues through toValues, which leaves out id, and
 * single rows are addressed by id through updateById. A failed read yields an empty list, and a
 * failed conversion turns into -1 or 0 rather than an exception.
 */
package com.vivo.assistant.db.dao;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.vivo.assistant.services.scene.express.bean.db.BeanTransfer;
import com.vivo.common.log.CommonLogger;

import java.util.ArrayList;

/**
 * Common rows access of the express DAOs: one bean class per table of the express provider, the
 * columns named as the bean's fields (BeanTransfer), the row key in the field "id".
 */
abstract class ExpressBeanStore<T> {
    private static final String TAG = "ExpressBeanStore";

    protected final ContentResolver mResolver;
    private final Uri mUri;
    /**
     * The class the cursor rows are converted into; it also names the bean in log lines.
     */
    private final Class<T> mBeanClass;

    ExpressBeanStore(Context context, Uri uri, Class<T> beanClass) {
        mResolver = context.getApplicationContext().getContentResolver();
        mUri = uri;
        mBeanClass = beanClass;
    }

    /**
     * Returns an empty list, never null, when the provider returns no cursor or when the query or
     * a conversion throws; rows converted before the failure stay in the list.
     */
    protected ArrayList<T> query(String selection, String[] args, String sortOrder) {
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mResolver.query(mUri, null, selection, args, sortOrder);
            while (cursor != null && cursor.moveToNext()) {
                list.add(BeanTransfer.cursorToBean(cursor, mBeanClass));
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, mBeanClass.getSimpleName() + " query error " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Fetches every match and keeps the first in the provider's default order, or null when there
     * is none.
     */
    protected T queryFirst(String selection, String[] args) {
        ArrayList<T> list = query(selection, args, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The bean's columns without its id, which the table numbers itself. */
    protected ContentValues toValues(T bean) {
        try {
            return BeanTransfer.beanToContentValuesExcept(bean, "id");
        } catch (Exception e) {
            CommonLogger.e(TAG, mBeanClass.getSimpleName() + " toValues error " + e.getMessage());
            // This null is what makes insertBean return -1 and updateWhere return 0 without
            // calling the provider.
            return null;
        }
    }

    /** Returns the new row id, or -1 when nothing was inserted. */
    protected long insertBean(T bean) {
        ContentValues values = toValues(bean);
        if (values == null) {
            return -1;
        }
        Uri uri = mResolver.insert(mUri, values);
        // ContentUris.parseId reads the last path segment of the uri as the new id.
        return uri == null ? -1 : ContentUris.parseId(uri);
    }

    protected int updateWhere(ContentValues values, String selection, String[] args) {
        if (values == null) {
            return 0;
        }
        return mResolver.update(mUri, values, selection, args);
    }

    protected int deleteWhere(String selection, String[] args) {
        return mResolver.delete(mUri, selection, args);
    }

    protected int updateById(long id, ContentValues values) {
        // The id goes in as a string argument, e.g. id 42 gives selection "id = ?" with args
        // {"42"}.
        return updateWhere(values, "id = ?", new String[]{String.valueOf(id)});
    }
}
