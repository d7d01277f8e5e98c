/*
 * Base Parcelable fact identified by a string id, with NoneFact as the shared placeholder fact.
 */
package com.vivo.aiarch.decision.base;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public abstract class Fact implements Parcelable {
    private final String id;

    public Fact(@NonNull String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the id is written here; a subclass that writes more fields must call this first and
        // read them in the same order after super(in).
        dest.writeString(id);
    }

    public Fact(Parcel in) {
        id = in.readString();
    }

    @Keep
    public static final class NoneFact extends Fact {

        /**
         * This is the shared instance, but createFromParcel builds a new NoneFact with the
         * parcelled id, so an unparcelled one is a different object.
         */
        public static final NoneFact NONE_FACT = new NoneFact();
        private NoneFact() {
            super("none-fact");
        }

        @NonNull
        @Override
        public String toString() {
            return "NoneFact{" + "id:" + getId() + "}";
        }

        public static final Creator<NoneFact> CREATOR = new Creator<NoneFact>() {
            @Override
            public NoneFact createFromParcel(Parcel in) {
                return new NoneFact(in);
            }

            @Override
            public NoneFact[] newArray(int size) {
                return new NoneFact[size];
            }
        };

        public NoneFact(Parcel in) {
            super(in);
        }
    }
}
