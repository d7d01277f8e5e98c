/*
 * Answers every park strategy call with a debug log and nothing else: create, update and delete
 * have no other effect, while decrypt and wrap always return null, so callers get no data back.
 */
package park

import com.vivo.assistant.park.data.api.IParkStrategy
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import app.util3.Logger

/**
 *  停车code错误情况
 */
class ParkErrorStrategy : IParkStrategy {
    companion object {
        private const val TAG = "ParkWd_ErrorParkStrategy"
    }
    override fun createParkData(decryptParkData: String?) {
        Logger.debug(TAG, "ERROR handleParkData")
    }

    override fun decryptParkData(encryptParkData: String?): String? {
        Logger.debug(TAG, "ERROR decryptParkData")
        return null
    }

    override fun updateParkData(decryptParkData: String?) {
        Logger.debug(TAG, "ERROR updateParkData")
    }

    override fun deleteParkData(decryptParkData: String?) {
        Logger.debug(TAG, "ERROR deleteParkData")
    }

    override fun wrapperParkData(decryptParkData: String?): ParkingDTO? {
        Logger.debug(TAG, "ERROR wrapperParkData")
        return null
    }


}
