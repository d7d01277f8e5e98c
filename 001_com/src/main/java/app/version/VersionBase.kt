package app.version

/**
 * A version made of numbers: major, minor, patch and any further numbers. Missing numbers read
 * as -1 (unknown).
 */
abstract class VersionBase(private vararg val numbers: Int) {
    val major: Int = numbers.getOrNull(0) ?: UNKNOWN
    val minor: Int = numbers.getOrNull(1) ?: UNKNOWN
    val patch: Int = numbers.getOrNull(2) ?: UNKNOWN
    val rest: List<Int> = if (numbers.size > 3) numbers.drop(3) else emptyList()

    /**
     * Whether this version can be read by the current one.
     */
    abstract fun isCurrentCompatible(): Boolean

    fun toArray(): IntArray = numbers

    /**
     * Compatible when the major numbers match and this minor is not newer than ours; below
     * major 1 the minors must match too, as every minor may change the format.
     */
    protected fun isCompatibleWith(ours: VersionBase): Boolean {
        if (major != ours.major) return false
        return if (major == 0) minor == ours.minor else minor <= ours.minor
    }

    override fun toString(): String {
        val known = numbers.takeWhile { it != UNKNOWN }
        return if (known.isEmpty()) "unknown" else known.joinToString(".")
    }

    override fun equals(other: Any?): Boolean =
        other != null && javaClass == other.javaClass && numbers.contentEquals((other as VersionBase).numbers)

    override fun hashCode(): Int = numbers.contentHashCode()

    companion object {
        const val UNKNOWN = -1
    }
}
