/*
 * Defines the integer ids that layouts give their views and that code uses to find those views
 * again, for example a child view inside an inflated card layout. An id has meaning only inside
 * the view tree that declares it. A lookup returns the first matching view in the searched
 * subtree, or null if that layout lacks the id. Values rise with the sort order of the names but
 * are not consecutive. Each is a compile-time constant copied into callers when they are compiled.
 */
package com.vivo.card.engine.sdk.dynamiccard;

public final class R$id {
    /**
     * Every value in this class is distinct, since they rise strictly from first to last. Adding
     * an entry must keep that, or two different names would find the same views.
     */
    public static final int add_icon = 2131689562;
    public static final int add_title = 2131689565;
    public static final int atomic_progress = 2131689630;
    public static final int base_button = 2131689664;
    public static final int base_layout_main_first_text = 2131689670;
    public static final int base_main_tv = 2131689671;
    public static final int base_sub_tv = 2131689677;
    public static final int baselayout = 2131689678;
    public static final int body_info = 2131689723;
    /**
     * Ids with a _widget or _layout suffix and their _21, _22 and _42 forms are separate entries.
     * The suffixes match the size suffixes in R$layout names, but nothing here ties an id to one
     * layout, and the same id can be used in several layouts.
     */
    public static final int bottom_capsulebtn_widget = 2131689730;
    public static final int bottom_layout = 2131689746;
    public static final int bottom_text_widget = 2131689751;
    public static final int button = 2131689771;
    public static final int button_info = 2131689775;
    public static final int capsule_btn_text = 2131689782;
    public static final int capsule_button = 2131689783;
    public static final int card_callback = 2131689793;
    public static final int card_id = 2131689813;
    /**
     * The chart_layout ids come in parallel sets by suffix, such as first_text_list_widget_22 and
     * first_text_list_widget_42. Code that supports both sizes must look up the matching field for
     * each, since one id can't be derived from the other.
     */
    public static final int chart_layout_auxiliary_text_widget = 2131689846;
    public static final int chart_layout_circle_bar = 2131689847;
    public static final int chart_layout_circle_bar_22 = 2131689848;
    public static final int chart_layout_first_text_list_widget_22 = 2131689849;
    public static final int chart_layout_first_text_list_widget_42 = 2131689850;
    public static final int chart_layout_fourth_text_list_state_widget = 2131689851;
    public static final int chart_layout_fourth_text_list_widget_22 = 2131689852;
    public static final int chart_layout_fourth_text_list_widget_42 = 2131689853;
    public static final int chart_layout_main_text_widget = 2131689854;
    public static final int chart_layout_second_text_list_widget_22 = 2131689855;
    public static final int chart_layout_second_text_list_widget_42 = 2131689856;
    public static final int chart_layout_sub_text_widget = 2131689857;
    public static final int chart_layout_third_text_list_widget_22 = 2131689858;
    public static final int chart_layout_third_text_list_widget_42 = 2131689859;
    public static final int chart_sub_layout_auxiliary_text_above = 2131689860;
    public static final int chart_sub_layout_auxiliary_text_below = 2131689861;
    public static final int chart_sub_layout_horizontal_bar = 2131689862;
    public static final int chart_sub_layout_pipup_bar = 2131689863;
    public static final int content = 2131689952;
    public static final int content_bottom = 2131689956;
    public static final int content_layout = 2131689960;
    public static final int content_remark = 2131689970;
    public static final int content_top = 2131689974;
    /**
     * divider1 to divider3 have consecutive values, but that is coincidence of order. Treat them
     * by name, since most other neighbours in this class are not consecutive.
     */
    public static final int divider1 = 2131690083;
    public static final int divider2 = 2131690084;
    public static final int divider3 = 2131690085;
    public static final int doubletextwidget = 2131690107;
    public static final int emptylayout_content = 2131690141;
    public static final int emptylayout_icon = 2131690142;
    public static final int emptylayout_lefticon = 2131690143;
    public static final int emptylayout_topicon = 2131690144;
    public static final int end = 2131690146;
    public static final int end_info = 2131690151;
    public static final int end_ll = 2131690152;
    public static final int enhance_image = 2131690158;
    public static final int enhance_main_tv = 2131690159;
    public static final int enhance_sub_tv = 2131690160;
    /**
     * eventwidget shares its prefix with five child ids. Searching from the view found under
     * eventwidget, rather than from a wider root, keeps a same-named view in another part of the
     * tree from being matched.
     */
    public static final int eventwidget = 2131690171;
    public static final int eventwidget_first_content = 2131690172;
    public static final int eventwidget_first_desc = 2131690173;
    public static final int eventwidget_info = 2131690174;
    public static final int eventwidget_second_content = 2131690175;
    public static final int eventwidget_second_desc = 2131690176;
    public static final int fill = 2131690224;
    public static final int first_content = 2131690236;
    public static final int first_label = 2131690238;
    public static final int first_text = 2131690239;
    /**
     * The first, second, third and fourth text list ids each come in plain, double and _22 forms,
     * and only first also has a _21 form. Each is its own key.
     */
    public static final int first_text_double_list_widget = 2131690240;
    public static final int first_text_list_widget = 2131690241;
    public static final int first_text_list_widget_21 = 2131690242;
    public static final int first_text_list_widget_22 = 2131690243;
    public static final int first_title = 2131690244;
    public static final int footarea = 2131690342;
    public static final int fourth_text_double_list_widget = 2131690346;
    public static final int fourth_text_list_widget = 2131690347;
    public static final int fourth_text_list_widget_22 = 2131690348;
    public static final int funcarea = 2131690357;
    public static final int g2_image = 2131690364;
    /**
     * grid_btn ids cover the first to fourth positions plus left and right. Only first and second
     * have _22 variants, so code written for the third or fourth at size 22 has no field to use.
     */
    public static final int grid_btn_22 = 2131690384;
    public static final int grid_btn_first = 2131690385;
    public static final int grid_btn_first_22 = 2131690386;
    public static final int grid_btn_fourth = 2131690387;
    public static final int grid_btn_image = 2131690388;
    public static final int grid_btn_image_22 = 2131690389;
    public static final int grid_btn_layout = 2131690390;
    public static final int grid_btn_left = 2131690391;
    public static final int grid_btn_right = 2131690392;
    public static final int grid_btn_second = 2131690393;
    public static final int grid_btn_second_22 = 2131690394;
    public static final int grid_btn_text = 2131690395;
    public static final int grid_btn_text_22 = 2131690396;
    public static final int grid_btn_third = 2131690397;
    public static final int grid_text_22 = 2131690400;
    public static final int grid_text_42 = 2131690401;
    public static final int grid_view = 2131690402;
    public static final int headarea = 2131690413;
    public static final int helparea = 2131690415;
    public static final int icon = 2131690448;
    public static final int icon_btn = 2131690451;
    public static final int icon_btn_image = 2131690452;
    public static final int icon_iv = 2131690457;
    /**
     * The image_layout_main ids pair each ordinal text with a _widget form, except the two line_
     * entries, which have none.
     */
    public static final int image_layout_main_first_text = 2131690490;
    public static final int image_layout_main_first_text_widget = 2131690491;
    public static final int image_layout_main_fourth_text = 2131690492;
    public static final int image_layout_main_fourth_text_widget = 2131690493;
    public static final int image_layout_main_line_first_text = 2131690494;
    public static final int image_layout_main_line_second_text = 2131690495;
    public static final int image_layout_main_second_text = 2131690496;
    public static final int image_layout_main_second_text_widget = 2131690497;
    public static final int image_layout_main_third_text = 2131690498;
    public static final int image_layout_main_third_text_widget = 2131690499;
    public static final int image_widget = 2131690503;
    public static final int imagelayout = 2131690504;
    public static final int infoarea = 2131690519;
    public static final int iv_app_icon = 2131690550;
    public static final int labelwidget = 2131690626;
    public static final int list_layout = 2131690662;
    public static final int list_layout_21 = 2131690663;
    public static final int list_layout_22 = 2131690664;
    public static final int ll_first_content = 2131690687;
    public static final int lv_service_card_bg = 2131690736;
    public static final int lv_service_card_mask_bg = 2131690737;
    public static final int lv_service_image_card_bg = 2131690738;
    /**
     * main_content and main_info share prefixes with many children. The names alone don't show
     * nesting, so check the layout before assuming which view contains which.
     */
    public static final int main_content = 2131690744;
    public static final int main_content_back = 2131690745;
    public static final int main_content_icon = 2131690746;
    public static final int main_content_info = 2131690747;
    public static final int main_content_min = 2131690748;
    public static final int main_info = 2131690754;
    public static final int main_info_detail = 2131690755;
    public static final int main_info_first = 2131690756;
    public static final int main_info_left = 2131690757;
    public static final int main_info_left_content = 2131690758;
    public static final int main_info_left_icon = 2131690759;
    public static final int main_info_no_data = 2131690760;
    public static final int main_info_right = 2131690761;
    public static final int main_info_right_content = 2131690762;
    public static final int main_info_right_icon = 2131690763;
    public static final int main_info_second = 2131690764;
    public static final int main_info_sub_content = 2131690765;
    public static final int main_layout = 2131690766;
    public static final int main_view = 2131690771;
    /**
     * Short common words such as marquee, monospace, none, sans and serif are ids in this class as
     * well. A name here does not by itself say what kind of view, if any, carries it.
     */
    public static final int marquee = 2131690792;
    public static final int middle = 2131690820;
    public static final int mix_text = 2131690826;
    public static final int monospace = 2131690827;
    /**
     * multicol_sublayout has four children, each with _desc and _main ids. The fourth group's
     * names use forth, so code must use that spelling exactly.
     */
    public static final int multicol_sublayout = 2131690868;
    public static final int multicol_sublayout_first = 2131690869;
    public static final int multicol_sublayout_first_desc = 2131690870;
    public static final int multicol_sublayout_first_main = 2131690871;
    public static final int multicol_sublayout_forth = 2131690872;
    public static final int multicol_sublayout_forth_desc = 2131690873;
    public static final int multicol_sublayout_forth_main = 2131690874;
    public static final int multicol_sublayout_second = 2131690875;
    public static final int multicol_sublayout_second_desc = 2131690876;
    public static final int multicol_sublayout_second_main = 2131690877;
    public static final int multicol_sublayout_third = 2131690878;
    public static final int multicol_sublayout_third_desc = 2131690879;
    public static final int multicol_sublayout_third_main = 2131690880;
    public static final int none = 2131690925;
    public static final int normal = 2131690927;
    /**
     * pageIndex is the only camel-case name in this class. References must match that case
     * exactly, since Java field names are case-sensitive.
     */
    public static final int pageIndex = 2131691064;
    public static final int progress_mark_tv = 2131691171;
    public static final int sans = 2131691258;
    public static final int second_content = 2131691329;
    public static final int second_icon = 2131691331;
    public static final int second_label = 2131691332;
    public static final int second_text = 2131691333;
    public static final int second_text_double_list_widget = 2131691334;
    public static final int second_text_list_widget = 2131691335;
    public static final int second_text_list_widget_22 = 2131691336;
    public static final int second_title = 2131691337;
    public static final int serif = 2131691350;
    public static final int start = 2131691431;
    public static final int start_info = 2131691439;
    public static final int start_ll = 2131691440;
    public static final int statearea = 2131691449;
    public static final int stroke = 2131691472;
    public static final int sub_content = 2131691473;
    public static final int sub_info = 2131691474;
    public static final int sub_title = 2131691475;
    public static final int switch_btn_text = 2131691514;
    public static final int text = 2131691550;
    /**
     * textimg_sublayout and its firsttext and secondtext children form one set, as do
     * textlist_checkBox, textlist_img and textlist_layout. checkBox keeps its capital B.
     */
    public static final int textimg_sublayout = 2131691566;
    public static final int textimg_sublayout_firsttext = 2131691567;
    public static final int textimg_sublayout_secondtext = 2131691568;
    public static final int textlist_checkBox = 2131691575;
    public static final int textlist_img = 2131691576;
    public static final int textlist_layout = 2131691577;
    public static final int textlistwidget = 2131691578;
    public static final int third_text_double_list_widget = 2131691580;
    public static final int third_text_list_widget = 2131691581;
    public static final int third_text_list_widget_22 = 2131691582;
    public static final int time_end_dot = 2131691585;
    public static final int time_line = 2131691589;
    public static final int time_start_dot = 2131691590;
    public static final int title = 2131691617;
    public static final int title_icon = 2131691629;
    public static final int title_info = 2131691630;
    public static final int titlearea = 2131691640;
    public static final int titlewidget = 2131691641;
    /**
     * The traffic ids name top, mid and bottom areas and left, right and mid slots under the
     * trafficwidget prefix. Each slot is its own key, so a new slot needs both a field here and a
     * view carrying it in the layout.
     */
    public static final int traffic_bottom_area = 2131691679;
    public static final int traffic_left_bottom = 2131691680;
    public static final int traffic_left_mid = 2131691681;
    public static final int traffic_left_top = 2131691682;
    public static final int traffic_mid_area = 2131691683;
    public static final int traffic_mid_img = 2131691684;
    public static final int traffic_mid_main = 2131691685;
    public static final int traffic_mid_sub = 2131691686;
    public static final int traffic_right_bottom = 2131691687;
    public static final int traffic_right_mid = 2131691688;
    public static final int traffic_right_top = 2131691689;
    public static final int traffic_right_top_icon = 2131691690;
    public static final int traffic_top_area = 2131691691;
    public static final int trafficwidget = 2131691692;

    /**
     * The private constructor keeps this class a holder of constants only.
     */
    private R$id() {}
}
