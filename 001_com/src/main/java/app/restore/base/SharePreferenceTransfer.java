/*
 * Base class for restoring one SharedPreferences file from another. toContentValues opens both
 * files, lets the subclass merge them and asks collectSettings for the key list. It then copies
 * each key through restoreItem into one editor that is committed at the end. Subclasses supply the
 * two file names, the key list and a per-item callback, while overriding mergePreferences is
 * optional. The int result shows how far the run got: 0 when a name, file or editor is missing, 1
 * when there is nothing to restore, and 2 after a commit.
 */
package app.restore.base;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.velmevo.SettingsBean;
import app.log3.JoviLog;

import java.util.ArrayList;

/**
 * 从备份xml中恢复SharedPreferences数据：子类通过collectSettings提供需要恢复的SettingsBean列表，
 * mergePreferences方法可根据需求选择性重写
 */
public abstract class SharePreferenceTransfer extends AbsTransfer {
    /**
     * Rebuilt on every toContentValues call, so it holds only the latest run's beans together with
     * their restored values.
     */
    public ArrayList<SettingsBean> items;

    public SharePreferenceTransfer(Context context) {
        super(context);
        setName("SharePreferenceTransfer");
    }

    @Override
    public int toContentValues() {
        // The local named backupPreferencesName holds the live file name and
        // defaultPreferencesName the backup name; the live file becomes newSharedPreferences (the
        // write target) and the backup oldSharedPreferences (the source).
        String backupPreferencesName = getPreferencesName(getContext());
        String defaultPreferencesName = getBackupPreferencesName(getContext());
        if (backupPreferencesName == null || defaultPreferencesName == null) {
            return 0;
        }
        SharedPreferences newSharedPreferences = getContext()
                .getSharedPreferences(backupPreferencesName, Context.MODE_PRIVATE);
        SharedPreferences oldSharedPreferences = getContext()
                .getSharedPreferences(defaultPreferencesName, Context.MODE_PRIVATE);
        if (newSharedPreferences == null || oldSharedPreferences == null) {
            return 0;
        }
        SharedPreferences.Editor editor = newSharedPreferences.edit();
        if (editor == null) {
            return 0;
        }
        // Runs before any item is copied; if a merged key is also listed by collectSettings, the
        // copied value overwrites the merged one at the final commit.
        mergePreferences(newSharedPreferences, oldSharedPreferences);
        if (items != null) {
            items.clear();
            // A fresh list goes to collectSettings each time; clearing the old one first also
            // empties any reference a caller kept to it.
            collectSettings(items = new ArrayList<>());
        } else {
            collectSettings(items = new ArrayList<>());
        }
        if (items == null || items.isEmpty()) {
            return 1;
        }
        boolean result;
        for (SettingsBean item : items) {
            // Null beans and type -1 are skipped without calling restoreItem; other unknown types
            // reach its default branch and only log false.
            if ((item != null) && item.getType() != -1) {
                result = restoreItem(item, editor, oldSharedPreferences);
                JoviLog.debug(getName(), "onRestore key=" + item.getKey() + ", result=" + result);
            }
        }

        // One commit writes every copied key together, after all onItemRestored callbacks have
        // already run.
        editor.commit();
        return 2;
    }

    @Override
    public String getModule() {
        return getName();
    }


    /**
     * xml文件名称responding to your own sharedPrefernces
     */
    @Nullable
    public abstract String getPreferencesName(Context context);

    /**
     * xml's  name of backup
     */
    @Nullable
    public abstract String getBackupPreferencesName(Context context);

    /**
     * Using this method to set the preferences which need to restore
     */
    public abstract void collectSettings(ArrayList<SettingsBean> items);

    public void mergePreferences(@NonNull SharedPreferences newSharedPreferences, @NonNull SharedPreferences oldSharedPreferences) {

    }

    public abstract void onItemRestored(SettingsBean item);

    /**
     * Reads the key from the backup, using the bean's default when it is absent; that default must
     * match the boxed type its case casts to, or a ClassCastException is thrown. The value is then
     * put into the editor, stored in the bean and passed to onItemRestored. Returns false only for
     * a type outside 0 to 3.
     */
    public final boolean restoreItem(SettingsBean item, SharedPreferences.Editor editor, SharedPreferences sharedPreferences) {
        boolean result = true;
        switch (item.getType()) {
            case 0: // int
                int intValue = sharedPreferences.getInt(item.getKey(), (Integer) item.getDefaultValue());
                editor.putInt(item.getKey(), intValue);
                item.setValue(intValue);
                onItemRestored(item);
                break;
            case 3: // long
                long longValue = sharedPreferences.getLong(item.getKey(), (Long) item.getDefaultValue());
                editor.putLong(item.getKey(), longValue);
                item.setValue(longValue);
                onItemRestored(item);
                break;
            case 1: // boolean
                boolean booleanValue = sharedPreferences.getBoolean(item.getKey(), (Boolean) item.getDefaultValue());
                editor.putBoolean(item.getKey(), booleanValue);
                item.setValue(booleanValue);
                onItemRestored(item);
                break;
            case 2: // String
                String stringValue = sharedPreferences.getString(item.getKey(), (String) item.getDefaultValue());
                editor.putString(item.getKey(), stringValue);
                item.setValue(stringValue);
                onItemRestored(item);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

}
