/*
 * Holds one report record as strings: the ad area's corner coordinates, actual and click
 * coordinates, a position id, a business string, and a result with a reason. Instances come from
 * the primary constructor or from builder(), whose Builder collects values through chained setters
 * and hands itself to a private constructor in build(). The primary constructor requires every
 * field except result and reason, while any value the Builder never set stays an empty string.
 */
package com.vivo.assistant.recservice.suggestion.data

import androidx.annotation.Keep

@Keep
data class BussinessRequestData(
    var reportTime: String,
    var adLeftTopX: String,
    var adLeftTopY: String,
    var adRightBottomX: String,
    var adRightBottomY: String,
    var realX: String,
    var realY: String,
    var clickX: String,
    var clickY: String,
    var posid: String,
    var appBizString: String,
    var result: String = "",
    var reason: String = ""
) {
    /**
     * Copies the builder's current values in declaration order; since it is private, only build()
     * can reach it.
     */
    private constructor(builder: Builder) : this(
        builder.reportTime,
        builder.adLeftTopX,
        builder.adLeftTopY,
        builder.adRightBottomX,
        builder.adRightBottomY,
        builder.realX,
        builder.realY,
        builder.clickX,
        builder.clickY,
        builder.posid,
        builder.appBizString,
        builder.result,
        builder.reason
    )

    class Builder {
        // The setters are private, so values change only through the chained methods below, and
        // each value starts empty.
        var reportTime: String = ""
            private set
        var adLeftTopX: String = ""
            private set
        var adLeftTopY: String = ""
            private set
        var adRightBottomX: String = ""
            private set
        var adRightBottomY: String = ""
            private set
        var realX: String = ""
            private set
        var realY: String = ""
            private set
        var clickX: String = ""
            private set
        var clickY: String = ""
            private set
        var posid: String = ""
            private set
        var appBizString: String = ""
            private set
        var result: String = ""
            private set
        var reason: String = ""
            private set

        // Each method sets one value and returns this Builder via apply, so calls chain, for
        // example builder().posid("p").clickX("1").build(); a repeated call keeps the last value.
        fun reportTime(value: String) = apply { reportTime = value }
        fun adLeftTopX(value: String) = apply { adLeftTopX = value }
        fun adLeftTopY(value: String) = apply { adLeftTopY = value }
        fun adRightBottomX(value: String) = apply { adRightBottomX = value }
        fun adRightBottomY(value: String) = apply { adRightBottomY = value }
        fun realX(value: String) = apply { realX = value }
        fun realY(value: String) = apply { realY = value }
        fun clickX(value: String) = apply { clickX = value }
        fun clickY(value: String) = apply { clickY = value }
        fun posid(value: String) = apply { posid = value }
        fun appBizString(value: String) = apply { appBizString = value }
        fun result(value: String) = apply { result = value }
        fun reason(value: String) = apply { reason = value }
        fun build(): BussinessRequestData {
            return BussinessRequestData(this)
        }
    }


    companion object {
        /**
         * Returns a fresh Builder on each call, so separate builds share no state.
         */
        fun builder() = Builder()
    }
}
