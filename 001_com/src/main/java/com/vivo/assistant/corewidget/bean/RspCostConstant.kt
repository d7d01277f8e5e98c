/*
 * Holds the string keys used for response timing values. The keys live in a companion object and
 * carry @JvmStatic, so Java code can read them as statics. Each getter simply returns its matching
 * key.
 */
package com.vivo.assistant.corewidget.bean

interface RspCostConstant {
    companion object {
        /**
         * rspCostKey and rspTotalKey are var, so assigning either one changes what getRspCost or
         * getRspTotal returns to every caller; all the other keys are fixed vals.
         */
        @JvmStatic
        var rspCostKey = "rspCost"
        @JvmStatic
        var rspTotalKey = "rspTotal"
        @JvmStatic
        val rspDtlKey = "rspDtl"
        /** Time the business (service) side spent on a response, in the response extras. */
        @JvmStatic
        val businessCostKey = "businessCost"
        @JvmStatic
        val sortEndKey = "sortEnd"
        @JvmStatic
        val assistantReceiveKey = "assistantReceive"
        @JvmStatic
        val ed2iktKey = "ed2ikt"
        @JvmStatic
        val rspiktKey = "rspikt"
        @JvmStatic
        val rspdspKey = "rspdsp"
        @JvmStatic
        val totalKey = "total"
        @JvmStatic
        val assOnKey = "assOn"
        @JvmStatic
        val rspshowKey = "rspshow"

        /**
         * There is a getter for every key except businessCostKey, which callers read from the
         * field directly.
         */
        fun getRspCost(): String {
            return rspCostKey
        }

        fun getRspTotal(): String {
            return rspTotalKey
        }

        fun getRspDtl(): String {
            return rspDtlKey
        }

        fun getRspShow(): String {
            return rspshowKey
        }

        fun getSortEnd(): String {
            return sortEndKey
        }

        fun getAssistantReceive(): String {
            return assistantReceiveKey
        }

        fun getEd2ikt(): String {
            return ed2iktKey
        }

        fun getRspikt(): String {
            return rspiktKey
        }

        fun getRspdsp(): String {
            return rspdspKey
        }

        fun getTotal(): String {
            return totalKey
        }

        fun getAssOn(): String {
            return assOnKey
        }
    }

}
