/*
 * A Runnable that first classifies every ticket row whose city_recommend_remove is 0. It then
 * reads back the rows marked 1 and hands each kept one, with its resolved city, to the
 * LoadCityData callback. Marks are written through ITravelPolymerModuleService.updateCityRemove: 1
 * keeps a ticket eligible and 2 excludes it. The second pass therefore depends on the first. When
 * any kept ticket is flagged deleted, delivery waits for one location fix, which is used to drop
 * deleted tickets for other cities.
 */
package com.vivo.assistant.services.scene.cityrecommendation;

import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.sdk.ILocationCallback;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.busapi.polymer.ITravelPolymerModuleService;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.services.scene.cityrecommendation.location.CityAndProvince;
import com.vivo.assistant.services.scene.cityrecommendation.location.CityTicketWapper;
import com.vivo.assistant.services.scene.cityrecommendation.location.TicketCityLocation;
import com.vivo.assistant.services.scene.cityrecommendation.model.CityTravelInfo;
import com.vivo.assistant.vbs.beans.scene.flight.TravelTicket;

import app.transit.LbsUtils;
import app.transit.AppUtils;

import app.service2.SdkServiceRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import app.brilaro.CursorUtils;

import app.util3.Logger;

import app.provider.TravelTicketTable;

import app.travel2.TravelTicketDao;

import veldevia.MirafenUtils;

public class CityRecommendFirstInitTask implements Runnable {
    private static final String TAG = "CityRecommendFirstInitTask";
    private Context mContext;
    /**
     * Looked up from the app's service manager in the constructor and used for every
     * updateCityRemove write in both passes.
     */
    private ITravelPolymerModuleService iTravelPolymerModuleService;
    /**
     * Each delivery checks it for null, so with no callback the tickets are filtered and marked
     * but nothing is reported.
     */
    private LoadCityData mloadCityData;

    /**
     * Called once per kept ticket, either directly from loadCityTicket or from the location
     * callback when a location was requested.
     */
    public interface LoadCityData {
        void onLoadFinish(CityTicketWapper cityTicketWapper);
    }

    public CityRecommendFirstInitTask(@NonNull Context context, LoadCityData loadCityData) {
        this.mContext = context;
        this.mloadCityData = loadCityData;
        iTravelPolymerModuleService = AppFrameApplication.getInstance().getServiceManager().findService(ITravelPolymerModuleService.class);
    }

    /**
     * Classifies each unmarked row. operate_type 1 or 3 marks 2. Otherwise, a travel_status other
     * than 11 on a ticket not deleted marks 1, and anything else marks 2. For example,
     * operate_type 2 with travel_status 5 and not deleted gives 1; the same row with travel_status
     * 11 gives 2.
     */
    private void updatePreviouslyTravelData(Context context) {
        Cursor cursor = null;
        try {
            // Reads through mContext while writes use the context argument; run() passes mContext,
            // so both refer to the same object.
            cursor = mContext.getContentResolver().query(TravelTicketTable.CONTENT_URI, null, "city_recommend_remove = 0", null, null);
            // A null or empty cursor skips the loop, which makes moveToFirst safe before the
            // do-while.
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                int statusColumn = cursor.getColumnIndex("operate_type");
                int idColumn = cursor.getColumnIndex("_id");
                int travelStatusColumn = cursor.getColumnIndex("travel_status");
                do {
                    int operate_type = cursor.getInt(statusColumn);
                    int travel_status = cursor.getInt(travelStatusColumn);
                    int ticketId = cursor.getInt(idColumn);
                    // Reads the whole current row, but only its deleted flag is used here.
                    TravelTicket travelTicket = TravelTicketDao.fromCursor(cursor);
                    if (operate_type == 3 || operate_type == 1) {
                        iTravelPolymerModuleService.updateCityRemove(context, ticketId, 2);
                    } else if (travel_status != 11 && !travelTicket.deleted) {
                        iTravelPolymerModuleService.updateCityRemove(context, ticketId, 1);
                    } else {
                        iTravelPolymerModuleService.updateCityRemove(context, ticketId, 2);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any exception ends the pass early; rows updated before it keep their new marks, and
            // the cursor is still closed in finally.
            Logger.getStackTraceString(e);
        } finally {
            CursorUtils.closeQuietly(cursor);
        }
    }


    /**
     * Builds the delivery list from rows marked 1. operate_type 1 or 3, or travel_status 11, marks
     * the row 2 and drops it. Other rows become a CityTravelInfo with a resolved city. Rows with
     * no info, no CityAndProvince or an empty city are skipped without changing their mark.
     * needDeleted records whether any kept ticket has its deleted flag set.
     */
    private void loadCityTicket(Context context) {
        Logger.debug(TAG, "loadCityTicket");
        final ArrayList<CityTicketWapper> finalArrayList = new ArrayList<>();
        Cursor cursor = null;
        boolean needDeleted = false;
        try {
            cursor = mContext.getContentResolver().query(TravelTicketTable.CONTENT_URI, null, "(city_recommend_remove = 1)", null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int statusColumn = cursor.getColumnIndex("operate_type");
                    int idColumn = cursor.getColumnIndex("_id");
                    int travelStatusColumn = cursor.getColumnIndex("travel_status");
                    // Home and company cities are fetched once with a simplified Chinese locale
                    // and then compared by exact string equality against each ticket city.
                    Locale locale = Locale.SIMPLIFIED_CHINESE;
                    String homeCity = LbsUtils.getHomeCity(locale);
                    String companyCity = LbsUtils.getCompanyCity(locale);
                    do {
                        int operate_type = cursor.getInt(statusColumn);
                        int travel_status = cursor.getInt(travelStatusColumn);
                        int ticketId = cursor.getInt(idColumn);
                        if (operate_type == 3 || operate_type == 1) {
                            iTravelPolymerModuleService.updateCityRemove(context, ticketId, 2);
                        } else if (travel_status == 11) {
                            iTravelPolymerModuleService.updateCityRemove(context, ticketId, 2);
                        } else {
                            CityTravelInfo cityTravleCursor = CityRecDataUtil.getCityTravleFromCursor(cursor);
                            if (cityTravleCursor != null) {
                                CityAndProvince cityAndProvinceFromTicket = TicketCityLocation.getCityAndProvince(cityTravleCursor);
                                if (cityAndProvinceFromTicket != null) {
                                    String city = cityAndProvinceFromTicket.getmCity();
                                    cityAndProvinceFromTicket.getmProvince();
                                    if (!TextUtils.isEmpty(city)) {
                                        // With Mirafen installed, tickets whose city is the home
                                        // or company city are left out. Without it, every ticket
                                        // with a city is kept.
                                        if (MirafenUtils.isMirafenInstalled(context)) {
                                            if (!TextUtils.equals(city, homeCity) && !TextUtils.equals(city, companyCity)) {
                                                if (cityTravleCursor.deleted) {
                                                    needDeleted = true;
                                                }
                                                finalArrayList.add(new CityTicketWapper(cityAndProvinceFromTicket, cityTravleCursor));
                                            }
                                        } else {
                                            if (cityTravleCursor.deleted) {
                                                needDeleted = true;
                                            }
                                            finalArrayList.add(new CityTicketWapper(cityAndProvinceFromTicket, cityTravleCursor));
                                        }

                                    }
                                }


                            }
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Logger.getStackTraceString(e);
        } finally {
            CursorUtils.closeQuietly(cursor);
        }
        // With nothing kept there is no callback and no location request.
        if (AppUtils.isCollectionEmpty(finalArrayList)) {
            return;
        }
        // Only deleted tickets need the current city, so a location is requested just in that
        // case; otherwise delivery happens directly at the end.
        if (needDeleted) {
            ISdkLocate sdkLocate = SdkServiceRegistry.getService(ISdkLocate.class);
            // Without a location service the method returns, and no kept ticket is delivered,
            // deleted or not.
            if (sdkLocate == null) {
                Logger.debug(TAG, "loadCityTicket:sdkLocate == null");
                return;
            }
            // finalArrayList is captured by this callback, which reads and changes it after
            // loadCityTicket has already returned.
            sdkLocate.requestSingleLocation("city_strategy", new ILocationCallback() {
                @Override
                public void onLocFail(int errorcode) {
                    // On failure every kept ticket, including deleted ones, is delivered without
                    // filtering.
                    Logger.debug(TAG, "loadCityTicket:onLocFail");
                    if (AppUtils.isCollectionEmpty(finalArrayList)) {
                        return;
                    }
                    for (int i = 0; i < finalArrayList.size(); i++) {
                        if (mloadCityData != null) {
                            mloadCityData.onLoadFinish(finalArrayList.get(i));
                        }
                    }
                }

                @Override
                public void onLocSuccess(Location location) {
                    Logger.debug(TAG, "loadCityTicket:onLocSuccess");
                    if (location != null) {
                        // Reverse-geocodes from longitude and latitude. A null location or an
                        // empty city name skips filtering, so every kept ticket is delivered.
                        String cityName = GeoUtils.getCityName(location.getLongitude(), location.getLatitude());
                        if (!TextUtils.isEmpty(cityName)) {
                            Iterator<CityTicketWapper> iterator = finalArrayList.iterator();
                            while (iterator.hasNext()) {
                                CityTicketWapper cityTicketWapper = iterator.next();
                                CityTravelInfo cityTravelInfo = cityTicketWapper.getCityTravelInfo();
                                // deleted tickets whose city differs from the current one are dropped
                                if (cityTravelInfo.deleted) {
                                    if (cityTicketWapper.getCityAndProvince() != null && !TextUtils.equals(cityTicketWapper.getCityAndProvince().getmCity(), cityName)) {
                                        // Marking the row 2 keeps later runs from reading it
                                        // again. For example, with current city A and deleted
                                        // tickets for A and B, B is marked 2 and removed while A
                                        // is delivered.
                                        iTravelPolymerModuleService.updateCityRemove(context, cityTravelInfo.ticketId, 2);
                                        // Removal goes through the iterator because removing from
                                        // the list while it is being iterated would throw
                                        // ConcurrentModificationException.
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                    }
                    // Filtering may remove every ticket, in which case no callback is made.
                    if (AppUtils.isCollectionEmpty(finalArrayList)) {
                        return;
                    }

                    for (int i = 0; i < finalArrayList.size(); i++) {
                        if (mloadCityData != null) {
                            mloadCityData.onLoadFinish(finalArrayList.get(i));
                        }
                    }
                }
            });
            return;
        }

        // No deleted ticket is kept, so each ticket is delivered in cursor order on the thread
        // running this task.
        for (int i = 0; i < finalArrayList.size(); i++) {
            if (mloadCityData != null) {
                mloadCityData.onLoadFinish(finalArrayList.get(i));
            }
        }
    }

    @Override
    public void run() {
        Logger.debug(TAG, "run");
        updatePreviouslyTravelData(mContext);
        loadCityTicket(mContext);
    }
}
