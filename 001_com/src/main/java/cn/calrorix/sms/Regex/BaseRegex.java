package cn.calrorix.sms.Regex;

import java.util.regex.Pattern;

/**
 * A rule of the category config: its regex and the text it carries (a sub-category name, or an
 * extractor's "label:group" spec). The regex is compiled once, on first use.
 */
public class BaseRegex {
    private final String regex;
    private final String text;
    private Pattern pattern;

    public BaseRegex(String regex, String text) {
        this.regex = regex;
        this.text = text;
    }

    public String getRegex() {
        return regex;
    }

    public String getText() {
        return text;
    }

    public synchronized Pattern getPattern() {
        if (pattern == null) {
            pattern = Pattern.compile(regex);
        }
        return pattern;
    }

    @Override
    public String toString() {
        return text + ":" + regex;
    }
}
