package com.vivo.ai.gpt.kit.core.flow

import java.util.ArrayList

/**
 * Paces a streamed chat answer: takes each streamed message and hands it on piece by piece.
 */
interface IChatFlowSplice {
    /** Adds stream sub types that are paced too. */
    fun addFlowSubTypes(subTypes: ArrayList<String>)

    fun processInput(result: String)

    fun stopInputProcessing()
}
