package request

/**
 * A signed trip request: the app id, the sign, the time (ms, as text), the user's token and the
 * request's params, sent as JSON.
 */
class TripRequest {
    var appId: String? = null
    var sign: String? = null
    var timestamp: String? = null
    var token: String? = null
    var params: Params? = null

    /** The params every trip request has: the (encrypted) user id and the app id. */
    open class Params {
        var openId: String? = null
        var appId: String? = null
    }

    /** Real-time polling of a station: type 1 to 3, the station and the asking app. */
    class RoundRobinParams : Params() {
        var type: Int = 0
        var appName: String? = null
        var stationName: String? = null
        var timestamp: String? = null
    }

    /** The user's trip data; addQueue also queues the trips for polling. */
    class TripDataParams : Params() {
        var addQueue: Boolean = false
    }
}
