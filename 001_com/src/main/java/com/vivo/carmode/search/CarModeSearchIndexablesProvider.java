/*
 * Feeds car-mode entries into the system settings search, supplying raw-data rows only; the
 * XML-resource and non-indexable-key queries return null. queryRawData reads the current items
 * through the static search helper on DriveModeActivity and copies each item's fields into one row
 * of a MatrixCursor laid out by SearchColumns.RAW_COLUMNS.
 */
package com.vivo.carmode.search;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.FtBuild;
import android.provider.SearchIndexablesProvider;
import android.util.ArraySet;

import com.vivo.carmode.DriveModeActivity;
import com.vivo.carmode.utils.CarModeLog;

import java.util.Collection;

public class CarModeSearchIndexablesProvider extends SearchIndexablesProvider {
    private static final Collection<String> invalidKeys = new ArraySet<>();

    static {
        invalidKeys.add(null);
        invalidKeys.add("");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor queryXmlResources(String[] projection) {
        return null;
    }

    @Override
    public Cursor queryRawData(String[] projection) {
        final MatrixCursor cursor = new MatrixCursor(SearchColumns.RAW_COLUMNS);
        CarModeLog.info("UpslideSearchProvider", "queryRawData");
        final Iterable<SearchResultItem> al = DriveModeActivity.searchHelper.getSearchItems(getContext(), true);
        // When the helper returns null, an empty cursor with the full column layout is returned,
        // not null.
        if (al == null) return cursor;
        for (final SearchResultItem data : al) {
            Object[] ref = new Object[SearchColumns.RAW_COLUMNS.length];

            // Column 0 takes one of two fixed values chosen by ROM version; version 9.2 and above
            // takes the first.
            ref[0] = (FtBuild.getRomVersion() >= 9.2f)? -3110 : -2175;
            ref[1] = data.title;
            ref[2] = data.summary;
            ref[3] = data.summaryOn;
            ref[4] = data.summaryOff;
            ref[5] = data.keywords;
            ref[6] = data.screenTitle;
            ref[7] = data.className;
            ref[8] = data.iconResId;
            ref[9] = data.intentAction;
            ref[10] = data.intentTargetPackage;
            ref[11] = data.intentTargetClass;
            ref[12] = data.key;
            ref[13] = data.userId;
            ref[14] = 0;
            // The raw payload is converted by SearchUtils before it fills the last column, and
            // column 14 is always written as 0.
            ref[15] = SearchUtils.toColumnValue(data.rawData);

            cursor.addRow(ref);
        }
        return cursor;
    }

    @Override
    public Cursor queryNonIndexableKeys(String[] projection) {
        return null;
    }
}
