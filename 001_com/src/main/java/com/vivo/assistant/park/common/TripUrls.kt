/*
 * Chooses the travel base URL from system properties once, at class load.
 */
package com.vivo.assistant.park.common

import app.sysprop.SystemPropertyUtils

class TripUrls {

    companion object {
        /**
         * The test server wins if both flags are set; with neither set, production.
         */
        private val baseUrl: String = when {
            SystemPropertyUtils.isTestServerEnabled() -> "https://travel-test.example/"
            SystemPropertyUtils.isPreonlineServerEnabled() -> "https://travel-pre.example/"
            else -> "https://travel.example/"
        }

        fun getBaseUrl(): String = baseUrl
    }
}
