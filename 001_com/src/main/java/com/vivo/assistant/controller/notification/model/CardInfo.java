package com.vivo.assistant.controller.notification.model;

import android.text.TextUtils;

import com.vivo.assistant.services.scene.express.ExpressPackageDyn;
import com.vivo.assistant.services.scene.express.bean.db.ExpressHistory;

import java.util.ArrayList;

/**
 * The data a small card shows: a tip (icon, text, button and the clicks on its parts) or a parcel
 * (courier, waybill, pickup place and code, its history newest first).
 */
public class CardInfo implements ExpandedCardInfo {
    /** Couriers' waybills whose pickup code comes from a locker ("210"/"211": locker only). */
    private static final String LOCKER_ONLY = "210";
    private static final String LOCKER_ONLY_2 = "211";

    // tip card
    public int mDrawableId;
    public String mTipContent;
    public String mBtnText;
    public CardClickListener contentListener;
    public CardClickListener btnListener;
    public CardClickListener deleteListener;

    // parcel card
    public String address;
    public String cabinetName;
    public String company;
    public String mailNo;
    public String fetchCode;
    public String itemTitle;
    public String platform;
    public String dataSource;
    public String mobile;
    public String cpCode;
    public String city;
    public boolean hasProductDetails;
    public boolean firstSendCard;
    public long updateTime;
    public boolean showCard = true;
    public ExpressPackageDyn expressPackageDyn;
    /** The pickup place of the parcel; the dynamic package info when it names one. */
    public ExpressPackageDyn cabinetInfo;
    public ArrayList<ExpressHistory> historyList = new ArrayList<>();
    /** The parcel's records, newest first. */
    public ArrayList<ExpressHistory> traces = new ArrayList<>();

    /** The waybill comes from a parcel locker alone. */
    public boolean isOnlyFengChao() {
        return LOCKER_ONLY.equals(dataSource) || LOCKER_ONLY_2.equals(dataSource);
    }

    /** A pickup code can be asked for: the parcel waits in a locker or a cabinet. */
    public boolean supportFetchCode() {
        return isOnlyFengChao() || !TextUtils.isEmpty(cabinetName)
                || (cabinetInfo != null && !TextUtils.isEmpty(cabinetInfo.getCabinetPosition()));
    }

    /** Takes the clicks of the new data; a parcel takes its new state as well. */
    @Override
    public void update(ExpandedCardInfo from) {
        if (!(from instanceof CardInfo)) {
            return;
        }
        CardInfo info = (CardInfo) from;
        this.contentListener = info.contentListener;
        this.btnListener = info.btnListener;
        this.deleteListener = info.deleteListener;
        if (!TextUtils.isEmpty(info.mailNo)) {
            this.fetchCode = info.fetchCode;
            this.city = info.city;
            this.updateTime = info.updateTime;
            this.expressPackageDyn = info.expressPackageDyn;
            this.cabinetInfo = info.cabinetInfo;
            this.historyList = info.historyList;
            this.traces = info.traces;
        }
    }

    @Override
    public String toString() {
        return "CardInfo{tip='" + mTipContent + "', company=" + company + ", mailNo=" + mailNo
                + ", city=" + city + ", updateTime=" + updateTime + ", traces=" + (traces == null ? 0 : traces.size()) + '}';
    }
}
