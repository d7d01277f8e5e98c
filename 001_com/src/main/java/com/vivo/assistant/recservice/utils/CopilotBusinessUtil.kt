/*
 * Maps copilot business ids to the service classes that hold their ICopilotWrapper, and hands out
 * a wrapper for an id. getTempService first checks a cache filled only through putWrapperToCache.
 * Otherwise it instantiates the registered class by reflection, through a Context constructor or a
 * no-argument one depending on which map holds the id, and reads the instance's copilotWrapper
 * field. getTempService does not cache what it creates, so each uncached call builds a new service
 * instance. All state lives in static maps filled once in the companion's init block.
 */
package com.vivo.assistant.recservice.utils

import android.content.Context
import android.text.TextUtils
import app.log3.JoviLog
import com.vivo.assistant.datachannel.donate.ICopilotWrapper
import com.vivo.assistant.flight.suggestion.FlightRecvService
import com.vivo.assistant.recservice.suggestion.scenes.AppStoreRecvService
import com.vivo.assistant.recservice.suggestion.scenes.CityGuideRecvService
import com.vivo.assistant.recservice.suggestion.scenes.CopilotMemoryPictureService
import com.vivo.assistant.recservice.suggestion.scenes.DataStoreRecvService
import com.vivo.assistant.recservice.suggestion.scenes.DestWeatherRecvService
import com.vivo.assistant.recservice.suggestion.scenes.ExchangeRateRecvService
import com.vivo.assistant.recservice.suggestion.scenes.FlightTrainSuggestionRecvService
import com.vivo.assistant.recservice.suggestion.scenes.FoodListRecvService
import com.vivo.assistant.recservice.suggestion.scenes.HotelRecvService
import com.vivo.assistant.recservice.suggestion.scenes.HotelSuggestionRecvService
import com.vivo.assistant.recservice.suggestion.scenes.SmartTranslateRecvService
import com.vivo.assistant.recservice.suggestion.scenes.WakeupRecvService
import com.vivo.assistant.train.suggestion.TrainRecvService
import java.util.LinkedHashMap

class CopilotBusinessUtil {
    companion object {
        private val TAG = "CopilotBusinessUtil"


        /**
         * businessId 对应的业务类（构造函数需要 Context）
         */
        private val sCopilotContextBusinessClass = LinkedHashMap<String, Class<*>>()
        /**
         * Ids whose service class is built with a public no-argument constructor.
         */
        private val sCopilotNonContextBusinessClass = LinkedHashMap<String, Class<*>>()


        /**
         * Wrappers stored by putWrapperToCache, checked before any reflective creation.
         */
        private val sCopilotTempService : MutableMap<String, ICopilotWrapper> = LinkedHashMap<String, ICopilotWrapper>()


        /**
         * Name of the field read from each created instance; it must be declared on the registered
         * class itself, since getDeclaredField does not search superclasses.
         */
        private const val FUNCTION_NAME = "copilotWrapper"
        /**
         * Each map is filled inside its own try, so an exception while registering stops the rest
         * of that block but leaves the other block's entries in place.
         */
        init {
            try {
                // Register each business id with its service class
                sCopilotContextBusinessClass["smart_translate"] = SmartTranslateRecvService::class.java
                sCopilotContextBusinessClass["app_store"] = AppStoreRecvService::class.java
                sCopilotContextBusinessClass["exchange_rate"] = ExchangeRateRecvService::class.java
                sCopilotContextBusinessClass["hotel"] = HotelRecvService::class.java
                sCopilotContextBusinessClass["cityguide"] = CityGuideRecvService::class.java
                sCopilotContextBusinessClass["foodlist"] = FoodListRecvService::class.java
                sCopilotContextBusinessClass["dataStore"] = DataStoreRecvService::class.java
                sCopilotContextBusinessClass["copilotMemory"] = CopilotMemoryPictureService::class.java
                sCopilotContextBusinessClass["hotelSuggestion"] = HotelSuggestionRecvService::class.java
                sCopilotContextBusinessClass["flightTrainSuggestion"] = FlightTrainSuggestionRecvService::class.java
                sCopilotContextBusinessClass[DestWeatherRecvService.BUSINESS_ID] = DestWeatherRecvService::class.java
                sCopilotContextBusinessClass["wakeUp"] = WakeupRecvService::class.java
                sCopilotContextBusinessClass["flight"] = FlightRecvService::class.java

            } catch (e: Exception) {
                JoviLog.errorWithThrowable(TAG, "error is:", e)
            }


            try {
                // Register each business id with its service class
                sCopilotNonContextBusinessClass["train"] = TrainRecvService::class.java
            } catch (e: Exception) {
                JoviLog.errorWithThrowable(TAG, "error is:", e)
            }

        }




        /**
         * Needs a public constructor taking Context; a missing constructor or field, a failing
         * constructor, or a field value that is null or not an ICopilotWrapper is logged and gives
         * null.
         */
        private fun getContextTempService(context: Context, businessId: String, clazz: Class<*>) : ICopilotWrapper?{

            try {
                // 获取构造函数
                val constructor = clazz.getConstructor(Context::class.java)

                // 创建类的实例
                val instance = constructor.newInstance(context)


                val field = clazz.getDeclaredField(FUNCTION_NAME)
                // Lets the private field be read from outside the class.
                field.isAccessible = true
                return field.get(instance) as ICopilotWrapper
            } catch ( e: Exception) {
                JoviLog.errorWithThrowable(TAG, "businessId:" + businessId + ",Cannot find field 'copilotWrapper':", e)
            }
            return null
        }


        /**
         * Same steps as getContextTempService, but through a public no-argument constructor.
         */
        private fun getNonContextTempService(businessId: String, clazz: Class<*>) : ICopilotWrapper?{
            try {
                // 获取构造函数
                val constructor = clazz.getConstructor()

                // 创建类的实例
                val instance = constructor.newInstance()


                val field = clazz.getDeclaredField(FUNCTION_NAME)
                field.isAccessible = true
                return field.get(instance) as ICopilotWrapper
            } catch ( e: Exception) {
                JoviLog.errorWithThrowable(TAG, "businessId:" + businessId + ",Cannot find field 'copilotWrapper':", e)
            }
            return null
        }

        fun getTempService(context: Context, businessId: String) : ICopilotWrapper?{
            if (TextUtils.isEmpty(businessId)) {
                JoviLog.warn(TAG, "getCopilotBusinessClass businessId isEmpty")
                return null
            }

            // 存在则直接返回
            if ( sCopilotTempService[businessId] != null){
                // A cached wrapper wins over the registries, so putWrapperToCache can replace what
                // reflection would build.
                return sCopilotTempService[businessId]
            }

            // ICopilotContextService
            val clazz = sCopilotContextBusinessClass[businessId]
            // The Context registry is checked first, so an id listed in both maps uses the Context
            // constructor.
            if (clazz != null) {
                return getContextTempService(context, businessId, clazz)
            }

            // ICopilotNonContextService
            val clazz2 = sCopilotNonContextBusinessClass[businessId]

            if (clazz2 == null) {
                JoviLog.warn(TAG, "getCopilotBusinessClass clazz is null:" + businessId)
                return null
            }
            return getNonContextTempService(businessId, clazz2)

        }


        /**
         * Ignores empty ids and null wrappers; a later call for the same id overwrites the earlier
         * wrapper.
         */
        fun putWrapperToCache(businessId: String, wrapper: ICopilotWrapper?) {
            if (TextUtils.isEmpty(businessId) || wrapper == null) {
                return
            }
            sCopilotTempService[businessId] = wrapper
        }



    }
}
