package carddata;

/**
 * 卡片数据通道的常量
 */
public final class CardMeta {

    /**
     * Suffix of the render-data schema for video and audio cards: the provider's schema is
     * "CardRenderUIData" + this suffix. The proxy registers its other render providers with their
     * own suffixes ("HB").
     */
    public static final String VIDEO_AUDIO_SCHEMA_SUFFIX = "VideoAudio";

    private CardMeta() {
    }
}
