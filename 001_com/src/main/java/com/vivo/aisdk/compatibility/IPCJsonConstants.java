package com.vivo.aisdk.compatibility;

/**
 * The version table of the JSON envelopes passed over IPC: each protocol version "n" is decoded
 * by the class JsonDecoderV&lt;n&gt; of this package, whose public methods are named after the
 * envelope types. JsonCompatibilityHelper falls back to older versions when a class is missing.
 */
public final class IPCJsonConstants {

    private static final String DECODER_CLASS_PREFIX =
            IPCJsonConstants.class.getPackage().getName() + ".JsonDecoderV";

    private IPCJsonConstants() {
    }

    /**
     * The name of the decoder class of a protocol version, e.g. "2" gives
     * "com.vivo.aisdk.compatibility.JsonDecoderV2".
     */
    public static String getTargetClass(String version) {
        return DECODER_CLASS_PREFIX + version;
    }
}
