// Stand-in for the phone maker's HTTP-DNS SDK (com.vivo.httpdns, not served): the SDK's options.
package com.vivo.httpdns;

/**
 * Options come only from the Builder: a timeout that is never set stays 5000 ms, and a flag that
 * is never set stays 0.
 */
public class ConfigOptions {

    private final int sensitiveFlag;
    private final long timeoutMillis;

    private ConfigOptions(Builder builder) {
        sensitiveFlag = builder.sensitiveFlag;
        timeoutMillis = builder.timeoutMillis;
    }

    public int getSensitiveFlag() {
        return sensitiveFlag;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public static class Builder {
        private int sensitiveFlag;
        private long timeoutMillis = 5000;

        public Builder setSensitiveFlag(int flag) {
            sensitiveFlag = flag;
            return this;
        }

        public Builder setTimeoutMillis(long millis) {
            timeoutMillis = millis;
            return this;
        }

        public ConfigOptions build() {
            return new ConfigOptions(this);
        }
    }
}
