/*
 * Lists the supported sport types and lets them pass through a Parcel by constant name. Each
 * constant carries a fixed integer code, and two helpers group the running and cycling types. A
 * read that fails falls back to TYPE_INDOOR_RUNNING.
 */
package com.vivo.health.sport.compat.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
enum class SportType(val typeServer: Int) : Parcelable {
    TYPE_INDOOR_RUNNING(1),
    TYPE_OUTDOOR_RUNNING(2),
    TYPE_INDOOR_CYCLING(3),
    TYPE_OUTDOOR_CYCLING(4),
    TYPE_POOL_SWIMMING(5),
    TYPE_CLIMBING(6),
    TYPE_CROSS_COUNTRY_RUNNING(7),
    TYPE_ELLIPTICAL_TRAINER(8),
    TYPE_HIIT(9),
    TYPE_FREE_TRAINING(10),
    TYPE_TREAMIL(11),
    TYPE_OUTDOOR_WALKING(12),
    TYPE_COURSE(13)
    ;

    override fun describeContents(): Int = 0

    /**
     * Only the indoor and outdoor cycling constants count here. Every other type, TYPE_HIIT for
     * example, gives false.
     */
    val isTypeCycling
        get() = when (this) {
            TYPE_INDOOR_CYCLING, TYPE_OUTDOOR_CYCLING -> true
            else -> false
        }

    /**
     * Only TYPE_INDOOR_RUNNING and TYPE_OUTDOOR_RUNNING match. TYPE_CROSS_COUNTRY_RUNNING and
     * TYPE_TREAMIL give false.
     */
    val isTypeRunning
        get() = when (this) {
            TYPE_INDOOR_RUNNING, TYPE_OUTDOOR_RUNNING -> true
            else -> false
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SportType> {
        override fun createFromParcel(parcel: Parcel): SportType {
            // A null or unknown name is caught and becomes TYPE_INDOOR_RUNNING, so the caller
            // never sees an exception.
            return try {
                val value = parcel.readString()!!
                valueOf(value)
            } catch (e: Throwable) {
                e.printStackTrace()
                TYPE_INDOOR_RUNNING
            }
        }

        override fun newArray(size: Int): Array<SportType?> {
            return arrayOfNulls(size)
        }
    }

}
