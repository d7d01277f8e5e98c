package log2

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Opens the travel data the trip service sends: AES/GCM under the Base64 data key, the data being
 * Base64 of a 12-byte nonce followed by the sealed bytes. A failure gives "".
 */
object DataCipher {
    private const val NONCE_SIZE = 12
    private const val TAG_BITS = 128

    fun decrypt(key: String, data: String): String = try {
        val bytes = Base64.decode(data, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"),
            GCMParameterSpec(TAG_BITS, bytes, 0, NONCE_SIZE)
        )
        String(cipher.doFinal(bytes, NONCE_SIZE, bytes.size - NONCE_SIZE), Charsets.UTF_8)
    } catch (e: Exception) {
        ""
    }
}
