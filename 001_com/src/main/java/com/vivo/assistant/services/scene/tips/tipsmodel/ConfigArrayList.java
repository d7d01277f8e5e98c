/*
 * A list of Config entries that also builds a key-to-entry map lazily, on the first getConfig
 * call, for lookups by key.
 */
package com.vivo.assistant.services.scene.tips.tipsmodel;

import android.util.ArrayMap;

import java.util.ArrayList;

public class ConfigArrayList extends ArrayList<Config> {
    private ArrayMap<String, Config> information;   //用ArrayMap结构保存一份配置

    public ConfigArrayList() {
    }

    public Config getConfig(String key) {
        this.initInformationArrayMap();
        return this.information.containsKey(key) ? this.information.get(key) :null;
    }

    public ArrayMap<String, Config> getInformation() {
        return information;
    }

    /**
     * Built only once, so entries added after the first lookup are missing from the map. For
     * duplicate keys the later entry wins, and getInformation returns null until the first lookup.
     */
    private synchronized void initInformationArrayMap() {
        if(this.information == null) {
            this.information = new ArrayMap();

            for(int i = 0; i < this.size(); ++i) {
                this.information.put(((Config)this.get(i)).getKey(), (Config)this.get(i));
            }
        }

    }
}
