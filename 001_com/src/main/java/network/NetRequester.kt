package network

/**
 * Sends one signed trip request (JSON text) and passes the response text to callback.
 */
fun interface NetRequester {
    fun request(reqInfo: String, callback: (String) -> Unit)
}
