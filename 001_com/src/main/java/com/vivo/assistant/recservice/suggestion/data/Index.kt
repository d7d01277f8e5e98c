/*
 * Holds immutable comfort, dress, sun-protection and UV readings, each as a text category plus an
 * integer value.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

@Keep
data class Index(
    val comfortCategory: String,
    val comfortDetails: String,
    val comfortValue: Int,
    val dressCategory: String,
    val dressDetails: String,
    val dressSummary: String,
    val dressValue: Int,
    val spfCategory: String,
    val spfDetails: String,
    val spfSummary: String,
    val spfValue: Int,
    val uvraysCategory: String,
    val uvraysValue: Int
)
