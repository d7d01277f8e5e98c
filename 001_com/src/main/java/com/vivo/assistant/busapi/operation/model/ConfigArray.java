/*
 * Stores ConfigModel entries as a list and also allows lookup by key through an ArrayMap index.
 * The index is either passed to the constructor or, if that is null, built from the list contents
 * on the first getConfig call.
 */
package com.vivo.assistant.busapi.operation.model;

import android.util.ArrayMap;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Iterator;

@Keep
public class ConfigArray extends ArrayList<ConfigModel> {
    private ArrayMap<String, ConfigModel> information;

    public ConfigArray(ArrayMap<String, ConfigModel> information) {
        this.information = information;
    }

    /**
     * Builds the index only when none exists, so entries added later, or a map that was supplied,
     * are never synced with the list; when two entries share a key, the later one wins.
     */
    @RequiresApi(api = 19)
    private synchronized void initInformationArrayMap() {
        if (this.information == null) {
            this.information = new ArrayMap<>();
            Iterator<ConfigModel> it = iterator();
            while (it.hasNext()) {
                ConfigModel configModel = it.next();
                this.information.put(configModel.getKey(), configModel);
            }
        }
    }

    @RequiresApi(api = 19)
    public ConfigModel getConfig(String key) {
        initInformationArrayMap();
        return this.information.containsKey(key) ? this.information.get(key) : null;
    }

    public ArrayMap<String, ConfigModel> getInformation() {
        return this.information;
    }

    @Override
    public String toString() {
        return "ConfigArray{information=" + this.information + ", modCount=" + this.modCount + '}';
    }
}
