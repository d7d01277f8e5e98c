/*
 * Represents a data format version as a list of integers, checks it against the current 1.0.7
 * version and reads one from a binary stream.
 */
package app.binaryversion

import kotlin.ranges.IntRange as IntRange2
import app.version.VersionBase
import java.io.DataInputStream
import java.io.InputStream
import kotlin.jvm.JvmField

class FormatVersion(
    vararg numbers: Int
) : VersionBase(
    *numbers
) {
    override fun isCurrentCompatible(): Boolean {
        return isCompatibleWith(CURRENT_VERSION)
    }

    companion object {
        @JvmField
        val CURRENT_VERSION: FormatVersion = FormatVersion(1, 0, 7)
        @JvmField
        val EMPTY_VERSION: FormatVersion = FormatVersion()

        fun read(stream: InputStream): FormatVersion {
            val data = DataInputStream(stream)
            // The stream holds the count of version numbers, followed by the numbers themselves.
            val numbers = IntRange2(1, data.readInt()).map { data.readInt() }.toIntArray()
            return FormatVersion(*numbers)
        }
    }
}
