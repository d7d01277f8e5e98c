package com.vivo.vipc.livedata;

/**
 * How a consumer renders a producer's live data: the Nuwa layout package, and the listener told
 * of the card's exposure and clicks.
 */
public class NuwaViewMeta {
    private final String nuwaLayoutPath;
    private final NuwaViewListener nuwaViewListener;

    private NuwaViewMeta(Builder builder) {
        this.nuwaLayoutPath = builder.nuwaLayoutPath;
        this.nuwaViewListener = builder.nuwaViewListener;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getNuwaLayoutPath() {
        return nuwaLayoutPath;
    }

    public NuwaViewListener getNuwaViewListener() {
        return nuwaViewListener;
    }

    public static class Builder {
        private String nuwaLayoutPath;
        private NuwaViewListener nuwaViewListener;

        public Builder nuwaLayoutPath(String path) {
            this.nuwaLayoutPath = path;
            return this;
        }

        public Builder nuwaViewListener(NuwaViewListener listener) {
            this.nuwaViewListener = listener;
            return this;
        }

        public NuwaViewMeta build() {
            return new NuwaViewMeta(this);
        }
    }
}
