package com.calrorix.android.time;

/**
 * A numbered time rule: its id (1 to 11) and its regex.
 */
public class RegexItem {
    private final int id;
    private final String regex;

    public RegexItem(int id, String regex) {
        this.id = id;
        this.regex = regex;
    }

    public int getId() {
        return id;
    }

    public String getRegex() {
        return regex;
    }
}
