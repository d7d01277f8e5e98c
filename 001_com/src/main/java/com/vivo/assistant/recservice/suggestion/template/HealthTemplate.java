/*
 * Turns a HealthData snapshot of daily activity into Bundles for 2x1, 2x2 and 4x2 widget cards.
 * For each size there is a data Bundle, a matching layout Bundle, and a click Bundle that carries
 * a deeplink. Each data method builds every text row twice with the same characters, once coloured
 * black and once white, and computes today's value divided by its target as a ring progress ratio.
 * AbstractTemplate and ChartCardBundles helpers then nest these into the final card Bundle.
 * VersionSupportUtils.isSupported(mContext, "lv") switches font sizes and weights, whether a
 * status row exists, and whether the fourth row shows standing time or distance. Data and layout
 * methods of one size repeat the same checks (the stand row needs data, a bound device and a
 * positive stand target), so they must be changed together.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import app.util3.Logger;
import app.log3.TextStyleUtils;
import app.service2.SdkServiceRegistry;
import card.bundle.ChartCardBundles;
import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.TextWidgetBundles;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.recservice.suggestion.data.scene.HealthData;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends AbstractTemplate, whose builders (getSingleTextData, getCircleBarData, getTextListData,
 * getTotalTempData and their layout counterparts) are called here unqualified. The only instance
 * state is the application context, so nothing carries over between calls.
 */
public class HealthTemplate extends AbstractTemplate {
    /**
     * Deeplink that getClickBundle uses for every first argument other than 3.
     */
    public static final String DEEPLINK_DAILY_ACTIVITY_DETAIL
            = "sporthealth://health-h5.vivo.com.cn/openApp?to=dailyActivityDetail&param_from=daily_activity_widget&param_page_from=launcher";
    /**
     * Deeplink that getClickBundle uses only when its first argument equals 3.
     */
    public static final String DEEPLINK_STEP_DETAIL
            = "sporthealth://health-h5.vivo.com.cn/openApp?to=stepDetail&param_from=daily_activity_widget&param_page_from=launcher";
    /**
     * Tag for the Logger.debug lines that print each ring progress ratio before it is packed into
     * a chart Bundle.
     */
    private static final String TAG = "HealthTemplate";
    /**
     * Application context taken once from SdkServiceRegistry when the object is built. Every
     * string, colour and "lv" check in the class reads through it, so an ISdkContext service must
     * be registered before construction.
     */
    private Context mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();

    /**
     *
     * @param text 状态栏文字
     * @param healthData 健康数据
     */
    public Bundle get2X1DataBundle(CharSequence text, final CombWdBean combWdBean, final HealthData healthData) {

        //ICON
        Bundle coreImage = ImageDataBuilder.createAppIconImageData(combWdBean.getPackageName(), null);

        //状态栏
        CharSequence text2 = setSpecialFont(text, mContext.getColor(R.color.black),
                TextWidgetBundles.textLengthForLocale());
        // Builds the 2x1 card: a status row with the app icon and the caller's text, a large step
        // count, an optional step title, and one progress ring. The caller's text is styled twice,
        // black above and white here, with a length limit taken from TextWidgetBundles for the
        // current locale.
        CharSequence text3 = setSpecialFont(text, mContext.getColor(R.color.white),
                TextWidgetBundles.textLengthForLocale());
        // Status row type 1 receives both colour variants plus the app icon of combWdBean's
        // package. Unlike the 2x2 and 4x2 methods, this row is built in both modes.
        Bundle stateArea = getSingleTextData(text2, text3, 1, coreImage, null, null, "sans-serif-medium");

        // Defaults for a null healthData: zero steps and zero target keep the ring at 0, and "--"
        // is shown instead of a number. Span offsets below use currStepsStr.length(), so "--"
        // splits the text after 2 characters.
        int currSteps = 0;
        int target = 0;
        String currStepsStr = "--";
        if (healthData != null) {
            currSteps = healthData.getTodayStepCount();
            target = healthData.getStepTarget();
            currStepsStr = String.valueOf(currSteps);
        }
        // Outside lv the black text is the count followed directly by the step_goal string with no
        // space, while the white variant below puts a space between them.
        SpannableStringBuilder str = new SpannableStringBuilder(currStepsStr + mContext.getString(R.string.step_goal));
        // In lv mode only the number is shown; the step title is carried by a separate text bundle
        // added to the chart content further down.
        if (VersionSupportUtils.isSupported(mContext,"lv")){

            str = new SpannableStringBuilder(currStepsStr);
        }

        ForegroundColorSpan step1 = new ForegroundColorSpan(mContext.getColor(R.color.black));

        ForegroundColorSpan weightspan1 = new ForegroundColorSpan(mContext.getColor(R.color.black));

        // Size in dip (second argument true): 14 normally, 19 in lv, where the number stands
        // alone. EXCLUSIVE_INCLUSIVE makes text inserted at the end take the same size.
        AbsoluteSizeSpan ch2 = new AbsoluteSizeSpan(14,true);
        if (VersionSupportUtils.isSupported(mContext,"lv")) {
            ch2= new AbsoluteSizeSpan(19, true);
        }

        // The size covers the whole text, while colour is split at the end of the number. For
        // "1234" plus the unit, characters 0..4 get step1 and the rest get weightspan1. Both spans
        // are black here, and in lv mode the second span covers zero characters because the text
        // is only the number.
        str.setSpan(ch2, 0, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str.setSpan(step1, 0, currStepsStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(weightspan1, currStepsStr.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // White variant for the other colour scheme. The space after the number makes its length
        // one greater than str outside lv.
        SpannableStringBuilder str2 = new SpannableStringBuilder(currStepsStr + " "+mContext.getString(R.string.step_goal));
        if (VersionSupportUtils.isSupported(mContext,"lv")){

            str2 = new SpannableStringBuilder(currStepsStr);
        }

        ForegroundColorSpan step2 = new ForegroundColorSpan(mContext.getColor(R.color.white));

        ForegroundColorSpan weightspan2 = new ForegroundColorSpan(mContext.getColor(R.color.white));

        // The same ch2 instance is attached to both builders. It carries only a size, so both
        // variants get 14 or 19 dip.
        str2.setSpan(ch2, 0, str2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str2.setSpan(step2, 0, currStepsStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str2.setSpan(weightspan2, currStepsStr.length(), str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Number text for the chart content, in semibold.
        Bundle stepTextBundle = getSingleTextData(str,str2, "sans-serif-semibold");

        // Step title text at a fixed 11 dip through setFont. Its two colours are 60% black/white
        // in lv and normal_flight_text_color0/white_80 otherwise, but the title is placed in the
        // card only in lv mode.
        CharSequence stepsText0;
        CharSequence stepsText1;
        if (VersionSupportUtils.isSupported(mContext,"lv")) {
            stepsText0 = setFont(mContext.getString(R.string.health_step_title),mContext.getColor(R.color.black_60_color),11);
            stepsText1 = setFont(mContext.getString(R.string.health_step_title),mContext.getColor(R.color.white_60_color),11);
        }else{
            stepsText0 = setFont(mContext.getString(R.string.health_step_title),mContext.getColor(R.color.normal_flight_text_color0),11);
            stepsText1 = setFont(mContext.getString(R.string.health_step_title),mContext.getColor(R.color.white_80_color),11);

        }
        //步数标题
        Bundle todaySteps = getSingleTextData(stepsText0,stepsText1, "sans-serif-medium");

        //步数目标进度
        float value = 0;
        // The guard keeps the ratio at 0 when the target is 0 or negative, avoiding a float
        // Infinity or NaN. The ratio is not capped: 12000 steps on an 8000 target gives 1.5.
        if(target>0){
            value = currSteps*1.0f/target;
        }
        // Single blue ring colour. The double-brace form creates an anonymous ArrayList subclass
        // holding one parsed colour.
        ArrayList<Integer> colors = new ArrayList<Integer>() {
            {
                add(Color.parseColor("#3F92FF"));
            }
        };
        //版本号适配，大小版处理
        Bundle circleBarBundle = getCircleBarData(1, new float[]{value}, colors, null, getIconResource(R.drawable.health_center_img), getIconResource(R.drawable.health_center_img), null);

        // Outside lv the content holds the number and the ring; in lv the step title is added as
        // the second text slot.
        Bundle chartcontent = ChartCardBundles.chartContentData(stepTextBundle, null, null, circleBarBundle);
        if(VersionSupportUtils.isSupported(mContext,"lv")){

            chartcontent = ChartCardBundles.chartContentData(stepTextBundle, todaySteps, null, circleBarBundle);
        }
        // Only the status and content slots of the total template are filled; the other three are
        // null.
        Bundle bundle = getTotalTempData(stateArea, null, chartcontent, null, null);

        return bundle;

    }

    /**
     * Layout counterpart of get2X1DataBundle. The status text layout (type 2) is created only
     * outside lv.
     */
    public Bundle get2X1LayoutBundle() {
        Bundle stateArea = null;
        if (!VersionSupportUtils.isSupported(mContext,"lv")) {
            stateArea = getSingleTextLayout(2);
        }
        // Left text layout type 1, told whether lv is active. The right area stays empty.
        Bundle leftArea = getSingleTextLayout(1,VersionSupportUtils.isSupported(mContext, "lv"));
        Bundle rightArea = null;
        // Ring layout type 3 goes in the bottom slot of the chart content.
        Bundle bottomArea = getCircleBarLayout(3);

        // Wraps the chart content layout in the total layout with only the status and content
        // slots set, the same slots get2X1DataBundle fills.
        Bundle layout = AbstractTemplate.getTotalTempLayout(stateArea,
                null, ChartCardBundles
                        .chartContentLayout(mContext,leftArea, rightArea, null, bottomArea), null, null);


        return layout;
    }

    /**
     * 2 X 2 UI
     *
     * @param text
     * @param combWdBean
     * @param healthData
     * @return
     */
    public Bundle get2X2DataBundle(CharSequence text, final CombWdBean combWdBean, final HealthData healthData) {

        //状态栏ICON
        Bundle coreImage = ImageDataBuilder.createAppIconImageData(combWdBean.getPackageName(), null);
        //状态栏文字
        Bundle stateArea = null;
        // 2x2 card: a status row only outside lv (fixed 12 dip), then up to four icon text rows
        // (steps, calories, medium-high intensity, and stand or distance) beside a multi-ring
        // chart.
        if (!VersionSupportUtils.isSupported(mContext,"lv")) {
            CharSequence text2 = setSpecialFont(text, mContext.getColor(R.color.black), 12);
            CharSequence text3 = setSpecialFont(text, mContext.getColor(R.color.white), 12);
            stateArea = getSingleTextData(text2, text3, 1, coreImage, null, null, "sans-serif-medium");
        }
        // values and colors are parallel lists. The i-th ring takes the i-th ratio and colour,
        // appended in the order steps, calories, intensity, stand, and their size becomes the ring
        // count.
        List<Float> values = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        String foregroundColor3="#46A5FF";
        //步数
        int currSteps = 0;
        int target = 0;
        String currStepsStr = "--";
        // Each row icon is created even when healthData is null, so rows still render with "--".
        Bundle stepsImage = ImageDataBuilder.createIconImageData(getIconResource(R.drawable.health_step),null);
        if (healthData != null) {
            currSteps = healthData.getTodayStepCount();
            target = healthData.getStepTarget();
            currStepsStr = String.valueOf(currSteps);
        }

        String step_str = mContext.getString(R.string.steps);
        // Text layout is label, space, number, space, unit. With a label "Steps" and count "1234",
        // the black span covers 0..10 (5 + 4 + 1), i.e. "Steps 1234", and the rest (" " plus unit)
        // takes express_status_area_color.
        SpannableString str = new SpannableString(step_str+" "+ currStepsStr+" "+mContext.getString(R.string.step_goal));
        ForegroundColorSpan step1 = new ForegroundColorSpan(mContext.getColor(R.color.black));

        ForegroundColorSpan weightspan1 = new ForegroundColorSpan(mContext.getColor(R.color.express_status_area_color));

        // getVersionSpan returns a new size span each call: 12 dip in lv, 10 otherwise. This one
        // is shared by the steps text and its white copy.
        AbsoluteSizeSpan ch2 = getVersionSpan();

        str.setSpan(ch2, 0, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The offset label.length() + number.length() + 1 counts the space between label and
        // number. The space before the unit therefore falls in the second, muted span.
        str.setSpan(step1, 0, step_str.length() + currStepsStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(weightspan1, step_str.length() + currStepsStr.length() + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // White copy with identical characters. Using str.length() for its size span below is
        // therefore equal to str2.length().
        SpannableString str2 = new SpannableString(step_str+" "+ currStepsStr+" "+mContext.getString(R.string.step_goal));
        ForegroundColorSpan step2 = new ForegroundColorSpan(mContext.getColor(R.color.white));

        ForegroundColorSpan weightspan2 = new ForegroundColorSpan(mContext.getColor(R.color.white_a6));

        str2.setSpan(ch2, 0, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str2.setSpan(step2, 0, step_str.length() + currStepsStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str2.setSpan(weightspan2, step_str.length() + currStepsStr.length() + 1, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //步数信息
        Bundle todayStep = getSingleTextData(str, str2, 2, stepsImage, null, null, getVersionFontWeight());
        Bundle todayStepTextBundle = getTextListData(todayStep, null,null,null);
        // Zero-target guard as elsewhere; the ratio is not capped at 1.
        float value0 = 0;
        if (target > 0) {
            value0 = currSteps * 1.0f / target;
        }
        values.add(value0);
        // Steps ring colour, appended right after its value so both lists keep the same index.
        colors.add(Color.parseColor(foregroundColor3));


        //卡路里
        int currKcal = 0;
        int target1 = 0;
        String currKcalStr = "--";
        Bundle kcalImage = ImageDataBuilder.createIconImageData(getIconResource(R.drawable.health_kcal),null);
        if (healthData != null) {
            // Calories are rounded to the nearest integer and the target is truncated by the int
            // cast. For example, 249.6 shows as 250 and a 300.9 target becomes 300.
            currKcal = Math.round(healthData.getTodayCalorie());
            target1 =(int) healthData.getCalorieTarget();
            currKcalStr = String.valueOf(currKcal);
        }
        String calorie_str = mContext.getString(R.string.health_calorie);
        String kcal = mContext.getString(R.string.sport_calorie_unit);
        SpannableString str3 = new SpannableString(calorie_str+" "+ currKcalStr+" "+kcal);

        // New size span for the calorie pair. The colour spans step1 and weightspan1 are reused
        // from the steps row, so each span instance is attached to several strings.
        AbsoluteSizeSpan ch3 = getVersionSpan();


        str3.setSpan(ch3, 0, str3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Split point now uses the calorie label length, again covering label, space and number.
        str3.setSpan(step1, 0, calorie_str.length() + currKcalStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str3.setSpan(weightspan1, calorie_str.length() + currKcalStr.length() + 1, str3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString str4 = new SpannableString(calorie_str+" "+ currKcalStr+" "+kcal);


        str4.setSpan(ch3, 0, str3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str4.setSpan(step2, 0, calorie_str.length() + currKcalStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str4.setSpan(weightspan2, calorie_str.length() + currKcalStr.length() + 1, str4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Bundle todayCard = getSingleTextData(str3, str4, 2, kcalImage, null, null, getVersionFontWeight());
        Bundle todayCardTextBundle = getTextListData(todayCard,null,null,null);
        float value1 = 0;
        if (target1 > 0) {
            // For example, 250 of a 300 target gives about 0.833.
            value1 = currKcal * 1.0f / target1;
        }
        values.add(value1);
        // Orange calorie ring colour, fully opaque (ff alpha).
        colors.add(Color.parseColor("#ffFF852E"));



        //中高强度


        long currWander = 0;
        // Medium-high intensity uses long values and is shown with the minute unit string.
        // Defaults are 0 and "--" as for the other rows.
        long target2 = 0;
        String currWanderStr= "--";
        String wander_desc = mContext.getString(R.string.health_mediumhigh_intensity);
        Bundle wanderImage = ImageDataBuilder.createIconImageData(getIconResource(R.drawable.health_high),null);
        if(healthData != null){
            currWander = healthData.getTodayMediumHighIntensity();
            target2 = healthData.getMediumHighIntensityTarget();
            currWanderStr = String.valueOf(currWander);
        }

        SpannableString str5 = new SpannableString(wander_desc+" "+ currWanderStr+" "+mContext.getString(R.string.app_usage_minute_text));
        AbsoluteSizeSpan ch5 = getVersionSpan();

        str5.setSpan(ch5, 0, str5.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str5.setSpan(step1, 0, wander_desc.length() + currWanderStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str5.setSpan(weightspan1, wander_desc.length() + currWanderStr.length() + 1, str5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString str6 = new SpannableString(wander_desc+" "+ currWanderStr+" "+mContext.getString(R.string.app_usage_minute_text));



        str6.setSpan(ch5, 0, str5.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str6.setSpan(step2, 0, wander_desc.length() + currWanderStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str6.setSpan(weightspan2, wander_desc.length() + currWanderStr.length() + 1, str6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Bundle todayHeat = getSingleTextData(str5, str6, 2, wanderImage, null, null, getVersionFontWeight());
        Bundle todayHeatTextBundle = getTextListData(todayHeat,null,null,null);
        float value2 = 0;
        if (target2 > 0) {
            // Long values converted to a float ratio; 15 of 30 gives 0.5.
            value2 = currWander * 1.0f / target2;
        }
        values.add(value2);
        // Green intensity ring colour, third entry in both lists.
        colors.add(Color.parseColor("#2FC356"));




        //站立信息
        Bundle targetText3=null;
        // The stand row and its ring exist only with non-null data, isBindDeices true and a
        // positive stand target. get2X2LayoutBundle tests the same three conditions to raise
        // leftCount to 4, so both must change together. Otherwise targetText3 stays null here.
        if(healthData != null && healthData.isBindDeices() && healthData.getStandTarget() > 0){

            Bundle standImage = ImageDataBuilder.createIconImageData(getIconResource(R.drawable.health_stand),null);
            // Stand value is shown with the hour unit string; there is no "--" default because
            // this branch already requires data.
            long   currStandLong = healthData.getCurrStandData();
            String currStandStr = String.valueOf(currStandLong);
            String stand_desc = mContext.getString(R.string.health_stand);
            SpannableString str7 = new SpannableString(stand_desc+" "+ currStandStr+" "+mContext.getString(R.string.app_usage_hour_text));

            AbsoluteSizeSpan ch7 = getVersionSpan();

            str7.setSpan(ch7, 0, str7.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            str7.setSpan(step1, 0, stand_desc.length() + currStandStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str7.setSpan(weightspan1, stand_desc.length() + currStandStr.length() + 1, str7.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString str8 = new SpannableString(stand_desc+" "+ currStandStr+" "+mContext.getString(R.string.app_usage_hour_text));



            str8.setSpan(ch7, 0, str7.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            str8.setSpan(step2, 0, stand_desc.length() + currStandStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str8.setSpan(weightspan2, stand_desc.length() + currStandStr.length() + 1, str8.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The stand row uses a fixed medium weight instead of getVersionFontWeight.
            Bundle textdata4 = getSingleTextData(str7, str8, 2, standImage, null, null, "sans-serif-medium");
            targetText3 = getTextListData(textdata4,null,null,null);
            long standTarget2 = healthData.getStandTarget();

            float value3 = 0;
            if(standTarget2>0){
                // For example, 6 of a 12-hour target gives 0.5. The result is appended as the
                // fourth ratio with a red colour.
                value3 = currStandLong*1.0f/standTarget2;
            }
            values.add(value3);
            colors.add(Color.parseColor("#F15A4D"));

        }


        //图形化显示
        float[] currTarget = new float[values.size()];
        // Copies the ratio list into the float array getCircleBarData takes, logging each value.
        for (int i=0;i<values.size();i++){
            currTarget[i] =  values.get(i);
            Logger.debug(TAG,"get2X2DataBundle circleProgressesValue:"+currTarget[i]);
        }
        //版本号适配，大小版处理
        if(healthData != null&&VersionSupportUtils.isSupported(mContext, "lv")){
            // In lv mode with data, the fourth row shows distance. The value is divided by 1000
            // and truncated to two decimals with RoundingMode.DOWN, so 3456 becomes 3.456 and then
            // 3.45, never rounded up.
            BigDecimal carLength = BigDecimal.valueOf(healthData.getTodayDistance() / 1000f).setScale(2, RoundingMode.DOWN);
            String w = String.format(mContext.getString(R.string.health_distance), carLength);
            // The same formatted text is made twice so each colour variant gets its own styled
            // copy, from applyTextStyle with 60% black or an E6-alpha white.
            String bw = String.format(mContext.getString(R.string.health_distance), carLength);
            SpannableString sp_bw = TextStyleUtils.applyTextStyle(bw, bw.length(), mContext.getColor(R.color.color_E6FFFFFF));
            SpannableString sp_w = TextStyleUtils.applyTextStyle(w, w.length(), mContext.getColor(R.color.black_60_color));
            // Each applyTextStyle result is checked for null before a 10 dip size is laid over the
            // whole string.
            if (sp_bw!=null){
                AbsoluteSizeSpan carFont = new AbsoluteSizeSpan(10, true);
                sp_bw.setSpan(carFont, 0,sp_bw.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (sp_w!=null){
                AbsoluteSizeSpan carFont = new AbsoluteSizeSpan(10, true);
                sp_w.setSpan(carFont, 0,sp_w.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            }
            // Replaces any stand row built above. A stand ratio already added to values stays, so
            // the chart can show four rings while the fourth text row shows distance.
            targetText3 =buildBottomData(sp_w,sp_bw,mContext.getColor(R.color.shadow_lockscreen_color),mContext.getColor(R.color.white_12_color),"sans-serif-semibold");
        }

        // Ring count is values.size(), 3 or 4. The 2x2 rings get no icons and no centre images.
        Bundle bottomAreaBundle = getCircleBarData(values.size(), currTarget, colors, null, null, null, null);
        // Passes the three fixed rows, the optional fourth row (null when neither stand nor lv
        // distance applies) and the ring chart.
        Bundle listBundle = ChartCardBundles.chartListData(mContext,todayStepTextBundle, todayCardTextBundle,todayHeatTextBundle,targetText3, bottomAreaBundle);


        // The status area is null in lv mode, matching the null status layout from
        // get2X2LayoutBundle.
        return AbstractTemplate.getTotalTempData(stateArea, null, listBundle, null, null);
    }

    /**
     * 2X2LAYOUT 图例
     *
     * @param healthData
     * @return
     */
    public Bundle get2X2LayoutBundle(HealthData healthData) {
        // Layout counterpart of get2X2DataBundle; the status layout exists only outside lv.
        Bundle stateLayout = null;
        if (!VersionSupportUtils.isSupported(mContext,"lv")) {
            stateLayout = getSingleTextLayout(2);
        }

        //步数卡片
        Bundle left0LayoutType = getTextListLayout(1, getSingleTextLayout(2,VersionSupportUtils.isSupported(mContext,"lv")), null);
        //卡路里卡片
        Bundle left1LayoutType = getTextListLayout(1, getSingleTextLayout(2,VersionSupportUtils.isSupported(mContext,"lv")), null);
        //中高强
        Bundle left2LayoutType = getTextListLayout(1, getSingleTextLayout(2,VersionSupportUtils.isSupported(mContext,"lv")), null);
        //站立卡片
        Bundle right0LayoutType = null;
        // leftCount tells chartListLayout how many text rows there are: 3 by default, 4 under the
        // same stand condition used by get2X2DataBundle.
        int leftCount = 3;
        if(healthData != null && healthData.isBindDeices() && healthData.getStandTarget() > 0){
            right0LayoutType = getTextListLayout(2, getSingleTextLayout(2,VersionSupportUtils.isSupported(mContext,"lv")), null);
            leftCount = 4;
        }
        // Ring layout type 2 normally, 5 in lv mode.
        Bundle CENTER_TYPE = getCircleBarLayout(2);

        //版本号适配，大小版处理
        if(VersionSupportUtils.isSupported(mContext,"lv")){
            // In lv the fourth slot becomes label layout type 3 for the distance row, whatever the
            // stand check decided. leftCount keeps the value set by that check.
            right0LayoutType = getLabelLayout(3);
            // Writes stateArea layout type 2 under this key directly into the label layout Bundle.
            right0LayoutType.putInt("lv.service.card.stateArea.layout.type",2);
            CENTER_TYPE = getCircleBarLayout(5);
        }

        // Three left row layouts, the optional fourth, and the ring layout are combined with the
        // row count.
        Bundle resource = ChartCardBundles.chartListLayout(mContext,leftCount, left0LayoutType, left1LayoutType, left2LayoutType, right0LayoutType, CENTER_TYPE);

        Bundle layout = AbstractTemplate.getTotalTempLayout(stateLayout, null, resource, null, null);


        return layout;
    }

    /**
     * 4x2 UI
     *
     * @param text
     * @param combWdBean
     * @param healthData
     * @return
     */
    public Bundle get4X2DataBundle(CharSequence text, final CombWdBean combWdBean, final HealthData healthData) {

        // 4x2 card, built like the 2x2 one with three differences: each row reads "label current /
        // target unit" at a fixed 14 dip, row icons are the large variants, and each ring gets its
        // own icon.
        Bundle coreImage = ImageDataBuilder.createAppIconImageData(combWdBean.getPackageName(), null);

        Bundle stateArea = null;
        // Status row only outside lv, at a fixed 12 dip with the app icon.
        if(!VersionSupportUtils.isSupported(mContext, "lv")){
            CharSequence text2 = setSpecialFont(text, mContext.getColor(R.color.black), 12);
            CharSequence text3 = setSpecialFont(text, mContext.getColor(R.color.white), 12);
            stateArea = getSingleTextData(text2, text3, 1, coreImage, null, null, "sans-serif-medium");
        }


        // Three parallel lists, where index i of values, colors and icons all describe the same
        // ring.
        List<Float> values = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<Icon> icons = new ArrayList<>();
        //步数
        int currSteps = 0;
        int target = 0;
        String currStepsStr = "--";
        // The target text also defaults to "--", so a null healthData shows "-- / --".
        String target_str = "--";
        Bundle stepsImage = ImageDataBuilder.createIconImageData(getIconResource(R.drawable.health_step_large),null);
        if (healthData != null) {
            currSteps = healthData.getTodayStepCount();
            target = healthData.getStepTarget();
            currStepsStr = String.valueOf(currSteps);
            target_str = String.valueOf(target);

        }
        String step_str = mContext.getString(R.string.steps);
        // With label "Steps", count "1234" and target "8000", the black span covers "Steps 1234"
        // (10 characters) and " / 8000 unit" takes the muted colour.
        SpannableString str = new SpannableString(step_str + " " + currStepsStr + " " + "/ " + target_str + " " + mContext.getString(R.string.step_goal));
        // A fixed 14 dip here, unlike the version-dependent size in the 2x2 card.
        AbsoluteSizeSpan ch2 = new AbsoluteSizeSpan(14, true);
        ForegroundColorSpan step1 = new ForegroundColorSpan(mContext.getColor(R.color.black));

        ForegroundColorSpan weightspan1 = new ForegroundColorSpan(mContext.getColor(R.color.express_status_area_color));


        str.setSpan(ch2, 0, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str.setSpan(step1, 0, step_str.length() + currStepsStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(weightspan1, step_str.length() + currStepsStr.length() + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString str2 = new SpannableString(step_str + " " + currStepsStr + " " + "/ " + target_str + " " + mContext.getString(R.string.step_goal));
        ForegroundColorSpan step2 = new ForegroundColorSpan(mContext.getColor(R.color.white));

        ForegroundColorSpan weightspan2 = new ForegroundColorSpan(mContext.getColor(R.color.white_a6));

        str2.setSpan(ch2, 0, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str2.setSpan(step2, 0, step_str.length() + currStepsStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str2.setSpan(weightspan2, step_str.length() + currStepsStr.length() + 1, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same row type 2 as in 2x2, with semibold weight and an extra trailing argument 1 passed
        // to the getSingleTextData overload.
        Bundle todayStep = getSingleTextData(str, str2, 2, stepsImage, null, null, "sans-serif-semibold", 1);
        Bundle todayStepTextBundle = getTextListData(todayStep, null,null,null);
        float value0 = 0;
        if (target > 0) {
            value0 = currSteps * 1.0f / target;

        }
        values.add(value0);
        //ICON
        colors.add(Color.parseColor("#429CFF"));
        // Small ring icon for steps, appended at the same index as its value and colour.
        icons.add(getIconResource(R.drawable.health_step_ic));


        //卡路里
        int currKcal =0;
        int target1 = 0;
        String currKcalStr = "--";
        String target_str1 = "--";
        Bundle kcalImage = ImageDataBuilder.createIconImageData(getIconResource(R.drawable.health_kcal_large),null);
        if (healthData != null) {
            // Same rounding as the 2x2 card: nearest integer for today's calories, truncation for
            // the target.
            currKcal = Math.round(healthData.getTodayCalorie());
            target1 = (int) healthData.getCalorieTarget();
            currKcalStr = String.valueOf(currKcal);
            target_str1 = String.valueOf(target1);
        }
        String calorie_str = mContext.getString(R.string.health_calorie);
        String kcal = mContext.getString(R.string.sport_calorie_unit);
        // The calorie text carries the truncated target after the slash, in the muted span.
        SpannableString str3 = new SpannableString(calorie_str + " " + currKcalStr + " " + "/ " + target_str1 + " " + kcal);
        AbsoluteSizeSpan ch3 = new AbsoluteSizeSpan(14, true);


        str3.setSpan(ch3, 0, str3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str3.setSpan(step1, 0, calorie_str.length() + currKcalStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str3.setSpan(weightspan1, calorie_str.length() + currKcalStr.length() + 1, str3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString str4 = new SpannableString(calorie_str + " " + currKcalStr + " " + "/ " + target_str1 + " " + kcal);


        str4.setSpan(ch3, 0, str3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str4.setSpan(step2, 0, calorie_str.length() + currKcalStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str4.setSpan(weightspan2, calorie_str.length() + currKcalStr.length() + 1, str4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        Bundle todayCard = getSingleTextData(str3, str4, 2, kcalImage, null, null, "sans-serif-semibold", 1);
        Bundle todayCardTextBundle = getTextListData(todayCard, null,null, null);
        float value1 = 0;
        if (target1 > 0) {
            value1 = currKcal * 1.0f / target1;

        }
        values.add(value1);
        //ICON
        colors.add(Color.parseColor("#FF9E3A"));
        icons.add(getIconResource(R.drawable.health_kcal_ic));




        //中高强度


        long currWander = 0;
        long target2 = 0;
        String currWanderStr = "--";
        String target_str2 = "--";
        String wander_desc = mContext.getString(R.string.health_mediumhigh_intensity);
        Bundle wanderImage = ImageDataBuilder.createIconImageData(getIconResource(R.drawable.health_high_large),null);
        if (healthData != null) {
            currWander = healthData.getTodayMediumHighIntensity();
            target2 = healthData.getMediumHighIntensityTarget();
            target_str2 = String.valueOf(target2);
            currWanderStr = String.valueOf(currWander);
        }

        // Intensity text with the minute unit; the split offset again counts label, space and
        // number.
        SpannableString str5 = new SpannableString(wander_desc + " " + currWanderStr + " " + "/ " + target_str2 + " " + mContext.getString(R.string.app_usage_minute_text));

        AbsoluteSizeSpan ch5 = new AbsoluteSizeSpan(14, true);


        str5.setSpan(ch5, 0, str5.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str5.setSpan(step1, 0, wander_desc.length() + currWanderStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str5.setSpan(weightspan1, wander_desc.length() + currWanderStr.length() + 1, str5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString str6 = new SpannableString(wander_desc + " " + currWanderStr + " " + "/ " + target_str2 + " " + mContext.getString(R.string.app_usage_minute_text));



        str6.setSpan(ch5, 0, str5.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str6.setSpan(step2, 0, wander_desc.length() + currWanderStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str6.setSpan(weightspan2, wander_desc.length() + currWanderStr.length() + 1, str6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        Bundle todayHeat = getSingleTextData(str5, str6, 2, wanderImage, null, null, "sans-serif-semibold", 1);
        Bundle todayHeatTextBundle = getTextListData(todayHeat, null,null, null);
        float value2 = 0;
        if (target2 > 0) {
            value2 = currWander * 1.0f / target2;

        }
        values.add(value2);
        //ICON
        colors.add(Color.parseColor("#2ACD5B"));
        icons.add(getIconResource(R.drawable.health_high_ic));




        Bundle targetText3=null;


        //站立信息
        if (healthData != null && healthData.isBindDeices() && healthData.getStandTarget() > 0) {
            // Built only under the same three conditions that get4X2LayoutBundle checks before
            // setting leftCount to 4. The text shows "current / target" in hours.
            Bundle standImage = ImageDataBuilder.createIconImageData(getIconResource(R.drawable.health_stand_large),null);
            long currStandLong = healthData.getCurrStandData();
            long TargetStand = healthData.getStandTarget();
            String currStandStr = String.valueOf(currStandLong);
            String target_str3 = String.valueOf(TargetStand);
            String stand_desc = mContext.getString(R.string.health_stand);

            SpannableString str7 = new SpannableString(stand_desc + " " + currStandStr + " " + "/ " + target_str3 + " " + mContext.getString(R.string.app_usage_hour_text));

            AbsoluteSizeSpan ch7 = new AbsoluteSizeSpan(14, true);


            str7.setSpan(ch7, 0, str7.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            str7.setSpan(step1, 0, stand_desc.length() + currStandStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str7.setSpan(weightspan1, stand_desc.length() + currStandStr.length() + 1, str7.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString str8 = new SpannableString(stand_desc + " " + currStandStr + " " + "/ " + target_str3 + " " + mContext.getString(R.string.app_usage_hour_text));



            str8.setSpan(ch7, 0, str7.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            str8.setSpan(step2, 0, stand_desc.length() + currStandStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str8.setSpan(weightspan2, stand_desc.length() + currStandStr.length() + 1, str8.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            Bundle textdata4 = getSingleTextData(str7, str8, 2, standImage, null, null, "sans-serif-semibold", 1);
            targetText3 = getTextListData(textdata4,null,null,null);


            float value3 = 0;
            if (TargetStand > 0) {
                value3 = currStandLong * 1.0f / TargetStand;
            }
            // The fourth ratio is added together with a red colour and the stand icon, so all
            // three lists keep equal length.
            values.add(value3);
            //ICON
            colors.add(Color.parseColor("#F66955"));
            icons.add(getIconResource(R.drawable.health_stand_ic));

        }


        //版本号适配，大小版处理
        if(healthData != null && VersionSupportUtils.isSupported(mContext, "lv")){
            // Same distance truncation as the 2x2 card (3456 gives 3.45), shown only in lv mode
            // with data.
            BigDecimal carLength = BigDecimal.valueOf(healthData.getTodayDistance() / 1000f).setScale(2, RoundingMode.DOWN);
            String w = String.format(mContext.getString(R.string.health_distance), carLength);
            String bw = String.format(mContext.getString(R.string.health_distance), carLength);
            SpannableString sp_bw = TextStyleUtils.applyTextStyle(bw, bw.length(), mContext.getColor(R.color.color_E6FFFFFF));
            SpannableString sp_w = TextStyleUtils.applyTextStyle(w, w.length(), mContext.getColor(R.color.black_60_color));
            if (sp_bw!=null){
                AbsoluteSizeSpan carFont = new AbsoluteSizeSpan(10, true);
                sp_bw.setSpan(carFont, 0,sp_bw.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (sp_w!=null){
                AbsoluteSizeSpan carFont = new AbsoluteSizeSpan(10, true);
                sp_w.setSpan(carFont, 0,sp_w.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            }
           // Replaces any stand row, while a stand ring added above stays in the chart.
           targetText3 =buildBottomData(sp_w,sp_bw,mContext.getColor(R.color.shadow_lockscreen_color),mContext.getColor(R.color.white_12_color),"sans-serif-semibold");
        }

        //图形化显示
        float[] currTarget = new float[values.size()];
        // Copies the ratios into a float array and logs each one.
        for (int i=0;i<values.size();i++){
            currTarget[i] =  values.get(i);
            Logger.debug(TAG,"get4X2DataBundle circleProgressesValue:"+currTarget[i]);
        }
        // Unlike the 2x2 chart, ring icons are passed along, one per ratio.
        Bundle bottomAreaBundle = getCircleBarData(values.size(), currTarget, colors, icons, null, null, null);
        Bundle listBundle = ChartCardBundles.chartListData(mContext,todayStepTextBundle, todayCardTextBundle,todayHeatTextBundle,targetText3, bottomAreaBundle);



        // Null status area in lv mode matches the null status layout in get4X2LayoutBundle.
        return getTotalTempData(stateArea, null, listBundle, null, null);
    }

    /**
     * 4X2LAYOUT 图例
     *
     * @param healthData
     * @return
     */
    public Bundle get4X2LayoutBundle(HealthData healthData) {


        // Layout counterpart of get4X2DataBundle; the status layout exists only outside lv.
        Bundle stateLayout = null;
        if (!VersionSupportUtils.isSupported(mContext,"lv")) {
            stateLayout = getSingleTextLayout(2);
        }
        Bundle left0LayoutType = getTextListLayout(1, getSingleTextLayout(2,VersionSupportUtils.isSupported(mContext, "lv")), null);
        Bundle left1LayoutType = getTextListLayout(1, getSingleTextLayout(2,VersionSupportUtils.isSupported(mContext, "lv")), null);
        Bundle left2LayoutType = getTextListLayout(1, getSingleTextLayout(2,VersionSupportUtils.isSupported(mContext, "lv")), null);
        // Ring layout type 1 normally, replaced by type 4 in lv mode.
        Bundle CENTER_TYPE = getCircleBarLayout(1);

        int leftCount = 3;

        Bundle right0LayoutType = null;

        // The nested checks equal the single condition used for the stand row in get4X2DataBundle;
        // they set the fourth text-list layout and leftCount 4.
        if (healthData != null && healthData.isBindDeices()) {
            if (healthData.getStandTarget() > 0) {
                right0LayoutType = getTextListLayout(2, getSingleTextLayout(2,VersionSupportUtils.isSupported(mContext, "lv")), null);
                leftCount = 4;
            }
        }

        //版本号适配，大小版处理
        if(VersionSupportUtils.isSupported(mContext,"lv")){
            // In lv the fourth slot is label layout type 3 with stateArea layout type 2, for the
            // distance row.
            right0LayoutType = getLabelLayout(3);
            right0LayoutType.putInt("lv.service.card.stateArea.layout.type",2);
            CENTER_TYPE = getCircleBarLayout(4);
        }

        // Same argument order as the 2x2 layout: context, row count, three left rows, fourth row,
        // ring layout.
        Bundle resource = ChartCardBundles.chartListLayout(
                mContext,
                leftCount, left0LayoutType,
                left1LayoutType,
                left2LayoutType,
                right0LayoutType,
                CENTER_TYPE);
        Bundle layout = AbstractTemplate.getTotalTempLayout(stateLayout, null, resource, null, null);

        return layout;
    }


    /**
     * 获取响应点击
     */
    public Bundle getClickBundle(int network ,String deeplink){

        // Only a first argument of 3 selects the step detail deeplink; every other value opens
        // daily activity detail. The second argument is passed to ClickDataBuilder unchanged, with
        // the flags true and false.
        String deepLinkUrl = DEEPLINK_DAILY_ACTIVITY_DETAIL;
        if (network == 3) {
            deepLinkUrl = DEEPLINK_STEP_DETAIL;
        }
        return ClickDataBuilder.createDeeplink(deepLinkUrl, deeplink, true, false);
    }

    /**
     * Font family for the 2x2 icon rows: semibold in lv, medium otherwise.
     */
    public String getVersionFontWeight(){
        return VersionSupportUtils.isSupported(mContext, "lv")?"sans-serif-semibold":"sans-serif-medium";
    }

    /**
     * Returns a new span each call, 12 dip in lv and 10 dip otherwise, so separate rows do not
     * share one size instance.
     */
    public AbsoluteSizeSpan getVersionSpan(){
        return VersionSupportUtils.isSupported(mContext, "lv")?new AbsoluteSizeSpan(12, true):new AbsoluteSizeSpan(10, true);
    }

    /**
     * Wraps s in a builder whose colour span and dip size span both cover the whole string with
     * EXCLUSIVE_INCLUSIVE. An empty s gives spans of zero length.
     */
    public CharSequence setFont(String s, int color, int fontsize){
        Spannable sp = new SpannableStringBuilder(s);
        ForegroundColorSpan fs1 = new ForegroundColorSpan(color);
        AbsoluteSizeSpan fsbig = new AbsoluteSizeSpan(fontsize, true);
        sp.setSpan(fs1, 0, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(fsbig, 0, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sp;

    }



}
