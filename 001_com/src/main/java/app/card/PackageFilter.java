/*
 * Holds two static, mutable sets of substrings and tests package names against them. A name
 * matches when it contains any entry, so matching is partial and case-sensitive rather than exact.
 */
package app.card;

import java.util.HashSet;

/**
 * Substring filters for package names.
 */
public class PackageFilter {
    // Substrings checked by containsAssistantKeyword.
    public static HashSet<String> assistantKeywords = new HashSet<>();
    // Substrings checked by isWhitelistedPackage.
    public static HashSet<String> packageWhitelist = new HashSet<>();

    static {
        assistantKeywords.add("Assistant");
        packageWhitelist.add("com.vivo.assistant");
        packageWhitelist.add("com.norsabex.android.msky.app");
        packageWhitelist.add("com.flightmanager.view");
        packageWhitelist.add("");
    }

    /**
     * Returns false for null, and a name that has the keyword only in lower case does not match.
     */
    public static boolean containsAssistantKeyword(String packageName) {
        if (packageName == null) {
            return false;
        }
        for (String word : assistantKeywords) {
            if (packageName.contains(word)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWhitelistedPackage(String packageName) {
        if (packageName == null) {
            return false;
        }
        for (String word : packageWhitelist) {
            // Empty entries are skipped because every string contains the empty string, which
            // would otherwise make every name match.
            if (!word.isEmpty() && packageName.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
