/*
 * Maps park card types to integer codes and returns one IParkStrategy per code. Each strategy is
 * created on first request and kept in a companion-level map shared by all callers.
 */
package park.auth

import log.AppLog
import com.vivo.assistant.park.data.api.IParkStrategy
import com.vivo.assistant.park.data.state.ParkFSM
import park.ParkBluetoothStrategy
import park.ParkErrorStrategy
import park.ParkFastCarStrategy
import park.ParkHandStrategy
import park.ParkOperationStrategy
import park.ParkPhotoStrategy

class ParkStrategyFactory {
    companion object{
        /**
         * Keyed by code; entries are never removed, so repeated getStrategy calls for a code
         * return the same instance.
         */
        private val strategies = LinkedHashMap<Int, IParkStrategy>()
        private fun createStrategy(type: Int): IParkStrategy{
            AppLog.debug("ParkWd_ParkFactory", "createDispatcher clientPkg:" + type)
            val strategy:IParkStrategy = when (type) {
                1 -> ParkBluetoothStrategy()
                2 -> ParkFastCarStrategy()
                3 -> ParkHandStrategy()
                4 -> ParkPhotoStrategy()
                5 -> ParkDataStrategy(ParkFSM)
                6 -> ParkOperationStrategy()
                else -> ParkErrorStrategy()
            }
            // Every code is cached, unknown ones included, so codes -1 and 9 would each get their
            // own ParkErrorStrategy.
            strategies[type] = strategy
            return strategy
        }
        fun getStrategy(type: Int): IParkStrategy{
            return strategies[type] ?: createStrategy(type)
        }

        /**
         * bluetooth and cast both give 1, no card type yields 5 or 6, and unknown types give -1,
         * which getStrategy resolves to ParkErrorStrategy.
         */
        fun parkCardTypeToCode(parkCardType: String): Int {
            return when (parkCardType) {
                "bluetooth" -> 1
                "fast" -> 2
                "handLoc" -> 3
                "photo" -> 4
                "cast" -> 1
                else -> -1
            }
        }
    }


}
