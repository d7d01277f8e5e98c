package com.vivo.card.engine.sdk.tempcard.fixed

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each call to InitFlagFactory returns a new flag that starts false.
 */
private typealias InitFlag = AtomicBoolean

// Initializer for the service's lazily created init flag
private val InitFlagFactory: () -> InitFlag = {
    InitFlag()
}
