/*
 * Receives either data with its code on success, or a failure code and content.
 */
package datacallback

interface DataCallback {

    fun onSuccess(dataJson: String?, dataCode: String?);

    fun onFailed(code: String?, content: String?);
}
