package util;

/**
 * Mixes two ARGB colours channel by channel.
 */
public final class ColorBlender {
    private ColorBlender() {
    }

    /** ratio 0 gives from, 1 gives to; values outside 0..1 are clamped. */
    public static int blend(int from, int to, float ratio) {
        float r = Math.max(0f, Math.min(1f, ratio));
        int a = mix((from >>> 24) & 0xff, (to >>> 24) & 0xff, r);
        int red = mix((from >> 16) & 0xff, (to >> 16) & 0xff, r);
        int green = mix((from >> 8) & 0xff, (to >> 8) & 0xff, r);
        int blue = mix(from & 0xff, to & 0xff, r);
        return (a << 24) | (red << 16) | (green << 8) | blue;
    }

    private static int mix(int from, int to, float ratio) {
        return Math.round(from + (to - from) * ratio);
    }
}
