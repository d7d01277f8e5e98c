package com.vivo.assistant.sp;

/**
 * One operation on a preference file: the file, the key, the value (or default, map or key list)
 * and what to do.
 */
public class SpCommitRequest {
    public final String prefsName;
    public final String key;
    public final Object value;
    public final SharedPreferencesUtil.COMMIT_TYPE type;

    public SpCommitRequest(String prefsName, String key, Object value, SharedPreferencesUtil.COMMIT_TYPE type) {
        this.prefsName = prefsName;
        this.key = key;
        this.value = value;
        this.type = type;
    }

    @Override
    public String toString() {
        return "SpCommitRequest{" + prefsName + ", " + type + ", key=" + key + "}";
    }
}
