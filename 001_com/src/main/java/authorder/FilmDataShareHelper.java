/*
 * Answers film queries with a Bundle holding a JSON list of FilmCardInfo read from cards of type
 * "FILM". queryOrderData checks the film_select preference and then decodes a two-level JSON
 * condition from extras. If any layer is missing or does not parse, it returns the unfiltered
 * list; only a parsed FilmQueryCondition reaches queryFilmDatasByCondition. Any Throwable becomes
 * an error bundle for the caller's queryType.
 */
package authorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.log3.JoviLog;
import app.prefs.GenericPrefs;
import telvavia.CardManagerImpl;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.datashare.condition.FilmQueryCondition;
import com.vivo.assistant.datachannel.datashare.condition.OrderQueryCondition;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.ui.ICardBean;
import query.match.ConditionMatchHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FilmDataShareHelper extends BaseOrderDataShare {
    private static final String TAG = "FilmOrderDataShareHelper";

    public FilmDataShareHelper(Context context, String callerPackage) {
        super(context, callerPackage);
    }

    /**
     * The payload type is always "queryFilm", and an empty list still serializes into a success
     * bundle.
     */
    private Bundle buildFilmBundle(List<FilmCardInfo> filmOrderCardInfoList) {
        return buildSuccessBundle("queryFilm", GsonTool.toJson(filmOrderCardInfoList));
    }

    @Override
    public Bundle queryOrderData(String queryType, String callerPackage, Bundle extras) {
        try {
            JoviLog.debug(TAG, "queryOrderData extras = " + extras);

            // Defaults to true when the preference was never stored, so film sharing is open
            // unless it is explicitly turned off.
            boolean isSubBusOpen = (boolean) GenericPrefs.getDefaultPref(context,
                    "film_select", true);
            if (!isSubBusOpen) {
                return buildSubBusinessClosedBundle(queryType);
            }

            // Null extras, an empty condition string, or either JSON layer decoding to null all
            // return every film card rather than an error.
            if (extras == null) {
                return buildFilmBundle(queryFilmDatas());
            }

            String queryCondition = extras.getString("queryCondition");
            if (TextUtils.isEmpty(queryCondition)) {
                return buildFilmBundle(queryFilmDatas());
            }

            // The outer wrapper carries the film filter as a second JSON string, which is decoded
            // again as FilmQueryCondition.
            OrderQueryCondition orderQueryCondition = GsonTool.fromJson(queryCondition,
                    OrderQueryCondition.class);
            if (orderQueryCondition == null) {
                return buildFilmBundle(queryFilmDatas());
            }

            orderQueryCondition.getVersion();
            String customCondition = orderQueryCondition.getQueryCondition();
            if (TextUtils.isEmpty(customCondition)) {
                return buildFilmBundle(queryFilmDatas());
            }

            FilmQueryCondition filmQueryCondition = GsonTool.fromJson(customCondition, FilmQueryCondition.class);
            if (filmQueryCondition == null) {
                return buildFilmBundle(queryFilmDatas());
            }

            return buildFilmBundle(queryFilmDatasByCondition(filmQueryCondition));
        } catch (Throwable e) {
            JoviLog.error(TAG, "queryOrderData exception: " + e.getMessage());
            return BaseOrderDataShare.buildErrorBundle(queryType, e.getMessage());
        }
    }

    /**
     * Every card of type "FILM" is cast to FilmCardInfo. A card holding another serializable type
     * would throw ClassCastException, which queryOrderData turns into an error bundle. Null infos
     * are skipped, and the list from getCardsByType is expected to be non-null.
     */
    public final List<FilmCardInfo> queryFilmDatas() {
        List<FilmCardInfo> resultDatas = new ArrayList<>();
        List<ICardBean> list = CardManagerImpl.getInstance().getCardsByType("FILM");
        if (list.isEmpty()) {
            return resultDatas;
        }
        for (ICardBean iCardBean : list) {
            FilmCardInfo filmCardInfo = (FilmCardInfo) iCardBean.getCardInfoSerializable();
            JoviLog.debug(TAG, "realQueryFilmData1 filmCardInfo: " + filmCardInfo);
            if (filmCardInfo != null) {
                resultDatas.add(filmCardInfo);
            }
        }
        return resultDatas;
    }

    /**
     * An empty timePeriod becomes "current", and only "current" triggers the card scan; any other
     * value leaves i at -1 and returns an empty list.
     */
    public final List<FilmCardInfo> queryFilmDatasByCondition(@NotNull FilmQueryCondition filmQueryCondition) {
        String timePeriod = filmQueryCondition.getTimePeriod();
        if (TextUtils.isEmpty(timePeriod)) {
            timePeriod = "current";
        }
        List<FilmCardInfo> resultDatas = new ArrayList<>();
        String s = timePeriod;
        int i = -1;
        switch (s.hashCode()) {
            case 1126940025: // "current".hashCode()
                if (s.equals("current")) {
                    i = 0;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                List<ICardBean> list = CardManagerImpl.getInstance().getCardsByType("FILM");
                if (list.isEmpty()) {
                    return resultDatas;
                }
                for (ICardBean iCardBean : list) {
                    FilmCardInfo filmCardInfo = (FilmCardInfo) iCardBean.getCardInfoSerializable();
                    JoviLog.debug(TAG, "realQueryFilmData2 filmCardInfo: " + filmCardInfo);
                    // matchesFilm is evaluated first, so it also receives null infos; only infos
                    // that are both matching and non-null are added.
                    if (ConditionMatchHelper.matchesFilm(filmCardInfo, filmQueryCondition) && filmCardInfo != null) {
                        resultDatas.add(filmCardInfo);
                    }
                }
                JoviLog.info(TAG, "realQueryFilmData resultDatas = " + resultDatas);
                break;
        }
        return resultDatas;
    }
}
