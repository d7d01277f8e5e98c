package log2

import com.telsalia.secret.SecretKeys
import java.security.MessageDigest

/** Key making for the trip requests: the request key from a salt and a base key, and texts sealed under it. */
object DateFormatter {
    /** The hex SHA-256 of salt followed by the base key. */
    @JvmStatic
    fun deriveKey(salt: String, baseKey: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest((salt + baseKey).toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(digest.size * 2)
        for (b in digest) {
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }

    /** The text sealed with SecretCipher under the request key; "" on failure. */
    @JvmStatic
    fun encrypt(text: String): String = SecretCipher.encrypt(text, SecretKeys.getKey())
}
