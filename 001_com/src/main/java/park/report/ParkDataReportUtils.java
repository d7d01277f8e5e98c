/*
 * Turns parking-related actions and states into string maps and posts them as analytics events,
 * mostly through the IBuryingPoint service from SdkServiceRegistry. Failure and performance
 * records go through DataReporter and FFPMBuilder instead. Methods that route through
 * postSingleDelayEvent, and reportVisit, post only after UiAuthUtils.isGuideAgreed returns true.
 * The reportPark* methods, reportParkingCreate and reportParkExcType post without that check.
 * Several methods translate ParkingDTO string states into codes or localized resource strings.
 * reportParkingCreate keeps the last reported id in GenericPrefs, so the same parking record is
 * not reported twice in a row.
 */
package park.report;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.park.IParkContextInterface;
import com.vivo.assistant.park.ParkModuleApplication;
import com.vivo.assistant.park.R;
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO;

import app.service2.SdkServiceRegistry;
import app.log3.JoviLog;
import app.log3.StringUtils;
import app.log3.SystemUtil2;
import app.agreement.DataReporter;
import app.mapsdk.MapSdkSelector;
import app.auth.UiAuthUtils;
import app.prefs.GenericPrefs;
import account.AccountManager2;
import app.resource.ResourceUtils;

import vivo.app.ffpm.FFPMBuilder;

import java.util.HashMap;
import java.util.Map;

public class ParkDataReportUtils {

    /**
     * Maps the value returned by MapSdkSelector to a label: 2 and 1 give two different string
     * resources, and any other value gives an empty string.
     */
    public static String getMapName(){
        String mapName = "";
        int mapSdk = MapSdkSelector.chooseMapSdk(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
        if (mapSdk == 2) {
            mapName = ResourceUtils.getString(R.string.notranslate_bd_map);
        } else if (mapSdk == 1) {
            mapName = ResourceUtils.getString(R.string.notranslate_gd_map);
        }
        return mapName;
    }
    /**
     * Posts through DataReporter directly, so this is not gated on isGuideAgreed. The event time
     * is the current millis as a string. A null or empty type or title becomes an empty string;
     * reason is stored as given.
     */
    public static void reportPkFailure(String failure_type,String blueTitle,String reason){
        Map<String,String> map = new HashMap<>();
        map.put("pk_f",TextUtils.isEmpty(failure_type)? "" : failure_type);
        map.put("car_blue",TextUtils.isEmpty(blueTitle)? "" : blueTitle);
        map.put("reason",reason);
        DataReporter.singleDelayEvent("00037|053", System.currentTimeMillis() + "", null, map);
    }


    /**
     * Values are stored as given and may be null. Nothing is posted unless
     * UiAuthUtils.isGuideAgreed returns true.
     */
    public static void reportBoundSettingVisit(String page, String reg_phone, String is_aut, String is_login, String is_dl){
        HashMap<String,String> params = new HashMap<>();

        params.put("page", page);
        params.put("reg_phone", reg_phone);
        params.put("is_aut", is_aut);
        params.put("is_login", is_login);
        params.put("is_dl", is_dl);
        JoviLog.debug("ParkDataReportUtils","reportBoundSettingVisit params = "+params.toString());
        // The null time makes postSingleDelayEvent stamp the current millis.
        postSingleDelayEvent("053|10018", null, null, params);
    }

    /**
     * 二级页面-点击上报
     */
    public static void reportClickLevelTwo(String page, String btn, String info)
    {
        HashMap<String,String> params = new HashMap<>();
        params.put("page", page);
        params.put("btn", btn);
        // A null or empty info becomes an empty string; page and btn are stored as given.
        if(!TextUtils.isEmpty(info)){
            params.put("info", info);
        }else {
            params.put("info", "");
        }
        JoviLog.debug("ParkDataReportUtils","reportClickLevelTwo params = "+params.toString());
        postSingleDelayEvent("00151|053", null, null, params);
    }





    /**
     * 详情页更多选项状态
     */
    public static void reportDetailsSwitchState(String detailsState, String switchType, String switchStatus) {
        HashMap<String,String> params = new HashMap<>();
        // A null or empty details state becomes an empty string; the switch fields are stored as
        // given.
        if(TextUtils.isEmpty(detailsState)){
            params.put("sc_ty", "");
        }else {
            params.put("sc_ty", detailsState);
        }
        params.put("sw_ty", switchType);
        params.put("sw_status", switchStatus);
        JoviLog.debug("ParkDataReportUtils","reportDetailsSwitchState params = "+params.toString());
        postSingleDelayEvent("00178|053", null, null, params);
    }

    /**
     * 卡片点击事件上报
     */
    public static void reportCardClick(String card_ty, String window, String src, String btn, String jp_to, String info)
    {
        HashMap<String,String> params = new HashMap<>();
        params.put("cd_ty", StringUtils.notNull(card_ty));
        // The open id is sent only for a logged-in account, otherwise an empty string. window is
        // the one field not passed through notNull.
        if (AccountManager2.getInstance().isLoggedIn()) {
            params.put("openid", StringUtils.notNull(AccountManager2.getInstance().getOpenId()));
        } else {
            params.put("openid", "");
        }

        params.put("window", window);
        params.put("src", StringUtils.notNull(src));
        params.put("btn", StringUtils.notNull(btn));
        params.put("jp_to", StringUtils.notNull(jp_to));
        params.put("info", StringUtils.notNull(info));
        postSingleDelayEvent("00119|053", null, null, params);
    }

    /**
     * 除卡片外的各窗口点击行为
     */
    public static void reportWindowClick(String window, String src, String btn) {
        HashMap<String, String> params = new HashMap<>();

        // Unlike reportCardClick, the open id is read with no login check and stored under key
        // openId. btn is stored under the info key.
        String openId = AccountManager2.getInstance().getOpenId();
        params.put("openId", TextUtils.isEmpty(openId) ? "" : openId);
        params.put("window", TextUtils.isEmpty(window) ? "" : window);
        params.put("src", TextUtils.isEmpty(src) ? "" : src);
        params.put("info", TextUtils.isEmpty(btn) ? "" : btn);

        postSingleDelayEvent("00118|053", null,null, params);
    }


    public static void reportFfpm59(boolean isSuccess,String exData){
        // Fixed record type 10004 with sub type 10004_59. The reason ends in _1 on success and _2
        // otherwise, and exData fills extra slot 1.
        FFPMBuilder builder = new FFPMBuilder(10004,SystemUtil2.getMarketNameCached(),3,1);
        builder.setSubType("10004_59")
                .setReason(isSuccess?"10004_59_1":"10004_59_2")
                .setExData(1,exData)
                .buildAndRecord();
    }
    public static void reportFfpm60(String exData){
        // Same record type and extra slot as reportFfpm59, with sub type 10004_60 and one fixed
        // reason. The third constructor argument here is 2 instead of 3.
        FFPMBuilder builder = new FFPMBuilder(10004,SystemUtil2.getMarketNameCached(),2,1);
        builder.setSubType("10004_60")
                .setReason("10004_60_1")
                .setExData(1,exData)
                .buildAndRecord();
    }

    /***
     * 产品埋点 event 00020|053
     * @param button_name 按钮名称
     * @param jump_pos 跳转位置
     * @param parkingDTO dto数据对象
     */
    public static void reportParkEvent(String button_name,String jump_pos,ParkingDTO parkingDTO){
        // A null DTO posts nothing.
        if(parkingDTO==null){
            return;
        }
        String car_type = "";
        // Car type codes: fast gives 11, bluetooth or cast give 12, handLoc or photo give 0, and
        // anything else leaves it empty.
        if(TextUtils.equals(parkingDTO.getParkCarType(),"fast")){
            car_type = "11";
        }else if(TextUtils.equals(parkingDTO.getParkCarType(),"bluetooth")||TextUtils.equals(parkingDTO.getParkCarType(),"cast")){
            car_type = "12";
        }else if(TextUtils.equals(parkingDTO.getParkCarType(),"handLoc")||TextUtils.equals(parkingDTO.getParkCarType(),"photo")){
            car_type = "0";
        }
        String status = "";
        // Three exception types map to localized strings; any other value leaves status empty.
        if(TextUtils.equals(parkingDTO.getParkExcType(),"locSwitchOff")){
            status = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.notranslate_loc_switch_off);
        }else if(TextUtils.equals(parkingDTO.getParkExcType(),"netSwitchOff")){
            status = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.notranslate_net_switch_off);
        }else if(TextUtils.equals(parkingDTO.getParkExcType(),"netExc")){
            status = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.notranslate_environment_bad);
        }
        Map<String,String> map = new HashMap<>();
        map.put("sc_layer","scene_service/pk");
        map.put("cd_ty","pk");
        map.put("is_watch","0");
        map.put("cr_ty",car_type);
        map.put("od_plt","");
        map.put("cp",getMapName());
        map.put("cd_id","");
        map.put("tab","");
        map.put("cd_status",status);
        map.put("cd_loc","");
        map.put("btn",button_name);
        map.put("info","");
        map.put("jp_to",jump_pos);
        // Posted straight to IBuryingPoint, with no isGuideAgreed check and no explicit event
        // time.
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00020|053", map);
    }

    /***
     * 产品埋点 event 053|10039
     * @param button_name 按钮名称
     * @param parkingDTO 寻车信息
     */
    public static void reportParkWdComponent(String button_name, ParkingDTO parkingDTO){
        if(parkingDTO==null){
            return;
        }
        // Defaults are an empty status and comp_is_normal 1. Only parkError sets 0, and an
        // unrecognized state keeps both defaults.
        String status = "";
        String comp_is_normal = "1";
        if(TextUtils.equals(parkingDTO.getParkWdState(),"parkError")){
            status = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.notranslate_assistant_off);
            comp_is_normal = "0";
        }else if(TextUtils.equals(parkingDTO.getParkWdState(),"parkInit")){
            status = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.notranslate_init_state);
            comp_is_normal = "1";
        }else if(TextUtils.equals(parkingDTO.getParkWdState(),"parkEmpty")){
            status = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.notranslate_empty_state);
            comp_is_normal = "1";
        }
        Map<String,String> map = new HashMap<>();
        map.put("comp",SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.notranslate_parking_wd));
        map.put("comp_is_normal",comp_is_normal);
        map.put("comp_status",status);
        map.put("btn",button_name);
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10039", map);
    }

    /***
     * 产品埋点 event 053|10038
     */
    public static void reportParkWdState(ParkingDTO parkingDTO){
        if(parkingDTO==null){
            return;
        }
        String status = "";
        // Any state other than parkError, null included, reports the no-auth string.
        // comp_is_normal is always 0 for this event.
        if(TextUtils.equals(parkingDTO.getParkWdState(),"parkError")){
            status = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.notranslate_assistant_off);
        }else {
            status = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.notranslate_assistant_no_auth);
        }
        Map<String,String> map = new HashMap<>();
        map.put("comp",SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.notranslate_parking_wd));
        map.put("comp_is_normal","0");
        map.put("comp_status",status);
        JoviLog.debug("ParkDataReportUtils", "reportParkWdState");
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10038", map);
    }



    /**
     * 产品埋点-停车记录生成埋点
     */
    public static void reportParkingCreate(ParkingDTO parkingDTO){
        if(parkingDTO==null){
            JoviLog.debug("ParkDataReportUtils", "reportParkingCreate dto is null");
            return;
        }
        Context context = ParkModuleApplication.getSavedContext();
        String reportId = "";
        // Reads the last reported id from the pref file parking_wd, key parking_has_report_create,
        // with an empty default.
        String lastReportId = (String) GenericPrefs.getPref(context, "parking_wd", "parking_has_report_create", "");

        // The id joins the park id and the park-in time, or uses the time alone when the park id
        // is empty. For example, id A1 and time 42 give A142.
        if(!TextUtils.isEmpty(parkingDTO.getParkId())){
            reportId = parkingDTO.getParkId() + parkingDTO.getParkInTime();
        } else {
            reportId = ""+parkingDTO.getParkInTime();
        }
        // An equal id means this record was already reported. Only the latest id is kept, so two
        // records that alternate are each reported every time.
        if(TextUtils.equals(reportId, lastReportId)){
            JoviLog.debug("ParkDataReportUtils","reportParkingCreate reportId:" + lastReportId + " dto:" + reportId);
            return;
        }
        // The id is saved before anything is posted, so the record counts as reported even if a
        // later step throws.
        GenericPrefs.putPref(ParkModuleApplication.getSavedContext(), "parking_wd", "parking_has_report_create", reportId);
        String type = "";
        IParkContextInterface contextInterface = ContextInterfaceManager.getInstance().getContextInterface(IParkContextInterface.class);
        // Without the park context interface, type stays empty.
        if(null != contextInterface){
            type = contextInterface.getParkReportType(parkingDTO.getCoorType(),parkingDTO.getLatitude(),parkingDTO.getLongtitude());
        }
        String car_type = "";
        if(TextUtils.equals(parkingDTO.getParkCarType(),"fast")){
            car_type = "11";
        }else if(TextUtils.equals(parkingDTO.getParkCarType(),"bluetooth")||TextUtils.equals(parkingDTO.getParkCarType(),"cast")){
            car_type = "12";
        }else if(TextUtils.equals(parkingDTO.getParkCarType(),"handLoc")||TextUtils.equals(parkingDTO.getParkCarType(),"photo")){
            car_type = "0";
        }
        Map<String,String> map = new HashMap<>();
        // Latitude and longitude are joined with a comma in Java's default string form.
        map.put("loc",parkingDTO.getLatitude()+","+parkingDTO.getLongtitude());
        map.put("type",type);
        map.put("sc_layer","scene_service/pk");
        map.put("cp",getMapName());
        map.put("cr_ty",car_type);
        map.put("car_blue",TextUtils.isEmpty(parkingDTO.getBlueName())? "" : parkingDTO.getBlueName());
        map.put("cd_id",!TextUtils.isEmpty(parkingDTO.getParkId())?parkingDTO.getParkId():"");
        // isNetLoc is sent as the string true or false.
        map.put("is_weak_net",String.valueOf(parkingDTO.isNetLoc()));
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00059|053", map);
    }

    /**
     * 停车异常状态上报
     */
    public static void reportParkExcType(ParkingDTO parkingDTO) {
        // The DTO is read without a null check, so callers must pass a non-null DTO.
        String status = "";
        if(TextUtils.equals(parkingDTO.getParkExcType(),"locSwitchOff")){
            status = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.notranslate_loc_switch_off);
        }else if(TextUtils.equals(parkingDTO.getParkExcType(),"netSwitchOff")){
            status = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.notranslate_net_switch_off);
        }else if(TextUtils.equals(parkingDTO.getParkExcType(),"netExc")){
            status = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.notranslate_environment_bad);
        }
        Map<String,String> map = new HashMap<>();
        map.put("sc_layer","scene_service/pk");
        map.put("cd_ty","pk");
        map.put("cd_id","");
        map.put("cd_status",status);
        map.put("cd_loc","");
        map.put("info","");

        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10022", map);
    }

    /**
     * 进入页面上报
     */
    public static void reportVisit(String from, String position) {
        HashMap<String,String> params = new HashMap<>();

        params.put("src", from);
        params.put("st_p_v", position);
        params.put("info", "");
        JoviLog.debug("reportVisit","params = "+params.toString());
        // Params are built and logged first, but nothing is posted unless isGuideAgreed returns
        // true.
        if(!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
            JoviLog.debug("reportVisit","no permission--->return");
            return;
        }
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("002|002|28|053", params);
    }

    /**
     * usage report
     * @param eventId         event id
     * @param millitime       event time, current time when empty
     * @param showParams      page param
     * */
    public static void postSingleDelayEvent(@NonNull String eventId, String millitime, @Nullable String infos, @NonNull Map<String, String> showParams){
        try {
            // Every step, including the service lookups, runs inside the try. Any exception is
            // logged and swallowed, so callers get no sign that posting failed.
            if(!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                JoviLog.debug("ParkDataReportUtils","singleDelayEvent,no permission--->return");
                return;
            }
            // A null or empty time becomes the current millis as a decimal string; a time that is
            // given is passed through unchanged.
            if (TextUtils.isEmpty(millitime)) {
                millitime = String.valueOf(System.currentTimeMillis());
            }
            SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent(eventId,millitime,showParams);
        }catch (Exception e){
            JoviLog.errorWithThrowable("ParkDataReportUtils","singleDelayEvent, e = ",e);
        }
    }
}
