package log2

import android.util.Base64
import com.telsalia.secret.SecretKeys
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Protects short secrets of the trip requests (the openId going out, the data key coming back):
 * AES/CBC with the SDK's IV, under a 256-bit key made from the key text by SHA-256. Texts travel
 * as Base64. A failure gives "".
 */
object SecretCipher {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    fun encrypt(text: String?, key: String): String = if (text == null) "" else try {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), ivSpec())
        Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    } catch (e: Exception) {
        ""
    }

    fun decrypt(text: String, key: String): String = try {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key), ivSpec())
        String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), Charsets.UTF_8)
    } catch (e: Exception) {
        ""
    }

    private fun keySpec(key: String): SecretKeySpec =
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8)), "AES")

    /** The IV is the first 16 bytes of the SDK's IV text, zero-padded when shorter. */
    private fun ivSpec(): IvParameterSpec = IvParameterSpec(SecretKeys.getIv().toByteArray(Charsets.UTF_8).copyOf(16))
}
