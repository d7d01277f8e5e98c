/*
 * Shows a toast from the application context, cancelling the one this helper last showed so new
 * messages replace it rather than queue.
 */
package app.transit

import android.widget.Toast
import com.vivo.VivoAssistantApplication

object ToastHelper {
    private var currentToast: Toast? = null

    fun show(message: String, duration: Int = Toast.LENGTH_LONG) {
        currentToast?.cancel()
        currentToast = Toast.makeText(VivoAssistantApplication.appContext, message, duration).also {
            it.show()
        }
    }
}
