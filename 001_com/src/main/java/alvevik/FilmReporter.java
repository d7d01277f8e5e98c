/*
 * Builds flat string maps of film-scene fields and hands each one to an analytics sink. Click
 * events go through DataReporter.singleDelayEvent, while film-detail and notification events go
 * through the IBuryingPoint service fetched from SdkServiceRegistry. Every method is static and
 * keeps no state, so calls need no particular order. Delayed events carry the current wall-clock
 * millis as a string.
 */
package alvevik;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.vbs.beans.scene.film.FilmInfo;
import com.vivo.assistant.vbs.beans.scene.film.FilmParserData;

import app.agreement.DataReporter;
import app.service2.SdkServiceRegistry;

import java.util.HashMap;

public class FilmReporter {

    public static void reportClick(String pageId,String viewId,String selectionNum){
        HashMap<String, String> data = new HashMap<>();
        // Only an exact "main" page id selects the first event id; any other value, including
        // null, selects the second.
        boolean isMainPage = TextUtils.equals(pageId, "main");
        data.put("page", pageId);
        data.put("btn", viewId);
        // For a null or empty selectionNum the info key is left out of the map entirely rather
        // than sent blank.
        if (!TextUtils.isEmpty(selectionNum)) {
            data.put("info", selectionNum);
        }
        DataReporter.singleDelayEvent(isMainPage ? "00005|053" : "00053|053", String.valueOf(System.currentTimeMillis()), null, data);
    }


    public  static void  reportFilmDetail(Context context, FilmInfo info , boolean isHNew){
        String currentTime = String.valueOf(System.currentTimeMillis());

        // Both info and its parser data are dereferenced without a check, so they must be
        // non-null. A null or empty sign becomes an empty od_plt.
        FilmParserData parserData = info.getmFilmParserData();
        String source;
        if (!TextUtils.isEmpty(parserData.getmSign())) {
            source = parserData.getmSign();
        } else {
            source = "";
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("fm_ttl", info.getKey());
        data.put("od_plt", source);
        data.put("sc_layer", "tofu/fm");
        data.put("cp", "");
        data.put("info", isHNew ? "is_h_new=1" : "is_h_new=0");
        // A card source of 0 is sent as an empty string: 0 gives "" while 3 gives "3".
        data.put("cr_ty", parserData.getCardSource() != 0 ? String.valueOf(parserData.getCardSource()) : "");
        data.put("cd_id", String.valueOf(info.getMovieId()));
        data.put("start_time", info.getmFilmParserData().getmViewMovieTime());
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00005|053", currentTime, data);
    }

    /**
     * 电影通知
     */
    public static void reportNotification(String positionId,String noticeSource,String module,int msgId) {
        // An empty positionId drops the whole event, so any event that is posted has a non-empty
        // nt_ty.
        if(TextUtils.isEmpty(positionId)){
            return;
        }
        HashMap<String, String> data = new HashMap();
        data.put("sc_layer", "tofu/fm");
        data.put("nt_ty", TextUtils.isEmpty(positionId) ? "" : positionId);
        data.put("is_ad", TextUtils.isEmpty("0") ? "" : "0");
        data.put("nt_from", TextUtils.isEmpty("scene") ? "" : "scene");
        data.put("cd_ty", TextUtils.isEmpty(noticeSource) ? "" : noticeSource);
        data.put("nt_inf", TextUtils.isEmpty("") ? "" : "");
        data.put("nt_id", String.valueOf(msgId));

        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent("00042|053", data);


    }
}
