package express.db;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.express.ExpressApplication;

import app.prefs.GenericPrefs;
import searchrecord.ExpressSearchRecordInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The express search history: the latest searches in memory, most recent first, at most
 * MAX_RECORDS of them; saved as one "|"-joined string in the default preferences, from which the
 * next launch reads them back.
 */
public class SearchRecordManager {
    public static final SearchRecordManager instance = new SearchRecordManager();

    private static final int MAX_RECORDS = 10;
    private static final String KEY_SEARCH_RECORDS = "express_search_records";
    private static final String SEPARATOR = "|";

    /** Oldest first; a repeated search moves to the end. */
    private final LinkedHashSet<String> records = new LinkedHashSet<>();

    private SearchRecordManager() {
    }

    public synchronized void addSearchRecord(String record) {
        if (TextUtils.isEmpty(record)) {
            return;
        }
        records.remove(record);
        records.add(record);
        Iterator<String> iterator = records.iterator();
        while (records.size() > MAX_RECORDS && iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
    }

    public synchronized void deleteRecord(String record) {
        records.remove(record);
    }

    public synchronized void clearAll() {
        records.clear();
    }

    public synchronized int getSearchRecordCount() {
        return records.size();
    }

    /** The records in memory, most recent first. */
    public synchronized List<ExpressSearchRecordInfo> getLruSearchRecords() {
        List<ExpressSearchRecordInfo> result = new ArrayList<>();
        for (String record : records) {
            result.add(0, new ExpressSearchRecordInfo(record));
        }
        return result;
    }

    /** The records saved by saveSearchRecords, in their saved order. */
    public List<ExpressSearchRecordInfo> getPersistentSearchRecords() {
        List<ExpressSearchRecordInfo> result = new ArrayList<>();
        Context context = ExpressApplication.getAppContext();
        if (context == null) {
            return result;
        }
        String saved = (String) GenericPrefs.getDefaultPref(context, KEY_SEARCH_RECORDS, "");
        if (TextUtils.isEmpty(saved)) {
            return result;
        }
        for (String record : TextUtils.split(saved, "\\" + SEPARATOR)) {
            if (!TextUtils.isEmpty(record)) {
                result.add(new ExpressSearchRecordInfo(record));
            }
        }
        return result;
    }

    /** The records in memory, oldest first, joined with the separator. */
    public synchronized String joinSearchRecords(String separator) {
        return TextUtils.join(separator, records);
    }

    public void saveSearchRecords(String joinedRecords) {
        Context context = ExpressApplication.getAppContext();
        if (context != null) {
            GenericPrefs.putDefaultPref(context, KEY_SEARCH_RECORDS, joinedRecords == null ? "" : joinedRecords);
        }
    }
}
