package com.vivo.base.config.item;

/**
 * One configuration item as the configuration center delivers it: its name and its text value.
 */
public class ConfigHolder {
    private final String name;
    private final String value;

    public ConfigHolder(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
