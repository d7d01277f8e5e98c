/*
 * Names integer ids for layout resources. Code passes one to a layout inflater to build a card's
 * view tree, then uses R$id values to find views inside it. The suffixes 21, 22 and 42 recur
 * across these names and on many R$id entries. A caller that selects a layout by suffix has to
 * reference the matching field for each suffix, as no id is derived from another. Values rise with
 * name order but are not consecutive.
 */
package com.vivo.card.engine.sdk.dynamiccard;

public final class R$layout {
    /**
     * Each size variant is a distinct resource. If a _22 layout lacks a view that exists in the
     * _42 form, looking up that view's id after inflating the _22 form finds nothing.
     */
    public static final int lv_service_card_21 = 2130903328;
    public static final int lv_service_card_22 = 2130903329;
    public static final int lv_service_card_42 = 2130903330;
    public static final int lv_service_card_atomic_enhance_42 = 2130903331;
    public static final int lv_service_card_atomic_progress_42 = 2130903332;
    public static final int lv_service_card_baselayout_21 = 2130903333;
    public static final int lv_service_card_baselayout_22 = 2130903334;
    public static final int lv_service_card_baselayout_42 = 2130903335;
    public static final int lv_service_card_big_icon_layout_21 = 2130903336;
    public static final int lv_service_card_capsulebtn = 2130903337;
    /**
     * The chart layouts have _new twins for some sizes but not all. listtext_circlebar has _new
     * for 22 and 42, text_circlebar for 21 only, and chartlayout for 21, 22 and 42.
     */
    public static final int lv_service_card_chart_layout_listtext_circlebar_22 = 2130903338;
    public static final int lv_service_card_chart_layout_listtext_circlebar_22_new = 2130903339;
    public static final int lv_service_card_chart_layout_listtext_circlebar_42 = 2130903340;
    public static final int lv_service_card_chart_layout_listtext_circlebar_42_new = 2130903341;
    public static final int lv_service_card_chart_layout_text_circlebar_21 = 2130903342;
    public static final int lv_service_card_chart_layout_text_circlebar_21_new = 2130903343;
    public static final int lv_service_card_chart_layout_text_circlebar_42 = 2130903344;
    public static final int lv_service_card_chart_sub_layout_text_horizontalbar = 2130903345;
    public static final int lv_service_card_chart_sub_layout_text_pipupbar = 2130903346;
    public static final int lv_service_card_chartlayout_21 = 2130903347;
    public static final int lv_service_card_chartlayout_21_new = 2130903348;
    public static final int lv_service_card_chartlayout_22 = 2130903349;
    public static final int lv_service_card_chartlayout_22_new = 2130903350;
    public static final int lv_service_card_chartlayout_42 = 2130903351;
    public static final int lv_service_card_chartlayout_42_new = 2130903352;
    public static final int lv_service_card_chartlayout_sub = 2130903353;
    public static final int lv_service_card_doublelistlayout_21 = 2130903354;
    public static final int lv_service_card_doublelistlayout_22 = 2130903355;
    public static final int lv_service_card_doublelistlayout_42 = 2130903356;
    /**
     * emptylayout exists only in 21 and 22 forms, and start and end only in 22. Code asking for a
     * 42 form of these has no field to use.
     */
    public static final int lv_service_card_emptylayout_21 = 2130903357;
    public static final int lv_service_card_emptylayout_22 = 2130903358;
    public static final int lv_service_card_end_22 = 2130903359;
    public static final int lv_service_card_eventwidget = 2130903360;
    public static final int lv_service_card_grid_layout_22 = 2130903361;
    public static final int lv_service_card_gridbtn_horizontal = 2130903362;
    public static final int lv_service_card_gridbtn_vertical = 2130903363;
    public static final int lv_service_card_gridlayout_21 = 2130903364;
    public static final int lv_service_card_gridlayout_22 = 2130903365;
    public static final int lv_service_card_gridlayout_42 = 2130903366;
    public static final int lv_service_card_iconbtn = 2130903367;
    /**
     * The image layouts include plain, auto_ratio, fixed_ratio, full_widget and guide forms, and
     * further down new_image_fixed and new_image_full. Each is a separate resource.
     */
    public static final int lv_service_card_image = 2130903368;
    public static final int lv_service_card_image_auto_ratio = 2130903369;
    public static final int lv_service_card_image_fixed_ratio = 2130903370;
    public static final int lv_service_card_image_full_widget = 2130903371;
    public static final int lv_service_card_image_guide = 2130903372;
    public static final int lv_service_card_image_layout_22 = 2130903373;
    public static final int lv_service_card_image_layout_42 = 2130903374;
    public static final int lv_service_card_imagewidget = 2130903375;
    public static final int lv_service_card_labelwidget = 2130903376;
    public static final int lv_service_card_list_btn_layout_22 = 2130903377;
    public static final int lv_service_card_list_btn_layout_42 = 2130903378;
    /**
     * listlayout, gridlayout, doublelistlayout and baselayout each come in 21, 22 and 42 forms.
     * The image_layout and new_ baselayout and image_layout entries have only 22 and 42 forms.
     */
    public static final int lv_service_card_listlayout_21 = 2130903379;
    public static final int lv_service_card_listlayout_22 = 2130903380;
    public static final int lv_service_card_listlayout_42 = 2130903381;
    public static final int lv_service_card_multi_text_btnlayout_22 = 2130903382;
    public static final int lv_service_card_multi_text_layout_22 = 2130903383;
    public static final int lv_service_card_multi_text_layout_42 = 2130903384;
    public static final int lv_service_card_new_baselayout_22 = 2130903385;
    public static final int lv_service_card_new_baselayout_42 = 2130903386;
    public static final int lv_service_card_new_image_fixed = 2130903387;
    public static final int lv_service_card_new_image_full = 2130903388;
    public static final int lv_service_card_new_image_layout_22 = 2130903389;
    public static final int lv_service_card_new_image_layout_42 = 2130903390;
    public static final int lv_service_card_one_text = 2130903391;
    public static final int lv_service_card_small_icon_layout_21 = 2130903392;
    public static final int lv_service_card_start_22 = 2130903393;
    public static final int lv_service_card_state_btnlayout = 2130903394;
    public static final int lv_service_card_statewidget = 2130903395;
    public static final int lv_service_card_statewidget_new = 2130903396;
    public static final int lv_service_card_sublayout_multicol_42 = 2130903397;
    public static final int lv_service_card_sublayout_textimg_22 = 2130903398;
    public static final int lv_service_card_sublayout_textimg_42 = 2130903399;
    public static final int lv_service_card_switchbtn = 2130903400;
    public static final int lv_service_card_text_btnlayout_22 = 2130903401;
    public static final int lv_service_card_textdoublelistwidget = 2130903402;
    public static final int lv_service_card_textdoubletextwidget = 2130903403;
    public static final int lv_service_card_textlistwidget = 2130903404;
    public static final int lv_service_card_textwidget = 2130903405;
    /**
     * trafficwidget has a 22 form, a 42 form and a 42_v2 form. The lower-case v2 here differs from
     * the _V2 spelling in R$dimen, and field names must match exactly.
     */
    public static final int lv_service_card_trafficwidget_22 = 2130903406;
    public static final int lv_service_card_trafficwidget_42 = 2130903407;
    public static final int lv_service_card_trafficwidget_42_v2 = 2130903408;

    /**
     * The private constructor keeps this class a holder of constants only.
     */
    private R$layout() {}
}
