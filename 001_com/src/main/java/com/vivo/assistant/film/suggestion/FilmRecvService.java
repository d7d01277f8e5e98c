/*
 * Supplies film card data to the 2X2 and 4X2 combined widgets and reports each outcome through
 * ResultDispatcher. The anonymous WdBusinessService calls wrapperFilmTemp, which parses the extras
 * JSON into FilmData and turns a "FILM_<n>" card id into a number. It then finds the matching
 * FilmCardInfo among scene cards with getFilmCardData and hands it to FilmComponentTemplate to
 * build the bundle. Each failure step writes a code and message into the caller's LvExecuteResult,
 * which is dispatched whenever the bundle comes back null or empty. One shared instance is reached
 * through getInstance.
 */
package com.vivo.assistant.film.suggestion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.suggestion.component.widget.CombWdBean;
import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;

import app.service2.SdkServiceRegistry;

import telvavia.CardManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.log3.JoviLog;

import app.donate.film.FilmComponentTemplate;

public class FilmRecvService {
    private static final String TAG = "FilmRecvService";

    /**
     * Type key used to pick film cards out of the scene card lists and as the tag on every
     * callback this class sends.
     */
    private static final String TYPE_KEY_FILM  = "FILM";
    private AtomicBoolean mIsEnable = new AtomicBoolean(false);

    /**
     * Returned by getWdBusinessWrapper; the wrapped service registers under id "film" and reports
     * no lazy loading.
     */
    private WdBusinessWrapper wdFilmBusinessWrapper = new WdBusinessWrapper(new WdBusinessService() {
        @Override
        public String getServiceId() {
            return "film";
        }

        @Override
        public boolean isLazyLoading() {
            return false;
        }

        @Override
        public void getBusiness2X1TempData(String packageName, CombWdBean wdBean, String extrasJson, IBusinessCallback iBusinessCallback) {
        }
        @Override
        public void getBusiness2X2TempData(String packageName, CombWdBean wdBean, String extrasJson, IBusinessCallback callback) {
            String aieId = WdBusinessService.getAieId(wdBean.getUniqueId());
            JoviLog.debug(TAG, "getBusiness2X2TempData " + wdBean+" aieId:"+aieId);
            // An empty aieId stops the request with code 600 before any JSON is parsed.
            if (TextUtils.isEmpty(aieId)){
                ResultDispatcher.instance.invokeCallback(callback, 600, "2X2 card aieId is empty", TYPE_KEY_FILM);
                return;
            }
            LvExecuteResult lvExecuteResult = new LvExecuteResult();
            Bundle bundle = wrapperFilmTemp(22, packageName,aieId, extrasJson,lvExecuteResult);
            // Bundle.EMPTY from the rejected-aieId branch and null from every validation failure
            // both land in the else branch, so the code stored in lvExecuteResult reaches the
            // callback instead of 200.
            if (null != bundle && !bundle.isEmpty()){
                // The bundle is attached to the bean before the 200 callback, so whoever reacts to
                // SUCCESS already finds the data under "TEMP_NORMAL".
                wdBean.setBundle("TEMP_NORMAL", bundle);
                ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", TYPE_KEY_FILM);
            } else {
                ResultDispatcher.instance.dispatchResult(lvExecuteResult, callback, TYPE_KEY_FILM);
            }
        }
        @Override
        public void getBusiness4X2TempData(String packageName, CombWdBean wdBean, String extrasJson, IBusinessCallback callback) {
            String aieId = WdBusinessService.getAieId(wdBean.getUniqueId());
            JoviLog.debug(TAG, "getBusiness4X2TempData " + wdBean+" aieId:"+aieId);
            if (TextUtils.isEmpty(aieId)){
                ResultDispatcher.instance.invokeCallback(callback, 600, "4X2 card aieId is empty", TYPE_KEY_FILM);
                return;
            }
            LvExecuteResult lvExecuteResult = new LvExecuteResult();
            Bundle bundle = wrapperFilmTemp(42, packageName,aieId, extrasJson,lvExecuteResult);
            if (null != bundle && !bundle.isEmpty()){
                wdBean.setBundle("TEMP_NORMAL", bundle);
                ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", TYPE_KEY_FILM);
            } else {
                ResultDispatcher.instance.dispatchResult(lvExecuteResult, callback, TYPE_KEY_FILM);
            }
        }

        @Override
        public void onCombWidgetCreate(int i, CombWdBean combWdBean) {
            JoviLog.debug(TAG, "onCombWidgetCreate");
        }

        @Override
        public void onCombWidgetDestroy(int i, CombWdBean combWdBean) {
            JoviLog.debug(TAG, "onCombWidgetDestroy");
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
            return true;
        }

        @Override
        public void onCombWidgetHide(int i, CombWdBean combWdBean) {
            JoviLog.debug(TAG, "onCombWidgetHide");
        }

        @Override
        public void onCombWidgetResume(int i, CombWdBean combWdBean) {
            JoviLog.debug(TAG, "onCombWidgetResume");
        }
    });

    private static volatile FilmRecvService mInstance;

    private Context mContext;

    /**
     * Double-checked locking: the volatile field lets other threads see the fully built instance,
     * and the second null check inside the lock stops two racing callers from each creating one.
     */
    public static FilmRecvService getInstance() {
        if (mInstance == null) {
            synchronized (FilmRecvService.class) {
                if (mInstance == null) {
                    mInstance = new FilmRecvService();
                }
            }
        }
        return mInstance;
    }

    public FilmRecvService() {
        // The application context is read once from the registered ISdkContext service, so that
        // service must be obtainable when getInstance first runs.
        mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();

    }

    private String getAieId(String uniqueId) {
        if (TextUtils.isEmpty(uniqueId)) {
            return "";
        }
        // Keeps the text before the first "|": "abc|7" gives "abc", "abc" stays "abc", and "|7"
        // gives an empty string.
        String[] split = uniqueId.split("\\|");
        return split.length > 0 ? split[0] : uniqueId;
    }

    public FilmCardInfo getFilmCardData(int cardId){
        // Returns the first FILM card whose numeric card id equals cardId, walking each scene's
        // sorted card list in order; null when the list is empty or nothing matches.
        List<SceneCardBean> sceneCardBeanList = CardManagerImpl.getInstance().getSceneCards(1);
        List<ICardBean> iCardBeanList = new ArrayList<ICardBean>();
        if(sceneCardBeanList.size()<=0){
            JoviLog.debug(TAG,"getFilmCardData,sceneCardBeanList size is 0,return");
            return null;
        }
        for(SceneCardBean sceneCardBean :sceneCardBeanList){
            for(ICardBean iCardBean : sceneCardBean.getSortICardBeans()){
                if(TextUtils.equals(iCardBean.getTypeKey(),TYPE_KEY_FILM)){
                    iCardBeanList.add(iCardBean);
                    // Any card with the FILM type key is expected to carry a FilmCardInfo, since
                    // the cast and the logging below rely on it.
                    FilmCardInfo cardInfo= (FilmCardInfo) iCardBean.getCardInfoSerializable();
                    JoviLog.debug(TAG,"getFilmCardData,iCardBean.getCardId()"+iCardBean.getCardId()+" filmCardId:"+cardId+" startTime:"+ cardInfo.getInfo().getmFilmParserData().getmViewMovieTime());
                    if(iCardBean.getCardId()==cardId){
                        return cardInfo;
                    }
                }
            }
        }
        return null;
    }



    public WdBusinessWrapper getWdBusinessWrapper() {
        return wdFilmBusinessWrapper;
    }



    /**
     * Returns Bundle.EMPTY for the rejected aieId, null after any failed check, and otherwise
     * whatever fillData builds; every early exit first records its code and message in
     * lvExecuteResult.
     */
    public Bundle wrapperFilmTemp(int widgetType, String packageName, String aieId, String extrasJson,LvExecuteResult lvExecuteResult) {
        JoviLog.debug(TAG, "wrapperFilmTemp: " +  " &cardId:" + aieId + " &aieId:" + aieId + "&skillParam:" + extrasJson);
        // This single aieId is refused with code 621 before the extras are parsed.
        if(Objects.equals(aieId, "100113")){
            JoviLog.debug(TAG, "wrapperFilmTemp is not support new UI");
            lvExecuteResult.update(621, "service taken down");
            return Bundle.EMPTY;
        }
        FilmComponentTemplate filmComponentTemplate=new FilmComponentTemplate();
        FilmData filmData = GsonTool.fromJson(extrasJson, FilmData.class);


        int filmCardId =-1;
        // Extras that decode without a uiParams object are rejected with 607.
        if (filmData.getUiParams() == null ) {
            JoviLog.debug(TAG, "wrapperFilmTemp filmData is null");
            lvExecuteResult.update(607, "skill params is invalid");
            return null;
        }
        JoviLog.debug(TAG, "wrapperFilmTemp trainData is getCardId" + filmData.getUiParams().getCardId());
        String cardId = filmData.getUiParams().getCardId();
        if(TextUtils.isEmpty(cardId)){
            JoviLog.debug(TAG, "wrapperFilmTemp getCardId is null");
            lvExecuteResult.update(760, "film id is empty");
            return null;
        }

        try {
            // For example "FILM_12" gives 12. "FILM_abc" throws, is caught and stays -1, while
            // "FILM_-3" parses to -3; both are then rejected below with 760. replace removes every
            // "FILM_" occurrence, not only a leading one.
            filmCardId=Integer.parseInt(cardId.replace("FILM_",""));
        }catch (Exception e){
            JoviLog.error(TAG, "wrapperSuggestionTemp filmData is error:"+e.getMessage());
            filmCardId =-1;
        }
        if(filmCardId<0){
            JoviLog.debug(TAG, "wrapperSuggestionTemp filmData is err");
            lvExecuteResult.update(760, "film id is invalid "+cardId);
            return null;
        }
        JoviLog.debug(TAG, "wrapperSuggestionTemp filmCardId is "+filmCardId);
        FilmCardInfo filmCardInfo=getFilmCardData(filmCardId);

        JoviLog.debug(TAG, "wrapperSuggestionTemp filmParserData is "+filmCardInfo);
        if(filmCardInfo==null){
            JoviLog.debug(TAG, "wrapperSuggestionTemp filmData is err");
            lvExecuteResult.update(760, "film is empty ");
            return null;
        }


        // fillData gets the original card id string, prefix included, alongside the looked-up card
        // info.
        return filmComponentTemplate.fillData(aieId, filmCardInfo,cardId,lvExecuteResult);

    }


    /**
     * Gson target for the extras JSON; fields are filled by matching the names uiParams and
     * uniqueId.
     */
    public class FilmData {
        private FilmUiParams uiParams;
        private String uniqueId;

        public FilmUiParams getUiParams() {
            return this.uiParams;
        }

        public String getUniqueId() {
            return this.uniqueId;
        }

        public void setUiParams(FilmUiParams filmUiParams) {
            this.uiParams = filmUiParams;
        }

        public void setUniqueId(String str) {
            this.uniqueId = str;
        }
    }

    /**
     * Only cardId is read by wrapperFilmTemp, and it must have the form "FILM_<non-negative
     * integer>" to get past the checks there.
     */
    public class FilmUiParams {
        public String cardId;
        public String eventStartTime;
        public String reason;

        public String getCardId() {
            return this.cardId;
        }



        public String getEventStartTime() {
            return this.eventStartTime;
        }

        public String getReason() {
            return this.reason;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setEventStartTime(String eventStartTime) {
            this.eventStartTime = eventStartTime;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

    }
}
