/*
 * Groups app, device and token fields into one payload, with vivoToken and openId allowed to be
 * null.
 */
package com.vivo.assistant.train.data.request_body

import androidx.annotation.Keep

/**
 * As a plain class, it has no generated equals, hashCode or copy.
 */
@Keep
class DevicePlayload(
    val nonce: String,
    val appId: String,
    val hapBundleName: String,
    val hapCertificateSha256: String,
    val deviceId: String,
    val deviceFingerprint: String,
    val token: String,
    val vivoToken: String?,
    val openId: String?
)
