/*
 * Process-wide helper for the weather card, created lazily by getInstance and bound to the
 * application context. Construction opens two SharedPreferences stores, the default one and
 * "weather_infos", records whether the com.vivo.mirafen package is installed and the
 * com.vivo.weather version code, and schedules a CPU task that creates the security client. The
 * other methods are independent utilities: date formatting and parsing, conversion of a Location
 * to LocationInfo, ticket number lookup, passing a URL through the security client once it exists,
 * preference reads and typed writes, removal of weather cards through PolymericManager, and a
 * click analytics event.
 */
package app.travel.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.travelpolymer.PolymericManager;
import com.vivo.assistant.travelpolymer.R;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.security.JVQException;
import com.vivo.security.c_2;
import com.vivo.security.d_2;
import com.vivo.ui.ICardBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.location.model.LocationInfo;

import app.log3.JoviLog;

import app.log3.TimeUtils;

import app.service2.SdkServiceRegistry;

public class WeatherUtils {

    /**
     * Holds the application context rather than the caller's, since the instance lives for the
     * whole process.
     */
    public  Context context;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    public static volatile WeatherUtils instance;

    /**
     * Set to true only when the package lookup succeeds, and to false when the package is not
     * found.
     */
    public boolean mirafenInstalled;
    /**
     * Static, but assigned in the constructor, so both stores are null until the first instance is
     * created.
     */
    public static SharedPreferences defaultPrefs;
    public static SharedPreferences weatherPrefs;

    /**
     * Written from the background task started in the constructor; until it is set, getSecurityUrl
     * returns its input unchanged.
     */
    public c_2 securityClient = null;
    public boolean securityInited = false;
    /**
     * Starts at 0 and keeps its previous value when com.vivo.weather is not installed.
     */
    public int weatherVersionCode;
    // whether the weather card's hidden part is shown; shared by the card's view holders
    public boolean expanded;


    /**
     * The application context is stored first because the preference stores and package checks
     * below all read it.
     */
    public WeatherUtils(Context context) {
        this.context = context.getApplicationContext();
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        weatherPrefs = this.context.getSharedPreferences("weather_infos", Context.MODE_PRIVATE);
        checkMirafenInstalled();
        // Runs off the calling thread; if the first init fails it sleeps 3000 ms and tries exactly
        // once more, and the second result is not checked.
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                if(!initSecuritySdk() ){
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        JoviLog.errorWithThrowable("WeatherUtils","sleep error:",e);
                    }
                    initSecuritySdk();
                }

            }
        });

    }


    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static WeatherUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (WeatherUtils.class) {
                if (instance == null) {
                    instance = new WeatherUtils(context);
                }
            }
        }
        return instance;
    }
    /**
     * Formats as yyyy-MM-dd using the device locale and the device default time zone.
     */
    public String formatDate(Calendar calendar){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(calendar.getTime());
    }
    /**
     * Uses the zone returned by TimeUtils.getShanghaiTimeZone instead of the device zone, so near
     * midnight the day can differ from formatDate's result for the same instant.
     */
    public String formatDateMillis(long date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
        simpleDateFormat.setTimeZone(TimeUtils.getShanghaiTimeZone());
        return simpleDateFormat.format(date);
    }
    /**
     * For example, buildKey("temp", 2) returns "temp_2".
     */
    public String buildKey(String prefix, int index) {
         StringBuilder sb=new StringBuilder(prefix);
        return sb.append("_").append(index).toString();
    }

    /**
     * Returns null when the location is null, reverse geocoding gives no address, country,
     * province or city is missing, or either coordinate is exactly 0. Any exception is logged and
     * also yields null.
     */
    public  LocationInfo getLocationInfo(Location location){
        LocationInfo locationInfo=null;
        try {
            double longitude=0;
            double latitude=0;
            String city=null;
            String country=null;
            String province=null;
            if (location==null){
                JoviLog.debug("WeatherUtils","location is null");
                return null;
            }
            latitude=location.getLatitude();
            longitude=location.getLongitude();
             Address address=GeoUtils.getAddress(latitude,longitude);
            if (address==null){
                JoviLog.debug("WeatherUtils","address is null");
                return null;
            }
            country=address.getCountryName();
            province=address.getAdminArea();
            city=address.getLocality();
            if (country==null||province==null||city==null||latitude==0||longitude==0){
                return null;
            }
            JoviLog.debug("WeatherUtils","country："+country+" province:" +
                    ""+province+" city: "+city);
            locationInfo=new LocationInfo(country,province,city,latitude,longitude);
        }catch (Exception e){
            JoviLog.errorWithThrowable("WeatherUtils","getLocationInfo,Exception: ",e);
        }
        return locationInfo;
    }

    /**
     * Returns the first substring matching the destweather_rules string resource, or null when the
     * text is empty, nothing matches, or the pattern fails to compile.
     */
    public  String getPublishTime(String publishText){
        String returnTime=null;
        String regex=null;
        try {
            if (!TextUtils.isEmpty(publishText)) {
                JoviLog.debug("WeatherUtils","getPublishTime publish:"+publishText);
                regex = context.getString(R.string.destweather_rules);
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(publishText);
                if (matcher.find()) {
                    returnTime = matcher.group();
                    JoviLog.debug("WeatherUtils","publishTime:"+returnTime);
                }
            }
        }catch (Exception e){
            JoviLog.errorWithThrowable("WeatherUtils","getPublishTime,Exception:",e);
        }

        return returnTime;
    }

    /**
     * Returns the security client's b result when the client exists; if it is still null or b
     * throws, the original string is returned.
     */
    public String getSecurityUrl(String location){
        String url = location;
        try {
            if (securityClient != null) {
                return securityClient.b(location);
            }
        }catch (Exception e){
            JoviLog.errorWithThrowable("WeatherUtils","getSecurityUrl Exception:",e);
        }
        return url;
    }

    public long parseTimeMillis(String timeStr){
        return parseTime(timeStr,"yyyy-MM-dd HH:mm");
    }
    /**
     * A null pattern falls back to "yyyy-MM-dd HH:mm", and the text is read in the device default
     * time zone. Any parse failure or other exception, a null str included, returns 0, so callers
     * should treat 0 as "not parsed".
     */
    public long parseTime(String str,String formatStr){
        long timeLong = 0;
        if(null == formatStr){
            JoviLog.debug("WeatherUtils","formatStr is null,return default formatStr");
            formatStr = "yyyy-MM-dd HH:mm";
        }
        try {
            // timeZone is read only for the log line below and has no effect on the result.
            TimeZone timeZone = TimeZone.getDefault();
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.getDefault());
            Date date = format.parse(str);
            calendar.setTime(date);
            timeLong = calendar.getTimeInMillis();
            JoviLog.debug("WeatherUtils","timeZone = " + timeZone.getDisplayName() + ", str = " + str + ", timeLong = " + timeLong);
            return timeLong;
        } catch (ParseException e) {
            JoviLog.error("WeatherUtils","parse time error! timeStr = " + str + ", formatStr = "
                + formatStr);
        } catch (Exception ex){
            JoviLog.errorWithThrowable("WeatherUtils","getTimeMillsByTimeString error:",ex);
        }
        return timeLong;
    }

    /**
     * Returns 19:00:00 local time on the day before timeMillis, e.g. an input at 08:15 on some day
     * gives 19:00 on the previous day; an input of 0 returns 0. The millisecond field is not reset
     * by set, so the result keeps timeMillis's millisecond remainder.
     */
    public long getTimeToStartCheck( long timeMillis) {
        JoviLog.debug("WeatherUtils","getTimeToStartCheck");
        long returnTime = 0;
        Calendar cal = Calendar.getInstance();
        if (timeMillis != 0) {
            cal.setTimeInMillis(timeMillis - DateUtils.DAY_IN_MILLIS);
            int yearVariate = cal.get(Calendar.YEAR);
            int monthVariate = cal.get(Calendar.MONTH);
            int dayVariate = cal.get(Calendar.DAY_OF_MONTH);
            if (yearVariate == 0 || dayVariate == 0) {
                return 0;
            } else {
                cal.set(yearVariate, monthVariate, dayVariate, 19, 0, 0);
                returnTime = cal.getTimeInMillis();
            }
        }
        return returnTime;
    }

    /**
     * Rebuilds, in the device zone, the wall-clock time that timeMills shows in timeZoneStr (the
     * device zone when empty). With a device zone of UTC+8 and "UTC", an instant shown as 02:00 in
     * UTC (10:00 local) returns the instant of 02:00 local, eight hours earlier. An unknown zone
     * id makes TimeZone.getTimeZone return GMT, and a non-positive input returns 0.
     */
    public long alignToTimeZone(long timeMills, String timeZoneStr) {
        if (timeMills <= 0) {
            JoviLog.debug("WeatherUtils","timeMills < 0");
            return 0;
        }
        TimeZone timeZone = TextUtils.isEmpty(timeZoneStr) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneStr);
        Calendar timeOddCalendar = Calendar.getInstance();
        timeOddCalendar.setTimeInMillis(timeMills);
        // Setting the zone after the time keeps the instant and makes the get calls below report
        // its fields in that zone.
        timeOddCalendar.setTimeZone(timeZone);
        Calendar defaultCalendar = Calendar.getInstance();
        defaultCalendar.set(Calendar.YEAR, timeOddCalendar.get(Calendar.YEAR));
        defaultCalendar.set(Calendar.MONTH, timeOddCalendar.get(Calendar.MONTH));
        defaultCalendar.set(Calendar.DAY_OF_MONTH, timeOddCalendar.get(Calendar.DAY_OF_MONTH));
        defaultCalendar.set(Calendar.HOUR_OF_DAY, timeOddCalendar.get(Calendar.HOUR_OF_DAY));
        defaultCalendar.set(Calendar.MINUTE, timeOddCalendar.get(Calendar.MINUTE));
        defaultCalendar.set(Calendar.SECOND, timeOddCalendar.get(Calendar.SECOND));
        defaultCalendar.set(Calendar.MILLISECOND, timeOddCalendar.get(Calendar.MILLISECOND));
        return defaultCalendar.getTimeInMillis();
    }

    /**
     * Returns the flight number for "FLIGHT" cards, the trip number for "TRAIN" cards and null for
     * other types. The casts rely on the card's serializable payload matching its type key; a
     * mismatch throws ClassCastException.
     */
    public String getTicketNumber(ICardBean cardBean) {
        if (cardBean == null) {
            return null;
        }
        if (cardBean.getTypeKey().equals("FLIGHT")) {
            FlightTicket ticket = (FlightTicket) cardBean.getCardInfoSerializable();
            return ticket.flightNumber;
        }
        if (cardBean.getTypeKey().equals("TRAIN")) {
            TrainTicket ticket = (TrainTicket) cardBean.getCardInfoSerializable();
            return ticket.tripNumber;
        }
        return null;
    }

    /**
     * Also refreshes the weather app's version code, so both package states are updated in one
     * call.
     */
    public final void checkMirafenInstalled() {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo mirafenInfo = pm.getPackageInfo("com.vivo.mirafen", 0);
            if (mirafenInfo != null) {
                mirafenInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            mirafenInstalled = false;
        }
        updateVivoWeatherState();
    }
    /**
     * Returns false when d_2.a rejects the context or when any listed error is caught, including
     * UnsatisfiedLinkError, which the JVM raises when a native library cannot be linked;
     * securityClient is set only on success.
     */
    public final boolean initSecuritySdk(){
        try {
            if (!d_2.a(context)) {
                return false;
            }
            securityClient = new c_2(context);
            return true;
         } catch (JVQException e) {
            JoviLog.errorWithThrowable("WeatherUtils","initSecuritySdk JVQException:",e);
        } catch (UnsatisfiedLinkError e2) {
            JoviLog.errorWithThrowable("WeatherUtils","initSecuritySdk UnsatisfiedLinkError:",e2);
        }catch (Exception e3){
            JoviLog.errorWithThrowable("WeatherUtils","initSecuritySdk exception: ",e3);
        }
        return false;
    }

    /**
     * Defaults to true when "main_switch" has never been stored.
     */
    public boolean isMainSwitchOn() {
        return defaultPrefs.getBoolean("main_switch",true);
    }
    /**
     * Reads from the "weather_infos" store, so only keys written by saveWeatherInfo are found
     * here.
     */
    public long getWeatherLong(String key,long defValue){
        return weatherPrefs.getLong(key,defValue);
    }
    public String getWeatherString(String key,String defValue){
        return weatherPrefs.getString(key,defValue);
    }
      public void removeDestWeatherCard() {
        removeWeatherCard(false);
    }

    /**
     * Removes both WEATHER cards, numbered 1 and 2, passing the click flag through to each
     * removal.
     */
    public void removeWeatherCard(final boolean clickRemove) {
        JoviLog.debug("WeatherUtils","removeDestWeatherCardAndNotify,fromClick = "+clickRemove);
        PolymericManager.getInstance().removeCard("WEATHER", 1,clickRemove);
        PolymericManager.getInstance().removeCard("WEATHER", 2,clickRemove);
    }

    public void updateVivoWeatherState() {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo("com.vivo.weather", 0);
            if (packageInfo != null) {
                weatherVersionCode = packageInfo.versionCode;
            } else {
                weatherVersionCode = 0;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged, leaving weatherVersionCode at its earlier value.
            JoviLog.errorWithThrowable("WeatherUtils","updateVivoWeatherInstallState,NameNotFoundException:",e);
        }
    }
    /**
     * The layer becomes "tofu/wth"; unlike DataReport's report methods, this event goes through
     * the delayed post.
     */
    public void reportWeatherClick(String cardType) {
        Map<String, String> map = new HashMap<>();
        map.put("wth_cd_ty", cardType);
        map.put("sc_layer", DataReport.getSceneCategory("WEATHER") + "/" + DataReport.getSceneCode("WEATHER"));
        map.put("cp", "");
        DataReport.postDelayedEvent("00004|053", String.valueOf(System.currentTimeMillis()), map);
    }

    /**
     * Synchronized so concurrent writes do not interleave. Only String, Boolean, Integer, Long and
     * Float are stored; any other type, null included, returns false without writing. commit
     * writes synchronously and returns whether it succeeded. getWeatherLong only works for values
     * saved as Long: an Integer 5 goes through putInt, and reading it back with getLong throws
     * ClassCastException.
     */
    public synchronized boolean saveWeatherInfo(String key, Object data) {
        if (TextUtils.isEmpty(key)) {
            JoviLog.debug("WeatherUtils","key is null or empty string ,return false");
            return false;
        }
         SharedPreferences.Editor editor= weatherPrefs.edit();
        if (data instanceof String) {
            editor.putString(key, (String) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else {
            return false;
        }
        return editor.commit();
    }



}
