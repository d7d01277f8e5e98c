/*
 * Holds one string code and carries it across Android Parcels.
 */
package com.vivo.healthservice.kit.cloud;

import android.os.Parcel;
import android.os.Parcelable;

public final class AuthResult implements Parcelable {
    /**
     * Package-private, so classes in this package can read or set it without the accessors.
     */
    String code;

    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return this.code;
    }

    public void readFromParcel(Parcel parcel) {
        // Reads the single string written by writeToParcel, the same step the Parcel constructor
        // performs; a null code is written and read back as null.
        this.code = parcel.readString();
    }

    public void setCode(String str) {
        this.code = str;
    }

    public String toString() {
        return "AuthResult{authCode='" + this.code + '\'' + '}';
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.code);
    }

    public AuthResult() {
    }

    public AuthResult(Parcel parcel) {
        this.code = parcel.readString();
    }

    public static final Parcelable.Creator<AuthResult> CREATOR = new Parcelable.Creator<AuthResult>() {
        public AuthResult createFromParcel(Parcel parcel) {
            return new AuthResult(parcel);
        }

        public AuthResult[] newArray(int i) {
            return new AuthResult[i];
        }
    };
}
