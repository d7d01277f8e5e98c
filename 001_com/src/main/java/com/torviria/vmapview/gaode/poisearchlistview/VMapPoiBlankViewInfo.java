/*
 * Holds integer Android resource ids for four blank-view states of a POI search list (loading,
 * network error, network unavailable and empty) and turns them into configured VBlankView
 * builders. Each get…BlankBuild method first resizes the icon view from a dimension resource. It
 * then starts a builder with the default style and visible icon, picks an SVG drawable before a
 * Lottie path string, and sets a title only when its id passes VResUtils.isAvailableResId. The two
 * network builders also add two buttons and set CoreCache's net-error state to true. Parcel
 * support writes and reads the sixteen ints in one fixed order, so the Parcel constructor and
 * writeToParcel must change together.
 */
package com.torviria.vmapview.gaode.poisearchlistview;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.vmapview.gaode.R;
import com.torviria.widget.blank.VBlankView;

import cache.CoreCache;

public class VMapPoiBlankViewInfo implements Parcelable {

    private static final String TAG = "VMapPoiBlankViewInfo";
    /**
     * Rebuilds instances through the Parcel constructor, so the field order read there is what
     * unmarshalling depends on.
     */
    public static final Creator<VMapPoiBlankViewInfo> CREATOR = new Creator<VMapPoiBlankViewInfo>() {
        @Override
        public VMapPoiBlankViewInfo createFromParcel(Parcel in) {
            return new VMapPoiBlankViewInfo(in);
        }

        @Override
        public VMapPoiBlankViewInfo[] newArray(int size) {
            return new VMapPoiBlankViewInfo[size];
        }
    };
    /**
     * Holds a string resource id, not a path: the builders resolve it with VResUtils.getString and
     * pass the resulting string as the Lottie path.
     */
    @StringRes
    private int loadingIconLottiePath;
    @DrawableRes
    private int loadingIconSvg;
    @StringRes
    private int loadingTitleResId;

    @DrawableRes
    private int netErrorIconSvg;
    @StringRes
    private int netErrorIconLottiePath;
    @StringRes
    private int netErrorTitleResId;
    /**
     * The button text ids carry no resource annotation, and both network builders hand them to
     * VResUtils.getString without the availability check used for icons and titles.
     */
    private int netErrorSettingBtnTxtResId;
    private int netErrorRetryBtnTxtResId;

    @DrawableRes
    private int netUnableIconSvg;
    @StringRes
    private int netUnableIconLottiePath;
    @StringRes
    private int netUnableTitleResId;
    private int netUnableSettingBtnTxtResId;
    private int netUnableRetryBtnTxtResId;

    @DrawableRes
    private int emptyIconSvg;
    @StringRes
    private int emptyIconLottiePath;
    @StringRes
    private int emptyTitleResId;

    /**
     * Leaves every id at 0 until the setters fill them; each builder asks
     * VResUtils.isAvailableResId whether a value is usable.
     */
    public VMapPoiBlankViewInfo() {}

    /**
     * Reads in exactly the order writeToParcel writes, which differs from the field declaration
     * order: the loading title comes first, and each retry text comes before its setting text. All
     * values are plain ints, so a mismatch would silently swap ids instead of failing.
     */
    public VMapPoiBlankViewInfo(Parcel in) {
        loadingTitleResId = in.readInt();
        loadingIconSvg = in.readInt();
        loadingIconLottiePath = in.readInt();

        netErrorIconSvg = in.readInt();
        netErrorIconLottiePath = in.readInt();
        netErrorTitleResId = in.readInt();
        netErrorRetryBtnTxtResId = in.readInt();
        netErrorSettingBtnTxtResId = in.readInt();

        netUnableIconSvg = in.readInt();
        netUnableIconLottiePath = in.readInt();
        netUnableTitleResId = in.readInt();
        netUnableRetryBtnTxtResId = in.readInt();
        netUnableSettingBtnTxtResId = in.readInt();

        emptyIconSvg = in.readInt();
        emptyIconLottiePath = in.readInt();
        emptyTitleResId = in.readInt();
    }

    /**
     * Makes the icon square from a dimension resource; getDimension returns pixels as a float and
     * the cast truncates, so 120.6 becomes 120. The cast to RelativeLayout.LayoutParams throws
     * ClassCastException if the icon view's parent supplies another params type.
     */
    private void setBlankViewIconSize(VBlankView blankView, int dimenRid) {
        View iconView = blankView.getIconView();
        int size = (int) blankView.getContext().getResources().getDimension(dimenRid);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        // Reassigning the params object is what makes the view pick up the changed width and
        // height.
        iconView.setLayoutParams(layoutParams);
    }

    /**
     * Returns 0 because only ints are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns null when there is no view to configure; otherwise returns the builder for the
     * caller to use.
     */
    public VBlankView.Builder getEmptyBlankBuild(VBlankView blankView) {
        if (blankView == null) {
            return null;
        }
        setBlankViewIconSize(blankView, R.dimen.torviria_vmapviewgaode_bottomsheet_poi_vblankview_empty_icon_size);
        Context context = blankView.getContext();
        VBlankView.Builder build = new VBlankView.Builder(blankView).setDefaultStyle().setIconVisible(true);

        // When both ids are available, the SVG wins and the Lottie id is never read; when neither
        // is, only a log line is written and the icon stays empty.
        if (VResUtils.isAvailableResId(this.emptyIconSvg)) {
            build.setIconSvg(this.emptyIconSvg);
        } else if (VResUtils.isAvailableResId(this.emptyIconLottiePath)) {
            // The Lottie resource id is resolved to a string through the blank view's own context.
            build.setIconLottiePath(VResUtils.getString(context, this.emptyIconLottiePath));
        } else {
            VLogUtils.i(TAG, "emptyIcon res is null");
        }

        if (VResUtils.isAvailableResId(this.emptyTitleResId)) {
            build.setTitle(VResUtils.getString(context, this.emptyTitleResId));
        } else {
            VLogUtils.i(TAG, "emptyTitleResId is null");
        }
        return build;

    }

    public int getEmptyIconLottiePath() {
        return this.emptyIconLottiePath;
    }

    public int getEmptyIconSvg() {
        return this.emptyIconSvg;
    }

    public int getEmptyTitleResId() {
        return this.emptyTitleResId;
    }

    /**
     * Same pattern as the empty builder, but with the loading icon size and setLoading(true). A
     * missing icon or title is skipped without any log.
     */
    public VBlankView.Builder getLoadingBlankBuild(VBlankView blankView) {
        if (blankView == null) {
            return null;
        }
        setBlankViewIconSize(blankView, R.dimen.torviria_vmapviewgaode_bottomsheet_poi_vblankview_loading_icon_size);
        Context context = blankView.getContext();
        VBlankView.Builder build = new VBlankView.Builder(blankView).setDefaultStyle().setIconVisible(true).setLoading(true);
        if (VResUtils.isAvailableResId(this.loadingIconSvg)) {
            build.setIconSvg(this.loadingIconSvg);
        } else if (VResUtils.isAvailableResId(this.loadingIconLottiePath)) {
            build.setIconLottiePath(VResUtils.getString(context, this.loadingIconLottiePath));
        }

        if (VResUtils.isAvailableResId(this.loadingTitleResId)) {
            build.setTitle(VResUtils.getString(context, this.loadingTitleResId));
        }
        return build;
    }

    @StringRes
    public int getLoadingIconLottiePath() {
        return this.loadingIconLottiePath;
    }

    public int getLoadingIconSvg() {
        return this.loadingIconSvg;
    }

    public int getLoadingTitleResId() {
        return this.loadingTitleResId;
    }

    /**
     * Both listeners are marked non-null and are passed straight to setButtons. The view is not
     * checked.
     */
    public VBlankView.Builder getNetErrorBlankBuild(VBlankView blankView, @NonNull OnClickListener setViewClickListener, @NonNull OnClickListener retryViewClickListener) {
        if (blankView == null) {
            return null;
        }
        // Uses the exception icon size, unlike the network-unavailable builder below.
        setBlankViewIconSize(blankView, R.dimen.torviria_vmapviewgaode_bottomsheet_poi_vblankview_exception_icon_size);
        Context context = blankView.getContext();
        VBlankView.Builder build = new VBlankView.Builder(blankView).setDefaultStyle().setIconVisible(true);
        if (VResUtils.isAvailableResId(this.netErrorIconSvg)) {
            build.setIconSvg(this.netErrorIconSvg);
        } else if (VResUtils.isAvailableResId(this.netErrorIconLottiePath)) {
            build.setIconLottiePath(VResUtils.getString(context, this.netErrorIconLottiePath));
        }

        if (VResUtils.isAvailableResId(this.netErrorTitleResId)) {
            build.setTitle(VResUtils.getString(context, this.netErrorTitleResId));
        }

        // Arguments go in the order retry text, setting text, setViewClickListener,
        // retryViewClickListener. Both texts are looked up unconditionally, so a 0 id reaches
        // VResUtils.getString.
        build.setButtons(VResUtils.getString(context, this.netErrorRetryBtnTxtResId), VResUtils.getString(context, this.netErrorSettingBtnTxtResId), setViewClickListener, retryViewClickListener);
        // Sets the shared CoreCache flag whenever this builder is produced, before the caller
        // shows anything; nothing in this class clears it.
        CoreCache.setNetErrorState(true);
        return build;
    }

    @StringRes
    public int getNetErrorIconLottiePath() {
        return this.netErrorIconLottiePath;
    }

    public int getNetErrorIconSvg() {
        return this.netErrorIconSvg;
    }

    public int getNetErrorRetryBtnTxtResId() {
        return this.netErrorRetryBtnTxtResId;
    }

    public int getNetErrorSettingBtnTxtResId() {
        return this.netErrorSettingBtnTxtResId;
    }

    public int getNetErrorTitleResId() {
        return this.netErrorTitleResId;
    }

    /**
     * Mirrors getNetErrorBlankBuild field for field, except that it logs its ids and sizes the
     * icon with the empty-state dimension.
     */
    public VBlankView.Builder getNetUnableBlankBuild(VBlankView blankView, @NonNull OnClickListener setViewClickListener, @NonNull OnClickListener retryViewClickListener) {
        if (blankView == null) {
            return null;
        }
        // Logs the raw integer ids so that a missing resource can be traced at runtime.
        VLogUtils.i(TAG, "getNetUnableBlankBuild netUnableIconSvg = "+netUnableIconSvg+" netUnableIconLottiePath = "+netUnableIconLottiePath+" netUnableTitleResId = "+netUnableTitleResId+" netUnableRetryBtnTxtResId = "+netUnableRetryBtnTxtResId);
        // Shares the empty-state icon dimension with getEmptyBlankBuild.
        setBlankViewIconSize(blankView, R.dimen.torviria_vmapviewgaode_bottomsheet_poi_vblankview_empty_icon_size);
        Context context = blankView.getContext();
        VBlankView.Builder build = new VBlankView.Builder(blankView).setDefaultStyle().setIconVisible(true);
        if (VResUtils.isAvailableResId(this.netUnableIconSvg)) {
            build.setIconSvg(this.netUnableIconSvg);
        } else if (VResUtils.isAvailableResId(this.netUnableIconLottiePath)) {
            build.setIconLottiePath(VResUtils.getString(context, this.netUnableIconLottiePath));
        }

        if (VResUtils.isAvailableResId(this.netUnableTitleResId)) {
            build.setTitle(VResUtils.getString(context, this.netUnableTitleResId));
        }
        build.setButtons(VResUtils.getString(context, this.netUnableRetryBtnTxtResId), VResUtils.getString(context, this.netUnableSettingBtnTxtResId), setViewClickListener, retryViewClickListener);
        // Sets the same shared flag as the network-error builder, so CoreCache cannot tell which
        // of the two states produced it.
        CoreCache.setNetErrorState(true);
        return build;
    }

    public int getNetUnableIconLottiePath() {
        return this.netUnableIconLottiePath;
    }

    public int getNetUnableIconSvg() {
        return this.netUnableIconSvg;
    }

    public int getNetUnableRetryBtnTxtResId() {
        return this.netUnableRetryBtnTxtResId;
    }

    public int getNetUnableSettingBtnTxtResId() {
        return this.netUnableSettingBtnTxtResId;
    }

    public int getNetUnableTitleResId() {
        return this.netUnableTitleResId;
    }

    public void setEmptyIconLottiePath(@StringRes int emptyIconLottiePath) {
        this.emptyIconLottiePath = emptyIconLottiePath;
    }

    public void setEmptyIconSvg(int emptyIconSvg) {
        this.emptyIconSvg = emptyIconSvg;
    }

    public void setEmptyTitleResId(int emptyTitleResId) {
        this.emptyTitleResId = emptyTitleResId;
    }

    public void setLoadingIconLottiePath(@StringRes int loadingIconLottiePath) {
        this.loadingIconLottiePath = loadingIconLottiePath;
    }

    public void setLoadingIconSvg(int loadingIconSvg) {
        this.loadingIconSvg = loadingIconSvg;
    }

    public void setLoadingTitleResId(int loadingTitleResId) {
        this.loadingTitleResId = loadingTitleResId;
    }

    public void setNetErrorIconLottiePath(@StringRes int netErrorIconLottiePath) {
        this.netErrorIconLottiePath = netErrorIconLottiePath;
    }

    public void setNetErrorIconSvg(int netErrorIconSvg) {
        this.netErrorIconSvg = netErrorIconSvg;
    }

    public void setNetErrorRetryBtnTxtResId(int netErrorRetryBtnTxtResId) {
        this.netErrorRetryBtnTxtResId = netErrorRetryBtnTxtResId;
    }

    public void setNetErrorSettingBtnTxtResId(int netErrorSettingBtnTxtResId) {
        this.netErrorSettingBtnTxtResId = netErrorSettingBtnTxtResId;
    }

    public void setNetErrorTitleResId(int netErrorTitleResId) {
        this.netErrorTitleResId = netErrorTitleResId;
    }

    public void setNetUnableIconLottiePath(int netUnableIconLottiePath) {
        this.netUnableIconLottiePath = netUnableIconLottiePath;
    }

    public void setNetUnableIconSvg(int netUnableIconSvg) {
        this.netUnableIconSvg = netUnableIconSvg;
    }

    public void setNetUnableRetryBtnTxtResId(int netUnableRetryBtnTxtResId) {
        this.netUnableRetryBtnTxtResId = netUnableRetryBtnTxtResId;
    }

    public void setNetUnableSettingBtnTxtResId(int netUnableSettingBtnTxtResId) {
        this.netUnableSettingBtnTxtResId = netUnableSettingBtnTxtResId;
    }

    public void setNetUnableTitleResId(int netUnableTitleResId) {
        this.netUnableTitleResId = netUnableTitleResId;
    }

    /**
     * Writes loading, network-error, network-unavailable and then empty values, sixteen ints in
     * all. Any field added here must be read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(loadingTitleResId);
        dest.writeInt(loadingIconSvg);
        dest.writeInt(loadingIconLottiePath);

        dest.writeInt(netErrorIconSvg);
        dest.writeInt(netErrorIconLottiePath);
        dest.writeInt(netErrorTitleResId);
        dest.writeInt(netErrorRetryBtnTxtResId);
        dest.writeInt(netErrorSettingBtnTxtResId);

        dest.writeInt(netUnableIconSvg);
        dest.writeInt(netUnableIconLottiePath);
        dest.writeInt(netUnableTitleResId);
        dest.writeInt(netUnableRetryBtnTxtResId);
        dest.writeInt(netUnableSettingBtnTxtResId);

        dest.writeInt(emptyIconSvg);
        dest.writeInt(emptyIconLottiePath);
        dest.writeInt(emptyTitleResId);
    }
}
