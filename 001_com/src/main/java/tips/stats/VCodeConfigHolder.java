/*
 * Keeps a static VCodeConfig and turns its identifier support into a bit mask for the tracker; the
 * config is built lazily with a default identifier policy unless setConfig supplied one.
 */
package tips.stats;

import android.os.Build;

import tips.util.TipsUtil;

import com.vivo.tipssdk.statistics.IIdentifierInter;
import com.vivo.tipssdk.statistics.VCodeConfig;

/**
 * vcode config
 */
public class VCodeConfigHolder {
    public static int identifierFlags = 255;
    public static VCodeConfig config;

    /**
     * Starts from 255 and clears bit 0 for imeiSupport, bit 2 for vaidSupport and bit 7 for
     * snSupport. With the default config, a phone on API 30 gives 255 & 0xfb = 251, and a tablet
     * on API 28 gives 255 & 0x7f = 127. The field is static and bits are only ever cleared, so
     * results carry over between calls.
     */
    public static int getIdentifierFlags() {
        IIdentifierInter vCodeIdentifier = getConfig().getVCodeIdentifier();
        if (vCodeIdentifier != null) {
            if (vCodeIdentifier.imeiSupport()) {
                identifierFlags &= 0xfe;
            }
            if (vCodeIdentifier.vaidSupport()) {
                identifierFlags &= 0xfb;
            }
            if (vCodeIdentifier.snSupport()) {
                identifierFlags &= 0x7f;
            }
        }
        return identifierFlags;
    }

    /**
     * 设置客户端 config
     */
    public static void setConfig(VCodeConfig vcodeConfig) {
        config = vcodeConfig;
    }

    public static VCodeConfig getConfig() {
        if (config == null) {
            // Default policy: SN on tablets, IMEI on phones up to API 28 (P), and VAID on any
            // device above API 28.
            config = new VCodeConfig(new IIdentifierInter() {
                @Override
                public boolean imeiSupport() {
                    return Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                            && !TipsUtil.isTablet();
                }

                @Override
                public boolean snSupport() {
                    return TipsUtil.isTablet();
                }

                @Override
                public boolean vaidSupport() {
                    return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
                }
            });
        }
        return config;
    }
}
