/*
 * Normalizes each argument to an empty string when null or empty, and folds the scene layer into
 * one label from CardTypeMapper. It then forwards to BuryingPointReporter: reportFormatted goes to
 * the five-field legacy method and reportFormattedFull to the twelve-field delayed event, so both
 * end in the same postDelayEvent call.
 */
package app.agreement;

import android.text.TextUtils;

public class FormattedEventReporter {

    /**
     * The label joins category and source with nothing between them, so "TIPS" gives
     * "fixationtips", unlike DataReporter's "/" form. An empty layer gives an empty label without
     * calling the mapper.
     */
    public static void reportFormatted(String scLayer, String api, String pageNo, String btn, String info) {
        BuryingPointReporter.reportLegacy(
                TextUtils.isEmpty(scLayer) ? ""
                        : CardTypeMapper.toCardSceneType(scLayer) + "" + CardTypeMapper.toSceneSource(scLayer),
                TextUtils.isEmpty(api) ? "" : api,
                TextUtils.isEmpty(pageNo) ? "" : pageNo,
                TextUtils.isEmpty(btn) ? "" : btn,
                TextUtils.isEmpty(info) ? "" : info);
    }

    /**
     * All twelve arguments are empty-checked, so BuryingPointReporter receives no null from this
     * path. Arguments keep their positions when passed on.
     */
    public static void reportFormattedFull(String scLayer, String api, String pageNo,
                                            String btn, String info, String nt,
                                            String reqId, String extra,
                                            String thirdId, String page, String tab,
                                            String cdStatus) {
        BuryingPointReporter.reportDelayEvent(
                TextUtils.isEmpty(scLayer) ? ""
                        : CardTypeMapper.toCardSceneType(scLayer) + "" + CardTypeMapper.toSceneSource(scLayer),
                TextUtils.isEmpty(api) ? "" : api,
                TextUtils.isEmpty(pageNo) ? "" : pageNo,
                TextUtils.isEmpty(btn) ? "" : btn,
                TextUtils.isEmpty(info) ? "" : info,
                TextUtils.isEmpty(nt) ? "" : nt,
                TextUtils.isEmpty(reqId) ? "" : reqId,
                TextUtils.isEmpty(extra) ? "" : extra,
                TextUtils.isEmpty(thirdId) ? "" : thirdId,
                TextUtils.isEmpty(page) ? "" : page,
                TextUtils.isEmpty(tab) ? "" : tab,
                TextUtils.isEmpty(cdStatus) ? "" : cdStatus);
    }
}
