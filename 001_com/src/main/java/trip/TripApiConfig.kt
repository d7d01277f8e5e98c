/*
 * Chooses the trip backend base URL from system properties: the test-server flag wins over the
 * pre-online flag, and production is used when neither is set.
 */
package trip

import app.sysprop.SystemPropertyUtils

public class TripApiConfig {

    companion object {

        /**
         * 行程后端服务baseUrl
         */
        fun getBaseUrl(): String {

            return if (SystemPropertyUtils.isTestServerEnabled()) {
                "https://trip-test.example/tongcheng/v6/"
            } else if (SystemPropertyUtils.isPreonlineServerEnabled()) {
                "http://trip-pre.example/tongcheng/v6/"
            } else {
                "https://trip.example/tongcheng/v6/"
            }

        }
    }
}
