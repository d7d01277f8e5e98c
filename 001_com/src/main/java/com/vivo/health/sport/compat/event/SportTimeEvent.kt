/*
 * Carries a duration update for a sport type with an optional speed across a Parcel. The type and
 * duration are written as fixed fields. Speed goes through writeValue so that a missing value
 * survives the round trip.
 */
package com.vivo.health.sport.compat.event

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.vivo.health.sport.compat.bean.SportType

@Keep
class SportTimeEvent(
    val sportType: SportType,
    val duration: Long,
    val speed: Float?
) : Parcelable {
    /**
     * readValue reads the type tag written by writeValue. A null marker gives null, and a value
     * that is not a Float also becomes null through as?.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SportType::class.java.classLoader)!!,
        parcel.readLong(),
        parcel.readValue(Float::class.java.classLoader) as? Float
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(sportType, flags)
        parcel.writeLong(duration)
        // writeValue is used because speed is nullable; writeFloat has no way to encode null.
        parcel.writeValue(speed)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "SportTimeEvent(sportType=$sportType, duration=$duration, speed=$speed)"
    }

    companion object CREATOR : Parcelable.Creator<SportTimeEvent> {
        override fun createFromParcel(parcel: Parcel): SportTimeEvent {
            return SportTimeEvent(parcel)
        }

        override fun newArray(size: Int): Array<SportTimeEvent?> {
            return arrayOfNulls(size)
        }
    }
}
