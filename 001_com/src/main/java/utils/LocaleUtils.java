package utils;

import java.util.Locale;

/**
 * Language of the phone's default locale.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** ISO 639 language code of the default locale, e.g. "zh" or "en". */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** English reads the short "h"/"m" unit markers; every other language gets its own words. */
    public static boolean needsLocalizedUnits(String language) {
        return language != null && !language.isEmpty() && !Locale.ENGLISH.getLanguage().equals(language);
    }
}
