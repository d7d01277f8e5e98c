/*
 * Describes one drawable segment of a route: its shape points, a line color, an optional texture,
 * a dotted-line flag and an opaque tag. The color and texture getters take the overlay's default
 * and return it when the segment has no value of its own. Shape points arrive as LatLonPoint and
 * are converted to LatLng once, when they are set. A Parcel carries the flag, color, points and
 * tag in a fixed order; the texture is not written, so a rebuilt segment falls back to the overlay
 * texture.
 */
package com.torviria.vmapview.gaode.routeoverlay;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

import mapsdk.PointConverter;

public class VRouteStep implements Parcelable {
    /**
     * 自定义的路段纹理
     */
    private BitmapDescriptor roadCustomTexture;
    /**
     * 是否是虚线
     */
    private boolean isDottedLine = false;
    /**
     * 自定义的路段线段颜色
     */
    private int routeLineColor;
    /**
     * 该段的形状点<br />
     * 单位：经纬度
     */
    private List<LatLng> routeWayPoints;

    private Parcelable tagOrigin;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null texture means unset, so the default passed in is returned.
     */
    public BitmapDescriptor getRoadCustomTexture(BitmapDescriptor startBit) {
        if (roadCustomTexture != null) {
            return roadCustomTexture;
        }
        return startBit;
    }

    /**
     * 0 counts as unset: with routeLineColor 0 and an overlay color c, c is returned, so a segment
     * cannot pick the color value 0 for itself.
     */
    public int getRouteLineColor(int routeOverLayColor) {
        if (routeLineColor != 0) {
            return routeLineColor;
        }
        return routeOverLayColor;
    }

    public List<LatLng> getRouteWayPoints() {
        return routeWayPoints;
    }

    public Parcelable getTagOrigin() {
        return tagOrigin;
    }

    public boolean isDottedLine() {
        return isDottedLine;
    }

    public void setDottedLine(boolean dottedLine) {
        isDottedLine = dottedLine;
    }

    public void setRoadCustomTexture(BitmapDescriptor roadCustomTexture) {
        this.roadCustomTexture = roadCustomTexture;
    }

    public void setRouteLineColor(int routeLineColor) {
        this.routeLineColor = routeLineColor;
    }

    /**
     * The conversion happens here, so getRouteWayPoints returns the converted LatLng list, not the
     * list passed in.
     */
    public void setRouteWayPoints(List<LatLonPoint> routePaths) {
        this.routeWayPoints = PointConverter.convertPoints(routePaths);
    }

    public void setTagOrigin(Parcelable tagData) {
        this.tagOrigin = tagData;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, final int i) {
        // The flag travels as the int 1 or 0 and is read back as true for any non-zero value.
        parcel.writeInt(isDottedLine ? 1 : 0);
        parcel.writeInt(routeLineColor);
        parcel.writeTypedList(routeWayPoints);
        parcel.writeParcelable(tagOrigin, i);
    }

    public static final Creator<VRouteStep> CREATOR = new Creator<VRouteStep>() {
        public VRouteStep createFromParcel(final Parcel parcel) {
            return new VRouteStep(parcel);
        }

        public VRouteStep[] newArray(final int i) {
            return new VRouteStep[i];
        }
    };

    public VRouteStep() {
    }

    /**
     * Reads must stay in the same order as writeToParcel; createTypedArrayList restores the list
     * written by writeTypedList, including a null list.
     */
    public VRouteStep(Parcel parcel) {
        this.isDottedLine = (parcel.readInt() != 0);
        this.routeLineColor = parcel.readInt();
        this.routeWayPoints = parcel.createTypedArrayList(LatLng.CREATOR);
        this.tagOrigin = parcel.readParcelable(getClass().getClassLoader());
    }
}
