/*
 * Static helpers that read and write the user's home, office and frequent places and the commute
 * settings built on them. Setters save a place through SpecPlaceInfoDao on a background CPU task,
 * then notify LbsInfoManager and TripMapInfoManager. Getters fetch places from AieCommuteClient or
 * LbsInfoManager and turn coordinates into city and address text through GeoUtils. Address and
 * city lookups for one place share a preferences cache keyed on the concatenated coordinates, so
 * caching one for new coordinates drops the other's stale value. Place checks copy the caller's
 * location, set its coordinate type, and compare the GeoUtils distance with the place radius plus
 * a tolerance.
 */
package app.transit;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.location.model.AieLocation;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;
import com.vivo.assistant.services.scene.cpmap.CommuteMapInfo;
import com.vivo.assistant.services.scene.cpmap.TripMapInfoManager;
import com.vivo.assistant.ui.WorkActivity;

import app.galdetix.AieCommuteClient;
import app.dao.SpecPlaceInfoDao;
import app.log3.JoviLog;
import app.prefs.GenericPrefs;
import app.resource.ResourceUtils;
import app.service.LbsInfoManager;
import app.service.WifiPreferences;
import app.service2.SdkServiceRegistry;
import app.transit2.CommuterTrafficUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class LbsUtils {
    /**
     * Public, mutable fallback position and radius; any caller may reassign them, and nothing else
     * in this class reads them.
     */
    public static AiePosition defaultPosition = new AiePosition(22.7724137093D, 113.7815419639D);
    public static double defaultRadius = 500.0D;

    /**
     * Saves the office as place type 1, then pushes the coordinates to the commute map as a
     * "lat,lng" string in the second slot, with the first left at ADDRESS_DEFAULT. setSpecPlace
     * only posts a task, so this notification can run before the place is saved.
     */
    public static void setOfficeLocation(final double lat, final double lng) {
        setSpecPlace(lat, lng, 1);
        TripMapInfoManager.getInstance().notifyCommuteInfo(new CommuteMapInfo(CommuteMapInfo.ADDRESS_DEFAULT, String.valueOf(lat) + "," + String.valueOf(lng), 0L, 0L, -1, -1));
    }

    /**
     * Runs asynchronously on the CPU thread from IThread and returns before the save happens. An
     * existing default place of this type keeps its other fields, including userSetType, and only
     * its coordinates change. A new place is marked with userSetType 1. LbsInfoManager is told
     * after the save, so it sees the stored value.
     */
    public static void setSpecPlace(final double lat, final double lng, final int type) {
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable()
        {
            @Override
            public void run()
            {
                AiePlace place = SpecPlaceInfoDao.queryDefaultPlaceByType(type);
                if (place == null)
                {
                    JoviLog.debug("LBSUtils", "setSpecPlace null");
                    place = new AiePlace(lat, lng, type);
                    place.userSetType = 1;
                }
                else
                {
                    JoviLog.debug("LBSUtils", "setSpecPlace exist");
                    place.lat = lat;
                    place.lng = lng;
                }
                // Saving must come before onPlaceChanged so listeners reading the DAO get the new
                // coordinates.
                SpecPlaceInfoDao.saveOrUpdatePlace(place);
                LbsInfoManager.getInstance().onPlaceChanged(type, 1);
            }
        });
    }

    /**
     * Clears the manual commute style only when it is 1, writing back -1. getCommuteType treats -1
     * as "no manual choice" and falls through to the automatic sources; any other manual value is
     * left untouched.
     */
    public static void resetTransStyle(Context context)
    {
        if (((Integer)GenericPrefs.getDefaultPref(context, "trans_style", Integer.valueOf(-1))).intValue() == 1)
            GenericPrefs.putDefaultPref(context, "trans_style", Integer.valueOf(-1));
    }

    public static long getCommuteGoToWorkTime()
    {
        return new AieCommuteClient().queryCommuteGoToWorkTime();
    }

    public static long getCommuteClosingTime()
    {
        return new AieCommuteClient().queryCommuteClosingTime();
    }

    /**
     * Picks the commute type from the first source that applies and records which one in
     * CommuterTrafficUtil.wayFrom. The order is: a manual "trans_style" other than -1 ("1"); the
     * AIE type when its switch is on and the type is not -1 ("2"); the check type when the net
     * switch is on ("3"); otherwise the profile state from WorkActivity ("4"). For example, with
     * no manual style, the AIE switch off and the net switch on, it returns
     * queryCommuteCheckType() and sets wayFrom to "3".
     */
    public static int getCommuteType()
    {
        Context context = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
        int manualType = ((Integer)GenericPrefs.getDefaultPref(context, "trans_style", Integer.valueOf(-1))).intValue();
        if (manualType != -1)
        {
            JoviLog.debug("CarTypeTest", "commute manualType: " + manualType);
            CommuterTrafficUtil.getInstance().wayFrom = "1";
            return manualType;
        }
        AieCommuteClient aieCommuteClient = new AieCommuteClient();
        // Queried before the switch check, so the AIE client is called even when its switch is
        // off.
        int aieType = aieCommuteClient.queryAieCommuteType();
        if ((AieCommuteClient.isCommuteTypeAieNetSwitchOn()) && (aieType != -1))
        {
            CommuterTrafficUtil.getInstance().wayFrom = "2";
            return aieType;
        }
        if (AieCommuteClient.isCommuteTypeNetSwitchOn())
        {
            CommuterTrafficUtil.getInstance().wayFrom = "3";
            return aieCommuteClient.queryCommuteCheckType();
        }
        CommuterTrafficUtil.getInstance().wayFrom = "4";
        int profileType = WorkActivity.getCommuteState(context);
        JoviLog.debug("CarTypeTest", "commute profileType: " + profileType);
        return profileType;
    }

    /**
     * Resolves the office city, using the cached name only when the stored location key matches
     * the current coordinates. Otherwise it reverse-geocodes. It returns null for an empty place,
     * and it can also return null or empty when geocoding yields nothing, in which case nothing is
     * cached.
     */
    public static String getCompanyCity(Locale locale)
    {
        AiePlace place = new AieCommuteClient().queryOfficePlace();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.getAppFrameApplication().getApplicationContext());
        if (isEmptyPlace(place))
            return null;
        // The key joins the two doubles with no separator; lat 22.5 and lng 113.9 give
        // "22.5113.9". It must be built the same way as in getOfficeAddress, because both methods
        // share it.
        String location = Double.toString(place.lat) + Double.toString(place.lng);
        String savedLocation = prefs.getString("company_address_location_new", null);
        String cachedCity = null;
        if (TextUtils.equals(location, savedLocation))
        {
            cachedCity = prefs.getString("company_city_name", null);
            JoviLog.debug("LBSUtils", "getCompanyCity getString is " + cachedCity);
        }
        String city = cachedCity;
        if (TextUtils.isEmpty(city))
        {
            city = GeoUtils.getCity(place.getLongitude(), place.getLatitude(), locale);
            JoviLog.debug("LBSUtils", "getCompanyCity getCity is " + city);
            if (!TextUtils.isEmpty(city))
            {
                // The address cached for the old key would otherwise appear valid for the new
                // coordinates once the key is rewritten below.
                if (!TextUtils.equals(location, savedLocation))
                    prefs.edit().remove("company_address_name").apply();
                prefs.edit().putString("company_address_location_new", Double.toString(place.lat) + Double.toString(place.lng)).apply();
                prefs.edit().putString("company_city_name", city).apply();
            }
        }
        JoviLog.debug("LBSUtils", "getHomeCity is " + city);
        return city;
    }

    /**
     * When "auto_select" is true (its default), returns the home address, cached under the shared
     * home location key or reverse-geocoded. When it is false, returns the stored "home_string" as
     * is. It returns null for an empty place.
     */
    public static String getHomeAddress()
    {
        JoviLog.debug("LBSUtils", "getHomeAddress");
        AiePlace place = new AieCommuteClient().queryHomePlace();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.getAppFrameApplication().getApplicationContext());
        if (isEmptyPlace(place))
        {
            JoviLog.debug("LBSUtils", "getHomeAddress:isEmptyPlace  HOME:" + null);
            return null;
        }
        String address;
        if (prefs.getBoolean("auto_select", true))
        {
            String location = Double.toString(place.lat) + Double.toString(place.lng);
            String savedLocation = prefs.getString("home_address_location_new", null);
            address = null;
            if (TextUtils.equals(location, savedLocation))
            {
                address = prefs.getString("home_address_name", null);
                JoviLog.debug("LBSUtils", "getHomeAddress:equals  HOME:" + address);
            }
            // A cached value equal to that resource string counts as unresolved, so each call
            // geocodes again until a different address is obtained.
            if ((TextUtils.isEmpty(address)) || (TextUtils.equals(address, ResourceUtils.getString(2131233849))))
            {
                address = GeoUtils.getAddressString(place.getLatitude(), place.getLongitude());
                JoviLog.debug("LBSUtils", "getHomeAddress:isEmpty  HOME:" + address);
                if (TextUtils.equals(address, ResourceUtils.getString(2131233849)))
                {
                    // Fall back to the geocoder's feature name when only the country name came back
                    Address geoAddress = GeoUtils.getAddress(place.getLatitude(), place.getLongitude());
                    if (geoAddress != null)
                    {
                        address = geoAddress.getFeatureName();
                        JoviLog.debug("LBSUtils", "getHomeAddress:CHINA_STRING  HOME:" + address);
                    }
                }
                // If the fallback lookup returned null, the address still equals the resource
                // string and is cached. The check above then forces another lookup on the next
                // call.
                if (!TextUtils.isEmpty(address))
                {
                    // Clears the city cached for other coordinates, mirroring getHomeCity clearing
                    // the address.
                    if (!TextUtils.equals(location, savedLocation))
                        prefs.edit().remove("home_city_name").apply();
                    prefs.edit().putString("home_address_location_new", Double.toString(place.lat) + Double.toString(place.lng)).apply();
                    prefs.edit().putString("home_address_name", address).apply();
                }
            }
            return address;
        }
        return prefs.getString("home_string", null);
    }

    /**
     * Home counterpart of getCompanyCity with the same cache-or-geocode order. A null place or the
     * (-200, -100) marker returns null before any preference is read.
     */
    public static String getHomeCity(Locale locale)
    {
        AiePlace place = new AieCommuteClient().queryHomePlace();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.getAppFrameApplication().getApplicationContext());
        if (isEmptyPlace(place))
            return null;
        String location = Double.toString(place.lat) + Double.toString(place.lng);
        // Same location key as getHomeAddress. Writing it here drops an address cached for other
        // coordinates.
        String savedLocation = prefs.getString("home_address_location_new", null);
        String cachedCity = null;
        if (TextUtils.equals(location, savedLocation))
        {
            cachedCity = prefs.getString("home_city_name", null);
            JoviLog.debug("LBSUtils", "getHomeCity getString is " + cachedCity);
        }
        String city = cachedCity;
        if (TextUtils.isEmpty(city))
        {
            // GeoUtils.getCity takes longitude first, unlike getAddressString, which takes
            // latitude first.
            city = GeoUtils.getCity(place.getLongitude(), place.getLatitude(), locale);
            JoviLog.debug("LBSUtils", "getHomeCity getCity is " + city);
            if (!TextUtils.isEmpty(city))
            {
                if (!TextUtils.equals(location, savedLocation))
                    prefs.edit().remove("home_address_name").apply();
                prefs.edit().putString("home_address_location_new", Double.toString(place.lat) + Double.toString(place.lng)).apply();
                prefs.edit().putString("home_city_name", city).apply();
            }
        }
        JoviLog.debug("LBSUtils", "getHomeCity is " + city);
        return city;
    }

    @Deprecated
    public static AiePlace getHomePlace()
    {
        return getPlaceByType(0);
    }

    /**
     * When auto selection is off, returns the user-set on-duty time from preferences. Otherwise it
     * asks AieCommuteClient for the learned go-to-work time.
     */
    public static long getLeaveHomeTime()
    {
        boolean autoSelect = WifiPreferences.isAutoSelectEnabled();
        long onDutyTime = 0L;
        if (!autoSelect)
        {
            onDutyTime = getOnDutyTime();
            JoviLog.debug("LBSUtils", "getLeaveHomeTime(Userset sp):" + onDutyTime);
            return onDutyTime;
        }
        AieCommuteClient client = new AieCommuteClient();
        long goToWorkTime = client.queryCommuteGoToWorkTime();
        return goToWorkTime;
    }

    /**
     * Same choice as getLeaveHomeTime, using the off-duty preference or the learned closing time.
     */
    public static long getLeaveOfficeTime()
    {
        if (!WifiPreferences.isAutoSelectEnabled())
        {
            long offDutyTime = getOffDutyTime();
            JoviLog.debug("LBSUtils", "getLeaveOfficeTime(Userset Sp):" + offDutyTime);
            return offDutyTime;
        }
        AieCommuteClient client = new AieCommuteClient();
        return client.queryCommuteClosingTime();
    }

    /**
     * Office counterpart of getHomeAddress. It uses the "company_*" cache keys, and when
     * "auto_select" is false it falls back to "company_string".
     */
    public static String getOfficeAddress()
    {
        JoviLog.debug("LBSUtils", "getOfficeAddress");
        AiePlace place = new AieCommuteClient().queryOfficePlace();
        VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.getAppFrameApplication().getApplicationContext());
        if (isEmptyPlace(place))
        {
            JoviLog.debug("LBSUtils", "getOfficeAddress:isEmptyPlace  office:" + null);
            return null;
        }
        String address;
        if (prefs.getBoolean("auto_select", true))
        {
            String location = Double.toString(place.lat) + Double.toString(place.lng);
            String savedLocation = prefs.getString("company_address_location_new", null);
            address = null;
            if (TextUtils.equals(location, savedLocation))
            {
                address = prefs.getString("company_address_name", null);
                JoviLog.debug("LBSUtils", "getOfficeAddress:equals  office:" + address);
            }
            if ((TextUtils.isEmpty(address)) || (TextUtils.equals(address, ResourceUtils.getString(2131233849))))
            {
                address = GeoUtils.getAddressString(place.getLatitude(), place.getLongitude());
                JoviLog.debug("LBSUtils", "getOfficeAddress:isEmpty  office:" + address);
                if (TextUtils.equals(address, ResourceUtils.getString(2131233849)))
                {
                    // Fall back to the geocoder's feature name when only the country name came back
                    Address geoAddress = GeoUtils.getAddress(place.getLatitude(), place.getLongitude());
                    if (geoAddress != null)
                    {
                        address = geoAddress.getFeatureName();
                        JoviLog.debug("LBSUtils", "getOfficeAddress:CHINA_STRING  office:" + address);
                    }
                }
                // Only a non-empty result is cached. Rewriting the location key also removes the
                // city cached for other coordinates.
                if (!TextUtils.isEmpty(address))
                {
                    if (!TextUtils.equals(location, savedLocation))
                        prefs.edit().remove("company_city_name").apply();
                    prefs.edit().putString("company_address_location_new", Double.toString(place.lat) + Double.toString(place.lng)).apply();
                    prefs.edit().putString("company_address_name", address).apply();
                }
            }
            return address;
        }
        return prefs.getString("company_string", null);
    }

    @Deprecated
    public static AiePlace getOfficePlace()
    {
        return getPlaceByType(1);
    }

    /**
     * Returns whatever list copyPlaceList gives. isAtOftenPlaces may change coordinate types on
     * its elements.
     */
    public static List<AiePlace> getOftenPlaces()
    {
        JoviLog.debug("LBSUtils", "Use often place.");
        return LbsInfoManager.getInstance().copyPlaceList();
    }

    /**
     * Type 2 always comes from the fixed places. Other types come from the fixed places when auto
     * selection is enabled, and otherwise from the current, user-set places.
     */
    @Deprecated
    public static AiePlace getPlaceByType(int type)
    {
        if (type == 2)
        {
            JoviLog.debug("LBSUtils", "Use often place.");
            return LbsInfoManager.getInstance().getFixedPlaceCopy(type);
        }
        if (WifiPreferences.isAutoSelectEnabled())
        {
            JoviLog.debug("LBSUtils", "Use auto place.");
            return LbsInfoManager.getInstance().getFixedPlaceCopy(type);
        }
        JoviLog.debug("LBSUtils", "Use userset place.");
        return LbsInfoManager.getInstance().getCurrentPlaceCopy(type);
    }

    /**
     * Reads "on_duty_time" in milliseconds, defaulting to 0 when unset. Passing it through
     * Calendar returns the same millisecond value.
     */
    public static long getOnDutyTime()
    {
        Context context = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long savedTime = prefs.getLong("on_duty_time", 0L);
        Calendar calendar = Calendar.getInstance();
        long time = 0L;
        if (calendar != null)
        {
            calendar.setTimeInMillis(savedTime);
            time = calendar.getTimeInMillis();
        }
        return time;
    }

    /**
     * Same as getOnDutyTime for "off_duty_time"; a missing value gives 0.
     */
    public static long getOffDutyTime()
    {
        Context context = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long savedTime = prefs.getLong("off_duty_time", 0L);
        Calendar calendar = Calendar.getInstance();
        long time = 0L;
        if (calendar != null)
        {
            calendar.setTimeInMillis(savedTime);
            time = calendar.getTimeInMillis();
        }
        return time;
    }

    @Deprecated
    public static boolean isAtHomePlace(AieLocation location)
    {
        return isAtPlaceType(location, 0);
    }

    @Deprecated
    public static boolean isAtOfficePlace(AieLocation location)
    {
        return isAtPlaceType(location, 1);
    }

    /**
     * Returns true at the first non-null place whose distance from the location is below tolerance
     * plus that place's radius. For example, tolerance 1000 and radius 500 give a threshold of
     * 1500. Places with userSetType 1 get coordinate type 1 before comparing, while isSamePosition
     * converts the location to type 0. An empty list or no match returns false.
     */
    public static boolean isAtOftenPlaces(AieLocation location, int tolerance)
    {
        JoviLog.debug("LBSUtils", "isAtOftenPlaces");
        List<AiePlace> places = getOftenPlaces();
        if (!AppUtils.isCollectionEmpty(places))
            for (AiePlace place : places)
                if (place != null)
                {
                    JoviLog.debug("LBSUtils", "place:" + place.toString());
                    if (place.userSetType == 1)
                        place.setCoorType(1);
                    double radius = tolerance + place.radius;
                    if (isSamePosition(location, place, radius))
                        return true;
                }
        JoviLog.debug("LBSUtils", "place null.");
        return false;
    }

    @Deprecated
    public static boolean isAtPlaceType(AieLocation location, int type)
    {
        // Fixed tolerance of 1000, added to the place radius in isAtSpecPlace.
        boolean result = isAtPlaceWithTolerance(location, type, 1000);
        return result;
    }

    @Deprecated
    public static boolean isAtPlaceWithTolerance(AieLocation location, int type, int tolerance)
    {
        // Works on a deep copy so that changing the coordinate type below does not alter the
        // caller's location. A null copy returns false.
        AieLocation copy = AppUtils.deepCopy(location);
        if (copy == null)
        {
            JoviLog.error("LBSUtils", "isAtSpecPlace: position is null err!");
            return false;
        }
        // Locations already of coordinate type 1 keep that type; all others are converted to type
        // 0.
        if (location.getCoorType() != 1)
            AppUtils.setCoorType(copy, 0);
        return isAtSpecPlace(copy, type, tolerance);
    }

    /**
     * Uses the place chosen by getPlaceByType, so the result depends on the auto-select setting.
     * It returns false when no place exists. The location is compared as given, without changing
     * its coordinate type.
     */
    public static boolean isAtSpecPlace(AieLocation location, int type, int tolerance)
    {
        JoviLog.debug("LBSUtils", "isAtSpecPlace:" + type);
        AiePlace place = getPlaceByType(type);
        if (place != null)
        {
            JoviLog.debug("LBSUtils", "place:" + place.toString());
            double radius = tolerance + place.radius;
            return isWithinDistance(location, place, radius);
        }
        JoviLog.debug("LBSUtils", "place null.");
        return false;
    }

    public static boolean isEmptyPlace(AiePlace place)
    {
        // (-200, -100) marks a place without coordinates
        return place == null || (place.getLongitude() == -200.0D && place.getLatitude() == -100.0D);
    }

    /**
     * Converts a copy of the location to coordinate type 0 and leaves the target unchanged. When
     * setCoorType reports failure, which the log treats as a null position, the result is false.
     */
    public static boolean isSamePosition(AieLocation location, AieLocation target, double maxDistance)
    {
        AieLocation copy = AppUtils.deepCopy(location);
        if (!AppUtils.setCoorType(copy, 0))
        {
            JoviLog.error("LBSUtils", "isSamePosition: position is null err!");
            return false;
        }
        return isWithinDistance(copy, target, maxDistance);
    }

    /**
     * Converts both points with GeoUtils.toCoordinates and compares the distance with a strict
     * less-than, so a point exactly at maxDistance is outside.
     */
    public static boolean isWithinDistance(AieLocation location, AieLocation target, double maxDistance)
    {
        double[] coordinates = GeoUtils.toCoordinates(location);
        double[] targetCoordinates = GeoUtils.toCoordinates(target);
        double distance = GeoUtils.getDistance(coordinates[0], coordinates[1], targetCoordinates[0], targetCoordinates[1]);
        JoviLog.debug("LBSUtils", "distance:" + distance);
        return distance < maxDistance;
    }

    /**
     * Saves home as place type 0 and puts the "lat,lng" string in the first slot of
     * CommuteMapInfo, the reverse of setOfficeLocation. As there, the notification may run before
     * the asynchronous save finishes.
     */
    public static void setHomeLocation(final double lat, final double lng)
    {
        setSpecPlace(lat, lng, 0);
        TripMapInfoManager.getInstance().notifyCommuteInfo(new CommuteMapInfo(String.valueOf(lat) + "," + String.valueOf(lng), CommuteMapInfo.ADDRESS_DEFAULT, 0L, 0L, -1, -1));
    }
}
