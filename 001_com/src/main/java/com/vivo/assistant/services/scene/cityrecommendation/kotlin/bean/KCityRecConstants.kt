/*
 * Gathers string keys and integer codes as const values inside a companion object, so callers read
 * them as KCityRecConstants.NAME without creating an instance.
 */
package com.vivo.assistant.services.scene.cityrecommendation.kotlin.bean

class KCityRecConstants {
    companion object {
        const val SP_NAME:String = "CityRecModule"
        const val CITY_INIT_INFO = "city_init_info"
        // 出差卡片预加载状态
        const val CITY_STATE_INFO = "city_state_info"
        const val CITY_REC_LAST_CITY_SP = "city_rec_last_city_sp"
        const val CITY_REC_OPTIMIZE_CREATE_CARD_ACTION = "city_rec_optimize_create_card_action"
        const val CITY_REC_OPTIMIZE_CANCEL_CARD_ACTION = "city_rec_optimize_cancel_card_action"
        const val CITY_REC_OPTIMIZE_YEAR_SP = "city_rec_optimize_year_sp"

        /**
         * The state codes run in order from -1 up to 2, and NOT_VALID is the only negative one.
         */
        const val NOT_VALID:Int = -1
        const val DEFAULT_STATE:Int= 0
        const val READY_SHOW:Int= 1
        const val SHOW:Int = 2

        const val NOT_SURROUNDING = 0
        const val SURROUNDING = 1
    }
}
