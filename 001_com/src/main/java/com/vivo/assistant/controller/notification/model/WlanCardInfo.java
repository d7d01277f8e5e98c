package com.vivo.assistant.controller.notification.model;

import android.content.Context;

import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.services.scene.wlan.WifiSsidItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of the WLAN card: the networks offered, the state of its one-key connect button and
 * who handles the clicks and the card's removal.
 */
public class WlanCardInfo implements ExpandedCardInfo {

    /**
     * Handles the clicks on the card's networks and on its one-key connect button.
     */
    public interface WlanListener {
        void onItemClick(Context context, WifiSsidItem item, boolean fromBoard);

        void onKeyConnectClick(Context context, boolean fromBoard);
    }

    public ArrayList<WifiSsidItem> wlanList = new ArrayList<>();
    /**
     * The networks as the board lists them.
     */
    public List<WifiSsidItem> ssidItems = new ArrayList<>();
    /**
     * State of the one-key connect (0 when nothing is connecting).
     */
    public int mOneKeyState;
    public WlanListener wlanListener;
    public NotificationCard.RemoveCardCallback removeCallback;

    @Override
    public void update(ExpandedCardInfo expandedCardInfo) {
        if (!(expandedCardInfo instanceof WlanCardInfo)) {
            return;
        }
        WlanCardInfo other = (WlanCardInfo) expandedCardInfo;
        this.wlanList = other.wlanList;
        this.ssidItems = other.ssidItems;
        this.mOneKeyState = other.mOneKeyState;
        this.wlanListener = other.wlanListener;
        this.removeCallback = other.removeCallback;
    }
}
