/*
 * Answers home, office and commute queries by building a fresh CommuteHolder for each call and
 * delegating to the strategy chosen for it. When the engine package's version code is below 24100,
 * most place queries skip the strategies and read LbsUtils directly. Otherwise newCommuteStrategy
 * picks a strategy key from an online config flag and then the auto-select Wi-Fi preference, and
 * on some paths it first sends a request through GaldeTixClientProxy. The class keeps no fields.
 * Its static switch helpers read and write booleans in the "aie_commute" shared-preference file.
 */
package app.galdetix;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.operation.model.ConfigModel;
import com.vivo.assistant.location.model.AieLocation;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.services.aiecommute.api.IGaldeTixClientWrapper;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.SharePrefsUtilsKt;
import com.vivo.assistant.services.scene.tips.util.OnlineTipsParse;
import com.vivo.assistant.ui.WorkActivity;

import app.transit.LbsUtils;

import app.service2.SdkServiceRegistry;

import app.calendar2.ComponentUtils;

import app.log3.JoviLog;

import aie.commute.CommuteHolder;

import aie.commute.AieCommuteStrategies;

import app.service.WifiPreferences;

import ai.commute.GaldeTixClientProxy;

public class AieCommuteClient implements IGaldeTixClientWrapper {

    /**
     * Compares the installed engine package's version code with the fixed threshold 24100, so
     * 24099 gives false and 24100 gives true. The check runs again on every call rather than being
     * cached.
     */
    public static boolean isAieEngineSupported() {
        final int aiEngineMinSupportedVersion = 24100;
        Context context = VivoAssistantApplication.appContext;
        int versionCode = ComponentUtils.getVersionCode(context, "com.vivo.aiengine");
        return versionCode >= aiEngineMinSupportedVersion;
    }
    
    /**
     * Case 1 converts through GeoUtils.toBd09Coordinates and case 2 through GeoUtils.toGcj02.
     * Index 0 and 1 of the returned array become the two position components, and the position is
     * tagged with the same type. A null place, or any other coorType such as 0, returns null.
     */
    public final AiePosition convertCoordinate(AiePlace place, int coorType) {
        JoviLog.debug("GaldeTixClient", "convertCoorType:" + coorType);
        if (place == null) {
            return null;
        }
        AiePosition position = null;
        switch (coorType) {
            case 1: {
                double[] location = GeoUtils.toBd09Coordinates(place);
                position = new AiePosition(location[0], location[1]);
                position.setCoorType(1);
                break;
            }
            case 2: {
                double[] location = GeoUtils.toGcj02(place);
                position = new AiePosition(location[0], location[1]);
                position.setCoorType(2);
                break;
            }
        }

        return position;
    }

    // Online config switch that selects the local Jovi strategy.
    public final boolean isCommuteNetSwitchOn(){
        JoviLog.debug("GaldeTixClient", "isCommuteNetSwitchOn");
        ArrayMap<String, ConfigModel> onlineResponse = OnlineTipsParse.getInstance().getOnlineResponse();
        if (onlineResponse == null || onlineResponse.isEmpty()) {
            return false;
        }
        ConfigModel config = onlineResponse.get("aie_commute_net_new_switch");
        if (config == null) {
            return false;
        }
        JoviLog.debug("GaldeTixClient", "config:" + config.getValue() + "   getVersion:" + config.getVersion());
        // Only the exact string "true" turns the switch on. A null or empty response, a missing
        // key, a null value or other text such as "TRUE" all give false.
        return String.valueOf(true).equals(config.getValue());
    }
    /**
     * Checks in priority order: the online switch selects "joviLocal". Failing that, a disabled
     * auto-select preference selects "user". Otherwise a data request goes to the engine first and
     * "aieLocal" is used. Because a new holder is built per call, a change to either switch
     * applies to the next query.
     */
    public final CommuteHolder newCommuteStrategy() {
        CommuteHolder holder = new CommuteHolder();
        if(isCommuteNetSwitchOn()){
            JoviLog.debug("GaldeTixClient", "commuteNetSwitchOn is on");
            holder.setStrategy(AieCommuteStrategies.getStrategy("joviLocal"));
            return holder;
        }
        boolean isSelectable =  WifiPreferences.isAutoSelectEnabled();
        if(!isSelectable){
            JoviLog.debug("GaldeTixClient", "auto select switch is off");
            holder.setStrategy(AieCommuteStrategies.getStrategy("user"));
            return holder;
        }else{
            new GaldeTixClientProxy().asyncRequestDataFromAie();
            JoviLog.debug("GaldeTixClient", "user aie local data");
            holder.setStrategy(AieCommuteStrategies.getStrategy("aieLocal"));
            return holder;
        }
    }

    /**
     * Ignores both switches: it always sends the engine data request and selects "aieLocal".
     * queryCommuteType reads through this.
     */
    public final CommuteHolder newCommuteTypeStrategy() {
        CommuteHolder holder = new CommuteHolder();
        new GaldeTixClientProxy().asyncRequestDataFromAie();
        JoviLog.debug("GaldeTixClient", "newCommuteTypeStrategyContext use STRATEGY_CHOOSE_AIE_LOCAL");
        holder.setStrategy(AieCommuteStrategies.getStrategy("aieLocal"));
        return holder;
    }

    /**
     * Reads from "aieLocal" without sending any request first and parses the result as a decimal
     * int, so "3" gives 3. A null, empty or non-numeric value makes parseInt throw, which is
     * caught and mapped to -1.
     */
    public int queryAieCommuteType(){
        JoviLog.debug("GaldeTixClient", "queryAIECommuteType");
        int commuteCheckType;
        CommuteHolder context = new CommuteHolder();
        context.setStrategy(AieCommuteStrategies.getStrategy("aieLocal"));
        String commuteType = context.queryCommuteType();
        JoviLog.debug("GaldeTixClient", "queryAIECommuteType:commuteType:"+commuteType);
        try{
            commuteCheckType = Integer.parseInt(commuteType);
        }catch (Exception e){
            JoviLog.error("GaldeTixClient", "queryAIECommuteType e :"+e);
            commuteCheckType = -1;
        }
        return commuteCheckType;
    }

    /**
     * Sends the commute-type request, then maps the "aieCloud" answer: null or empty gives -1, and
     * "00", "01" and "05" give -1. "02" and "03" give 1, and "04" gives 0. Any other code, such as
     * "06", falls back to the commute state WorkActivity returns for the application context.
     */
    public int queryCommuteCheckType(){
        JoviLog.debug("GaldeTixClient", "queryCommuteType");
        int commuteCheckType = -1;
        new GaldeTixClientProxy().asyncRequestCommuteTypeDataFromAie();
        CommuteHolder context = new CommuteHolder();
        context.setStrategy(AieCommuteStrategies.getStrategy("aieCloud"));
        String commuteType = context.queryCommuteType();
        JoviLog.debug("GaldeTixClient", "queryCommuteType:commuteType:"+commuteType);
        if(TextUtils.isEmpty(commuteType)){
            return commuteCheckType;
        }
        switch (commuteType){
            case "00":
            case "01":
            case "05":
                commuteCheckType = -1;
                break;
            case "02":
            case "03":
                commuteCheckType = 1;
                break;
            case "04":
                commuteCheckType = 0;
                break;
            default:
                commuteCheckType = WorkActivity.getCommuteState(VivoAssistantApplication.getAppFrameApplication().getApplicationContext());
                break;
        }
        JoviLog.debug("GaldeTixClient", "queryCommuteType:commuteCheckType:"+commuteCheckType);
        return commuteCheckType;
    }


    /**
     * Below the version threshold this goes to LbsUtils. Otherwise it goes through
     * newCommuteStrategy, so the online and auto-select switches decide which data answers.
     * isAtOffice and isAtSpecPlace use the same split.
     */
    @Override
    public boolean isAtHome(AieLocation location) {
        JoviLog.debug("GaldeTixClient", "isAtHome");
        if (!isAieEngineSupported()) {
            return LbsUtils.isAtHomePlace(location);
        } else {
            return newCommuteStrategy().isAtHome(location);
        }
    }

    @Override
    public boolean isAtOffice(AieLocation location) {
        JoviLog.debug("GaldeTixClient", "isAtOffice");
        if (!isAieEngineSupported()) {
            return LbsUtils.isAtOfficePlace(location);
        } else {
            return newCommuteStrategy().isAtOffice(location);
        }
    }

    @Override
    public boolean isAtSpecPlace(AieLocation location, int specType, int range) {
        JoviLog.debug("GaldeTixClient", "isAtSpecPlace");
        if (!isAieEngineSupported()) {
            return LbsUtils.isAtPlaceWithTolerance(location, specType, range);
        } else {
            return newCommuteStrategy().isAtSpecPlace(location, specType, range);
        }
    }

    /**
     * The time queries skip the version check and always go through newCommuteStrategy. That path
     * can send an engine request when auto-select is on.
     */
    @Override
    public long queryCommuteClosingTime() {
        return newCommuteStrategy().queryCommuteClosingTime();
    }

    @Override
    public long queryCommuteGoToWorkTime() {
        return newCommuteStrategy().queryCommuteGoToWorkTime();
    }

    /**
     * Goes through newCommuteTypeStrategy, so the answer comes from "aieLocal" whatever the
     * switches say.
     */
    @Override
    public String queryCommuteType() {
        return newCommuteTypeStrategy().queryCommuteType();
    }

    /**
     * Goes straight to newCommuteStrategy, without the version check that isAtHome uses.
     */
    @Override
    public int queryCurrentPlaceType(AieLocation location) {
        JoviLog.debug("GaldeTixClient", "queryCurrentPlaceType");
        return newCommuteStrategy().queryCurrentPlaceType(location);
    }

    /**
     * Addresses always come from LbsUtils, whatever the engine version or switches.
     */
    @Override
    public String queryHomeAddress() {
        JoviLog.debug("GaldeTixClient", "queryHomeAddress");
        return LbsUtils.getHomeAddress();
    }

    @Override
    public AiePlace queryHomePlace() {
        JoviLog.debug("GaldeTixClient", "queryHomePlace");
        if (!isAieEngineSupported()) {
            return LbsUtils.getHomePlace();
        } else {
            return newCommuteStrategy().queryHomePlace();
        }
    }

    @Override
    public String queryOfficeAddress() {
        JoviLog.debug("GaldeTixClient", "queryOfficeAddress");
        return LbsUtils.getOfficeAddress();
    }

    @Override
    public AiePlace queryOfficePlace() {
        JoviLog.debug("GaldeTixClient", "queryOfficePlace");
        if (!isAieEngineSupported()) {
            return LbsUtils.getOfficePlace();
        } else {
            return newCommuteStrategy().queryOfficePlace();
        }
    }

    /**
     * Returns the stored commute-type switch, defaulting to true when the key is absent.
     */
    public static boolean isCommuteTypeNetSwitchOn(){
        JoviLog.debug("GaldeTixClient", "isCommuteTypeNetSwitchOn");
        boolean switch_value = (boolean)SharePrefsUtilsKt.getDefSharedPrefValue(
                "aie_commute",
                SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "aie_commute_type_net_switch_value", true);
        return switch_value;
    }

    /**
     * Reads a separate key in the same file, also defaulting to true. This class never writes that
     * key.
     */
    public static boolean isCommuteTypeAieNetSwitchOn() {
        JoviLog.debug("GaldeTixClient", "isCommuteTypeAIENetSwitchOn");
        boolean switch_value = (boolean) SharePrefsUtilsKt.getDefSharedPrefValue(
                "aie_commute",
                SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "aie_local_commute_type_net_switch_value", true);
        return switch_value;
    }

    /**
     * Copies the online "aie_commute_type_net_switch" flag into preferences so that
     * isCommuteTypeNetSwitchOn can read it later. Only the exact string "true" stores true, and
     * any other value stores false. A missing response or key writes nothing, so the previous
     * value, or the default of true, stays.
     */
    public static void updateCommuteTypeNetSwitch(){
        JoviLog.debug("GaldeTixClient", "updateCommuteTypeNetSwitchData");
        ArrayMap<String, ConfigModel> onlineResponse = OnlineTipsParse.getInstance().getOnlineResponse();
        if (onlineResponse == null || onlineResponse.isEmpty()) {
            return;
        }
        ConfigModel config = onlineResponse.get("aie_commute_type_net_switch");
        if (config == null) {
            return;
        }
        JoviLog.debug("GaldeTixClient", "config:" + config.getValue() + "getVersion:" + config.getVersion());
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (String.valueOf(true).equals(config.getValue())) {
            SharePrefsUtilsKt.putDefSharedPrefValue("aie_commute", context, "aie_commute_type_net_switch_value", true);
        } else {
            SharePrefsUtilsKt.putDefSharedPrefValue("aie_commute", context, "aie_commute_type_net_switch_value", false);
        }
    }

    /**
     * With a supported engine, the place comes from the no-argument queryHomePlace and therefore
     * from the commute strategy. Otherwise LbsUtils supplies it. Either way, a null place or a
     * coorType other than 1 or 2 yields null.
     */
    @Override
    public AiePosition queryHomePlace(int coorType) {
        if (!isAieEngineSupported()) {
            return convertCoordinate(LbsUtils.getHomePlace(), coorType);
        } else {
            return convertCoordinate(queryHomePlace(), coorType);
        }
    }

    /**
     * Same split as queryHomePlace(int), applied to the office place.
     */
    @Override
    public AiePosition queryOfficePlace(int coorType) {
        if (!isAieEngineSupported()) {
            return convertCoordinate(LbsUtils.getOfficePlace(), coorType);
        } else {
            return convertCoordinate(queryOfficePlace(), coorType);
        }
    }
}
