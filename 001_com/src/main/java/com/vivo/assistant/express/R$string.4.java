/*
 * Holds integer identifiers for named strings as static final int fields of one final class that
 * cannot be instantiated; it has no methods, only a private constructor and a static initializer.
 * Seventy-three fields get their values in their declarations, which makes them compile-time
 * constants that javac copies into every class that references them. The other 301 are blank
 * finals filled in by the static initializer, so code reads them from this class at run time, and
 * the first such read runs that initializer. All 374 values are distinct, and the static block
 * assigns its values in strictly rising order, from 2131230899 up to 2131236855.
 */
package com.vivo.assistant.express;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated from outside; every field is a static int read through the class name. The dollar
 * sign is an ordinary identifier character here, so this is a top-level class of the package, not
 * a nested one.
 */
public final class R$string {

    /**
     * A blank final: with no initializer, the static initializer must assign it exactly once, and
     * javac rejects zero or two assignments; it gets 2131236854 there. Because it is not a
     * constant variable, code that reads it compiles to a field access, and the first such access
     * triggers this class's static initialization.
     */
    public static final int zhongyouyizhan;
    /**
     * Also a blank final, set to 2131236855 in the static initializer. That is one below zoom_in's
     * 2131236856, so the late-assigned values and the inline ones form one unbroken run at this
     * point.
     */
    public static final int zoey;
    /**
     * Initialized with a literal, so this is a constant variable: javac writes 2131236856 directly
     * into each class that uses it. Changing the number here has no effect on those classes until
     * they are recompiled, and reading it does not cause this class to be initialized. The four
     * zoom fields take 2131236856 through 2131236859, the highest values in the class.
     */
    public static final int zoom_in = 2131236856;
    public static final int zoom_in_map = 2131236857;
    public static final int zoom_out = 2131236858;
    public static final int zoom_out_map = 2131236859;
    /**
     * The inline fields from here through your_memory_desc start at 2131236770. Together with the
     * static-initializer values they interleave with, they cover every integer from 2131236770 to
     * 2131236859 exactly once, 90 values in all, so any new value in this range would collide with
     * an existing one.
     */
    public static final int wlan_notify_content = 2131236770;
    public static final int wlan_notify_title = 2131236771;
    public static final int wlan_title = 2131236772;
    public static final int wlan_verify_msm_check_code = 2131236773;
    public static final int wlan_verify_service = 2131236774;
    /**
     * Only constant variables like this one may appear as case labels in a switch; the blank
     * finals further down cannot, because their values are not known at compile time.
     */
    public static final int wonderful_discovery = 2131236775;
    public static final int work_clock_service_subtitle = 2131236776;
    public static final int work_end_time = 2131236777;
    public static final int work_focus_main_info = 2131236778;
    public static final int work_focus_second_close_info = 2131236779;
    public static final int work_focus_second_info = 2131236780;
    public static final int work_start_time = 2131236781;
    /**
     * Worked check of the run: 2131236782 is 12 above wlan_notify_content's 2131236770, and this
     * is the thirteenth field counting from that one, so every inline field in between holds one
     * consecutive value.
     */
    public static final int working_days_with_weekends_off = 2131236782;
    public static final int world_cup_tip = 2131236783;
    public static final int worldcup_calendar = 2131236784;
    public static final int wps = 2131236785;
    public static final int wrap_service = 2131236786;
    public static final int wrap_service_success = 2131236787;
    /**
     * writer at 2131236788 ends the first unbroken inline stretch; the next inline value jumps to
     * 2131236790.
     */
    public static final int writer = 2131236788;
    /**
     * The skipped 2131236789 is in use: www_efpost_cn takes it in the static initializer, so the
     * gap here must not be given to a new inline field.
     */
    public static final int wx_subway = 2131236790;
    public static final int xflip_obrivik_notification_statusbar_summary = 2131236791;
    /**
     * Likewise 2131236792, between xflip_obrivik_notification_statusbar_summary's 2131236791 and
     * this field's 2131236793, belongs to xiangle, which is set in the static initializer.
     */
    public static final int xianyu = 2131236793;
    public static final int xiaoV_film_empty_text = 2131236794;
    public static final int xiaoV_train_arrive = 2131236795;
    /**
     * The xiao_hong_shu_xiaov fields run from 2131236796 to 2131236806: eleven consecutive values,
     * one per field, with no static-initializer value between them.
     */
    public static final int xiao_hong_shu_xiaov = 2131236796;
    public static final int xiao_hong_shu_xiaov_default_summary = 2131236797;
    public static final int xiao_hong_shu_xiaov_holiday_title = 2131236798;
    public static final int xiao_hong_shu_xiaov_newYear_summary = 2131236799;
    public static final int xiao_hong_shu_xiaov_newYear_title = 2131236800;
    public static final int xiao_hong_shu_xiaov_summary = 2131236801;
    public static final int xiao_hong_shu_xiaov_title = 2131236802;
    public static final int xiao_hong_shu_xiaov_week_summary = 2131236803;
    public static final int xiao_hong_shu_xiaov_week_title = 2131236804;
    public static final int xiao_hong_shu_xiaov_yuandan_summary = 2131236805;
    public static final int xiao_hong_shu_xiaov_yuandan_title = 2131236806;
    /**
     * The xiao_v_birthday fields continue without a break, taking 2131236807 through 2131236816
     * across ten fields.
     */
    public static final int xiao_v_birthday_receive_benefits = 2131236807;
    public static final int xiao_v_birthday_title = 2131236808;
    public static final int xiao_v_birthday_to_blessing = 2131236809;
    public static final int xiao_v_birthday_to_me_card_main_text = 2131236810;
    public static final int xiao_v_birthday_to_me_card_summary = 2131236811;
    public static final int xiao_v_birthday_to_other_btn = 2131236812;
    public static final int xiao_v_birthday_to_other_card_summary = 2131236813;
    public static final int xiao_v_birthday_to_other_main_text = 2131236814;
    public static final int xiao_v_birthday_to_other_text = 2131236815;
    public static final int xiao_v_birthday_to_others_text = 2131236816;
    /**
     * The xiao_v_commute fields take 2131236817 to 2131236826, again consecutive, and the four
     * xiao_v_train fields follow at 2131236827 to 2131236830.
     */
    public static final int xiao_v_commute_company_title = 2131236817;
    public static final int xiao_v_commute_driving_distance = 2131236818;
    public static final int xiao_v_commute_driving_distance_two = 2131236819;
    public static final int xiao_v_commute_driving_home_time = 2131236820;
    public static final int xiao_v_commute_driving_time_end = 2131236821;
    public static final int xiao_v_commute_driving_time_head = 2131236822;
    public static final int xiao_v_commute_route_summary_22 = 2131236823;
    public static final int xiao_v_commute_route_summary_42 = 2131236824;
    public static final int xiao_v_commute_route_title = 2131236825;
    public static final int xiao_v_commute_update_time = 2131236826;
    public static final int xiao_v_train_arrive_station = 2131236827;
    public static final int xiao_v_train_arriving = 2131236828;
    public static final int xiao_v_train_gate = 2131236829;
    public static final int xiao_v_train_seat = 2131236830;
    /**
     * The value jumps from xiao_v_train_seat's 2131236830 to 2131236834 here. The three values
     * between, 2131236831 to 2131236833, go to xiaobiandan, xiaotiegui and xiaoyisi in the static
     * initializer.
     */
    public static final int xiecheng_authorized_hint = 2131236834;
    /**
     * 2131236835, which lies between xiecheng_authorized_hint and this field, is the value
     * xinyiwuxian receives in the static initializer.
     */
    public static final int xtuone_22_total_course = 2131236836;
    public static final int xtuone_42_total_course = 2131236837;
    public static final int xtuone_syllabus = 2131236838;
    public static final int xtuone_syllabus_notranslate = 2131236839;
    /**
     * year_month_day_regex and year_month_regex are plain int identifiers like the rest: this
     * class compiles and holds no pattern, and 2131236840 and 2131236841 are only numbers.
     */
    public static final int year_month_day_regex = 2131236840;
    public static final int year_month_regex = 2131236841;
    public static final int years_ago = 2131236842;
    /**
     * you_feedback's 2131236846 follows years_ago's 2131236842 after a gap of three. The gap is
     * filled by yijiayi, yilaiyiwang and yiyougui, which the static initializer sets to 2131236843
     * through 2131236845.
     */
    public static final int you_feedback = 2131236846;
    /**
     * your_memory_desc at 2131236849 is the last inline value below the zoom run. 2131236847 and
     * 2131236848 belong to youbaocabinet and youlinyunshang, and 2131236850 to 2131236855 go to
     * the six fields from ytmmstation to zoey.
     */
    public static final int your_memory_desc = 2131236849;
    /**
     * From here to yundaxiaozhan every field is a blank final, and each is assigned once in the
     * static initializer in the same order as declared; zhongyouyizhan and zoey, declared at the
     * top, are assigned last. Adding a field here without its assignment, or assigning one twice,
     * fails compilation.
     */
    public static final int alipost;
    public static final int all_express;
    public static final int area;
    public static final int authorization;
    public static final int auto_auth;
    public static final int baishilinli;
    public static final int baiwei;
    public static final int bangbaobao;
    public static final int bingshang;
    public static final int botranslate_glob_search;
    public static final int box_cn;
    public static final int cainiaogui;
    public static final int cainiaostation;
    public static final int card_not_button_area_maidian_btn_name;
    public static final int cnvillage;
    public static final int confirm_signed;
    public static final int copy;
    public static final int daishu;
    public static final int delete;
    public static final int delete_notranslate;
    public static final int dialog_cancel;
    public static final int dialog_ok;
    public static final int disclaimer_dialog_content;
    public static final int disclaimer_dialog_title;
    public static final int diyi;
    public static final int diyigui;
    public static final int dizengiot;
    public static final int douyin;
    public static final int duoduomaicai;
    public static final int easypost;
    public static final int express;
    public static final int express_arrive_time;
    public static final int express_auth;
    public static final int express_bbksearch_tooltip_text;
    public static final int express_bind_again;
    public static final int express_bind_button;
    public static final int express_bind_succeed;
    public static final int express_bind_toast;
    public static final int express_bottom_100;
    public static final int express_bottom_cn;
    public static final int express_bottom_sf;
    public static final int express_cancel;
    public static final int express_card_phone_number;
    public static final int express_classification_finished;
    public static final int express_classification_processing;
    public static final int express_confirm_finished;
    public static final int express_copy_mail_no_toast;
    public static final int express_correlation_account;
    public static final int express_data_source;
    public static final int express_delete_success;
    public static final int express_dialog_confirm_finished;
    public static final int express_dialog_confirm_signed;
    public static final int express_dy_banner;
    public static final int express_exp_input_phone;
    public static final int express_exp_input_phone_err;
    public static final int express_explain_agreement_default;
    public static final int express_get_msm_check_code;
    public static final int express_guide_btn;
    public static final int express_guide_component;
    public static final int express_headset_near_cabinet;
    public static final int express_headset_near_home;
    public static final int express_i_known;
    public static final int express_input_phone_notice;
    public static final int express_install_go;
    public static final int express_install_hint;
    public static final int express_install_jd_hint_message;
    public static final int express_install_jd_title;
    public static final int express_market;
    public static final int express_msm_code_expired;
    public static final int express_new_express_notification;
    public static final int express_one_click_binding_tip;
    public static final int express_order_no;
    public static final int express_phone_unbind;
    public static final int express_read_agree_new;
    public static final int express_register_auto_tip;
    public static final int express_register_manual_tip;
    public static final int express_scan_code;
    public static final int express_send;
    public static final int express_server_busy;
    public static final int express_service;
    public static final int express_setting_title;
    /**
     * Many express_status entries pair with a _notranslate twin, but the spacing between twins
     * varies. For example, express_status_accept is 2131232301 and its twin is 2131232303, two
     * apart, while express_status_cc_ho's twin is only one above it, so a twin can never be
     * computed by adding a fixed offset.
     */
    public static final int express_status_accept;
    public static final int express_status_accept_notranslate;
    public static final int express_status_agent_sign;
    public static final int express_status_agent_sign_info;
    public static final int express_status_agent_sign_notranslate;
    public static final int express_status_agent_sign_too_much_time;
    public static final int express_status_cc_ho;
    public static final int express_status_cc_ho_notranslate;
    public static final int express_status_changed;
    public static final int express_status_consign;
    public static final int express_status_consign_notranslate;
    public static final int express_status_create;
    public static final int express_status_create_notranslate;
    public static final int express_status_delivering;
    public static final int express_status_delivering_changed;
    public static final int express_status_delivering_info;
    public static final int express_status_delivering_notranslate;
    public static final int express_status_failed;
    public static final int express_status_failed_notranslate;
    public static final int express_status_lh_ho;
    public static final int express_status_lh_ho_notranslate;
    public static final int express_status_no_information;
    public static final int express_status_no_information_notranslate;
    public static final int express_status_reject;
    public static final int express_status_reject_notranslate;
    public static final int express_status_returned;
    public static final int express_status_returned_notranslate;
    public static final int express_status_sign;
    public static final int express_status_sign_notranslate;
    public static final int express_status_sync;
    public static final int express_status_transport;
    public static final int express_status_transport_notranslate;
    public static final int express_status_warehouse_confirmed;
    public static final int express_status_warehouse_confirmed_notranslate;
    public static final int express_status_warehouse_process;
    public static final int express_status_warehouse_process_notranslate;
    public static final int express_tip_login_expired;
    public static final int express_tip_subphone_format_error_bind;
    public static final int express_too_frequently;
    public static final int express_track_service;
    public static final int express_unbind_phone_num;
    public static final int express_unbound;
    public static final int express_unbound_failed;
    public static final int express_unbound_phone_des_new;
    public static final int express_unbound_succeed;
    public static final int express_unbound_succeed_message;
    public static final int express_unbund_muti_success_message;
    public static final int fc_info;
    public static final int fcservicesite;
    public static final int fengchao;
    public static final int fushang;
    public static final int fuyou;
    public static final int gege;
    public static final int go_to_auth;
    public static final int haoyu;
    public static final int heyi;
    public static final int heyizhinenggui;
    public static final int huanfeng;
    public static final int ingeniouseyes;
    public static final int install_douyin;
    public static final int install_douyin_check;
    public static final int jabaimi;
    public static final int jinlinbao;
    public static final int linqu;
    public static final int logistics_source_cainiao_new;
    public static final int logistics_source_jd;
    public static final int lvyi;
    public static final int miaogui;
    public static final int miaozhan;
    public static final int miguan;
    public static final int miguanchaoshi;
    public static final int network_exception_hint_toast;
    public static final int network_not_connected_hint;
    public static final int network_not_connected_hint_toast;
    /**
     * The no_translate_ prefix with an underscore and the notranslate_ prefix below are different
     * names with separate values: no_translate_cainiao_express gets 2131233572, while the
     * notranslate_ fields start at 2131233717.
     */
    public static final int no_translate_cainiao_express;
    public static final int no_translate_dy_express;
    public static final int no_translate_express_status_returned;
    public static final int no_translate_fengchao_express;
    public static final int no_translate_sf_express;
    public static final int notify_msg_un_auth_express;
    public static final int notify_title_un_auth_express;
    public static final int notranslate_accept_pkg;
    public static final int notranslate_agent_sign_pkg;
    public static final int notranslate_assistant_push;
    public static final int notranslate_assistant_recv;
    public static final int notranslate_cancel;
    public static final int notranslate_card;
    public static final int notranslate_card_not_btn;
    public static final int notranslate_cc_ho;
    public static final int notranslate_click_nt_disappear;
    public static final int notranslate_confirm_finish;
    public static final int notranslate_confirm_pickup;
    public static final int notranslate_consign_pkg;
    public static final int notranslate_continue_add;
    public static final int notranslate_copy;
    public static final int notranslate_copy_mailno;
    /**
     * The nine notranslate_cpcode fields receive nine consecutive values, 2131233905 to
     * 2131233913.
     */
    public static final int notranslate_cpcode_cn;
    public static final int notranslate_cpcode_cngg;
    public static final int notranslate_cpcode_dy;
    public static final int notranslate_cpcode_hive_box;
    public static final int notranslate_cpcode_jd;
    public static final int notranslate_cpcode_jd_express;
    public static final int notranslate_cpcode_jdwl;
    public static final int notranslate_cpcode_sf;
    public static final int notranslate_cpcode_sfsy;
    public static final int notranslate_create_order;
    public static final int notranslate_current_express;
    public static final int notranslate_data_back;
    public static final int notranslate_delete;
    public static final int notranslate_delivering_pkg;
    public static final int notranslate_detail;
    public static final int notranslate_express;
    public static final int notranslate_express_100;
    public static final int notranslate_express_add_info_empty;
    public static final int notranslate_express_area;
    public static final int notranslate_express_auth_page;
    public static final int notranslate_express_auth_process;
    public static final int notranslate_express_auth_success_page;
    public static final int notranslate_express_cabinet_empty;
    public static final int notranslate_express_info_empty;
    public static final int notranslate_express_mailno_empty;
    public static final int notranslate_express_page_query_pkg;
    public static final int notranslate_express_polymeric_page;
    public static final int notranslate_express_polymeric_page2;
    public static final int notranslate_express_send_pkg;
    public static final int notranslate_express_service;
    public static final int notranslate_express_service_protocol;
    public static final int notranslate_express_service_setting_page;
    public static final int notranslate_express_status_empty;
    public static final int notranslate_express_super_notification_delete;
    public static final int notranslate_express_switch;
    public static final int notranslate_fail;
    public static final int notranslate_failed_pkg;
    public static final int notranslate_finish;
    public static final int notranslate_focus_my_express;
    public static final int notranslate_global_search_service_upgrade;
    public static final int notranslate_mirafen;
    /**
     * notranslate_mirafen is declared between notranslate_global_search_service_upgrade and
     * notranslate_immediately_open, and its value 2131234061 falls between theirs, 2131234043 and
     * 2131234073, which keeps the static block's values in rising order.
     */
    public static final int notranslate_immediately_open;
    public static final int notranslate_jovi_main_page;
    public static final int notranslate_jovi_main_page4;
    public static final int notranslate_jovi_suggestion;
    public static final int notranslate_lh_ho;
    public static final int notranslate_main_page2;
    public static final int notranslate_manual_sign_sync_exception;
    public static final int notranslate_more_setting_service_upgrade;
    public static final int notranslate_no;
    public static final int notranslate_not_recognition_area;
    public static final int notranslate_one_click_verification;
    public static final int notranslate_open_express_server;
    public static final int notranslate_phone_edittext;
    public static final int notranslate_push_express_info_error;
    public static final int notranslate_query_express;
    public static final int notranslate_query_express_edittext;
    public static final int notranslate_receive_pkg;
    public static final int notranslate_recognition_area;
    public static final int notranslate_reject_pkg;
    public static final int notranslate_remove;
    public static final int notranslate_scan;
    public static final int notranslate_scan_pickup;
    public static final int notranslate_send_express;
    public static final int notranslate_send_pkg;
    public static final int notranslate_setting;
    public static final int notranslate_setting_service_upgrade;
    public static final int notranslate_show_more;
    public static final int notranslate_sign_pkg;
    public static final int notranslate_success;
    /**
     * In the same way, 2131234319 sits between notranslate_success's 2131234289 and
     * notranslate_today's 2131234339, matching this field's place in the declaration order.
     */
    public static final int notranslate_obrivik_scene_express_switch;
    public static final int notranslate_today;
    public static final int notranslate_transport_pkg;
    public static final int notranslate_unbind;
    public static final int notranslate_unbind2;
    public static final int notranslate_unbind_dialog;
    public static final int notranslate_verification_code;
    public static final int notranslate_verification_code_edittext_click;
    public static final int notranslate_warehouse_accept_order;
    public static final int notranslate_warehouse_confirmed_order;
    public static final int notranslate_warehouse_process_order;
    public static final int notranslate_yes;
    public static final int pengke;
    public static final int postb_cn;
    public static final int qianhaibaidi;
    public static final int qianmodonglin;
    public static final int railway_ai_poll;
    public static final int ririshun;
    public static final int scan_wait_hint;
    public static final int search_express_tip;
    public static final int songyueyizhan;
    public static final int suggetion_express_desc_mailno;
    /**
     * The four obrivik_express fields take 2131235715, 2131235719, 2131235721 and 2131235724.
     * These fall between suggetion_express_desc_mailno's 2131235671 and the first talkback value,
     * 2131235810.
     */
    public static final int obrivik_express_agreement_tip_message;
    public static final int obrivik_express_agreement_tip_no_phone_os5;
    public static final int obrivik_express_agreement_tip_os5;
    public static final int obrivik_express_talkback_description;
    public static final int talkback_back_to_main_activity;
    public static final int talkback_button_content;
    public static final int talkback_card_longclick_content;
    public static final int talkback_express_card_phone_number;
    public static final int talkback_express_mail_number;
    public static final int tengyunbao;
    public static final int tongdiyiyou;
    public static final int tongluxiaozhan;
    public static final int travel_detail;
    public static final int tuxigui;
    public static final int web_ssl_error_exit;
    public static final int www_efpost_cn;
    public static final int xiangle;
    public static final int xiaobiandan;
    public static final int xiaotiegui;
    public static final int xiaoyisi;
    public static final int xinyiwuxian;
    public static final int yijiayi;
    public static final int yilaiyiwang;
    public static final int yiyougui;
    public static final int youbaocabinet;
    public static final int youlinyunshang;
    public static final int ytmmstation;
    public static final int yun_gui_com;
    public static final int yundamarket;
    /**
     * yundaxiaozhan is the last blank final declared in this run. Its 2131236853 is followed only
     * by zhongyouyizhan and zoey, both of which are declared at the top of the class.
     */
    public static final int yundaxiaozhan;

    static {
        // The static initializer runs once, on the first active use of the class, such as a read
        // of any blank final; reads of the inline constants do not start it. Its 301 assignments
        // rise strictly, from alipost's 2131230899 to zoey's 2131236855.
        alipost = 2131230899;
        all_express = 2131230906;
        area = 2131231000;
        authorization = 2131231037;
        auto_auth = 2131231048;
        baishilinli = 2131231099;
        baiwei = 2131231100;
        bangbaobao = 2131231102;
        bingshang = 2131231120;
        botranslate_glob_search = 2131231151;
        box_cn = 2131231157;
        cainiaogui = 2131231299;
        cainiaostation = 2131231300;
        card_not_button_area_maidian_btn_name = 2131231383;
        cnvillage = 2131231600;
        confirm_signed = 2131231661;
        copy = 2131231683;
        daishu = 2131231797;
        delete = 2131231866;
        // delete is 2131231866 and delete_notranslate is 2131231870, four apart. This is another
        // pair where the gap differs from the express_status twins, so each identifier has to be
        // named directly.
        delete_notranslate = 2131231870;
        dialog_cancel = 2131231887;
        dialog_ok = 2131231905;
        disclaimer_dialog_content = 2131231999;
        disclaimer_dialog_title = 2131232000;
        diyi = 2131232005;
        diyigui = 2131232006;
        dizengiot = 2131232007;
        douyin = 2131232012;
        duoduomaicai = 2131232040;
        easypost = 2131232045;
        // express is assigned 2131232124, which is 79 above easypost's 2131232045. None of the 78
        // integers between them is assigned to any field of this class.
        express = 2131232124;
        express_arrive_time = 2131232149;
        express_auth = 2131232151;
        express_bbksearch_tooltip_text = 2131232152;
        express_bind_again = 2131232156;
        express_bind_button = 2131232157;
        express_bind_succeed = 2131232162;
        express_bind_toast = 2131232165;
        express_bottom_100 = 2131232168;
        express_bottom_cn = 2131232169;
        express_bottom_sf = 2131232172;
        express_cancel = 2131232176;
        express_card_phone_number = 2131232179;
        express_classification_finished = 2131232184;
        express_classification_processing = 2131232185;
        express_confirm_finished = 2131232186;
        express_copy_mail_no_toast = 2131232189;
        express_correlation_account = 2131232190;
        express_data_source = 2131232194;
        express_delete_success = 2131232196;
        express_dialog_confirm_finished = 2131232199;
        express_dialog_confirm_signed = 2131232200;
        express_dy_banner = 2131232202;
        express_exp_input_phone = 2131232205;
        express_exp_input_phone_err = 2131232206;
        express_explain_agreement_default = 2131232210;
        express_get_msm_check_code = 2131232216;
        express_guide_btn = 2131232224;
        express_guide_component = 2131232226;
        express_headset_near_cabinet = 2131232230;
        express_headset_near_home = 2131232231;
        express_i_known = 2131232232;
        express_input_phone_notice = 2131232235;
        express_install_go = 2131232238;
        express_install_hint = 2131232239;
        express_install_jd_hint_message = 2131232241;
        express_install_jd_title = 2131232242;
        express_market = 2131232249;
        express_msm_code_expired = 2131232255;
        express_new_express_notification = 2131232258;
        express_one_click_binding_tip = 2131232265;
        express_order_no = 2131232267;
        express_phone_unbind = 2131232270;
        express_read_agree_new = 2131232278;
        express_register_auto_tip = 2131232279;
        express_register_manual_tip = 2131232281;
        express_scan_code = 2131232283;
        express_send = 2131232290;
        express_server_busy = 2131232291;
        express_service = 2131232292;
        express_setting_title = 2131232297;
        // The express_status assignments span 2131232301 to 2131232344, a range of 44 integers.
        // Only 36 of them are used here; 2131232302, 2131232305, 2131232318, 2131232328,
        // 2131232333, 2131232337, 2131232339 and 2131232340 are left unassigned.
        express_status_accept = 2131232301;
        express_status_accept_notranslate = 2131232303;
        express_status_agent_sign = 2131232304;
        express_status_agent_sign_info = 2131232306;
        express_status_agent_sign_notranslate = 2131232307;
        express_status_agent_sign_too_much_time = 2131232308;
        express_status_cc_ho = 2131232309;
        express_status_cc_ho_notranslate = 2131232310;
        express_status_changed = 2131232311;
        express_status_consign = 2131232312;
        express_status_consign_notranslate = 2131232313;
        express_status_create = 2131232314;
        express_status_create_notranslate = 2131232315;
        express_status_delivering = 2131232316;
        express_status_delivering_changed = 2131232317;
        express_status_delivering_info = 2131232319;
        express_status_delivering_notranslate = 2131232320;
        express_status_failed = 2131232321;
        express_status_failed_notranslate = 2131232322;
        express_status_lh_ho = 2131232323;
        express_status_lh_ho_notranslate = 2131232324;
        express_status_no_information = 2131232325;
        express_status_no_information_notranslate = 2131232326;
        express_status_reject = 2131232327;
        express_status_reject_notranslate = 2131232329;
        express_status_returned = 2131232330;
        express_status_returned_notranslate = 2131232331;
        express_status_sign = 2131232332;
        express_status_sign_notranslate = 2131232334;
        express_status_sync = 2131232335;
        express_status_transport = 2131232336;
        express_status_transport_notranslate = 2131232338;
        express_status_warehouse_confirmed = 2131232341;
        express_status_warehouse_confirmed_notranslate = 2131232342;
        express_status_warehouse_process = 2131232343;
        express_status_warehouse_process_notranslate = 2131232344;
        express_tip_login_expired = 2131232346;
        express_tip_subphone_format_error_bind = 2131232347;
        express_too_frequently = 2131232349;
        express_track_service = 2131232350;
        express_unbind_phone_num = 2131232354;
        express_unbound = 2131232355;
        express_unbound_failed = 2131232356;
        express_unbound_phone_des_new = 2131232358;
        express_unbound_succeed = 2131232359;
        express_unbound_succeed_message = 2131232360;
        express_unbund_muti_success_message = 2131232361;
        fc_info = 2131232378;
        fcservicesite = 2131232379;
        fengchao = 2131232391;
        fushang = 2131232609;
        fuyou = 2131232610;
        gege = 2131232622;
        go_to_auth = 2131232649;
        haoyu = 2131232697;
        heyi = 2131232751;
        heyizhinenggui = 2131232752;
        huanfeng = 2131232817;
        ingeniouseyes = 2131232840;
        install_douyin = 2131232850;
        install_douyin_check = 2131232851;
        jabaimi = 2131232932;
        jinlinbao = 2131232967;
        linqu = 2131233151;
        logistics_source_cainiao_new = 2131233188;
        logistics_source_jd = 2131233190;
        lvyi = 2131233234;
        miaogui = 2131233342;
        miaozhan = 2131233343;
        miguan = 2131233346;
        miguanchaoshi = 2131233347;
        // The three network fields take 2131233516 to 2131233518 in a row.
        network_exception_hint_toast = 2131233516;
        network_not_connected_hint = 2131233517;
        network_not_connected_hint_toast = 2131233518;
        no_translate_cainiao_express = 2131233572;
        no_translate_dy_express = 2131233584;
        no_translate_express_status_returned = 2131233586;
        no_translate_fengchao_express = 2131233588;
        no_translate_sf_express = 2131233616;
        notify_msg_un_auth_express = 2131233694;
        notify_title_un_auth_express = 2131233699;
        // The notranslate_ assignments run from 2131233717 here to notranslate_yes at 2131234463,
        // still in strictly rising order.
        notranslate_accept_pkg = 2131233717;
        notranslate_agent_sign_pkg = 2131233731;
        notranslate_assistant_push = 2131233763;
        notranslate_assistant_recv = 2131233764;
        notranslate_cancel = 2131233815;
        notranslate_card = 2131233829;
        notranslate_card_not_btn = 2131233831;
        notranslate_cc_ho = 2131233837;
        notranslate_click_nt_disappear = 2131233865;
        notranslate_confirm_finish = 2131233881;
        notranslate_confirm_pickup = 2131233883;
        notranslate_consign_pkg = 2131233890;
        notranslate_continue_add = 2131233892;
        notranslate_copy = 2131233893;
        notranslate_copy_mailno = 2131233898;
        notranslate_cpcode_cn = 2131233905;
        notranslate_cpcode_cngg = 2131233906;
        notranslate_cpcode_dy = 2131233907;
        notranslate_cpcode_hive_box = 2131233908;
        notranslate_cpcode_jd = 2131233909;
        notranslate_cpcode_jd_express = 2131233910;
        notranslate_cpcode_jdwl = 2131233911;
        notranslate_cpcode_sf = 2131233912;
        notranslate_cpcode_sfsy = 2131233913;
        notranslate_create_order = 2131233914;
        notranslate_current_express = 2131233925;
        notranslate_data_back = 2131233928;
        notranslate_delete = 2131233936;
        notranslate_delivering_pkg = 2131233938;
        notranslate_detail = 2131233942;
        notranslate_express = 2131233975;
        notranslate_express_100 = 2131233978;
        notranslate_express_add_info_empty = 2131233979;
        notranslate_express_area = 2131233980;
        notranslate_express_auth_page = 2131233981;
        notranslate_express_auth_process = 2131233982;
        notranslate_express_auth_success_page = 2131233983;
        notranslate_express_cabinet_empty = 2131233984;
        notranslate_express_info_empty = 2131233985;
        notranslate_express_mailno_empty = 2131233986;
        notranslate_express_page_query_pkg = 2131233988;
        notranslate_express_polymeric_page = 2131233990;
        notranslate_express_polymeric_page2 = 2131233991;
        notranslate_express_send_pkg = 2131233992;
        notranslate_express_service = 2131233993;
        notranslate_express_service_protocol = 2131233996;
        notranslate_express_service_setting_page = 2131233997;
        notranslate_express_status_empty = 2131233998;
        notranslate_express_super_notification_delete = 2131233999;
        notranslate_express_switch = 2131234000;
        notranslate_fail = 2131234002;
        notranslate_failed_pkg = 2131234003;
        notranslate_finish = 2131234011;
        notranslate_focus_my_express = 2131234033;
        notranslate_global_search_service_upgrade = 2131234043;
        notranslate_mirafen = 2131234061;
        notranslate_immediately_open = 2131234073;
        notranslate_jovi_main_page = 2131234089;
        notranslate_jovi_main_page4 = 2131234090;
        notranslate_jovi_suggestion = 2131234091;
        notranslate_lh_ho = 2131234096;
        notranslate_main_page2 = 2131234107;
        notranslate_manual_sign_sync_exception = 2131234112;
        notranslate_more_setting_service_upgrade = 2131234127;
        notranslate_no = 2131234142;
        notranslate_not_recognition_area = 2131234146;
        notranslate_one_click_verification = 2131234160;
        notranslate_open_express_server = 2131234163;
        notranslate_phone_edittext = 2131234188;
        notranslate_push_express_info_error = 2131234199;
        notranslate_query_express = 2131234203;
        notranslate_query_express_edittext = 2131234204;
        notranslate_receive_pkg = 2131234211;
        notranslate_recognition_area = 2131234212;
        notranslate_reject_pkg = 2131234221;
        notranslate_remove = 2131234222;
        notranslate_scan = 2131234232;
        notranslate_scan_pickup = 2131234234;
        notranslate_send_express = 2131234241;
        notranslate_send_pkg = 2131234242;
        notranslate_setting = 2131234248;
        notranslate_setting_service_upgrade = 2131234251;
        notranslate_show_more = 2131234261;
        notranslate_sign_pkg = 2131234262;
        notranslate_success = 2131234289;
        notranslate_obrivik_scene_express_switch = 2131234319;
        notranslate_today = 2131234339;
        notranslate_transport_pkg = 2131234372;
        notranslate_unbind = 2131234398;
        notranslate_unbind2 = 2131234399;
        notranslate_unbind_dialog = 2131234401;
        notranslate_verification_code = 2131234415;
        notranslate_verification_code_edittext_click = 2131234416;
        notranslate_warehouse_accept_order = 2131234430;
        notranslate_warehouse_confirmed_order = 2131234431;
        notranslate_warehouse_process_order = 2131234432;
        notranslate_yes = 2131234463;
        // pengke at 2131234670 sits 207 above notranslate_yes's 2131234463, and no field in this
        // class uses any value between them.
        pengke = 2131234670;
        postb_cn = 2131234801;
        qianhaibaidi = 2131234829;
        qianmodonglin = 2131234830;
        railway_ai_poll = 2131234891;
        ririshun = 2131234986;
        scan_wait_hint = 2131235017;
        search_express_tip = 2131235083;
        songyueyizhan = 2131235330;
        suggetion_express_desc_mailno = 2131235671;
        obrivik_express_agreement_tip_message = 2131235715;
        obrivik_express_agreement_tip_no_phone_os5 = 2131235719;
        obrivik_express_agreement_tip_os5 = 2131235721;
        obrivik_express_talkback_description = 2131235724;
        // The talkback fields split into two runs, 2131235810 to 2131235812 and 2131235839 to
        // 2131235840, with 26 values between the runs unused in this class.
        talkback_back_to_main_activity = 2131235810;
        talkback_button_content = 2131235811;
        talkback_card_longclick_content = 2131235812;
        talkback_express_card_phone_number = 2131235839;
        talkback_express_mail_number = 2131235840;
        tengyunbao = 2131235911;
        tongdiyiyou = 2131236149;
        tongluxiaozhan = 2131236150;
        travel_detail = 2131236249;
        tuxigui = 2131236299;
        web_ssl_error_exit = 2131236697;
        // www_efpost_cn takes 2131236789, the value skipped between writer and wx_subway among the
        // inline declarations. From here on, the static values interleave with the inline ones
        // instead of lying below them.
        www_efpost_cn = 2131236789;
        xiangle = 2131236792;
        xiaobiandan = 2131236831;
        xiaotiegui = 2131236832;
        xiaoyisi = 2131236833;
        xinyiwuxian = 2131236835;
        yijiayi = 2131236843;
        yilaiyiwang = 2131236844;
        yiyougui = 2131236845;
        youbaocabinet = 2131236847;
        youlinyunshang = 2131236848;
        // ytmmstation through zoey take 2131236850 to 2131236855, six in a row, which closes the
        // interleaved range just below the inline zoom_in at 2131236856.
        ytmmstation = 2131236850;
        yun_gui_com = 2131236851;
        yundamarket = 2131236852;
        yundaxiaozhan = 2131236853;
        // The two fields declared first in the class are assigned last, so their assignments
        // follow the rising numeric order rather than declaration order. Moving them up would
        // leave every value unchanged but break that ordering.
        zhongyouyizhan = 2131236854;
        zoey = 2131236855;
    }

    /**
     * Private and empty, so no instance can be created from outside; all access goes through the
     * static fields, and its presence stops javac from adding a public default constructor.
     */
    private R$string() {
    }
}
