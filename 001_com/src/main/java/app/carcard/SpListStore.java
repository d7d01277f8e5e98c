/*
 * Stores lists of strings, integers or longs as JSON in the private "CarModePrefs" preferences,
 * through one shared instance. Each operation is synchronized: it reads the current list with
 * getDataList, changes it, and writes the whole JSON back with setDataList. getDataList returns
 * null for a missing, empty or unreadable key, and the add, delete and reorder methods then do
 * nothing. A list must therefore be created with setDataList before addToList can grow it.
 */
package app.carcard;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vivo.carmode.CarModeApplication;

import java.util.Collections;
import java.util.List;

import app.log3.JoviLog;

import carmode.util.CarModeTags;

public class SpListStore {
    public static final String TAG = CarModeTags.prefixTag("ListSpDataSave");
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile SpListStore instance;
    public SharedPreferences prefs;
    /**
     * One editor is reused for every write; staged changes are written when setDataList calls
     * apply.
     */
    public SharedPreferences.Editor editor;

    public SpListStore() {
        prefs = CarModeApplication.getAppContext().getSharedPreferences("CarModePrefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static SpListStore getInstance() {
        if (instance == null) {
            synchronized (SpListStore.class) {
                if (instance == null) {
                    instance = new SpListStore();
                }
            }
        }
        return instance;
    }

    /**
     * An entry that equals an existing one is skipped, so repeated adds never create duplicates.
     */
    public synchronized <T> void addToList(String tag, T data, Class<T> clazz) {
        if (data == null) {
            JoviLog.debug(TAG,"addToList data is Empty");
            return;
        }
        List<T> dataResults = getDataList(tag, clazz);
        if (dataResults == null || dataResults.contains(data)) {
            return;
        }
        dataResults.add(data);
        setDataList(tag, dataResults);
    }

    /**
     * Removes every equal entry. Walking backwards means each removal shifts only indices already
     * visited. The list is written back only if something was removed.
     */
    public synchronized <T> void deleteFromList(String tag, T data, Class<T> clazz) {
        if (data == null) {
            JoviLog.debug(TAG,"deleteData data is Empty");
            return;
        }
        List<T> dataResults = getDataList(tag, clazz);
        if (dataResults == null || dataResults.isEmpty()) {
            return;
        }
        boolean changed = false;
        for (int i = dataResults.size() - 1; i >= 0; i--) {
            if (data.equals(dataResults.get(i))) {
                dataResults.remove(i);
                changed = true;
            }
        }
        if (changed) {
            setDataList(tag, dataResults);
        }
    }

    /**
     * The removal is only staged on the shared editor; it takes effect on the next apply, which
     * setDataList performs.
     */
    public synchronized void removeKey(String key) {
        editor.remove(key);
    }

    /**
     * A null list is ignored. apply() updates the in-memory preferences at once and writes to disk
     * in the background.
     */
    public synchronized <T> void setDataList(String tag, List<T> dataList) {
        if (dataList == null) {
            JoviLog.debug(TAG,"setDataList dataList is Empty");
            return;
        }
        Gson gson = new Gson();
        try {
            String GSON = gson.toJson(dataList);
            JoviLog.debug(TAG,"tag "+tag+" setDataList GSON = "+GSON);
            editor.putString(tag, GSON);
            editor.apply();
        } catch (Exception e) {
            JoviLog.error(TAG,"setDataList Exception "+e.getMessage());
        }
    }

    /**
     * The element type is chosen from the end of clazz.toString(): for example, "class
     * java.lang.String" ends with "String". Any other class gives null. Gson builds a new list on
     * each call, so callers may change the result.
     */
    public synchronized <T> List<T> getDataList(String tag, Class<T> clazz) {
        String GSON = prefs.getString(tag, null);
        if (TextUtils.isEmpty(GSON) || clazz == null) {
            JoviLog.debug(TAG,"getDataList gsonStr is Empty");
            return null;
        }
        JoviLog.debug(TAG,"tag "+tag+" getDataList GSON = " + GSON + ", class: " + clazz.toString());
        Gson gson = new Gson();
        List<T> dataList;
        try {
            if (clazz.toString().endsWith("String")) {
                dataList = gson.fromJson(GSON, new TypeToken<List<String>>(){}.getType());
            } else if (clazz.toString().endsWith("Integer")) {
                dataList = gson.fromJson(GSON, new TypeToken<List<Integer>>(){}.getType());
            } else if (clazz.toString().endsWith("Long")) {
                dataList = gson.fromJson(GSON, new TypeToken<List<Long>>(){}.getType());
            } else {
                dataList = null;
            }
            return dataList;
        } catch (Exception e) {
            JoviLog.error(TAG,"getDataList Exception "+e.getMessage());
            return null;
        }
    }

    /**
     * Moves the item at oldPos to newPos with adjacent swaps. For example, [a,b,c,d] from 0 to 2
     * swaps (0,1) and then (1,2), giving [b,c,a,d]. An index out of range leaves the stored list
     * untouched; equal positions swap nothing but still rewrite it.
     */
    public synchronized <T> void switchDataPosition(String tag, Class<T> clazz, int oldPos, int newPos) {
        JoviLog.debug(TAG,"switchDataPosition tag = "+tag +" lastPos = "+oldPos+" newPos = "+newPos);
        List<T> datas = getDataList(tag, clazz);
        if (datas == null || datas.isEmpty()) {
            JoviLog.debug(TAG,"switchDataPosition data is empty ");
            return;
        }
        int dataSize = datas.size();
        JoviLog.debug(TAG,"switchDataPosition data size = "+dataSize);
        if (dataSize <= oldPos || dataSize <= newPos || oldPos < 0 || newPos < 0) {
            return;
        }
        if (oldPos < newPos) {
            for (int i = oldPos; i < newPos; i++) {
                Collections.swap(datas, i, i + 1);
            }
        }
        if (oldPos > newPos) {
            for (int i = oldPos; i > newPos; i--) {
                Collections.swap(datas, i, i - 1);
            }
        }
        setDataList(tag, datas);
    }
}
