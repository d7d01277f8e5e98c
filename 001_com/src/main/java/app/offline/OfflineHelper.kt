/*
 * Answers two independent questions for the offline feature. isExpired compares today's date with
 * a fixed cutoff date. isOfflineSupported combines a ROM version check with a metadata flag
 * declared by another package.
 */
package app.offline

import app.service2.SdkServiceRegistry
import log.AppLog
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.VersionSupportUtils
import java.time.LocalDate

/**
 * 离线功能相关判断
 */
object OfflineHelper {

    // 是否已到失效日期：过期为true
    fun isExpired(): Boolean {
        // 获取当前日期对象
        val nowDate = LocalDate.now()
        // Because the test is !isBefore, the cutoff day itself already counts as expired. Today's
        // date comes from the system clock in the default time zone.
        val expire = !nowDate.isBefore(LocalDate.of(2026, 5, 11))
        return expire
    }


    /**
     * ROM15以上 || hiboard声明支持该离线功能
     */
    fun isOfflineSupported(): Boolean {

        val context = SdkServiceRegistry.getService(
            ISdkContext::class.java
        ).appContext

        val rom15Version = VersionSupportUtils.isRom15Version()
        AppLog.d(
            "GTOfflineHelper",
            "rom15Version: $rom15Version"
        )

        // A ROM15 result alone gives true. Otherwise the answer rests only on whether that package
        // declares the metadata flag.
        if (rom15Version || VersionSupportUtils.isMetaDataFlagSupported(
                context,
                "com.vivo.mirafen",
                "mirafen_support_guotie_offline"
            )
        ) {
            return true
        }

        return false
    }


}
