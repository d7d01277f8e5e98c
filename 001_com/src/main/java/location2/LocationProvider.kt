package location2

interface LocationProvider {
    /**
     * The return type allows null, so every caller must handle a missing location.
     */
    fun getLocation(): Location?
}
