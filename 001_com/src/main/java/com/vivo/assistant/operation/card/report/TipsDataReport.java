/*
 * Builds analytics event maps for tips cards and posts them through the IBuryingPoint service from
 * SdkServiceRegistry. Click reports from jump routes go through reportBtnClick, which picks the
 * main-page event ID_CARD_JUMP or the mirafen event ID_MIRAFEN_BTN_CLICK by the from value. The
 * online-tips helpers tag the jump target with a route prefix. The other methods post fixed
 * second-click and card-create events. Every posting method except reportMiraFenBtnClick passes
 * the current time in milliseconds as the delayed-upload timestamp.
 */
package com.vivo.assistant.operation.card.report;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.busapi.operation.constants.TipsConstants;
import com.vivo.assistant.operation.R;

import app.service2.SdkServiceRegistry;

import java.util.HashMap;

import com.vivo.analytics.util.LogUtil;

import app.resource.ResourceUtils;

import veldevia.MirafenUtils;

public class TipsDataReport {
    private static final String TAG = "TipsDataReport";
    public static final String SCENE_TIPS = "tips";
    public static final String TYPE_KEY_TIPS = "TIPS";
    public static final String SCENE_TIPS_OP = "op";
    public static final String ID_CARD_JUMP = "00020|053";
    public static final String ID_CARD_CREATE = "00219|053";
    public static final String ID_MIRAFEN_BTN_CLICK = "00051|053";
    public static final String ID_CARD_SECOND_CLICK = "00053|053";
    public static final String ID_CARD_DISAPPEAR = "053|10024";
    public static final String ID_CARD_DELETE = "053|10025";
    /**
     * Joined with SCENE_TIPS, this gives "tips/tips" in the sc_layer field.
     */
    public static final String CARD_LAYER_SCENE_FIXED_AREA = "tips";

    public static void OSTipsClick00053(String cardType, String btnName){
        LogUtil.debug(TAG,"OSTipsClick00053");
        // Unused fields are sent as empty strings so the event keeps a fixed key set. btnName and
        // cardType are put as given, so a null stays null in the map.
        String mDelayUploadEventTimestamp = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> map = new HashMap<>();
        map.put("sc_layer", CARD_LAYER_SCENE_FIXED_AREA + "/" + SCENE_TIPS);
        map.put("cd_ty", SCENE_TIPS);
        map.put("btn", btnName);
        map.put("jp_to", "");
        map.put("cm", "");
        map.put("page", cardType);
        map.put("info", "");
        map.put("sort", SCENE_TIPS);
        map.put("cr_ty", "");
        map.put("od_plt", "");
        map.put("cp", "");
        map.put("cd_id", "");
        map.put("cd_status", "");
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent(ID_CARD_SECOND_CLICK, mDelayUploadEventTimestamp, map);

    }

    public static void permissionCardCreate00219() {
        LogUtil.debug(TAG,"permissionCardCreate00219");
        String mDelayUploadEventTimestamp = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> map = new HashMap<>();
        map.put("sc_layer", CARD_LAYER_SCENE_FIXED_AREA + "/" + SCENE_TIPS);
        map.put("cd_ty", SCENE_TIPS);
        // cd_id is the priority of the MainPermission type, written as text.
        map.put("cd_id", String.valueOf(TipsConstants.TipsType.MainPermission.priority));
        map.put("cd_name", ResourceUtils.getString(R.string.notranslate_tips_card));
        map.put("cd_nature", "2");
        map.put("arithmetic_v", "");
        map.put("cd_class", "ptgns_card");
        // The two button labels are joined as "#" + cancel + "&#" + go-open; labels A and B give
        // "#A&#B".
        map.put("btn_serve", "#" + ResourceUtils.getString(R.string.notranslate_cancel) +"&#" +ResourceUtils.getString(R.string.notranslate_go_open));
        map.put("info", "");
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent(ID_CARD_CREATE, mDelayUploadEventTimestamp, map);
    }

    /**
     * from 1 posts the main-page event and 2 the mirafen event; any other value reports nothing.
     */
    public static void reportBtnClick(Context context, String cardType, String page, String cr_ty, String info, String ObjectType, int from) {
        if (from == 1 ) {
            reportMainBtnClick(cardType, page, cr_ty, info, ObjectType);
        } else if (from == 2) {
            reportMiraFenBtnClick(context, cardType, page, cr_ty, info, ObjectType,from);
        }
    }

    public static void reportOnlineTipsPackageNameClick(Context context, String cardType, int tipsId,String ObjectID, int from) {
        // Prefix 1 marks an app-package jump. TYPE_KEY_TIPS fills cardType, SCENE_TIPS_OP fills
        // page, and the caller's cardType fills cr_ty, which becomes the btn field. For tipsId 42,
        // package p and from 1 this posts sc_layer "tips/tips", cd_ty "op", info "id=42" and jp_to
        // "1#p".
        String packageName = "1#"+ObjectID;
        TipsDataReport.reportBtnClick(context, TipsDataReport.TYPE_KEY_TIPS , TipsDataReport.SCENE_TIPS_OP , cardType , "id=" + tipsId , packageName , from);
    }

    public static void reportOnlineTipsCpH5Link(Context context, String cardType, int tipsId,String ObjectID, int from) {
        // Prefix 2 marks an H5 link jump; the field mapping matches the package report.
        String h5Link = "2#"+ObjectID;
        TipsDataReport.reportBtnClick(context, TipsDataReport.TYPE_KEY_TIPS , TipsDataReport.SCENE_TIPS_OP , cardType , "id="+tipsId , h5Link , from);
    }

    public static void reportOnlineTipsFastAppClick(Context context, String cardType, int tipsId,String ObjectID, int from) {
        // Prefix 3 marks a quick app jump.
        String fastApp = "3#"+ObjectID;
        TipsDataReport.reportBtnClick(context, TipsDataReport.TYPE_KEY_TIPS, TipsDataReport.SCENE_TIPS_OP , cardType , "id="+tipsId , fastApp , from);
    }

    public static void reportMainBtnClick(String cardType, String page, String cr_ty, String info, String ObjectType) {
        HashMap<String, String> map = new HashMap<>();
        // sc_layer is filled only for a non-empty cardType; the online helpers always pass "TIPS",
        // so they get "tips/tips".
        if (TextUtils.isEmpty(cardType)) {
            map.put("sc_layer", "");
        } else {
            map.put("sc_layer", CARD_LAYER_SCENE_FIXED_AREA + "/" + SCENE_TIPS);
        }
        // Null or empty optional inputs become empty strings, so no value in this map is null.
        map.put("cd_ty", TextUtils.isEmpty(page) ? "" : page);
        map.put("cr_ty", "");
        map.put("od_plt", "");
        map.put("cp", "");
        map.put("cd_id", "");
        map.put("tab", "");
        map.put("cd_status", "");
        map.put("cd_loc", "");
        map.put("btn", TextUtils.isEmpty(cr_ty) ? "" : cr_ty);
        map.put("info", TextUtils.isEmpty(info) ? "" : info);
        map.put("jp_to", TextUtils.isEmpty(ObjectType) ? "" : ObjectType);
        String mDelayUploadEventTimestamp = String.valueOf(System.currentTimeMillis());
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent(ID_CARD_JUMP, mDelayUploadEventTimestamp, map);
    }

    public static void reportMiraFenBtnClick(Context context, String cardType, String page, String cr_ty, String info, String ObjectType,int from){
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(cardType)) {
            map.put("sc_layer", "");
        } else {
            map.put("sc_layer", CARD_LAYER_SCENE_FIXED_AREA + "/" + SCENE_TIPS);
        }
        map.put("cd_ty", TextUtils.isEmpty(page) ? "" : page);
        map.put("btn", TextUtils.isEmpty(cr_ty) ? "" : cr_ty);
        map.put("info", TextUtils.isEmpty(info) ? "" : info);
        map.put("jp_to", TextUtils.isEmpty(ObjectType) ? "" : ObjectType);
        // hb_ver is the mirafen version name read through MirafenUtils for the given context.
        map.put("hb_ver", MirafenUtils.getMirafenVersionName(context));
        // Through reportBtnClick, from is always 2 here, giving "hb"; "hb_lk" appears only when
        // this method is called directly with another value.
        map.put("src", (from == 2 ? "hb" : "hb_lk"));
        map.put("result", "");
        // This call passes no timestamp, unlike the other events in this class.
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent(ID_MIRAFEN_BTN_CLICK, map);

    }
}
