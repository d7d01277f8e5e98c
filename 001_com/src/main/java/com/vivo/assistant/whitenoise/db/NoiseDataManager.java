/*
 * Keeps the white noise data as Gson JSON strings in one private SharedPreferences file: the
 * labels, the music list, the listening records and the last encouragement record. request hands a
 * code to a background thread, where the synchronized handle method reads, changes and writes the
 * stored lists. The response is then posted to the main thread and given to every registered
 * listener, whichever caller asked. The public synchronized getters and savers share the same lock
 * as handle, so a read-modify-write in one never interleaves with another.
 */
package com.vivo.assistant.whitenoise.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.whitenoise.db.bean.LabelBean;
import com.vivo.assistant.whitenoise.db.bean.LabelRequestBean;
import com.vivo.assistant.whitenoise.db.bean.NoiseEncourageRecord;
import com.vivo.assistant.whitenoise.db.bean.NoiseResponseBean;
import com.vivo.assistant.whitenoise.db.bean.WhiteNoiseMusicInfoBean;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the white noise data (labels, music list, listening records and the last encouragement
 * record) and answers requests by code in the background; the answers reach the listeners on the
 * main thread.
 */
public class NoiseDataManager {
    private static final String TAG = "NoiseDataManager";
    private static final String PREFS = "white_noise_data";
    private static final String KEY_LABELS = "labels";
    private static final String KEY_MUSIC = "music_list";
    private static final String KEY_RECORDS = "listen_records";
    private static final String KEY_ENCOURAGE = "encourage_record";
    /** Listening records older than this are dropped. */
    private static final long RECORD_KEEP_TIME = 30L * 24 * 60 * 60 * 1000;

    /** Adds request.label. */
    public static final int REQUEST_ADD_LABEL = 6;
    /** Stores request.labelList as the labels unless labels are stored already. */
    public static final int REQUEST_INIT_LABELS = 8;
    /** Answers the labels. */
    public static final int REQUEST_QUERY_LABELS = 10;
    /** Answers the music list (first load of the card). */
    public static final int REQUEST_MUSIC_LIST = 11;
    /** Answers the music list (refresh). */
    public static final int REQUEST_MUSIC_REFRESH = 16;
    /** Answers the last encouragement record, code 0 when there is one. */
    public static final int REQUEST_ENCOURAGE = 18;
    /** Answers the labels for the label dialog. */
    public static final int REQUEST_LABEL_DIALOG = 19;
    /** Stores request.labelList as all labels and drops request.deleteNames with their records. */
    public static final int REQUEST_SAVE_ALL_LABELS = 20;

    /**
     * Eagerly created single instance; every caller shares its lock and listener list.
     */
    private static final NoiseDataManager INSTANCE = new NoiseDataManager();

    private final Gson gson = new Gson();
    /**
     * The responses are posted here, so listeners always run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by its own monitor, not by the manager's lock, so adding a listener never waits for
     * a request that is being handled.
     */
    private final List<NoiseDataListener> listeners = new ArrayList<>();

    /** Told the answer to a request. */
    public interface NoiseDataListener {
        void onResponse(int requestCode, NoiseResponseBean response);
    }

    /** Time listened under a label. */
    public static class ListenRecord {
        /**
         * Stored as a Gson list under the records key; the fields are public so Gson can fill them
         * directly.
         */
        public String labelName;
        public String musicId;
        public long startTime;
        public long endTime;
    }

    private NoiseDataManager() {
    }

    public static NoiseDataManager getInstance() {
        return INSTANCE;
    }

    public void addListener(NoiseDataListener listener) {
        synchronized (listeners) {
            // Null and duplicate listeners are ignored, so a page that registers twice is told
            // only once.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(NoiseDataListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void registerListener(NoiseDataListener listener) {
        addListener(listener);
    }

    public void unregisterListener(NoiseDataListener listener) {
        removeListener(listener);
    }

    public void sendRequest(int requestCode, LabelRequestBean request) {
        request(requestCode, request);
    }

    /** Handles the request in the background and tells the listeners the answer. */
    public void request(final int requestCode, final LabelRequestBean request) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A null request is replaced by an empty bean, so handle and saveAllLabels can
                // call its getters without null checks.
                final NoiseResponseBean response = handle(requestCode, request == null ? new LabelRequestBean() : request);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Listeners are copied under the lock and called outside it, so a listener
                        // that removes itself in onResponse causes no concurrent modification.
                        List<NoiseDataListener> copy;
                        synchronized (listeners) {
                            copy = new ArrayList<>(listeners);
                        }
                        for (NoiseDataListener listener : copy) {
                            // Every listener receives every response; a listener has to filter by
                            // requestCode to pick out the answers it asked for.
                            listener.onResponse(requestCode, response);
                        }
                    }
                });
            }
        }, 1);
    }

    /**
     * Returns code 0 unless a case sets -1, because a new NoiseResponseBean starts with code 0.
     */
    private synchronized NoiseResponseBean handle(int requestCode, LabelRequestBean request) {
        NoiseResponseBean response = new NoiseResponseBean();
        switch (requestCode) {
            case REQUEST_ADD_LABEL: {
                List<LabelBean> labels = getLabels();
                LabelBean label = request.getLabel();
                // A missing label, an empty name or a name that is already stored is refused with
                // code -1, and nothing is saved.
                if (label == null || TextUtils.isEmpty(label.getName()) || findLabel(labels, label.getName()) != null) {
                    response.setCode(-1);
                    break;
                }
                // The new label goes last; with 3 stored labels it gets index 3.
                label.setIndex(labels.size());
                label.setUpdateTime(System.currentTimeMillis());
                labels.add(label);
                saveLabels(labels);
                response.setLabelList(labels);
                break;
            }
            case REQUEST_INIT_LABELS:
                // Seeds the labels only on first use; with labels already stored, the given list
                // is ignored and the stored labels are answered.
                if (getLabels().isEmpty() && request.getLabelList() != null) {
                    saveLabels(new ArrayList<>(request.getLabelList()));
                }
                response.setLabelList(getLabels());
                break;
            case REQUEST_QUERY_LABELS:
            case REQUEST_LABEL_DIALOG:
                response.setLabelList(getLabels());
                break;
            case REQUEST_MUSIC_LIST:
            case REQUEST_MUSIC_REFRESH:
                response.setMusicList(getMusicList());
                break;
            case REQUEST_ENCOURAGE: {
                NoiseEncourageRecord record = read(KEY_ENCOURAGE, NoiseEncourageRecord.class);
                response.setEncourageRecord(record);
                // Code 0 only when an encouragement record has been saved; otherwise the record is
                // null and the code is -1.
                response.setCode(record != null ? 0 : -1);
                break;
            }
            case REQUEST_SAVE_ALL_LABELS:
                saveAllLabels(request);
                response.setLabelList(getLabels());
                break;
            default:
                LogUtils.warn(TAG, "unknown request " + requestCode);
                response.setCode(-1);
        }
        return response;
    }

    private void saveAllLabels(LabelRequestBean request) {
        // Without a new label list the stored labels are used, so a request that carries only
        // deleteNames still deletes.
        List<LabelBean> labels = request.getLabelList() != null ? new ArrayList<>(request.getLabelList()) : getLabels();
        List<ListenRecord> records = getRecords();
        long now = System.currentTimeMillis();
        for (int i = 0; i < labels.size(); i++) {
            LabelBean label = labels.get(i);
            // Indexes are renumbered from the list order, so the order the caller sends becomes
            // the stored order.
            label.setIndex(i);
            // Records of a renamed label move to its new name
            if (!TextUtils.isEmpty(label.getOldName()) && !TextUtils.equals(label.getOldName(), label.getName())) {
                for (ListenRecord record : records) {
                    if (TextUtils.equals(record.labelName, label.getOldName())) {
                        record.labelName = label.getName();
                    }
                }
                label.setUpdateTime(now);
            }
            // oldName is cleared before saving, so a later save does not apply the same rename
            // again.
            label.setOldName(null);
        }
        // Deletion runs after the renames and matches current names, so records just moved to a
        // deleted name are dropped as well.
        List<String> deleted = request.getDeleteNames();
        if (deleted != null) {
            for (Iterator<ListenRecord> it = records.iterator(); it.hasNext(); ) {
                if (deleted.contains(it.next().labelName)) {
                    it.remove();
                }
            }
            for (Iterator<LabelBean> it = labels.iterator(); it.hasNext(); ) {
                if (deleted.contains(it.next().getName())) {
                    it.remove();
                }
            }
        }
        saveLabels(labels);
        write(KEY_RECORDS, records);
    }

    private static LabelBean findLabel(List<LabelBean> labels, String name) {
        for (LabelBean label : labels) {
            if (TextUtils.equals(label.getName(), name)) {
                return label;
            }
        }
        return null;
    }

    public synchronized List<LabelBean> getLabels() {
        // A TypeToken is needed because a plain List class would make Gson build untyped maps
        // instead of LabelBean objects.
        List<LabelBean> labels = read(KEY_LABELS, new TypeToken<List<LabelBean>>() { }.getType());
        // Never null: a missing or unreadable entry gives an empty list, which the next save
        // overwrites.
        return labels != null ? labels : new ArrayList<LabelBean>();
    }

    private void saveLabels(List<LabelBean> labels) {
        write(KEY_LABELS, labels);
    }

    public synchronized List<WhiteNoiseMusicInfoBean> getMusicList() {
        List<WhiteNoiseMusicInfoBean> list = read(KEY_MUSIC, new TypeToken<List<WhiteNoiseMusicInfoBean>>() { }.getType());
        return list != null ? list : new ArrayList<WhiteNoiseMusicInfoBean>();
    }

    public synchronized void saveMusicList(List<WhiteNoiseMusicInfoBean> list) {
        write(KEY_MUSIC, list != null ? list : new ArrayList<WhiteNoiseMusicInfoBean>());
    }

    /** Adds the time listened under a label; records older than 30 days are dropped. */
    public synchronized void addListenRecord(String labelName, String musicId, long startTime, long endTime) {
        // Zero or negative spans are not stored.
        if (endTime <= startTime) {
            return;
        }
        List<ListenRecord> records = getRecords();
        for (Iterator<ListenRecord> it = records.iterator(); it.hasNext(); ) {
            // Pruning is measured from the new record's end, not from the current time, and
            // happens only when a record is added; with endTime E, records that ended before E
            // minus 30 days are removed.
            if (it.next().endTime < endTime - RECORD_KEEP_TIME) {
                it.remove();
            }
        }
        ListenRecord record = new ListenRecord();
        record.labelName = labelName;
        record.musicId = musicId;
        record.startTime = startTime;
        record.endTime = endTime;
        records.add(record);
        write(KEY_RECORDS, records);
    }

    /** The records of the label (all labels for null) that ended from start on. */
    public synchronized List<ListenRecord> queryListenRecords(String labelName, long start) {
        List<ListenRecord> result = new ArrayList<>();
        for (ListenRecord record : getRecords()) {
            // A record counts whole when it ended at or after start, even if it began before
            // start; a null label matches every label.
            if (record.endTime >= start && (labelName == null || TextUtils.equals(labelName, record.labelName))) {
                result.add(record);
            }
        }
        return result;
    }

    /**
     * Not synchronized itself; all its callers hold the manager's lock.
     */
    private List<ListenRecord> getRecords() {
        List<ListenRecord> records = read(KEY_RECORDS, new TypeToken<List<ListenRecord>>() { }.getType());
        return records != null ? records : new ArrayList<ListenRecord>();
    }

    public synchronized void saveEncourageRecord(NoiseEncourageRecord record) {
        write(KEY_ENCOURAGE, record);
    }

    private SharedPreferences prefs() {
        return VivoAssistantApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private <T> T read(String key, java.lang.reflect.Type type) {
        String json = prefs().getString(key, null);
        // A missing key or empty string reads as null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A parse failure is logged and read as null, so corrupt data looks the same as no
            // data to the callers.
            return gson.fromJson(json, type);
        } catch (Exception e) {
            LogUtils.error(TAG, "read " + key, e);
            return null;
        }
    }

    private void write(String key, Object value) {
        // apply writes in the background; a null value stores null, which SharedPreferences treats
        // as removing the key.
        prefs().edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }
}
