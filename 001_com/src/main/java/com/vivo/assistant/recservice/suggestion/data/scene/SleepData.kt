/*
 * Mutable holder of sleep stage durations, total, score and watch generation; every field is var,
 * so each can be reassigned.
 */
package com.vivo.assistant.recservice.suggestion.data.scene

data class SleepData(
    var watchGeneration: Int,
    var lightSleepDuration: Double,
    var deepSleepDuration: Double,
    var remSleepDuration: Double,
    var totalDuretion: Double,
    var score: Double
)
