/*
 * Builds the signing headers for a gateway request. It hashes a newline-joined canonical text with
 * HMAC-SHA256 keyed by the app key and writes five headers into the caller's map. The map is
 * changed only after every step has succeeded, so a thrown AuthSigException leaves it untouched.
 */
package com.vivo.ai.gpt.kit.sse.auth

import android.util.Base64
import java.net.URLEncoder
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs gateway requests with the app key: an HMAC-SHA256 over the method, the uri, the sorted
 * query parameters, a timestamp and a nonce. The result goes into the given header map.
 */
object AuthSigHelper {
    const val HEADER_APP_ID = "X-AI-APP-ID"
    const val HEADER_TIMESTAMP = "X-AI-TIMESTAMP"
    const val HEADER_NONCE = "X-AI-NONCE"
    const val HEADER_SIGNED_HEADERS = "X-AI-SIGNED-HEADERS"
    const val HEADER_SIGNATURE = "X-AI-SIGNATURE"
    private const val ALGORITHM = "HmacSHA256"

    @Throws(AuthSigException::class)
    fun getSignature(
        appId: String,
        appKey: String,
        method: String,
        uri: String,
        params: Map<String, String>,
        headers: MutableMap<String, String>
    ) {
        if (appId.isEmpty() || appKey.isEmpty()) {
            throw AuthSigException("appId or appKey is empty")
        }
        // The timestamp is in whole seconds, so 12345678 ms becomes "12345".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        // A random UUID with its dashes removed gives a 32-character hex nonce.
        val nonce = UUID.randomUUID().toString().replace("-", "")
        // Keys are sorted before encoding, so {b=2, a=1} becomes "a=1&b=2". URLEncoder writes a
        // space as "+".
        val query = params.toSortedMap().entries.joinToString("&") {
            encode(it.key) + "=" + encode(it.value)
        }
        val signedHeaders = "$HEADER_APP_ID;$HEADER_TIMESTAMP;$HEADER_NONCE"
        // The method is upper-cased, so "post" signs as "POST", and the parts are joined in this
        // exact order.
        val text = listOf(method.uppercase(), uri, query, appId, timestamp, nonce, signedHeaders)
            .joinToString("\n")
        val signature = try {
            val mac = Mac.getInstance(ALGORITHM)
            mac.init(SecretKeySpec(appKey.toByteArray(Charsets.UTF_8), ALGORITHM))
            Base64.encodeToString(mac.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            // Any failure while getting or initializing the Mac, or computing the hash, is
            // rethrown as AuthSigException with the cause kept.
            throw AuthSigException("sign failed: ${e.message}", e)
        }
        headers[HEADER_APP_ID] = appId
        headers[HEADER_TIMESTAMP] = timestamp
        headers[HEADER_NONCE] = nonce
        headers[HEADER_SIGNED_HEADERS] = signedHeaders
        // The Base64 signature carries no line breaks because of NO_WRAP.
        headers[HEADER_SIGNATURE] = signature
    }

    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
