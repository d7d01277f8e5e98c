/*
 * Holds one end of a drawn route: a coordinate, an optional marker icon and an opaque Parcelable
 * tag. Only the point and the tag go into a Parcel, so an instance rebuilt from a Parcel has no
 * marker, and getMarker(BitmapDescriptor) then returns the caller's default.
 */
package com.torviria.vmapview.gaode.routeoverlay;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;

public class VRouteStartEnd implements Parcelable {
    /**
     * marker对象
     */
    private BitmapDescriptor marker;

    private LatLng point;

    private Parcelable tagOrigin;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Passes null as the fallback, so this returns null until setMarker has been given a non-null
     * icon.
     */
    public BitmapDescriptor getMarker() {
        return getMarker(null);
    }

    public LatLng getPoint() {
        return point;
    }

    public Parcelable getTagOrigin() {
        return tagOrigin;
    }

    public void setMarker(BitmapDescriptor marker) {
        this.marker = marker;
    }

    public void setPoint(LatLng point) {
        this.point = point;
    }

    public void setTagOrigin(Parcelable tagData) {
        this.tagOrigin = tagData;
    }

    /**
     * Writes the point, then the tag; the Parcel constructor must read them back in this same
     * order.
     */
    @Override
    public void writeToParcel(@NonNull Parcel parcel, final int i) {
        parcel.writeParcelable(point, i);
        parcel.writeParcelable(tagOrigin, i);
    }

    public static final Creator<VRouteStartEnd> CREATOR = new Creator<VRouteStartEnd>() {
        public VRouteStartEnd createFromParcel(final Parcel parcel) {
            return new VRouteStartEnd(parcel);
        }

        public VRouteStartEnd[] newArray(final int i) {
            return new VRouteStartEnd[i];
        }
    };

    public VRouteStartEnd() {
    }

    public VRouteStartEnd(Parcel parcel) {
        this.point = parcel.readParcelable(LatLng.class.getClassLoader());
        this.tagOrigin = parcel.readParcelable(getClass().getClassLoader());
    }

    /**
     * Returns the stored icon when one is set, otherwise the given default.
     */
    public BitmapDescriptor getMarker(BitmapDescriptor startBit) {
        if (marker != null) {
            return marker;
        }
        return startBit;
    }
}
