/*
 * Prefixes a key with "_V_", so "RecoverManager" becomes "_V_RecoverManager".
 */
package app.recommend;

public abstract class KeyUtils {
    public static String prefixKey(String key) {
        return "_V_" + key;
    }
}
