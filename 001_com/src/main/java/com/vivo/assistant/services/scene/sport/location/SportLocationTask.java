/*
 * Turns the device's current location into an area code for one callback. getAdCode stops any
 * earlier location run, then returns silently unless ads, the sport setting and the setup
 * permission all allow it. A fix is recorded, run through CoordinateConverter, and handed to a new
 * AdCodeConvert that reports to the same callback. A location failure clears the shared ad code
 * and reports ERROR_ADCODE_GET_FAIL. destroy stops location and drops the callback.
 */
package com.vivo.assistant.services.scene.sport.location;

import android.location.Location;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.base.SkinConfigFactory;
import com.vivo.assistant.common.LocationRecorder;
import com.vivo.assistant.controller.lbs.CoordinateConverter;
import com.vivo.assistant.controller.lbs.LocationHelper;
import com.vivo.assistant.services.lbs.specplace.interfaces.LocationCallback;
import com.vivo.assistant.services.lbs.specplace.model.AiePosition;
import com.vivo.assistant.services.scene.sport.SecurityPermissionsCompat;
import com.vivo.assistant.ui.AdHelper;

public class SportLocationTask {

    private LocationHelper mLocationTask;

    AdCodeConvert.AdCodeCallBack adCodeCallBack;

    public SportLocationTask(AdCodeConvert.AdCodeCallBack callBack) {
        adCodeCallBack = callBack;
    }

    public void getAdCode() {

        // Stopping the previous helper first keeps at most one location run per task.
        if (mLocationTask != null) {
            mLocationTask.stopLocation();
        }

        // These early returns notify no one; the callback hears nothing.
        if (!AdHelper.isAdEnabled(VivoAssistantApplication.sContext)) {
            return;
        }

        if (!SkinConfigFactory.getSportConfig(VivoAssistantApplication.getInstance()).isEnable()) {
            return;
        }

        if (SecurityPermissionsCompat.checkPermission(VivoAssistantApplication.sContext, "setup_wizard_jovi_sport") != 1) {
            return;
        }
        mLocationTask = new LocationHelper(new LocationCallback() {
            @Override
            public void onLocSuccess(Location location) {

                LocationRecorder.recordLocation(location);
                // A null fix is still recorded, but nothing else follows and no callback is made.
                if (location != null) {

                    AiePosition gcjPosition = new AiePosition(location.getLatitude(), location.getLongitude());
                    gcjPosition.setCoorType(0);
                    double[] bdPoints = CoordinateConverter.convertCoordinate(gcjPosition);
                    // A null conversion ends the chain silently. Otherwise element 0 is passed as
                    // latitude and element 1 as longitude.
                    if (bdPoints == null) {
                        return;
                    }
                    // The field is read when the fix arrives, so after destroy a null callback is
                    // passed. AdCodeConvert then reports nothing and leaves its static result
                    // unchanged.
                    new AdCodeConvert(VivoAssistantApplication.getInstance(), bdPoints[0], bdPoints[1])
                            .convert(adCodeCallBack);
                }
            }

            @Override
            public void onLocFail(int errCode) {
                // Clears the shared result even when no callback is set, unlike the failure paths
                // in AdCodeConvert.
                AdCodeConvert.setAdCode(null);
                if (adCodeCallBack != null) {
                    adCodeCallBack.onFail(AdCodeConvert.ERROR_ADCODE_GET_FAIL);
                }

            }
        });
        mLocationTask.startLocation();
    }

    public void destroy() {
        if (mLocationTask != null) {
            mLocationTask.stopLocation();
        }

        // Results arriving after this go nowhere, because both result paths read this field at
        // delivery time.
        adCodeCallBack = null;
    }
}
