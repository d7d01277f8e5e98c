package cache

/** Process-wide state the map's blank pages share: whether the last load failed for the network. */
object CoreCache {
    @Volatile
    private var netErrorState = false

    @JvmStatic
    fun setNetErrorState(error: Boolean) {
        netErrorState = error
    }

    @JvmStatic
    fun isNetErrorState(): Boolean = netErrorState
}
