/*
 * Reports a change of sport state, holding the new and previous SportState, an optional SportType
 * and the total distance at that moment. The fields are parcelled in declaration order and read
 * back in that same order by the parcel constructor.
 */
package com.vivo.health.sport.compat.event

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.vivo.health.sport.compat.bean.SportState
import com.vivo.health.sport.compat.bean.SportType

@Keep
class SportStateEvent(
    val state: SportState,
    val lastState: SportState,
    val sportType: SportType?,
    val totalDistance: Float
) : Parcelable {
    /**
     * Both states use !! and throw if null was written for them. sportType is read without !!, so
     * a null written in writeToParcel comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SportState::class.java.classLoader)!!,
        parcel.readParcelable(SportState::class.java.classLoader)!!,
        parcel.readParcelable(SportType::class.java.classLoader),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(state, flags)
        parcel.writeParcelable(lastState, flags)
        // writeParcelable accepts null here and writes a null marker, which is why sportType may
        // be absent in the event.
        parcel.writeParcelable(sportType, flags)
        parcel.writeFloat(totalDistance)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "SportStateEvent(state=$state, lastState=$lastState, sportType=$sportType, totalDistance=$totalDistance)"
    }

    companion object CREATOR : Parcelable.Creator<SportStateEvent> {
        override fun createFromParcel(parcel: Parcel): SportStateEvent {
            return SportStateEvent(parcel)
        }

        override fun newArray(size: Int): Array<SportStateEvent?> {
            return arrayOfNulls(size)
        }
    }
}
