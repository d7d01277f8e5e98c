/*
 * Builds card Bundles for a taxi suggestion from a scene id and a JSON string of
 * TaxiLvSkillParams. buildSuggestion builds the full card: a title chosen per provider, main text
 * taken from the destination, and, for button scenes, a sub-text and a capsule button.
 * buildSuggestionV2 builds a compact card from buildActionBundle and buildSkillBundle. The scene
 * id predicates choose the target package and intent type. buildSkillJson serializes a copy of the
 * route in which home and office labels are replaced by detail addresses. checkAmapData changes
 * the parsed object in place and must run before the texts and JSON are built, or they will see
 * unconverted data.
 */
package com.vivo.assistant.superxtaxi.suggest;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.superxtaxi.R;

import card.bundle.CapsuleBtnBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.FuncAreaBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.taxi.AbstractTemplate;

import java.util.ArrayList;

public class TaxiSuggestionLvTemplate extends AbstractTemplate {
    private static final String TAG = "TaxiSuggestionLvTemplate";

    /**
     * checkAmapData runs first for isGaodeScene ids, so a destination it clears falls back to the
     * no-destination text. Example: if the destination equals the home string and detailDest is
     * "X", destText becomes "X" and the button shows the home trigger text. Without detailDest,
     * destText becomes the home trigger text and the button keeps its generic text. Any other
     * destination is shown verbatim.
     */
    public final Bundle buildActionBundle(Context context, String sceneId, TaxiLvSkillParams taxiLvSkillParams) {
        String title = context.getString(R.string.taxi_suggestion);
        if (isGaodeScene(sceneId)) {
            checkAmapData(taxiLvSkillParams);
        }
        // The icon package is checked in a different order from getTaxiPackageName. Any id that
        // matches none of the first three predicates, including the isGaodeScene ids and unknown
        // ids, falls through to the last package.
        Bundle appIconBundle = ImageDataBuilder.createAppIconImageData(isAlipayScene(sceneId) ? "com.eg.android.AlipayGphone" : isDidiScene(sceneId) ? "com.sdu.didi.psnger" : isBaiduScene(sceneId) ? "com.baidu.BaiduMap" : "com.autonavi.minimap", null);
        String startText = context.getString(R.string.taxi_start_location);
        String destText = context.getString(R.string.suggetion_go_get_taxt_no_dest);
        String buttonText = context.getString(R.string.suggetion_go_get_taxt);
        if (hasDestination(taxiLvSkillParams, sceneId)) {
            String destination = taxiLvSkillParams.getSkillParams().getDestination();
            if (isHomeDestination(destination, context)) {
                destText = context.getString(R.string.baidu_taxi_trigger_home);
                if (hasDetailDestination(taxiLvSkillParams)) {
                    destText = taxiLvSkillParams.getSkillParams().getDetailDest();
                    buttonText = context.getString(R.string.baidu_taxi_trigger_home);
                }
            } else if (isOfficeDestination(destination, context)) {
                destText = context.getString(R.string.notranslate_go_to_work);
                if (hasDetailDestination(taxiLvSkillParams)) {
                    destText = taxiLvSkillParams.getSkillParams().getDetailDest();
                    buttonText = context.getString(R.string.notranslate_go_company);
                }
            } else {
                destText = taxiLvSkillParams.getSkillParams().getDestination();
            }
        }
        new Bundle();
        return ObrivikCardBundle.buildCardBundle(title, startText, destText, buttonText, appIconBundle);
    }

    /**
     * The same skill bundle is passed as both arguments. The label argument is the amap_taxi
     * string only for isGaodeScene ids and empty otherwise. This method does not call
     * checkAmapData itself, so it depends on buildActionBundle having run first.
     */
    public final Bundle buildSkillBundle(Context context, String sceneId, TaxiLvSkillParams taxiLvSkillParams) {
        new Bundle();
        new Bundle();
        Bundle skillBundle = ClickDataBuilder.createSkillBundleWithParams("intentType", getTaxiPackageName(sceneId, taxiLvSkillParams), getIntentType(sceneId, taxiLvSkillParams), isGaodeScene(sceneId) ? ResourceUtils.getString(R.string.amap_taxi) : "", buildSkillJson(context, sceneId, taxiLvSkillParams));
        return ObrivikCardBundle.buildClickEventBundle(skillBundle, skillBundle);
    }

    /**
     * Returns "" when the params or their skillParams are null. Only the copy is edited, so the
     * parsed object that the display texts read keeps its home and office labels. Example: if
     * origin equals the home string and detailOrigin is non-empty, the JSON origin becomes the
     * detail text. If detailOrigin is empty, the label stays.
     */
    public final String buildSkillJson(Context context, String sceneId, TaxiLvSkillParams taxiLvSkillParams) {
        if (taxiLvSkillParams == null || taxiLvSkillParams.getSkillParams() == null) {
            JoviLog.verbose(TAG, "getSkill skillParams is null");
            return "";
        }
        TaxiLvSkillParams.SkillParams skillParams = taxiLvSkillParams.getSkillParams();
        TaxiLvSkillParams.SkillParams copy = skillParams.copy(skillParams);
        if (copy != null) {
            String origin = copy.getOrigin();
            String detailOrigin = copy.getDetailOrigin();
            JoviLog.debug(TAG, "origin:" + origin + " detailOrigin:" + detailOrigin);
            if (!TextUtils.isEmpty(detailOrigin) && isHomeOrOffice(context, origin)) {
                copy.setOrigin(detailOrigin);
            }
            // The origin variable is reused here to hold the destination.
            origin = copy.getDestination();
            String detailDest = copy.getDetailDest();
            JoviLog.debug(TAG, "destination:" + origin + " detailDest:" + detailDest);
            if (!TextUtils.isEmpty(detailDest) && isHomeOrOffice(context, origin)) {
                copy.setDestination(detailDest);
            }
        }
        // A missing destination is written as an empty string rather than null.
        if (copy.getDestination() == null) {
            JoviLog.debug(TAG, "getSkill copySkillParams.getDestination() is null");
            copy.setDestination("");
        }
        JoviLog.debug(TAG, "getSkill skillParams:" + GsonTool.toJson(copy));
        return GsonTool.toJson(copy);
    }

    /**
     * Changes the parsed params in place, and every error is logged and swallowed. The origin and
     * destination points are converted independently. Example: toLat "30.1" with an empty toLng
     * fails the final check, so toLat, toLng and destination are all cleared, hasDestination then
     * returns false, and the default texts are used.
     */
    public final void checkAmapData(TaxiLvSkillParams taxiLvSkillParams) {
        if (taxiLvSkillParams != null) {
            try {
                TaxiLvSkillParams.SkillParams skillParams = taxiLvSkillParams.getSkillParams();
                if (skillParams != null) {
                    // wgs84 coordinates are converted for AMap
                    if (TextUtils.equals(skillParams.getCoordinate(), "wgs84")) {
                        try {
                            // Double.parseDouble throws on null or non-numeric text; the catch
                            // then blanks this point's lat and lng and its origin text.
                            LatLng fromLatLng = GeoUtils.convertToAmapLatLng(Double.parseDouble(skillParams.getFromLat()), Double.parseDouble(skillParams.getFromLng()));
                            skillParams.setFromLat(String.valueOf(fromLatLng.latitude));
                            skillParams.setFromLng(String.valueOf(fromLatLng.longitude));
                        } catch (Exception e) {
                            skillParams.setFromLat("");
                            skillParams.setFromLng("");
                            skillParams.setOrigin("");
                            JoviLog.error(TAG, "checkAmapData From error:" + e.getMessage());
                        }
                        try {
                            LatLng toLatLng = GeoUtils.convertToAmapLatLng(Double.parseDouble(skillParams.getToLat()), Double.parseDouble(skillParams.getToLng()));
                            skillParams.setToLat(String.valueOf(toLatLng.latitude));
                            skillParams.setToLng(String.valueOf(toLatLng.longitude));
                        } catch (Exception e2) {
                            JoviLog.error(TAG, "checkAmapData To error:" + e2.getMessage());
                            skillParams.setToLat("");
                            skillParams.setToLng("");
                            skillParams.setDestination("");
                        }
                    }
                    // This runs after conversion, so it changes only the text and never the
                    // coordinates. It also restores an origin that was blanked by a failed
                    // conversion.
                    if (!(taxiLvSkillParams.getUiParams() == null || TextUtils.isEmpty(taxiLvSkillParams.getUiParams().getOrigin()))) {
                        skillParams.setOrigin(taxiLvSkillParams.getUiParams().getOrigin());
                    }
                    // The destination is all-or-nothing: if any one of the three values is empty,
                    // all three are cleared, so no half-filled destination reaches the JSON or the
                    // texts.
                    if (TextUtils.isEmpty(skillParams.getToLat()) || TextUtils.isEmpty(skillParams.getToLng()) || TextUtils.isEmpty(skillParams.getDestination())) {
                        JoviLog.verbose(TAG, "AMap one of 'toLat,toLng,destination' maybe is null,so reset param");
                        skillParams.setToLat("");
                        skillParams.setToLng("");
                        skillParams.setDestination("");
                    }
                }
            } catch (Exception e3) {
                JoviLog.error(TAG, "checkAmapData error:" + e3.getMessage());
            }
        }
    }

    /**
     * sceneId is not used. Returns true only when the destination is non-empty, and handles null
     * at every level.
     */
    public final boolean hasDestination(TaxiLvSkillParams taxiLvSkillParams, String sceneId) {
        if (taxiLvSkillParams == null) {
            JoviLog.debug(TAG, "isDestinationValid serviceInfoV5 is null");
            return false;
        } else if (taxiLvSkillParams.getSkillParams() == null) {
            JoviLog.debug(TAG, "isDestinationValid getSkillParams is null");
            return false;
        } else if (TextUtils.isEmpty(taxiLvSkillParams.getSkillParams().getDestination())) {
            JoviLog.debug(TAG, "isDestinationValid getDeparture is null");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same null-safe checks as hasDestination, applied to detailDest.
     */
    public final boolean hasDetailDestination(TaxiLvSkillParams taxiLvSkillParams) {
        if (taxiLvSkillParams == null) {
            JoviLog.debug(TAG, "isDestinationValid serviceInfoV5 is null");
            return false;
        } else if (taxiLvSkillParams.getSkillParams() == null) {
            JoviLog.debug(TAG, "isDestinationValid getSkillParams is null");
            return false;
        } else if (TextUtils.isEmpty(taxiLvSkillParams.getSkillParams().getDetailDest())) {
            JoviLog.debug(TAG, "isDestinationValid getDeparture is null");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only isGaodeScene ids get the first intent type; every other id, including unknown ones,
     * gets "dlOrderTaxi".
     */
    public final String getIntentType(String sceneId, TaxiLvSkillParams taxiLvSkillParams) {
        if (isGaodeScene(sceneId)) {
            return "dlOrderTaxiUseGaodeTakeTaxi";
        }
        return "dlOrderTaxi";
    }

    /**
     * isGaodeScene is checked first, and ids that match none of the predicates fall back to the
     * same package as the isGaodeScene ids.
     */
    public final String getTaxiPackageName(String sceneId, TaxiLvSkillParams taxiLvSkillParams) {
        return isGaodeScene(sceneId) ? "com.autonavi.minimap" : isDidiScene(sceneId) ? "com.sdu.didi.psnger" : isAlipayScene(sceneId) ? "com.eg.android.AlipayGphone" : isBaiduScene(sceneId) ? "com.baidu.BaiduMap" : "com.autonavi.minimap";
    }

    /**
     * Each scene predicate matches exactly two literal ids and no id appears in two sets, so at
     * most one predicate is true for a given id. A null id matches none of them.
     */
    public final boolean isAlipayScene(String sceneId) {
        return TextUtils.equals(sceneId, "100120") || TextUtils.equals(sceneId, "100119");
    }

    public final boolean isBaiduScene(String sceneId) {
        return TextUtils.equals(sceneId, "100121") || TextUtils.equals(sceneId, "100122");
    }

    public final boolean isDidiScene(String sceneId) {
        return TextUtils.equals(sceneId, "100123") || TextUtils.equals(sceneId, "100124");
    }

    public final boolean isGaodeScene(String sceneId) {
        return TextUtils.equals(sceneId, "100225") || TextUtils.equals(sceneId, "100226");
    }

    /**
     * destination must be non-null because of the trim call; callers check hasDestination before
     * calling.
     */
    public final boolean isHomeDestination(String destination, Context context) {
        return TextUtils.equals(destination.trim(), context.getString(R.string.notranslate_home));
    }

    /**
     * Matches one id from each of the four pairs: 100120, 100122, 100124 and 100226.
     */
    private boolean isGetTaxiButtonScene(String sceneId) {
        return TextUtils.equals(sceneId, "100120") || TextUtils.equals(sceneId, "100122") || TextUtils.equals(sceneId, "100124") || TextUtils.equals(sceneId, "100226");
    }

    public final boolean isOfficeDestination(String destination, Context context) {
        return TextUtils.equals(destination.trim(), context.getString(R.string.notranslate_office));
    }

    /**
     * Unlike isHomeDestination, this compares without trimming, so a label with surrounding spaces
     * is not replaced by its detail address.
     */
    public final boolean isHomeOrOffice(Context context, String place) {
        boolean result = false;
        if (context == null) {
            JoviLog.verbose(TAG, "isHomeOrOffice context is null");
            return false;
        }
        if (TextUtils.equals(place, context.getString(R.string.notranslate_home)) || TextUtils.equals(place, context.getString(R.string.notranslate_office))) {
            result = true;
        }
        return result;
    }

    /**
     * Ids outside the first three predicates get the last title and go through checkAmapData. In
     * buildActionBundle only the isGaodeScene ids get that check, so unknown ids are checked here
     * but not there.
     */
    public Bundle buildSuggestion(Context context, String sceneId, String skillParamsJson) {
        JoviLog.debug(TAG, "wrapperSuggestionTemp size:" + sceneId + ",skillParams:" + skillParamsJson);
        TaxiLvSkillParams taxiLvSkillParams = GsonTool.fromJson(skillParamsJson, TaxiLvSkillParams.class);
        String title = context.getString(R.string.suggetion_didi_title_trans);
        if (isAlipayScene(sceneId)) {
            title = context.getString(R.string.suggetion_aplipay_title_trans);
        } else if (isBaiduScene(sceneId)) {
            title = context.getString(R.string.suggetion_baidu_title_trans);
        } else if (isDidiScene(sceneId)) {
            title = context.getString(R.string.suggetion_didi_title_trans);
        } else {
            title = context.getString(R.string.suggetion_gaode_title_trans);
            checkAmapData(taxiLvSkillParams);
        }
        String mainText;
        // A home destination gets a fixed text; any other destination is formatted into the
        // main-text string; with no destination, a generic text is used.
        if (hasDestination(taxiLvSkillParams, sceneId)) {
            String destination = taxiLvSkillParams.getSkillParams().getDestination();
            if (isHomeDestination(destination, context)) {
                mainText = context.getString(R.string.notranslate_take_a_taxi_home);
            } else {
                mainText = context.getString(R.string.suggetion_go_get_taxt_mian_text, new Object[]{destination});
            }
        } else {
            mainText = context.getString(R.string.suggetion_taxi);
        }
        // Two styled copies of the same text are built, differing only in color, at size 14.
        Bundle mainTextBundle = createTextWidgetData(styleText(mainText, context.getColor(R.color.black), 14, Layout.Alignment.ALIGN_CENTER), styleText(mainText, context.getColor(R.color.white), 14, Layout.Alignment.ALIGN_CENTER), -1, null, null, null, "sans-serif-semibold");
        Bundle subTextBundle = null;
        // The sub-text exists only in button scenes and otherwise stays null in the info area.
        if (isGetTaxiButtonScene(sceneId)) {
            String destination;
            if (hasDestination(taxiLvSkillParams, sceneId)) {
                destination = taxiLvSkillParams.getSkillParams().getDestination();
            } else {
                destination = context.getString(R.string.suggetion_go_get_taxt_no_dest);
            }
            subTextBundle = createTextWidgetData(styleText(destination, context.getColor(R.color.black_45_color), 10, Layout.Alignment.ALIGN_CENTER), styleText(destination, context.getColor(R.color.white_a6), 10, Layout.Alignment.ALIGN_CENTER), -1, null, null, null, "sans-serif");
        }
        ArrayList<Bundle> capsuleLayouts = new ArrayList<>();
        ArrayList<Bundle> capsuleButtons = new ArrayList<>();
        if (isGetTaxiButtonScene(sceneId)) {
            capsuleLayouts.add(CapsuleBtnBundle.buildCapsuleLayoutBundle(2));
            // The capsule button carries the same skill click data as the whole card.
            capsuleButtons.add(CapsuleBtnBundle.buildCapsuleBtnBundle(styleText(context.getString(R.string.suggetion_go_get_taxt), context.getColor(R.color.white), 12, Layout.Alignment.ALIGN_CENTER), styleText(context.getString(R.string.suggetion_go_get_taxt), context.getColor(R.color.white), 12, Layout.Alignment.ALIGN_CENTER), context.getColor(R.color.suggestion_go_get_taxi_btn_bg), context.getColor(R.color.suggestion_go_get_taxi_btn_bg), "sans-serif-medium", ClickDataBuilder.createSkillBundleWithParams("intentType", getTaxiPackageName(sceneId, taxiLvSkillParams), getIntentType(sceneId, taxiLvSkillParams), isGaodeScene(sceneId) ? ResourceUtils.getString(R.string.amap_taxi) : "", buildSkillJson(context, sceneId, taxiLvSkillParams))));
        }
        // The numeric layout arguments switch between 2 and 3, and between 2 and 1, depending on
        // isGetTaxiButtonScene, as do the function area layout and data. buildSkillJson may run
        // twice per call; since it works on a copy, both runs return the same string.
        return ObrivikCardBundle.buildCardWithLayout(isGetTaxiButtonScene(sceneId) ? 2 : 3, 1, createCardLayout(TextWidgetBundles.twoLineTextLayout(), null, InfoAreaBuilder.createInfoAreaLayout(isGetTaxiButtonScene(sceneId) ? 2 : 1, TextWidgetBundles.defaultTextLayout(), TextWidgetBundles.defaultTextLayout(), null), null, isGetTaxiButtonScene(sceneId) ? FuncAreaBuilder.createFuncAreaLayout(1, capsuleLayouts) : null), createCardData(createTextWidgetData(styleText(title, context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale(), Layout.Alignment.ALIGN_CENTER), styleText(title, context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale(), Layout.Alignment.ALIGN_CENTER), 1, ImageDataBuilder.createAppIconImageData(isAlipayScene(sceneId) ? "com.eg.android.AlipayGphone" : isDidiScene(sceneId) ? "com.sdu.didi.psnger" : isBaiduScene(sceneId) ? "com.baidu.BaiduMap" : "com.autonavi.minimap", null), null, null, "sans-serif-medium"), null, InfoAreaBuilder.createInfoAreaData(mainTextBundle, subTextBundle, null), null, isGetTaxiButtonScene(sceneId) ? FuncAreaBuilder.createFuncAreaData(capsuleButtons) : null), ClickDataBuilder.createSkillBundleWithParams("intentType", getTaxiPackageName(sceneId, taxiLvSkillParams), getIntentType(sceneId, taxiLvSkillParams), isGaodeScene(sceneId) ? ResourceUtils.getString(R.string.amap_taxi) : "", buildSkillJson(context, sceneId, taxiLvSkillParams)), null);
    }

    /**
     * Java evaluates arguments left to right, so buildActionBundle, and with it checkAmapData,
     * runs before buildSkillBundle serializes the route. If taxiLvSkillParams is null, both
     * builders fall back to their default texts and an empty skill JSON.
     */
    public Bundle buildSuggestionV2(Context context, String sceneId, String skillParamsJson) {
        JoviLog.debug(TAG, "wrapperSuggestionTempV2 size:" + sceneId + ",skillParams:" + skillParamsJson);
        TaxiLvSkillParams taxiLvSkillParams = GsonTool.fromJson(skillParamsJson, TaxiLvSkillParams.class);
        return ObrivikCardBundle.buildCardWithData(104, 1, buildActionBundle(context, sceneId, taxiLvSkillParams), buildSkillBundle(context, sceneId, taxiLvSkillParams));
    }
}
