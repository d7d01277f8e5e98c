/*
 * Base for the per-category history mappers: subclasses supply the provider URI and convert rows,
 * while setItem stages the one record that toContentValues writes.
 */
package app.schedulehistory;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import sync.model.BaseSyncRecord;

public abstract class HistoryTable implements BaseColumns {

    public BaseSyncRecord item;

    public void setItem(BaseSyncRecord item) {
        this.item = item;
    }

    public abstract Uri getUri();

    public abstract BaseSyncRecord parseItem(Cursor cursor);

    public abstract ContentValues toContentValues();
}
