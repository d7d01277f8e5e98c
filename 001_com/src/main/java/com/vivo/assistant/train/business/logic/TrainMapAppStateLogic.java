/*
 * Keeps a bit mask of which of two map apps are installed. The constructor fills it from package
 * checks, and setAppStateAdd and setAppStateRemove update it from package names. When an update
 * moves the mask between zero and non-zero, every ticket in the shared brasaVik list is resent
 * through TrainDataManager.sendBrasaVikInfo.
 */
package com.vivo.assistant.train.business.logic;

import android.content.Context;

import app.train.ticket.TrainDataManager;
import app.usecase.AppUseCase;
import log.AppLog;

import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;

import java.util.ArrayList;
import java.util.Iterator;

public class TrainMapAppStateLogic extends AppUseCase {
    // Bit 1: Baidu Map installed, bit 2: Amap (autonavi) installed
    public byte appState;

    public TrainMapAppStateLogic(Context context) {
        this.appState = (byte) 0;
        if (isAutonaviInstalled(context)) {
            this.appState = (byte) (this.appState | 2);
        }
        if (isBaiduMapInstalled(context)) {
            this.appState = (byte) (this.appState | 1);
        }
    }

    public byte getAppState() {
        AppLog.debug("TrainModule--MapAppStateLogic", "mAppState is " + this.appState);
        return this.appState;
    }

    public final boolean isAutonaviInstalled(Context context) {
        return PackageRecord.isPackageInstalled(context, "com.autonavi.minimap");
    }

    public final boolean isBaiduMapInstalled(Context context) {
        return PackageRecord.isPackageInstalled(context, "com.baidu.BaiduMap");
    }

    public void setAppStateAdd(String str) {
        byte b = this.appState;
        if ("com.baidu.BaiduMap".equals(str)) {
            this.appState = (byte) (this.appState | 1);
        }
        if ("com.autonavi.minimap".equals(str)) {
            this.appState = (byte) (this.appState | 2);
        }
        AppLog.debug("TrainModule--MapAppStateLogic", "mAppState after setAppStateAdd is " + this.appState);
        // A change together with (b & appState) == 0 holds only when the mask goes from 0 to
        // non-zero. So 0 to 1 refreshes, but 1 to 3 does not, since 1 & 3 = 1.
        if (b != this.appState && (b & this.appState) == 0) {
            updateNavigationButton();
        }
    }

    public void setAppStateRemove(String str) {
        byte b = this.appState;
        if ("com.baidu.BaiduMap".equals(str)) {
            // ANDing with 2 clears the Baidu bit and keeps the Amap bit; the branch below does the
            // reverse.
            this.appState = (byte) (this.appState & 2);
        }
        if ("com.autonavi.minimap".equals(str)) {
            this.appState = (byte) (this.appState & 1);
        }
        AppLog.debug("TrainModule--MapAppStateLogic", "setAppStateRemove oldState = " + b + ",mAppState = " + this.appState);
        // Here the test holds only when the last app is removed, for example 1 to 0. Going from 3
        // to 2 leaves 3 & 2 = 2 and skips the refresh.
        if (b != this.appState && (b & this.appState) == 0) {
            updateNavigationButton();
        }
    }

    public final void updateNavigationButton() {
        ArrayList brasaVikList = TrainDataManager.getInstance().getBrasaVikList();
        if (brasaVikList.isEmpty()) {
            AppLog.debug("TrainModule--MapAppStateLogic", "updateNavigationButton,brasaVikList is empty,return");
            return;
        }
        AppLog.debug("TrainModule--MapAppStateLogic", "updateNavigationButton,size = " + brasaVikList.size());
        Iterator it = brasaVikList.iterator();
        // Null cards and cards without a payload are skipped. Every other ticket is resent with
        // false and the map-change source tag.
        while (it.hasNext()) {
            ICardBean iCardBean = (ICardBean) it.next();
            if (!(iCardBean == null || iCardBean.getCardInfoSerializable() == null)) {
                TrainTicket trainTicket = (TrainTicket) iCardBean.getCardInfoSerializable();
                if (trainTicket != null) {
                    TrainDataManager.getInstance().sendBrasaVikInfo(trainTicket, false, "2_train_map_app_change");
                }
            }
        }
    }
}
