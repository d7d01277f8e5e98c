/*
 * Decides whether a widget request may be served. A single shared checker runs its checks in a
 * fixed order: platform and component versions first, then the request's service id, request id
 * and payload. The first failure logs its reason under one shared tag and returns false, and true
 * comes back only when every check passes. Plain widgets need ROM 14 and service id 2.
 */
package widget

import app.service2.SdkServiceRegistry
import com.vivo.assistant.baseapp.entity.RequestDTO
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.VersionSupportUtils
import veldevia.MirafenUtils
import logging.LogHelper

object WidgetChecks {
    @JvmField
    val checker = WidgetVersionChecker()

    class WidgetVersionChecker {
        fun isWidgetSupported(data: RequestDTO<*>): Boolean {
            // Device checks run before the request is examined, so on an unsupported ROM even a
            // well-formed request is rejected.
            if (!VersionSupportUtils.isRom14Version()) {
                LogHelper.debug("VNorlaTiaChecker", "rom version isn't support")
                return false
            }
            // The application context comes from the ISdkContext service in the registry on every
            // call, not from a cached field.
            if (!VersionSupportUtils.isAieAppWidgetSupported(SdkServiceRegistry.getService(ISdkContext::class.java).appContext)) {
                LogHelper.debug("VNorlaTiaChecker", "aie version isn't support")
                return false
            }
            if (data.serviceId != 2) {
                LogHelper.debug("VNorlaTiaChecker", "serviceId don't match")
                return false
            }
            // TextUtils.isEmpty treats a null and an empty request id alike.
            if (android.text.TextUtils.isEmpty(data.requestId)) {
                LogHelper.debug("VNorlaTiaChecker", "requestId is empty")
                return false
            }
            // Only a null payload is rejected, so any non-null data object passes.
            if (data.data == null) {
                LogHelper.debug("VNorlaTiaChecker", "data is empty")
                return false
            }
            return true
        }

        // Follows the same pattern for the 2*2 suggest widget, adding launcher and mirafen checks,
        // and serviceId must be 3. The launcher meta version must be at least 4, and the AI engine
        // check takes 40.
        fun isSuggestWidgetSupported(data: RequestDTO<*>): Boolean {
            // The suggestion widget needs ROM 15, where the plain widget accepts ROM 14.
            if (!VersionSupportUtils.isRom15Version()) {
                LogHelper.debug("VNorlaTiaChecker", "rom version isn't support 2*2 sug")
                return false
            }
            if (!VersionSupportUtils.isMetaVersionAtLeast("com.evmerel.launcher2", "launcher_support_suggest_widget", 4)) {
                LogHelper.debug("VNorlaTiaChecker", "launcher version isn't support 2*2 sug")
                return false
            }
            if (!MirafenUtils.isApprecommendWidgetSupported(SdkServiceRegistry.getService(ISdkContext::class.java).appContext)) {
                LogHelper.debug("VNorlaTiaChecker", "mirafen version isn't support 2*2 sug")
                return false
            }
            if (!VersionSupportUtils.isAieSupport(SdkServiceRegistry.getService(ISdkContext::class.java).appContext, 40)) {
                LogHelper.debug("VNorlaTiaChecker", "aie version isn't support 2*2 sug")
                return false
            }
            if (data.serviceId != 3) {
                LogHelper.debug("VNorlaTiaChecker", "serviceId don't match 2*2 sug")
                return false
            }
            if (android.text.TextUtils.isEmpty(data.requestId)) {
                LogHelper.debug("VNorlaTiaChecker", "2*2 sug requestId is empty")
                return false
            }
            if (data.data == null) {
                LogHelper.debug("VNorlaTiaChecker", "2*2 sug request data is empty")
                return false
            }
            return true
        }
    }
}
