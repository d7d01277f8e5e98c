/*
 * Pairs a GPSStatus with the current SportState so both can cross a Parcel together. Writing puts
 * gpsState first and sportState second. The parcel constructor reads them back in that same order
 * through each type's own Parcelable creator.
 */
package com.vivo.health.sport.compat.event

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.vivo.health.sport.compat.bean.GPSStatus
import com.vivo.health.sport.compat.bean.SportState

@Keep
class SportGPSStateEvent(
    val gpsState: GPSStatus,
    val sportState: SportState
) : Parcelable {
    /**
     * The read order must match writeToParcel. Each !! throws a NullPointerException if a null
     * value was written in that slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(GPSStatus::class.java.classLoader)!!,
        parcel.readParcelable(SportState::class.java.classLoader)!!
    )

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Changing this order without changing the parcel constructor to match would mix up the two
     * fields on the reading side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(gpsState, flags)
        parcel.writeParcelable(sportState, flags)
    }

    override fun toString(): String {
        return "SportGPSStateEvent(gpsState=$gpsState, sportState=$sportState)"
    }

    companion object CREATOR : Parcelable.Creator<SportGPSStateEvent> {
        override fun createFromParcel(parcel: Parcel): SportGPSStateEvent {
            return SportGPSStateEvent(parcel)
        }

        override fun newArray(size: Int): Array<SportGPSStateEvent?> {
            return arrayOfNulls(size)
        }
    }
}
