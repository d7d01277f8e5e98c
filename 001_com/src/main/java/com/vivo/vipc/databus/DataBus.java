package com.vivo.vipc.databus;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContextHolder;

/**
 * Sets up the data bus: which storages this process serves requests from, the default one first.
 */
public final class DataBus {

    private DataBus() {
    }

    public static void init(Context context, Config config) {
        AppContextHolder.Builder builder = new AppContextHolder.Builder();
        builder.setStorage(config.orderedStorages());
        AppContextHolder.setConfig(context, builder);
    }

    /** Storages of the data bus; the default one is used by servers that name none. */
    public static class Config {
        private final List<String> storages = new ArrayList<>();
        private String defaultStorage;

        public Config addStorage(String... names) {
            for (String name : names) {
                if (!storages.contains(name)) {
                    storages.add(name);
                }
            }
            return this;
        }

        public Config setDefaultStorage(String name) {
            defaultStorage = name;
            addStorage(name);
            return this;
        }

        String[] orderedStorages() {
            List<String> ordered = new ArrayList<>(storages);
            if (defaultStorage != null) {
                ordered.remove(defaultStorage);
                ordered.add(0, defaultStorage);
            }
            return ordered.toArray(new String[0]);
        }
    }
}
