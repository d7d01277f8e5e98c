package log2

import com.google.gson.Gson

/** The one Gson the trip requests are written with. */
object AppInfoStore {
    private val sharedGson: Gson by lazy { Gson() }

    @JvmStatic
    fun getGson(): Gson = sharedGson
}
