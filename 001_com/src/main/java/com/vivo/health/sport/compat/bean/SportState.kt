/*
 * Lists the states a sport session can be in and lets them pass through an Android Parcel. Only
 * the constant's name is written, and it is read back with valueOf.
 */
package com.vivo.health.sport.compat.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
enum class SportState : Parcelable {
    IDLE, SPORTING, SPORTING_LOCKED, PAUSED_LOCKED, PAUSED, COMPLETING, COMPLETED;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SportState> {
        override fun createFromParcel(parcel: Parcel): SportState {
            // Any failure, such as a null string or a name with no matching constant, is caught
            // and decoded as IDLE. The reader never throws; it gets IDLE instead.
            return try {
                val value = parcel.readString()!!
                valueOf(value)
            } catch (e: Throwable) {
                e.printStackTrace()
                IDLE
            }
        }

        override fun newArray(size: Int): Array<SportState?> {
            return arrayOfNulls(size)
        }
    }
}
