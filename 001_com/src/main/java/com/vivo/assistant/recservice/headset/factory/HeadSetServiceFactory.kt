/*
 * Maps a business id to an IHeadSetWrapper. getTempService first returns any wrapper stored
 * through putWrapperToCache. Otherwise it looks the id up in the Context-constructor map, then in
 * the no-argument map, builds a fresh instance of the matched class by reflection and reads that
 * instance's headSetWrapper field. Wrappers obtained this way are not stored, so repeated calls
 * construct new instances until a caller passes one to putWrapperToCache.
 */
package com.vivo.assistant.recservice.headset.factory

import android.content.Context
import android.text.TextUtils
import log.AppLog
import com.vivo.assistant.express.suggest.ExpressRecvService
import com.vivo.assistant.flight.suggestion.FlightRecvService
import com.vivo.assistant.recservice.headset.inter.IHeadSetWrapper
import com.vivo.assistant.train.suggestion.TrainRecvService

class HeadSetServiceFactory {

    companion object {
        private val TAG = "HeadSetServiceFactory"
        /**
         * Read with getDeclaredField, so the field must be declared on the mapped class itself;
         * inherited fields are not found.
         */
        private const val FUNCTION_NAME = "headSetWrapper"

        private val sHeadSetContextBusinessClass: MutableMap<String, Class<*>> =
            LinkedHashMap()
        private val sHeadSetNonContextBusinessClass:MutableMap<String, Class<*>> = LinkedHashMap()
        /**
         * Only putWrapperToCache writes here; getTempService only reads, and no code shown removes
         * entries.
         */
        private val sHeadSetTempService:MutableMap<String, IHeadSetWrapper> = LinkedHashMap()

        // key: businessId, value: service class whose constructor takes a Context
        init {
            // A failure is logged and swallowed, which leaves the id unmapped, so getTempService
            // later returns null for it.
            try {
                sHeadSetContextBusinessClass["express"] =
                    ExpressRecvService::class.java
            } catch (e: Exception) {
                AppLog.errorWithThrowable(TAG, "error is:" ,e)
            }
        }

        // key: businessId, value: service class with a no-argument constructor
        init {
            try {
                sHeadSetNonContextBusinessClass["flight"] =
                    FlightRecvService::class.java
                sHeadSetNonContextBusinessClass["train"] =
                    TrainRecvService::class.java
            } catch (e: Exception) {
                AppLog.errorWithThrowable(TAG, "error is:", e)
            }
        }

        /**
         * Needs a public constructor taking exactly one Context. A reflection failure, a null
         * field value or a value that is not an IHeadSetWrapper is caught and logged, and the
         * method returns null.
         */
        private fun getContextTempService(context: Context, businessId:String, clazz: Class<*>): IHeadSetWrapper? {
            try {
                val countDownTimerInstance = clazz.getConstructor(Context::class.java).newInstance(context)
                val field = clazz.getDeclaredField(FUNCTION_NAME)
                // Lets the read succeed even when the field is private.
                field.isAccessible = true
                return field[countDownTimerInstance] as IHeadSetWrapper
            } catch (e:Exception) {
                AppLog.errorWithThrowable(TAG, "businessId:${businessId},Cannot find field 'headSetWrapper':",e)
            }

            return null
        }

        /**
         * Works the same way as getContextTempService, but needs a public no-argument constructor.
         */
        private fun getNonContextTempService(businessId:String, clazz: Class<*>): IHeadSetWrapper? {
            try {
                val countDownTimerInstance = clazz.getConstructor().newInstance()
                val field = clazz.getDeclaredField(FUNCTION_NAME)
                field.isAccessible = true
                return field[countDownTimerInstance] as IHeadSetWrapper
            } catch (e:Exception) {
                AppLog.errorWithThrowable(TAG, "businessId:${businessId},Cannot find field 'headSetWrapper':",e)
            }

            return null
        }

        fun getTempService(context: Context, businessId: String): IHeadSetWrapper? {
            if (TextUtils.isEmpty(businessId)) {
                AppLog.warn(TAG, "getTempService businessId isEmpty")
                return null
            }
            // A cached wrapper takes priority over both class maps.
            if (sHeadSetTempService.get(businessId) != null) {
                return sHeadSetTempService.get(businessId)
            }

            // An id present in both maps uses the Context constructor. For example, "express"
            // resolves here, while "flight" falls through to the second map.
            val contextClazz: Class<*>? = sHeadSetContextBusinessClass[businessId]
            if (contextClazz != null) {
                return getContextTempService(context, businessId, contextClazz)
            }

            val nonContextClazz: Class<*>? = sHeadSetNonContextBusinessClass[businessId]
            if (nonContextClazz == null) {
                AppLog.warn(TAG, "getTempService clazz is null:${businessId}")
                return null
            }

            return getNonContextTempService(businessId, nonContextClazz)
        }

        /**
         * Ignores empty ids and null wrappers; a later call with the same id replaces the earlier
         * wrapper.
         */
        fun putWrapperToCache(businessId:String, wrapper: IHeadSetWrapper?) {
            if (TextUtils.isEmpty(businessId) || wrapper == null) {
                return
            }
            sHeadSetTempService[businessId] = wrapper
        }
    }
}
