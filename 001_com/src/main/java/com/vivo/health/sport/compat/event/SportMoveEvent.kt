/*
 * Carries one movement update, with sport type, total distance, speed, calories and elapsed cost
 * time, across a Parcel. writeToParcel writes the type first and then four primitives in a fixed
 * order. The parcel constructor reads them back in exactly that order.
 */
package com.vivo.health.sport.compat.event

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.vivo.health.sport.compat.bean.SportType

@Keep
class SportMoveEvent(
    val sportType: SportType,
    val totalDistance: Float,
    val speed: Float,
    val calorie: Float,
    val costTime: Long
) : Parcelable {
    /**
     * The reads must follow the write order in writeToParcel: type, three floats, then a long.
     * Swapping two of the floats would swap their values without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SportType::class.java.classLoader)!!,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(sportType, flags)
        parcel.writeFloat(totalDistance)
        parcel.writeFloat(speed)
        parcel.writeFloat(calorie)
        // costTime is written as a long while the other measures are floats, so the reader must
        // use readLong in this last slot.
        parcel.writeLong(costTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "SportMoveEvent(sportType=$sportType, totalDistance=$totalDistance, speed=$speed, calorie=$calorie, costTime=$costTime)"
    }

    companion object CREATOR : Parcelable.Creator<SportMoveEvent> {
        override fun createFromParcel(parcel: Parcel): SportMoveEvent {
            return SportMoveEvent(parcel)
        }

        override fun newArray(size: Int): Array<SportMoveEvent?> {
            return arrayOfNulls(size)
        }
    }
}
