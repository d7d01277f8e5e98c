package com.vivo.assistant.datasync;

/**
 * DataSync R class
 */
public final class R {
  /**
   * Android相关定义
   */
  public static final class id {

    private id() {

    }

    /**
     * 黑色
     */
    public static final int BLACK = 2131689474;

    /**
     * 底部终点
     */
    public static final int BOTTOM_END = 2131689475;

    /**
     * 底部起点
     */
    public static final int BOTTOM_START = 2131689476;

    /**
     * 中心垂直终点
     */
    public static final int CENTER_VERTIACAL_END = 2131689477;

    /**
     * 中心垂直起点
     */
    public static final int CENTER_VERTIACAL_START = 2131689478;

    public static final int CircularProgress = 2131689480;

    /**
     * 固定在后面
     */
    public static final int FixedBehind = 2131689486;

    /**
     * 固定在前方
     */
    public static final int FixedFront = 2131689487;

    /**
     * 内部显示
     */
    public static final int INNER = 2131689488;

    /**
     * icon 文本显示
     */
    public static final int IconAndText = 2131689489;

    /**
     * 宽高匹配
     */
    public static final int MatchLayout = 2131689491;

    /**
     * 不调试
     */
    public static final int NO_DEBUG = 2131689492;
    /**
     * 外部显示
     */
    public static final int OUTER = 2131689493;

    /**
     * 仅文本显示
     */
    public static final int OnlyText = 2131689494;

    /**
     * 全部显示
     */
    public static final int SHOW_ALL = 2131689496;

    /**
     * 显示路径
     */
    public static final int SHOW_PATH = 2131689497;

    /**
     * 显示进度
     */
    public static final int SHOW_PROGRESS = 2131689498;

    /**
     * 缩放
     */
    public static final int Scale = 2131689500;

    /**
     * 顶部终点
     */
    public static final int TOP_END = 2131689502;

    /**
     * 顶部起始点
     */
    public static final int TOP_START = 2131689503;

    /**
     * 平移
     */
    public static final int Translate = 2131689504;

    /**
     * 白色
     */
    public static final int WHITE = 2131689505;

    /**
     * 加速
     */
    public static final int accelerate = 2131689507;

    /**
     * 无障碍的点击span
     */
    public static final int accessibility_action_clickable_span = 2131689508;

    /**
     * 无障碍应用内容
     */
    public static final int accessibility_app_content = 2131689509;

    /**
     * 无障碍自定义
     */
    public static final int accessibility_custom_action_0 = 2131689510;
    /**
     * 无障碍自定义1
     */
    public static final int accessibility_custom_action_1 = 2131689511;
    /**
     * 无障碍自定义10
     */
    public static final int accessibility_custom_action_10 = 2131689512;
    /**
     * 无障碍自定义11
     */
    public static final int accessibility_custom_action_11 = 2131689513;

    /**
     * 无障碍自定义12
     */
    public static final int accessibility_custom_action_12 = 2131689514;

    /**
     * 无障碍自定义13
     */
    public static final int accessibility_custom_action_13 = 2131689515;

    /**
     * 无障碍自定义14
     */
    public static final int accessibility_custom_action_14 = 2131689516;

    /**
     * 无障碍自定义15
     */
    public static final int accessibility_custom_action_15 = 2131689517;

    /**
     * 无障碍自定义16
     */
    public static final int accessibility_custom_action_16 = 2131689518;

    /**
     * 无障碍自定义17
     */
    public static final int accessibility_custom_action_17 = 2131689519;

    /**
     * 无障碍自定义18
     */
    public static final int accessibility_custom_action_18 = 2131689520;

    /**
     * 无障碍自定义19
     */
    public static final int accessibility_custom_action_19 = 2131689521;

    /**
     * 无障碍自定义2
     */
    public static final int accessibility_custom_action_2 = 2131689522;

    /**
     * 无障碍自定义20
     */
    public static final int accessibility_custom_action_20 = 2131689523;

    /**
     * 无障碍自定义21
     */
    public static final int accessibility_custom_action_21 = 2131689524;

    /**
     * 无障碍自定义22
     */
    public static final int accessibility_custom_action_22 = 2131689525;

    /**
     * 无障碍自定义23
     */
    public static final int accessibility_custom_action_23 = 2131689526;

    /**
     * 无障碍自定义24
     */
    public static final int accessibility_custom_action_24 = 2131689527;

    /**
     * 无障碍自定义25
     */
    public static final int accessibility_custom_action_25 = 2131689528;

    /**
     * 无障碍自定义26
     */
    public static final int accessibility_custom_action_26 = 2131689529;

    /**
     * 无障碍自定义27
     */
    public static final int accessibility_custom_action_27 = 2131689530;

    /**
     * 无障碍自定义28
     */
    public static final int accessibility_custom_action_28 = 2131689531;

    /**
     * 无障碍自定义29
     */
    public static final int accessibility_custom_action_29 = 2131689532;

    /**
     * 无障碍自定义3
     */
    public static final int accessibility_custom_action_3 = 2131689533;

    /**
     * 无障碍自定义30
     */
    public static final int accessibility_custom_action_30 = 2131689534;

    /**
     * 无障碍自定义31
     */
    public static final int accessibility_custom_action_31 = 2131689535;

    /**
     * 无障碍自定义4
     */
    public static final int accessibility_custom_action_4 = 2131689536;

    /**
     * 无障碍自定义5
     */
    public static final int accessibility_custom_action_5 = 2131689537;

    /*
     * 无障碍自定义6
     */
    public static final int accessibility_custom_action_6 = 2131689538;

    /**
     * 无障碍自定义7
     */
    public static final int accessibility_custom_action_7 = 2131689539;

    /**
     * 无障碍自定义8
     */
    public static final int accessibility_custom_action_8 = 2131689540;

    /*
     * 无障碍自定义9
     */
    public static final int accessibility_custom_action_9 = 2131689541;

    /**
     * 顶部action 栏
     */
    public static final int action_bar = 2131689542;

    /**
     * 顶部action 栏 activiti 内容布局
     */
    public static final int action_bar_activity_content = 2131689543;

    /**
     * 顶部action 栏布局容器
     */
    public static final int action_bar_container = 2131689544;

    /**
     * 顶部action 栏根布局
     */
    public static final int action_bar_root = 2131689545;

    /**
     * 顶部action 栏 spinner View
     */
    public static final int action_bar_spinner = 2131689546;

    /**
     * 顶部action 栏 副标题
     */
    public static final int action_bar_subtitle = 2131689547;

    /**
     * 顶部action 栏标题
     */
    public static final int action_bar_title = 2131689548;

    /**
     * 顶部action 栏容器
     */
    public static final int action_container = 2131689549;

    public static final int action_context_bar = 2131689550;

    /**
     * 顶部动作分割View
     */
    public static final int action_divider = 2131689551;

    /**
     * 顶部动作图片
     */
    public static final int action_image = 2131689552;

    /**
     * 顶部选项菜单分割View
     */
    public static final int action_menu_divider = 2131689553;

    /**
     * 顶部选项菜单Presenter
     */
    public static final int action_menu_presenter = 2131689554;

    /**
     * 顶部选项菜单操作Bar
     */
    public static final int action_mode_bar = 2131689555;

    /**
     * 顶部选项菜单操控存根
     */
    public static final int action_mode_bar_stub = 2131689556;

    /**
     * 顶部选项菜单关闭按钮
     */
    public static final int action_mode_close_button = 2131689557;

    /**
     * 顶部选项菜单操作文本
     */
    public static final int action_text = 2131689558;

    /**
     * 顶部选项菜单操作布局容器
     */
    public static final int actions = 2131689559;

    public static final int activity_chooser_view_content = 2131689560;

    public static final int add = 2131689561;

    /**
     * 添加图标
     */
    public static final int add_icon = 2131689562;

    /**
     * 添加列表View
     */
    public static final int add_listView = 2131689563;

    /**
     * 添加标题
     */
    public static final int add_title = 2131689565;

    /**
     * 添加widget
     */
    public static final int add_widget = 2131689567;

    /**
     * 详细地址
     */
    public static final int address = 2131689568;

    /**
     * 地址布局
     */
    public static final int address_layout = 2131689569;

    /**
     * 地址文本
     */
    public static final int address_textview = 2131689570;

    /**
     * 航空公司图标
     */
    public static final int aircompany_icon = 2131689572;

    /**
     * 警告标题
     */
    public static final int alertTitle = 2131689573;

    public static final int aligned = 2131689575;

    public static final int alipay_text_container = 2131689576;

    /**
     * 所有没边框的Card布局
     */
    public static final int all_card_view_without_padding = 2131689578;

    public static final int alternate_weekends_button = 2131689582;

    public static final int alternate_weekends_textview = 2131689583;

    /**
     * 动画到结尾
     */
    public static final int animateToEnd = 2131689590;

    /**
     * 动画到开始
     */
    public static final int animateToStart = 2131689591;

    public static final int appCenter = 2131689592;

    /**
     * 应用内容
     */
    public static final int appContent = 2131689593;

    /**
     * 应用自定义内容
     */
    public static final int appCustomContent = 2131689594;

    /**
     * 应用自定义内容中间
     */
    public static final int appCustomContentCenter = 2131689595;

    /**
     * 应用图标
     */
    public static final int appIcon = 2131689596;

    /**
     * 应用图标中间
     */
    public static final int appIconCenter = 2131689597;

    /**
     * 应用图片
     */
    public static final int appImag = 2131689598;

    /**
     * 应用图片中间
     */
    public static final int appImagCenter = 2131689599;

    /**
     * 应用名称
     */
    public static final int appName = 2131689600;

    /**
     * 应用名称中间
     */
    public static final int appNameCenter = 2131689601;

    /**
     * 应用 RecyclerView
     */
    public static final int appRv = 2131689602;

    public static final int appSlogan = 2131689603;

    public static final int appSloganCenter = 2131689604;

    public static final int app_suggest_setting_tips = 2131689606;

    public static final int arc = 2131689608;

    public static final int arrival_airport = 2131689609;

    public static final int arrival_info_layout = 2131689610;

    public static final int arrival_time = 2131689611;

    public static final int arrival_time_flip = 2131689612;

    public static final int arrival_time_ls = 2131689613;

    public static final int arrival_view = 2131689614;

    public static final int arrow = 2131689616;

    public static final int arrow_blue_type = 2131689617;

    public static final int arrow_down_type = 2131689618;

    public static final int arrow_right_type = 2131689619;

    public static final int arrow_up_type = 2131689620;

    public static final int arrow_view = 2131689621;

    public static final int asConfigured = 2131689622;

    public static final int assistant_tip_container = 2131689623;

    public static final int async = 2131689624;

    public static final int atom_game_cube = 2131689627;

    public static final int atom_notification = 2131689628;

    public static final int atom_presentation_root_view = 2131689629;

    public static final int atomic_progress = 2131689630;

    public static final int authorization_options_item_layout = 2131689636;

    public static final int auto = 2131689637;

    public static final int autoComplete = 2131689638;

    public static final int autoCompleteToEnd = 2131689639;

    public static final int autoCompleteToStart = 2131689640;

    public static final int automatic = 2131689642;

    public static final int badge = 2131689643;

    public static final int baggage_layout = 2131689644;

    public static final int baggage_view = 2131689645;

    public static final int baggage_view_label = 2131689646;

    public static final int bannerTipView = 2131689648;

    public static final int banner_tip = 2131689649;

    public static final int banner_tips = 2131689651;

    public static final int bannertip_arrow_right_type = 2131689652;

    public static final int bannertip_blur_material16 = 2131689653;

    public static final int bannertip_blur_material18 = 2131689654;

    public static final int bannertip_close_type = 2131689655;

    public static final int bannertip_custom_type = 2131689656;

    public static final int bannertip_icon_size_24 = 2131689657;

    public static final int bannertip_icon_size_30 = 2131689658;

    public static final int bannertip_icon_size_36 = 2131689659;

    public static final int bannertip_icon_size_48 = 2131689660;

    public static final int bannertip_icon_size_64 = 2131689661;

    public static final int bannertip_none_type = 2131689662;

    public static final int barrier = 2131689663;

    public static final int base_button = 2131689664;

    public static final int base_fun_button = 2131689665;

    public static final int base_fun_container = 2131689666;

    public static final int base_fun_desc = 2131689667;

    public static final int base_fun_title = 2131689668;

    public static final int base_group = 2131689669;

    public static final int base_layout_main_first_text = 2131689670;

    public static final int base_main_tv = 2131689671;

    public static final int base_os_card_top_view = 2131689673;

    public static final int base_os_circle_view = 2131689674;

    public static final int base_os_title = 2131689676;

    public static final int base_sub_tv = 2131689677;

    public static final int baselayout = 2131689678;

    public static final int baseline = 2131689679;

    public static final int bbk_ampm = 2131689680;

    public static final int bbk_date = 2131689681;

    public static final int bbk_hour = 2131689683;

    public static final int bbk_minute = 2131689684;

    public static final int bbk_title_view = 2131689686;

    public static final int bg = 2131689693;

    public static final int birthday_card_view = 2131689698;

    public static final int birthday_date = 2131689699;

    public static final int birthday_date_gregorian = 2131689700;

    public static final int birthday_date_lunar = 2131689701;

    public static final int birthday_image = 2131689702;

    public static final int birthday_main_info = 2131689703;

    public static final int blankView = 2131689704;

    public static final int blank_assist_text = 2131689705;

    public static final int blank_bottom_operate = 2131689706;

    public static final int blank_center = 2131689707;

    public static final int blank_icon = 2131689708;

    public static final int blank_icon_text_layout = 2131689709;

    public static final int blank_operate = 2131689710;

    public static final int blank_root_view = 2131689711;

    public static final int blank_text = 2131689712;

    public static final int blessings = 2131689713;

    public static final int blocking = 2131689714;

    public static final int boarding_gate = 2131689716;

    public static final int boarding_gate_fit = 2131689717;

    public static final int boarding_gate_label = 2131689718;

    public static final int boarding_gate_layout = 2131689719;

    public static final int body_info = 2131689723;

    public static final int bottom = 2131689725;

    public static final int bottom_bind_bt = 2131689728;

    public static final int bottom_bt_layout = 2131689729;

    public static final int bottom_capsulebtn_widget = 2131689730;

    public static final int bottom_group = 2131689732;

    public static final int bottom_img_group = 2131689733;

    public static final int bottom_info1 = 2131689734;

    public static final int bottom_info1_content = 2131689735;

    public static final int bottom_info1_lable = 2131689736;

    public static final int bottom_info1_line = 2131689737;

    public static final int bottom_info2 = 2131689738;

    public static final int bottom_info2_content = 2131689739;

    public static final int bottom_info2_lable = 2131689740;

    public static final int bottom_info2_line = 2131689741;

    public static final int bottom_info3 = 2131689742;

    public static final int bottom_info3_content = 2131689743;

    public static final int bottom_info3_lable = 2131689744;

    public static final int bottom_info_list = 2131689745;

    public static final int bottom_layout = 2131689746;

    public static final int bottom_space_navigationbar = 2131689750;

    public static final int bottom_text_widget = 2131689751;

    public static final int bottom_view = 2131689752;

    public static final int bottombar_appbarlayout = 2131689753;

    public static final int bounce = 2131689758;

    public static final int bt_delete = 2131689759;

    public static final int btn_add_widget = 2131689760;

    public static final int btn_crgecent_bind = 2131689761;

    public static final int btn_ctrip_bind = 2131689762;

    public static final int btn_go_open = 2131689764;

    public static final int btn_text = 2131689767;

    public static final int btn_title = 2131689768;

    public static final int btn_norsabex_bind = 2131689769;

    public static final int btn_view = 2131689770;

    public static final int button = 2131689771;

    public static final int buttonArea = 2131689772;

    public static final int buttonPanel = 2131689773;

    public static final int button_info = 2131689775;

    public static final int buttonbarPanel = 2131689777;

    public static final int buyer = 2131689778;

    public static final int byRomVersion = 2131689779;

    public static final int cancel_button = 2131689780;

    public static final int cancel_ls = 2131689781;

    public static final int capsule_btn_text = 2131689782;

    public static final int capsule_button = 2131689783;

    public static final int card_bottom = 2131689786;

    public static final int card_bottom_button1 = 2131689787;

    public static final int card_bottom_button2 = 2131689788;

    public static final int card_bottom_split_line = 2131689791;

    public static final int card_btn_ll_layout = 2131689792;

    public static final int card_callback = 2131689793;

    public static final int card_divider = 2131689795;

    public static final int card_exclusive = 2131689796;

    public static final int card_expand_title = 2131689797;

    public static final int card_flight_company_icon = 2131689798;

    public static final int card_flight_company_layout = 2131689799;

    public static final int card_flight_company_name = 2131689800;

    public static final int card_flight_date = 2131689801;

    public static final int card_flight_date_station = 2131689802;

    public static final int card_flight_end_station = 2131689804;

    public static final int card_flight_end_time = 2131689805;

    public static final int card_flight_number = 2131689806;

    public static final int card_flight_start_station = 2131689807;

    public static final int card_flight_start_time = 2131689808;

    public static final int card_flight_status = 2131689809;

    public static final int card_flight_title = 2131689811;

    public static final int card_head_icon = 2131689812;

    public static final int card_id = 2131689813;

    public static final int card_middle = 2131689814;

    public static final int card_more_content_area = 2131689815;

    public static final int card_progress_img = 2131689816;

    public static final int card_source_bottom_area = 2131689817;

    public static final int card_title_custom_view = 2131689819;

    public static final int card_title_view_schedule = 2131689821;

    public static final int card_top = 2131689822;

    public static final int cbb_btn_bar = 2131689836;

    public static final int center = 2131689837;

    public static final int center_bind_crgecent_iv = 2131689838;

    public static final int center_bind_iv = 2131689839;

    public static final int center_follow = 2131689840;

    public static final int center_service_layout = 2131689842;

    public static final int chain = 2131689844;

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

    public static final int check = 2131689867;

    public static final int checkBox = 2131689868;

    public static final int check_bording_gate = 2131689869;

    public static final int check_bording_gate_title = 2131689870;

    public static final int check_box = 2131689871;

    public static final int check_box_text = 2131689872;

    public static final int check_imageView = 2131689873;

    public static final int check_in_counter = 2131689874;

    public static final int check_in_counter_fit = 2131689875;

    public static final int check_in_counter_label = 2131689878;

    public static final int check_in_counter_layout = 2131689879;

    public static final int check_in_day = 2131689880;

    public static final int check_in_layout = 2131689881;

    public static final int check_in_month = 2131689882;

    public static final int check_in_tip = 2131689884;

    public static final int check_out_day = 2131689886;

    public static final int check_out_month = 2131689887;

    public static final int check_out_tip = 2131689888;

    public static final int check_seat = 2131689889;

    public static final int check_seat_download_tips = 2131689891;

    public static final int check_seat_layout = 2131689892;

    public static final int check_seat_title = 2131689893;

    public static final int check_wait_gate = 2131689894;

    public static final int check_wait_gate_title = 2131689895;

    public static final int checkbox = 2131689896;

    public static final int checkboxArea = 2131689897;

    public static final int checked = 2131689899;

    public static final int checkin_time = 2131689900;

    public static final int checkin_time_layout = 2131689901;

    public static final int checkin_time_title = 2131689902;

    public static final int china_railway_card_parent = 2131689903;

    public static final int chip = 2131689904;

    public static final int chip1 = 2131689905;

    public static final int chip2 = 2131689906;

    public static final int chip3 = 2131689907;

    public static final int chip_group = 2131689908;

    public static final int chronometer = 2131689910;

    public static final int cinema = 2131689911;

    public static final int circle = 2131689912;

    public static final int circle_center = 2131689913;

    public static final int circle_view = 2131689914;

    public static final int circular = 2131689915;

    public static final int city = 2131689916;

    public static final int city_cv_layout = 2131689917;

    public static final int city_iv_cover = 2131689918;

    public static final int city_iv_food = 2131689919;

    public static final int city_iv_hotel = 2131689920;

    public static final int city_iv_scenic = 2131689921;

    public static final int city_ll_bottom = 2131689922;

    public static final int city_rl_food = 2131689923;

    public static final int city_rl_hotel = 2131689924;

    public static final int city_rl_scenic = 2131689925;

    public static final int city_rl_title = 2131689926;

    public static final int city_rl_top = 2131689927;

    public static final int city_top_pic = 2131689928;

    public static final int city_tv_food = 2131689929;

    public static final int city_tv_hotel = 2131689930;

    public static final int city_tv_scenic = 2131689931;

    public static final int clear_text = 2131689932;

    public static final int clickRemove = 2131689933;

    public static final int clockwise = 2131689936;

    public static final int common_rl_rootview_layout = 2131689942;

    public static final int compat_latest = 2131689946;

    public static final int compat_rom11 = 2131689947;

    public static final int component = 2131689948;

    public static final int compress = 2131689949;

    public static final int confirm_button = 2131689950;

    public static final int container = 2131689951;

    public static final int content = 2131689952;

    public static final int contentPanel = 2131689953;

    public static final int content_Layout = 2131689954;

    public static final int content_TextView = 2131689955;

    public static final int content_bottom = 2131689956;

    public static final int content_checkbox_layout = 2131689957;

    public static final int content_description = 2131689958;

    public static final int content_layout = 2131689960;

    public static final int content_loading_layout_desc = 2131689961;

    public static final int content_loading_layout_progressbar = 2131689962;

    public static final int content_progress_info_layout = 2131689963;

    public static final int content_progress_layout = 2131689964;

    public static final int content_progress_layout_main_text = 2131689965;

    public static final int content_progress_layout_num = 2131689966;

    public static final int content_progress_layout_percent = 2131689967;

    public static final int content_progress_layout_progressbar = 2131689968;

    public static final int content_progress_layout_text = 2131689969;

    public static final int content_remark = 2131689970;

    public static final int content_title = 2131689973;

    public static final int content_top = 2131689974;

    public static final int content_view = 2131689975;

    public static final int contiguous = 2131689976;

    public static final int coordinator = 2131689979;

    public static final int cos = 2131689982;

    public static final int counterclockwise = 2131689984;

    public static final int crgecent_guide = 2131689988;

    public static final int crgecent_guide_au = 2131689989;

    public static final int crgecent_guide_empty = 2131689990;

    public static final int crgecent_guide_empty_summary = 2131689991;

    public static final int crgecent_guide_empty_title = 2131689992;

    public static final int crgecent_no_bind_main = 2131689993;

    public static final int ctrip_grab_card_layout = 2131689994;

    public static final int custom = 2131689995;

    public static final int customPanel = 2131689996;

    public static final int custom_iv_expand = 2131689997;

    public static final int custom_iv_more = 2131689998;

    public static final int custom_rule_button = 2131689999;

    public static final int custom_rule_textview = 2131690000;

    public static final int custom_tv_btn = 2131690001;

    public static final int custom_tv_btn_one = 2131690002;

    public static final int custom_tv_type = 2131690003;

    public static final int custom_type = 2131690004;

    public static final int custom_view_icon = 2131690005;

    public static final int cut = 2131690006;

    public static final int cv_nomore = 2131690007;

    public static final int damai_details_item = 2131690008;

    public static final int data_source_right_arrow = 2131690014;

    public static final int data_sources = 2131690015;

    public static final int date = 2131690016;

    public static final int date_picker_actions = 2131690017;

    public static final int date_time_expand = 2131690018;

    public static final int decelerate = 2131690020;

    public static final int decelerateAndComplete = 2131690021;

    public static final int decor_content_parent = 2131690022;

    public static final int defaultHeight = 2131690024;

    public static final int defaultType = 2131690025;

    public static final int default_activity_button = 2131690026;

    public static final int degrees_unit = 2131690031;

    public static final int delete_button = 2131690033;

    public static final int delete_imageView = 2131690034;

    public static final int delete_view = 2131690035;

    public static final int deltaRelative = 2131690037;

    public static final int demestic = 2131690038;

    public static final int depart_baggage_label = 2131690039;

    public static final int depart_baggage_view = 2131690040;

    public static final int depart_baggage_view_fit = 2131690041;

    public static final int depart_info_layout = 2131690042;

    public static final int departure_airport = 2131690043;

    public static final int departure_station = 2131690044;

    public static final int departure_station_flip = 2131690045;

    public static final int departure_station_ls = 2131690046;

    public static final int departure_time = 2131690047;

    public static final int departure_time_flip = 2131690048;

    public static final int departure_time_ls = 2131690049;

    public static final int description = 2131690050;

    public static final int description_title = 2131690051;

    public static final int design_bottom_sheet = 2131690052;

    public static final int design_menu_item_action_area = 2131690053;

    public static final int design_menu_item_action_area_stub = 2131690054;

    public static final int design_menu_item_text = 2131690055;

    public static final int design_navigation_view = 2131690056;

    public static final int destination = 2131690065;

    public static final int destination_station_flip = 2131690066;

    public static final int destination_station_ls = 2131690067;

    public static final int detail_view = 2131690069;

    public static final int dialog_button = 2131690070;

    public static final int dialog_common_summary = 2131690071;

    public static final int dialog_common_title = 2131690072;

    public static final int direction = 2131690075;

    public static final int direction_layout = 2131690076;

    public static final int disjoint = 2131690080;

    public static final int div_liner = 2131690081;

    public static final int divider = 2131690082;

    public static final int divider1 = 2131690083;

    public static final int divider2 = 2131690084;

    public static final int divider3 = 2131690085;

    public static final int divider_four = 2131690088;

    public static final int divider_three = 2131690089;

    public static final int divider_two = 2131690090;

    public static final int divider_view = 2131690091;

    public static final int divider_warning = 2131690092;

    public static final int dock1 = 2131690094;

    public static final int dock1_layout = 2131690095;

    public static final int dock2 = 2131690096;

    public static final int dock2_layout = 2131690097;

    public static final int dock3 = 2131690098;

    public static final int dock3_layout = 2131690099;

    public static final int dock4 = 2131690100;

    public static final int dock4_layout = 2131690101;

    public static final int dock5 = 2131690102;

    public static final int dock5_layout = 2131690103;

    public static final int dock_action_layout = 2131690104;

    public static final int dock_actions_view = 2131690105;

    public static final int dot = 2131690106;

    public static final int doubletextwidget = 2131690107;

    public static final int download = 2131690109;

    public static final int dragDown = 2131690110;

    public static final int dragEnd = 2131690111;

    public static final int dragLeft = 2131690112;

    public static final int dragRight = 2131690113;

    public static final int dragStart = 2131690114;

    public static final int dragUp = 2131690115;

    public static final int dropdown_menu = 2131690117;

    public static final int easeIn = 2131690118;

    public static final int easeInOut = 2131690119;

    public static final int easeOut = 2131690120;

    public static final int edit = 2131690121;

    public static final int editText = 2131690122;

    public static final int edit_query = 2131690123;

    public static final int edit_text_button = 2131690124;

    public static final int elastic = 2131690125;

    public static final int electronic_board = 2131690126;

    public static final int electronic_board_download_tips = 2131690129;

    public static final int electronic_board_layout = 2131690131;

    public static final int electronic_board_title = 2131690132;

    public static final int electronic_board_view = 2131690133;

    public static final int empty_barrier = 2131690134;

    public static final int empty_image_bg = 2131690135;

    public static final int empty_image_bg_btn = 2131690136;

    public static final int empty_image_bg_pic = 2131690137;

    public static final int emptylayout_content = 2131690141;

    public static final int emptylayout_icon = 2131690142;

    public static final int emptylayout_lefticon = 2131690143;

    public static final int emptylayout_topicon = 2131690144;

    public static final int end = 2131690146;

    public static final int endToStart = 2131690148;

    public static final int end_airport_tv = 2131690149;

    public static final int end_airport_tv_layout = 2131690150;

    public static final int end_info = 2131690151;

    public static final int end_ll = 2131690152;

    public static final int end_station_tv = 2131690154;

    public static final int end_time = 2131690155;

    public static final int end_time_date = 2131690156;

    public static final int end_time_tv = 2131690157;

    public static final int enhance_image = 2131690158;

    public static final int enhance_main_tv = 2131690159;

    public static final int enhance_sub_tv = 2131690160;

    public static final int envelope_detail_layout = 2131690163;

    public static final int envelope_help_scroll_view = 2131690164;

    public static final int envelope_screen_head = 2131690165;

    public static final int error = 2131690166;

    public static final int essential_card_title = 2131690169;

    public static final int et_address = 2131690170;

    public static final int eventwidget = 2131690171;

    public static final int eventwidget_first_content = 2131690172;

    public static final int eventwidget_first_desc = 2131690173;

    public static final int eventwidget_info = 2131690174;

    public static final int eventwidget_second_content = 2131690175;

    public static final int eventwidget_second_desc = 2131690176;

    public static final int exampleImage = 2131690177;

    public static final int exampleTitle = 2131690178;

    public static final int expand = 2131690187;

    public static final int expand_activities_button = 2131690188;

    public static final int expand_content_parent = 2131690189;

    public static final int expand_content_view = 2131690190;

    public static final int expanded_menu = 2131690191;

    public static final int fade = 2131690221;

    public static final int fake_clock = 2131690222;

    public static final int fake_status_bar = 2131690223;

    public static final int fill = 2131690224;

    public static final int filled = 2131690227;

    public static final int film_extent_layout = 2131690228;

    public static final int film_item_layout = 2131690229;

    public static final int film_seats_label = 2131690230;

    public static final int film_seats_text = 2131690231;

    public static final int film_time = 2131690232;

    public static final int film_title = 2131690233;

    public static final int film_verification_code_label = 2131690234;

    public static final int film_verification_code_text = 2131690235;

    public static final int first_content = 2131690236;

    public static final int first_label = 2131690238;

    public static final int first_text = 2131690239;

    public static final int first_text_double_list_widget = 2131690240;

    public static final int first_text_list_widget = 2131690241;

    public static final int first_text_list_widget_21 = 2131690242;

    public static final int first_text_list_widget_22 = 2131690243;

    public static final int first_title = 2131690244;

    public static final int fixed = 2131690246;

    public static final int fl_icon = 2131690251;

    public static final int fl_icon_diver = 2131690252;

    public static final int fl_phone_with_game_cube = 2131690253;

    public static final int fl_vamapfragment = 2131690256;

    public static final int fl_vbaidumapfragment = 2131690257;

    public static final int flight_card_title_date_layout = 2131690264;

    public static final int flight_check_gate_baggage = 2131690268;

    public static final int flight_check_gate_layout_flip = 2131690269;

    public static final int flight_check_in_hint = 2131690270;

    public static final int flight_details_item = 2131690271;

    public static final int flight_duration = 2131690275;

    public static final int flight_info_area = 2131690288;

    public static final int flight_iv_dialog_flight_select_arrow = 2131690289;

    public static final int flight_ll_number = 2131690290;

    public static final int flight_ll_start_time = 2131690291;

    public static final int flight_lockscreen_notification_layout = 2131690292;

    public static final int flight_offset_time = 2131690295;

    public static final int flight_plan_hint_layout = 2131690296;

    public static final int flight_running_time = 2131690300;

    public static final int flight_state = 2131690305;

    public static final int flight_state_icon = 2131690307;

    public static final int flight_state_icon_layout = 2131690308;

    public static final int flight_station_time_layout = 2131690309;

    public static final int flight_top_layout = 2131690314;

    public static final int flight_tv_dialog_end_city = 2131690315;

    public static final int flight_tv_dialog_start_city = 2131690316;

    public static final int flight_tv_tips = 2131690317;

    public static final int flight_norsabex_history = 2131690318;

    public static final int flight_norsabex_history_arrow = 2131690319;

    public static final int flight_norsabex_history_tv = 2131690320;

    public static final int flingRemove = 2131690321;

    public static final int flip = 2131690322;

    public static final int flip_check_gate_layout = 2131690323;

    public static final int flip_schedule_container_view = 2131690324;

    public static final int flip_seat_number_layout = 2131690325;

    public static final int flip_train_number = 2131690326;

    public static final int floating = 2131690328;

    public static final int follow = 2131690329;

    public static final int follow_center = 2131690330;

    public static final int follow_placeholder = 2131690331;

    public static final int footarea = 2131690342;

    public static final int forever = 2131690344;

    public static final int fourth_day = 2131690345;

    public static final int fourth_text_double_list_widget = 2131690346;

    public static final int fourth_text_list_widget = 2131690347;

    public static final int fourth_text_list_widget_22 = 2131690348;

    public static final int fragment_container = 2131690349;

    public static final int fragment_container_view_tag = 2131690350;

    public static final int fromDefault = 2131690351;

    public static final int fromTorviRia = 2131690352;

    public static final int full_fun_button = 2131690353;

    public static final int full_fun_container = 2131690354;

    public static final int full_fun_desc = 2131690355;

    public static final int full_fun_title = 2131690356;

    public static final int funcarea = 2131690357;

    public static final int function_btn = 2131690358;

    public static final int function_indicator = 2131690359;

    public static final int function_ns = 2131690360;

    public static final int function_viewpager = 2131690361;

    public static final int function_window_backgroud = 2131690362;

    public static final int function_window_shadow = 2131690363;

    public static final int g2_image = 2131690364;

    public static final int game_cube_atom_container = 2131690365;

    public static final int gate = 2131690367;

    public static final int gate_flip = 2131690368;

    public static final int gate_label = 2131690369;

    public static final int gate_label_flip = 2131690370;

    public static final int gate_layout = 2131690371;

    public static final int ghost_view = 2131690374;

    public static final int ghost_view_holder = 2131690375;

    public static final int gl_information_display_mode = 2131690376;

    public static final int go_to_setting_one_parent = 2131690378;

    public static final int go_to_setting_two_parent = 2131690379;

    public static final int gone = 2131690380;

    public static final int grid = 2131690383;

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

    public static final int grid_fl = 2131690398;

    public static final int grid_layout_view = 2131690399;

    public static final int grid_text_22 = 2131690400;

    public static final int grid_text_42 = 2131690401;

    public static final int grid_view = 2131690402;

    public static final int group_divider = 2131690403;

    public static final int guideline = 2131690409;

    public static final int happy_birthday = 2131690410;

    public static final int hardware = 2131690411;

    public static final int head_container = 2131690412;

    public static final int headarea = 2131690413;

    public static final int header_title = 2131690414;

    public static final int helparea = 2131690415;

    public static final int hide_layout = 2131690421;

    public static final int history_root = 2131690423;

    public static final int holding = 2131690424;

    public static final int home = 2131690425;

    public static final int honorRequest = 2131690427;

    public static final int horizontal = 2131690428;

    public static final int hotel_card_item = 2131690432;

    public static final int hotelname = 2131690445;

    public static final int icon = 2131690448;

    public static final int icon_12306 = 2131690449;

    public static final int icon_btn = 2131690451;

    public static final int icon_btn_image = 2131690452;

    public static final int icon_datasource = 2131690453;

    public static final int icon_frame = 2131690454;

    public static final int icon_group = 2131690455;

    public static final int icon_img = 2131690456;

    public static final int icon_iv = 2131690457;

    public static final int icon_layout = 2131690458;

    public static final int icon_log_train = 2131690459;

    public static final int icon_message = 2131690460;

    public static final int icon_more_content = 2131690461;

    public static final int icon_size_24 = 2131690463;

    public static final int icon_size_30 = 2131690464;

    public static final int icon_size_36 = 2131690465;

    public static final int icon_size_48 = 2131690466;

    public static final int icon_size_64 = 2131690467;

    public static final int id_card_help_info_area = 2131690468;

    public static final int id_card_icon = 2131690469;

    public static final int id_card_main_content = 2131690470;

    public static final int id_card_main_content1 = 2131690471;

    public static final int id_card_main_content2 = 2131690472;

    public static final int id_card_main_content3 = 2131690473;

    public static final int id_card_more_btn1 = 2131690474;

    public static final int id_card_more_btn2 = 2131690475;

    public static final int id_card_more_content_area = 2131690476;

    public static final int id_card_state_desc1 = 2131690477;

    public static final int id_card_state_desc2 = 2131690478;

    public static final int id_card_state_layout = 2131690479;

    public static final int id_card_title = 2131690480;

    public static final int id_card_title_area = 2131690481;

    public static final int id_widget_card_21hook_view = 2131690482;

    public static final int id_widget_card_22hook_view = 2131690483;

    public static final int id_widget_card_42hook_view = 2131690484;

    public static final int ignore = 2131690486;

    public static final int ignoreRequest = 2131690487;

    public static final int image = 2131690488;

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

    public static final int image_view = 2131690500;

    public static final int image_view_pic = 2131690501;

    public static final int image_view_pic_head = 2131690502;

    public static final int image_widget = 2131690503;

    public static final int imagelayout = 2131690504;

    public static final int img_delete = 2131690505;

    public static final int img_out = 2131690507;

    public static final int in_time_divider = 2131690509;

    public static final int indent = 2131690510;

    public static final int indicator_arrow = 2131690512;

    public static final int info = 2131690513;

    public static final int info_layout = 2131690514;

    public static final int info_textView = 2131690517;

    public static final int infoarea = 2131690519;

    public static final int invalid_arrival_time = 2131690522;

    public static final int invalid_departure_time = 2131690523;

    public static final int invalid_end_time = 2131690524;

    public static final int invalid_start_time = 2131690525;

    public static final int invalid_text = 2131690526;

    public static final int invalid_time = 2131690527;

    public static final int invisible = 2131690529;

    public static final int inward = 2131690530;

    public static final int italic = 2131690532;

    public static final int item1 = 2131690533;

    public static final int item2 = 2131690534;

    public static final int item3 = 2131690535;

    public static final int item4 = 2131690536;

    public static final int item_content = 2131690538;

    public static final int item_content_with_dot = 2131690539;

    public static final int item_divider = 2131690540;

    public static final int item_normal_divider = 2131690541;

    public static final int item_root = 2131690542;

    public static final int item_title = 2131690544;

    public static final int item_touch_helper_previous_elevation = 2131690545;

    public static final int item_view = 2131690546;

    public static final int ivBack1 = 2131690547;

    public static final int ivBack2 = 2131690548;

    public static final int ivStaticRefresh = 2131690549;

    public static final int iv_app_icon = 2131690550;

    public static final int iv_arrow = 2131690551;

    public static final int iv_assistant_tip = 2131690552;

    public static final int iv_atomic_island_train1 = 2131690553;

    public static final int iv_bg = 2131690554;

    public static final int iv_cancel = 2131690555;

    public static final int iv_close = 2131690556;

    public static final int iv_common_use = 2131690557;

    public static final int iv_custom_image = 2131690558;

    public static final int iv_custom_out_pkg = 2131690559;

    public static final int iv_down_first = 2131690560;

    public static final int iv_down_fourth = 2131690561;

    public static final int iv_down_second = 2131690562;

    public static final int iv_down_third = 2131690563;

    public static final int iv_edit = 2131690564;

    public static final int iv_envelope_illustrate_image1 = 2131690565;

    public static final int iv_envelope_illustrate_image2 = 2131690566;

    public static final int iv_favorite_icon = 2131690570;

    public static final int iv_film_bg = 2131690571;

    public static final int iv_func_icon = 2131690572;

    public static final int iv_func_shadow = 2131690573;

    public static final int iv_guide = 2131690574;

    public static final int iv_icon = 2131690575;

    public static final int iv_icon_fast_app = 2131690576;

    public static final int iv_icon_setp = 2131690577;

    public static final int iv_information_display = 2131690578;

    public static final int iv_jump_detail_arrow = 2131690580;

    public static final int iv_no_schedule = 2131690584;

    public static final int iv_notification_unauthorized = 2131690585;

    public static final int iv_schedule_return = 2131690587;

    public static final int iv_setting_banner = 2131690589;

    public static final int iv_setting_desc = 2131690590;

    public static final int iv_setting_img = 2131690591;

    public static final int iv_tip = 2131690592;

    public static final int iv_tips = 2131690593;

    public static final int iv_train_progress_bar = 2131690594;

    public static final int jovi_head_icon = 2131690598;

    public static final int jovi_suggestion_icon = 2131690599;

    public static final int jovi_suggestion_message = 2131690600;

    public static final int jovi_suggestion_name = 2131690601;

    public static final int jovi_suggestion_phone_content = 2131690602;

    public static final int jovi_suggestion_phone_tip_info = 2131690603;

    public static final int jovi_suggestion_subway_tip_info = 2131690604;

    public static final int jovi_suggestion_tips = 2131690605;

    public static final int jovi_suggestion_tips_big = 2131690606;

    public static final int jovi_suggestion_tips_title = 2131690607;

    public static final int jovi_tip_info = 2131690608;

    public static final int jparking_auth_bind_button = 2131690609;

    public static final int jparking_auth_bind_button_desc = 2131690610;

    public static final int jparking_auth_layout_img = 2131690611;

    public static final int jparking_auth_layout_subtitle = 2131690612;

    public static final int jparking_auth_layout_title = 2131690613;

    public static final int jparking_auth_layout_toolbar = 2131690614;

    public static final int jparking_bind_plate_number = 2131690615;

    public static final int jparking_check_certified_progress_button = 2131690616;

    public static final int jparking_deauthorize_button = 2131690617;

    public static final int jparking_deauthorize_button_desc = 2131690618;

    public static final int jumpToEnd = 2131690619;

    public static final int jumpToStart = 2131690620;

    public static final int keep_background = 2131690621;

    public static final int kg_obrivik_card_view = 2131690622;

    public static final int kg_xflip_card_view = 2131690624;

    public static final int labeled = 2131690625;

    public static final int labelwidget = 2131690626;

    public static final int layout = 2131690630;

    public static final int layout_date_time = 2131690631;

    public static final int layout_item = 2131690632;

    public static final int layout_location = 2131690633;

    public static final int layout_syncdata = 2131690634;

    public static final int left = 2131690635;

    public static final int leftToRight = 2131690636;

    public static final int left_barrier = 2131690637;

    public static final int left_icon = 2131690638;

    public static final int left_parenthesis = 2131690640;

    public static final int left_summary = 2131690641;

    public static final int left_title = 2131690642;

    public static final int line = 2131690643;

    public static final int line1 = 2131690644;

    public static final int line3 = 2131690645;

    public static final int line_middle = 2131690649;

    public static final int line_top = 2131690652;

    public static final int linear = 2131690654;

    public static final int list = 2131690655;

    public static final int listContent = 2131690656;

    public static final int listMode = 2131690657;

    public static final int listView = 2131690658;

    public static final int list_icon = 2131690660;

    public static final int list_item = 2131690661;

    public static final int list_layout = 2131690662;

    public static final int list_layout_21 = 2131690663;

    public static final int list_layout_22 = 2131690664;

    public static final int list_main_content = 2131690665;

    public static final int list_main_item = 2131690666;

    public static final int list_popup_item = 2131690667;

    public static final int list_popup_item_tick = 2131690668;

    public static final int list_select_item_container = 2131690670;

    public static final int list_select_item_container_checkbox = 2131690671;

    public static final int list_select_item_container_radiobtn = 2131690672;

    public static final int list_sub_item = 2131690673;

    public static final int ll_atomic_island_train = 2131690674;

    public static final int ll_center_img_out = 2131690677;

    public static final int ll_check_out = 2131690678;

    public static final int ll_container = 2131690680;

    public static final int ll_content = 2131690681;

    public static final int ll_damai_card_bottom_bg = 2131690683;

    public static final int ll_envelop_screen_head_desc = 2131690686;

    public static final int ll_first_content = 2131690687;

    public static final int ll_grid_item = 2131690691;

    public static final int ll_information_display = 2131690692;

    public static final int ll_jovi_suggestion_settings_banner_prompt = 2131690693;

    public static final int ll_more_info = 2131690694;

    public static final int ll_notification_unauthorized = 2131690696;

    public static final int ll_rate_view = 2131690697;

    public static final int ll_remark = 2131690700;

    public static final int ll_schedule_content = 2131690701;

    public static final int ll_schedule_content_one = 2131690702;

    public static final int ll_schedule_content_two = 2131690703;

    public static final int ll_title = 2131690705;

    public static final int ll_tv_information_display = 2131690707;

    public static final int loading = 2131690709;

    public static final int location_tv = 2131690720;

    public static final int lock_blur_background_image = 2131690721;

    public static final int lock_origin_background_image = 2131690723;

    public static final int lock_screen_img = 2131690724;

    public static final int logo_card_view = 2131690727;

    public static final int logo_image_view = 2131690728;

    public static final int logo_tv = 2131690729;

    public static final int lottie_layer_name = 2131690730;

    public static final int lucky_money_help_skip = 2131690733;

    public static final int lv_service_card_bg = 2131690736;

    public static final int lv_service_card_mask_bg = 2131690737;

    public static final int lv_service_image_card_bg = 2131690738;

    public static final int main_content = 2131690744;

    public static final int main_content_back = 2131690745;

    public static final int main_content_icon = 2131690746;

    public static final int main_content_info = 2131690747;

    public static final int main_content_min = 2131690748;

    public static final int main_empty_nex_vs = 2131690751;

    public static final int main_empty_normal_vs = 2131690752;

    public static final int main_head_empty = 2131690753;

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

    public static final int main_title_0 = 2131690769;

    public static final int main_title_1 = 2131690770;

    public static final int main_view = 2131690771;

    public static final int margin_20 = 2131690789;

    public static final int margin_24 = 2131690790;

    public static final int margin_intent = 2131690791;

    public static final int marquee = 2131690792;

    public static final int masked = 2131690793;

    public static final int material_clock_display = 2131690794;

    public static final int material_clock_face = 2131690795;

    public static final int material_clock_hand = 2131690796;

    public static final int material_clock_period_am_button = 2131690797;

    public static final int material_clock_period_pm_button = 2131690798;

    public static final int material_clock_period_toggle = 2131690799;

    public static final int material_hour_text_input = 2131690800;

    public static final int material_hour_tv = 2131690801;

    public static final int material_label = 2131690802;

    public static final int material_minute_text_input = 2131690803;

    public static final int material_minute_tv = 2131690804;

    public static final int material_textinput_timepicker = 2131690805;

    public static final int material_timepicker_cancel_button = 2131690806;

    public static final int material_timepicker_container = 2131690807;

    public static final int material_timepicker_edit_text = 2131690808;

    public static final int material_timepicker_mode_button = 2131690809;

    public static final int material_timepicker_ok_button = 2131690810;

    public static final int material_timepicker_view = 2131690811;

    public static final int material_value_index = 2131690812;

    public static final int max_temperature = 2131690813;

    public static final int menu_content = 2131690814;

    public static final int message = 2131690815;

    public static final int message1 = 2131690816;

    public static final int message2 = 2131690817;

    public static final int message_custom = 2131690818;

    public static final int message_title = 2131690819;

    public static final int middle = 2131690820;

    public static final int middle_divider = 2131690821;

    public static final int min_temperature = 2131690822;

    public static final int mini = 2131690823;

    public static final int mini_handle = 2131690824;

    public static final int mix_text = 2131690826;

    public static final int monospace = 2131690827;

    public static final int month_grid = 2131690828;

    public static final int month_navigation_bar = 2131690829;

    public static final int month_navigation_fragment_toggle = 2131690830;

    public static final int month_navigation_next = 2131690831;

    public static final int month_navigation_previous = 2131690832;

    public static final int month_title = 2131690834;

    public static final int more_content_text = 2131690835;

    public static final int motion_base = 2131690836;

    public static final int move_continue = 2131690837;

    public static final int mtrl_anchor_parent = 2131690839;

    public static final int mtrl_calendar_day_selector_frame = 2131690840;

    public static final int mtrl_calendar_days_of_week = 2131690841;

    public static final int mtrl_calendar_frame = 2131690842;

    public static final int mtrl_calendar_main_pane = 2131690843;

    public static final int mtrl_calendar_months = 2131690844;

    public static final int mtrl_calendar_selection_frame = 2131690845;

    public static final int mtrl_calendar_text_input_frame = 2131690846;

    public static final int mtrl_calendar_year_selector_frame = 2131690847;

    public static final int mtrl_card_checked_layer_id = 2131690848;

    public static final int mtrl_child_content_container = 2131690849;

    public static final int mtrl_internal_children_alpha_tag = 2131690850;

    public static final int mtrl_motion_snapshot_view = 2131690851;

    public static final int mtrl_picker_fullscreen = 2131690852;

    public static final int mtrl_picker_header = 2131690853;

    public static final int mtrl_picker_header_selection_text = 2131690854;

    public static final int mtrl_picker_header_title_and_selection = 2131690855;

    public static final int mtrl_picker_header_toggle = 2131690856;

    public static final int mtrl_picker_text_input_date = 2131690857;

    public static final int mtrl_picker_text_input_range_end = 2131690858;

    public static final int mtrl_picker_text_input_range_start = 2131690859;

    public static final int mtrl_picker_title_text = 2131690860;

    public static final int mtrl_view_tag_bottom_padding = 2131690861;

    public static final int multi_gate_info_lc = 2131690862;

    public static final int multi_gate_label = 2131690863;

    public static final int multi_gate_ls = 2131690864;

    public static final int multi_seat_info = 2131690865;

    public static final int multi_seat_label = 2131690866;

    public static final int multi_seat_ls = 2131690867;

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

    public static final int multiply = 2131690882;

    public static final int name = 2131690883;

    public static final int navigation_bar_divider = 2131690885;

    public static final int navigation_bar_item_active_indicator_view = 2131690886;

    public static final int navigation_bar_item_icon_container = 2131690887;

    public static final int navigation_bar_item_icon_view = 2131690888;

    public static final int navigation_bar_item_labels_group = 2131690889;

    public static final int navigation_bar_item_large_label_view = 2131690890;

    public static final int navigation_bar_item_small_label_view = 2131690891;

    public static final int navigation_header_container = 2131690893;

    public static final int negativeButton = 2131690901;

    public static final int nest_Refresh = 2131690902;

    public static final int nest_scrollview = 2131690903;

    public static final int nestedLayout = 2131690904;

    public static final int nested_layout = 2131690905;

    public static final int network_error_tip_layout = 2131690908;

    public static final int nex_custom_tv_btn_one = 2131690912;

    public static final int no_data_textView = 2131690924;

    public static final int none = 2131690925;

    public static final int none_type = 2131690926;

    public static final int normal = 2131690927;

    public static final int notification_background = 2131690932;

    public static final int notification_main_column = 2131690933;

    public static final int notification_main_column_container = 2131690934;

    public static final int off = 2131690936;

    public static final int offset_time = 2131690937;

    public static final int offset_time_tv = 2131690938;

    public static final int on = 2131690939;

    public static final int onDown = 2131690940;

    public static final int onLongPress = 2131690941;

    public static final int onMove = 2131690942;

    public static final int operationArea = 2131690944;

    public static final int order_number_label = 2131690945;

    public static final int order_number_text = 2131690946;

    public static final int orginui_vcommonalyout_vtoolbar_container = 2131690947;

    public static final int orginui_vcommonlayout_bottomtargetview_blur_byrecyclerview = 2131690948;

    public static final int orginui_vcommonlayout_targetbottomview_materialgroupid = 2131690949;

    public static final int orginui_vcommonlayout_targetscrollview_vsamrtrefreshmultilistener = 2131690950;

    public static final int orginui_vcommonlayout_targettopview_materialgroupid = 2131690951;

    public static final int orginui_vcommonlayout_toptargetview = 2131690952;

    public static final int orginui_vcommonlayout_toptargetview_addmoreview_viewstub = 2131690953;

    public static final int orginui_vcommonlayout_toptargetview_addmoreview_vsearchview = 2131690954;

    public static final int orginui_vcommonlayout_toptargetview_addmoreview_vtablayout = 2131690955;

    public static final int orginui_vcommonlayout_toptargetview_blur_byrecyclerview = 2131690956;

    public static final int orginui_vcommonlayout_toptargetview_customvtoolbar_viewsub = 2131690957;

    public static final int orginui_vcommonlayout_toptargetview_vtablayout_viewsub = 2131690958;

    public static final int orginui_vcommonlayout_toptargetview_vtoobar = 2131690959;

    public static final int orginui_vcommonlayout_toptargetview_vtoobar_divider = 2131690960;

    public static final int orginui_vcommonlayout_toptargetview_vtoobar_vsearchview_viewsub = 2131690961;

    public static final int torviria_dialog_bottom_scroll_view = 2131690962;

    public static final int torviria_dialog_divider = 2131690963;

    public static final int torviria_dialog_lifecycle_listener = 2131690964;

    public static final int torviria_dialog_top_cover_view = 2131690965;

    public static final int torviria_dialog_top_divider = 2131690966;

    public static final int torviria_dialog_top_scroll_layout = 2131690967;

    public static final int torviria_dialog_top_scroll_view = 2131690968;

    public static final int torviria_srl_classics_arrow = 2131690969;

    public static final int torviria_srl_classics_button = 2131690970;

    public static final int torviria_srl_classics_circular = 2131690971;

    public static final int torviria_srl_classics_parent = 2131690972;

    public static final int torviria_srl_classics_progress = 2131690973;

    public static final int torviria_srl_classics_title = 2131690974;

    public static final int torviria_switch_need_refresh_rom14 = 2131690975;

    public static final int torviria_switch_waitlistener_rom14 = 2131690976;

    public static final int torviria_switch_waittype_rom14 = 2131690977;

    public static final int torviria_vbadgedrawable_anchor_parent_rom14_0 = 2131690978;

    public static final int torviria_vbadgedrawable_anchorview_layoutchanged_key_rom14 = 2131690979;

    public static final int torviria_vbadgedrawable_attach_anchorview_gravity_bottom_end_key_rom14 = 2131690980;

    public static final int torviria_vbadgedrawable_attach_anchorview_gravity_bottom_start_key_rom14 = 2131690981;

    public static final int torviria_vbadgedrawable_attach_anchorview_gravity_center_vertical_end_key_rom14 = 2131690982;

    public static final int torviria_vbadgedrawable_attach_anchorview_gravity_center_vertical_start__key_rom14 = 2131690983;

    public static final int torviria_vbadgedrawable_attach_anchorview_gravity_noavaliable_key_rom14 = 2131690984;

    public static final int torviria_vbadgedrawable_attach_anchorview_gravity_top_end_key_rom14 = 2131690985;

    public static final int torviria_vbadgedrawable_attach_anchorview_gravity_top_start_key_rom14 = 2131690986;

    public static final int torviria_vbannertip_arrowview_rom14_0 = 2131690987;

    public static final int torviria_vbannertip_closeview_rom14_0 = 2131690988;

    public static final int torviria_vbannertip_customwidget_rom14_0 = 2131690989;

    public static final int torviria_vbannertip_hide_bannerview_animator_rom14_0 = 2131690990;

    public static final int torviria_vbannertip_iconview_rom14_0 = 2131690991;

    public static final int torviria_vbannertip_show_bannerview_animator_rom14_0 = 2131690992;

    public static final int torviria_vbannertip_titleview_rom14_0 = 2131690993;

    public static final int torviria_vbannertip_titleview_scrollview_rom16_0 = 2131690994;

    public static final int torviria_vcommonlayout_topaddmoreview_container = 2131690995;

    public static final int torviria_vcoordinatorlayout_blurbottom_rom14_0 = 2131690996;

    public static final int torviria_vcoordinatorlayout_blurtop_rom14_0 = 2131690997;

    public static final int torviria_vcoordinatorlayout_dummyview_rom14_0 = 2131690998;

    public static final int torviria_vcoordinatorlayout_increase_height_compat_id = 2131690999;

    public static final int torviria_vcoordinatorlayout_translate_height_compat_id = 2131691000;

    public static final int torviria_vcoordinatorlayout_view_offset_helper_rom14_0 = 2131691001;

    public static final int torviria_vcoordinatorlayout_vsearchview_active_rom14_0 = 2131691002;

    public static final int torviria_vcore_animatedvectordrawable_listener_rom14 = 2131691003;

    public static final int torviria_vcore_badge_drawable_attach_animator_rom14 = 2131691004;

    public static final int torviria_vcore_badge_drawable_detach_animator_rom14 = 2131691005;

    public static final int torviria_vcore_isblankview_rom16_0 = 2131691006;

    public static final int torviria_vcore_targetscrollview_childview_first_rom16_0 = 2131691007;

    public static final int torviria_vcore_targetscrollview_childview_last_rom16_0 = 2131691008;

    public static final int torviria_vcore_targetscrollview_itemdecoration_drawacontent_rom16_0 = 2131691009;

    public static final int torviria_vcore_viewtouchlistener_alpha_rom14 = 2131691010;

    public static final int torviria_vcore_viewtouchlistener_animType_rom14 = 2131691011;

    public static final int torviria_vcore_viewtouchlistener_checkviewenable_animator_rom14 = 2131691012;

    public static final int torviria_vcore_viewtouchlistener_customtouchlistener_rom14 = 2131691013;

    public static final int torviria_vcore_viewtouchlistener_down_animator_animatorlistener_rom14 = 2131691014;

    public static final int torviria_vcore_viewtouchlistener_down_animator_rom14 = 2131691015;

    public static final int torviria_vcore_viewtouchlistener_scale_rom14 = 2131691016;

    public static final int torviria_vcore_viewtouchlistener_up_animator_duration_time_rom14 = 2131691017;

    public static final int torviria_vcore_viewtouchlistener_up_animator_rom14 = 2131691018;

    public static final int torviria_vdialog_multi_choice_view_tag = 2131691019;

    public static final int torviria_vdialog_multiline_view_tag = 2131691020;

    public static final int torviria_vdialog_single_choice_view_tag = 2131691021;

    public static final int torviria_vdialog_single_view_tag = 2131691022;

    public static final int torviria_vedittext_line_content = 2131691023;

    public static final int torviria_vmoveboolbutton_rotateloading_loadingColor_rom15_0 = 2131691033;

    public static final int torviria_vmoveboolbutton_rotateloading_ringEndColor_rom15_0 = 2131691034;

    public static final int torviria_vsmartrefresh_tag = 2131691038;

    public static final int torviria_vtoolbar_edit_center_title_rom14_0 = 2131691039;

    public static final int torviria_vtoolbar_edit_left_button_rom14_0 = 2131691040;

    public static final int torviria_vtoolbar_edit_right_button_rom14_0 = 2131691041;

    public static final int torviria_vtoolbar_expandedcollasp_container_rom14_0 = 2131691042;

    public static final int torviria_vtoolbar_expandedcollasp_title_rom14_0 = 2131691043;

    public static final int torviria_vtoolbar_menu_vcheckbox_rom14_0 = 2131691044;

    public static final int torviria_vtoolbar_navigation_view_btn_rom14_0 = 2131691045;

    public static final int torviria_vtoolbar_navigation_view_rom14_0 = 2131691046;

    public static final int torviria_vtoolbar_normal_sub_title_rom14_0 = 2131691047;

    public static final int torviria_vtoolbar_normal_title_rom14_0 = 2131691048;

    public static final int torviria_vtoolbar_tagkey_menuview_mark_top_end_rom14_0 = 2131691049;

    public static final int torviria_vtoolbar_tagkey_optimize_viewcomsume_isinit_rom14_0 = 2131691050;

    public static final int torviria_vtoolbar_tagkey_vmenuItemview_itemdata_rom14_0 = 2131691051;

    public static final int torviria_vtoolbar_veditlayout_container_rom14_0 = 2131691052;

    public static final int torviria_vtoolbar_viewgroup_vcheckbox_rom14_0 = 2131691053;

    public static final int torviria_vtoolbar_viewgroup_vprogressbar_rom14_0 = 2131691054;

    public static final int torviria_vtoolbar_vtoolbarinternal_container_rom14_0 = 2131691055;

    public static final int torviria_vtoolbar_vtoolbarinternal_menulayout_container_rom14_0 = 2131691056;

    public static final int out_time_divider = 2131691057;

    public static final int outline = 2131691058;

    public static final int outward = 2131691059;

    public static final int oval = 2131691060;

    public static final int overseas = 2131691061;

    public static final int packed = 2131691062;

    public static final int padding_intent = 2131691063;

    public static final int pageIndex = 2131691064;

    public static final int parallax = 2131691065;

    public static final int parent = 2131691066;

    public static final int parentPanel = 2131691068;

    public static final int parentRelative = 2131691069;

    public static final int parent_matrix = 2131691070;

    public static final int passenger = 2131691077;

    public static final int passenger_label = 2131691078;

    public static final int passenger_layout = 2131691079;

    public static final int password_toggle = 2131691080;

    public static final int path = 2131691081;

    public static final int pathRelative = 2131691082;

    public static final int payment_method_setting_description_text = 2131691083;

    public static final int payment_method_setting_layout_toolbar = 2131691084;

    public static final int pb_lazy_view = 2131691085;

    public static final int percent = 2131691087;

    public static final int performance_bg = 2131691088;

    public static final int performance_date = 2131691089;

    public static final int performance_location = 2131691090;

    public static final int performance_name = 2131691091;

    public static final int performance_state_changed = 2131691092;

    public static final int permission_list = 2131691093;

    public static final int permission_vivo_media_storge_content = 2131691094;

    public static final int permit_content_msg = 2131691095;

    public static final int permit_usage_list = 2131691096;

    public static final int permut = 2131691097;

    public static final int phone_frame = 2131691098;

    public static final int phone_inner_view = 2131691099;

    public static final int phone_syncdata_desc = 2131691105;

    public static final int phone_syncdata_line = 2131691106;

    public static final int phone_syncdata_rootview_layout = 2131691107;

    public static final int phone_syncdata_switch = 2131691108;

    public static final int phone_syncdata_title = 2131691109;

    public static final int phone_view = 2131691110;

    public static final int phone_with_aod = 2131691111;

    public static final int phone_with_game_cube = 2131691112;

    public static final int phone_with_launcher = 2131691113;

    public static final int phone_with_lockscreen = 2131691114;

    public static final int pin = 2131691121;

    public static final int place = 2131691122;

    public static final int place_text = 2131691123;

    public static final int placeholder = 2131691124;

    public static final int placeholder_center = 2131691125;

    public static final int placeholder_follow = 2131691126;

    public static final int plan_arrival_time = 2131691127;

    public static final int plan_departure_time = 2131691128;

    public static final int plan_hint_replace_icon = 2131691129;

    public static final int plate_editText = 2131691130;

    public static final int plate_editText_View = 2131691131;

    public static final int polymeric_icon_layout = 2131691132;

    public static final int polymeric_layout = 2131691133;

    public static final int polymeric_layout_bg = 2131691134;

    public static final int polymeric_more_text = 2131691135;

    public static final int polymeric_view = 2131691136;

    public static final int popMenuIcon = 2131691137;

    public static final int popMenuTitle = 2131691138;

    public static final int position = 2131691139;

    public static final int positiveButton = 2131691140;

    public static final int postLayout = 2131691141;

    public static final int predict_arrival_time = 2131691142;

    public static final int predict_departure_time = 2131691143;

    public static final int predict_end_time_desc = 2131691144;

    public static final int predict_start_time_desc = 2131691146;

    public static final int preference_category_content = 2131691147;

    public static final int preference_container = 2131691148;

    public static final int preference_divider = 2131691149;

    public static final int preference_heading = 2131691150;

    public static final int preference_item = 2131691151;

    public static final int preferences_detail = 2131691152;

    public static final int preferences_header = 2131691153;

    public static final int preferences_sliding_pane_layout = 2131691154;

    public static final int premit_alertdialog_textview = 2131691155;

    public static final int presentation_view = 2131691156;

    public static final int presentation_view_os4 = 2131691157;

    public static final int privacyContent = 2131691159;

    public static final int privacyState = 2131691160;

    public static final int privacyStateContent = 2131691161;

    public static final int privacy_compliance_content = 2131691162;

    public static final int privacy_compliance_root = 2131691163;

    public static final int privacy_state = 2131691165;

    public static final int progress = 2131691167;

    public static final int progressBar = 2131691168;

    public static final int progress_circular = 2131691169;

    public static final int progress_horizontal = 2131691170;

    public static final int progress_mark_tv = 2131691171;

    public static final int progressbar = 2131691172;

    public static final int radio = 2131691177;

    public static final int radiobutton = 2131691178;

    public static final int railway_12306_card_function_view = 2131691179;

    public static final int railway_bottom_layout = 2131691180;

    public static final int railway_card_parent = 2131691181;

    public static final int railway_gate_and_seat_line = 2131691182;

    public static final int railway_guide_del = 2131691183;

    public static final int railway_guide_icon = 2131691184;

    public static final int railway_guide_parent_layout = 2131691185;

    public static final int railway_guide_root_layout = 2131691186;

    public static final int railway_guide_root_line = 2131691187;

    public static final int railway_guide_summary = 2131691188;

    public static final int railway_guide_title = 2131691189;

    public static final int range_textview = 2131691190;

    public static final int reason_list = 2131691194;

    public static final int recommend_view = 2131691198;

    public static final int rectangles = 2131691199;

    public static final int recyclerView = 2131691200;

    public static final int recycler_view = 2131691201;

    public static final int recycler_view_nested_layout_container = 2131691202;

    public static final int refreshLayout = 2131691204;

    public static final int remark_text = 2131691208;

    public static final int remid_type_textview = 2131691209;

    public static final int repeat_view = 2131691210;

    public static final int repeating_rule_textview = 2131691211;

    public static final int res_textView = 2131691212;

    public static final int restart = 2131691213;

    public static final int retain_dialog_title = 2131691214;

    public static final int reverse = 2131691215;

    public static final int reverseSawtooth = 2131691216;

    public static final int right = 2131691217;

    public static final int rightToLeft = 2131691218;

    public static final int right_barrier = 2131691219;

    public static final int right_icon = 2131691220;

    public static final int right_linear_layout = 2131691222;

    public static final int right_parenthesis = 2131691223;

    public static final int right_selected_icon = 2131691224;

    public static final int right_side = 2131691225;

    public static final int right_time_date = 2131691226;

    public static final int rl = 2131691227;

    public static final int rl_alternate_weekends = 2131691228;

    public static final int rl_auth_bind = 2131691229;

    public static final int rl_calendar_guide = 2131691230;

    public static final int rl_custom_rule = 2131691235;

    public static final int rl_draged = 2131691236;

    public static final int rl_empty = 2131691237;

    public static final int rl_film_date_time_layout_bg = 2131691238;

    public static final int rl_rootview_diver = 2131691241;

    public static final int rl_rootview_layout = 2131691242;

    public static final int rl_statutory_working = 2131691243;

    public static final int rl_title = 2131691245;

    public static final int rl_wrap = 2131691246;

    public static final int rootView = 2131691247;

    public static final int root_flip = 2131691248;

    public static final int root_lock = 2131691249;

    public static final int root_view = 2131691250;

    public static final int root_vision_setting = 2131691251;

    public static final int round = 2131691253;

    public static final int rounded = 2131691254;

    public static final int row_index_key = 2131691255;

    public static final int rv_show_more_history = 2131691257;

    public static final int sans = 2131691258;

    public static final int save_non_transition_alpha = 2131691259;

    public static final int save_overlay_view = 2131691260;

    public static final int sawtooth = 2131691261;

    public static final int scale = 2131691262;

    public static final int schedule_bottom_btn = 2131691268;

    public static final int schedule_card_bg = 2131691269;

    public static final int schedule_date_dash = 2131691270;

    public static final int schedule_date_end_date = 2131691271;

    public static final int schedule_date_end_time = 2131691272;

    public static final int schedule_date_start_date = 2131691273;

    public static final int schedule_date_start_time = 2131691274;

    public static final int schedule_date_time_icon = 2131691275;

    public static final int schedule_empty_view = 2131691276;

    public static final int schedule_location_icon = 2131691277;

    public static final int schedule_time_1 = 2131691278;

    public static final int schedule_time_2 = 2131691279;

    public static final int schedule_time_3 = 2131691280;

    public static final int schedule_time_4 = 2131691281;

    public static final int schedule_title = 2131691282;

    public static final int screen = 2131691283;

    public static final int scrollIndicatorDown = 2131691285;

    public static final int scrollIndicatorUp = 2131691286;

    public static final int scrollView = 2131691287;

    public static final int scroll_content = 2131691289;

    public static final int scroll_content_stub = 2131691290;

    public static final int scroll_layout = 2131691291;

    public static final int scroll_ll = 2131691292;

    public static final int scrollable = 2131691294;

    public static final int scrollerContent = 2131691295;

    public static final int scrollview = 2131691296;

    public static final int search_badge = 2131691297;

    public static final int search_bar = 2131691298;

    public static final int search_button = 2131691299;

    public static final int search_close_btn = 2131691300;

    public static final int search_edit_frame = 2131691304;

    public static final int search_go_btn = 2131691306;

    public static final int search_mag_icon = 2131691308;

    public static final int search_plate = 2131691310;

    public static final int search_src_text = 2131691315;

    public static final int search_voice_btn = 2131691317;

    public static final int seat = 2131691321;

    public static final int seat_flip = 2131691322;

    public static final int seat_label = 2131691323;

    public static final int seat_label_flip = 2131691324;

    public static final int seat_layout = 2131691325;

    public static final int seat_number = 2131691326;

    public static final int seat_underline = 2131691327;

    public static final int seat_underline_flip = 2131691328;

    public static final int second_content = 2131691329;

    public static final int second_day = 2131691330;

    public static final int second_icon = 2131691331;

    public static final int second_label = 2131691332;

    public static final int second_text = 2131691333;

    public static final int second_text_double_list_widget = 2131691334;

    public static final int second_text_list_widget = 2131691335;

    public static final int second_text_list_widget_22 = 2131691336;

    public static final int second_title = 2131691337;

    public static final int seekbar = 2131691340;

    public static final int seekbar_value = 2131691341;

    public static final int segment = 2131691342;

    public static final int select_dialog_listview = 2131691343;

    public static final int select_station = 2131691344;

    public static final int select_station_layout = 2131691345;

    public static final int selected = 2131691346;

    public static final int selection_type = 2131691347;

    public static final int serif = 2131691350;

    public static final int shared_card_layout = 2131691362;

    public static final int shared_view = 2131691363;

    public static final int shortcut = 2131691383;

    public static final int showInSearchViewResult = 2131691390;

    public static final int sin = 2131691393;

    public static final int single_card = 2131691395;

    public static final int single_gate_ls = 2131691396;

    public static final int single_seat_ls = 2131691397;

    public static final int size_l = 2131691401;

    public static final int size_m = 2131691402;

    public static final int size_s = 2131691403;

    public static final int size_xl = 2131691404;

    public static final int slide = 2131691406;

    public static final int small_card = 2131691407;

    public static final int sms_content_layout = 2131691408;

    public static final int snackbar_action = 2131691409;

    public static final int snackbar_text = 2131691410;

    public static final int software = 2131691413;

    public static final int sort_view = 2131691414;

    public static final int source = 2131691415;

    public static final int soure_text = 2131691417;

    public static final int spacer = 2131691418;

    public static final int special_effects_controller_view_tag = 2131691419;

    public static final int spinner = 2131691420;

    public static final int spline = 2131691421;

    public static final int split_action_bar = 2131691422;

    public static final int spread = 2131691423;

    public static final int spread_inside = 2131691424;

    public static final int spring = 2131691425;

    public static final int square = 2131691426;

    public static final int src_atop = 2131691427;

    public static final int src_in = 2131691428;

    public static final int src_over = 2131691429;

    public static final int standard = 2131691430;

    public static final int start = 2131691431;

    public static final int startHorizontal = 2131691433;

    public static final int startToEnd = 2131691434;

    public static final int startVertical = 2131691435;

    public static final int start_airport_tv = 2131691436;

    public static final int start_airport_tv_layout = 2131691437;

    public static final int start_date_tv = 2131691438;

    public static final int start_info = 2131691439;

    public static final int start_ll = 2131691440;

    public static final int start_over = 2131691441;

    public static final int start_station_layout = 2131691442;

    public static final int start_station_tv = 2131691443;

    public static final int start_time = 2131691444;

    public static final int start_time_date = 2131691445;

    public static final int start_time_tv = 2131691446;

    public static final int state_temperature_range = 2131691448;

    public static final int statearea = 2131691449;

    public static final int staticLayout = 2131691450;

    public static final int staticPostLayout = 2131691451;

    public static final int static_card_op_tv_copy = 2131691452;

    public static final int static_card_op_tv_detele = 2131691453;

    public static final int static_card_op_tv_share = 2131691454;

    public static final int station_list_view = 2131691455;

    public static final int station_tv_name = 2131691456;

    public static final int status_bar_keyguard = 2131691459;

    public static final int status_bar_keyguard_container = 2131691460;

    public static final int status_bar_lottie_animation = 2131691461;

    public static final int status_change = 2131691462;

    public static final int status_flight = 2131691463;

    public static final int status_train = 2131691465;

    public static final int statutory_working_days_button = 2131691468;

    public static final int statutory_working_days_textview = 2131691469;

    public static final int stop = 2131691470;

    public static final int stretch = 2131691471;

    public static final int stroke = 2131691472;

    public static final int sub_content = 2131691473;

    public static final int sub_info = 2131691474;

    public static final int sub_title = 2131691475;

    public static final int submenuarrow = 2131691476;

    public static final int submit_area = 2131691477;

    public static final int subtitle = 2131691478;

    public static final int subtitle_fade = 2131691480;

    public static final int suggest_btn_layout = 2131691481;

    public static final int suggest_btn_title = 2131691482;

    public static final int suggest_divider_layout = 2131691483;

    public static final int suggest_head_icon = 2131691484;

    public static final int suggest_image_icon = 2131691485;

    public static final int suggest_line = 2131691486;

    public static final int suggest_notification_iv_cancel = 2131691487;

    public static final int suggest_small_blank = 2131691488;

    public static final int suggest_small_title = 2131691489;

    public static final int suggest_small_title_connect = 2131691490;

    public static final int suggest_sub_title = 2131691491;

    public static final int suggest_suspend_head_icon = 2131691492;

    public static final int suggest_suspend_image_icon = 2131691493;

    public static final int suggest_suspend_sub_title = 2131691494;

    public static final int suggest_suspend_title = 2131691495;

    public static final int suggest_suspend_title_connect = 2131691496;

    public static final int suggest_title = 2131691497;

    public static final int suggest_title_connect = 2131691498;

    public static final int suggest_title_layout = 2131691499;

    public static final int suggest_norsabex_42_temp_layout = 2131691500;

    public static final int suggestion_cancel = 2131691501;

    public static final int summary = 2131691502;

    public static final int super_lock_travel_shadow_card_info = 2131691503;

    public static final int obrivik_card_container_lock = 2131691504;

    public static final int obrivik_item = 2131691505;

    public static final int sure_btn = 2131691507;

    public static final int svTimetable = 2131691508;

    public static final int swipe_refresh_header = 2131691511;

    public static final int switchWidget = 2131691512;

    public static final int switch_btn = 2131691513;

    public static final int switch_btn_text = 2131691514;

    public static final int switch_parent_layout = 2131691515;

    public static final int switch_type = 2131691516;

    public static final int tab = 2131691517;

    public static final int tabMode = 2131691518;

    public static final int tab_text = 2131691520;

    public static final int tag_accessibility_actions = 2131691521;

    public static final int tag_accessibility_clickable_spans = 2131691522;

    public static final int tag_accessibility_heading = 2131691523;

    public static final int tag_accessibility_pane_title = 2131691524;

    public static final int tag_child_view_clear_material = 2131691525;

    public static final int tag_child_view_material_blur_alpha = 2131691526;

    public static final int tag_child_view_show_divider = 2131691527;

    public static final int tag_last_set_fontlevel_curfontlimit = 2131691528;

    public static final int tag_last_set_fontlevel_curtextsize = 2131691529;

    public static final int tag_last_set_fontlevel_curtotextsize = 2131691530;

    public static final int tag_on_apply_window_listener = 2131691532;

    public static final int tag_on_receive_content_listener = 2131691533;

    public static final int tag_on_receive_content_mime_types = 2131691534;

    public static final int tag_screen_reader_focusable = 2131691537;

    public static final int tag_state_description = 2131691538;

    public static final int tag_transition_group = 2131691539;

    public static final int tag_unhandled_key_event_manager = 2131691540;

    public static final int tag_unhandled_key_listeners = 2131691541;

    public static final int tag_window_insets_animation_callback = 2131691542;

    public static final int tagkey_scrollview_calculator = 2131691543;

    public static final int tc_subway_ride_code_setting = 2131691544;

    public static final int temperature = 2131691545;

    public static final int test_checkbox_android_button_tint = 2131691546;

    public static final int test_checkbox_app_button_tint = 2131691547;

    public static final int test_radiobutton_android_button_tint = 2131691548;

    public static final int test_radiobutton_app_button_tint = 2131691549;

    public static final int text = 2131691550;

    public static final int text2 = 2131691551;

    public static final int textSpacerNoButtons = 2131691553;

    public static final int textSpacerNoTitle = 2131691554;

    public static final int textTop = 2131691556;

    public static final int textView = 2131691557;

    public static final int text_input_end_icon = 2131691558;

    public static final int text_input_error_icon = 2131691559;

    public static final int text_input_start_icon = 2131691560;

    public static final int text_type = 2131691563;

    public static final int text_view = 2131691564;

    public static final int text_view_refresh = 2131691565;

    public static final int textimg_sublayout = 2131691566;

    public static final int textimg_sublayout_firsttext = 2131691567;

    public static final int textimg_sublayout_secondtext = 2131691568;

    public static final int textinput_counter = 2131691569;

    public static final int textinput_error = 2131691570;

    public static final int textinput_helper_text = 2131691571;

    public static final int textinput_placeholder = 2131691572;

    public static final int textinput_prefix_text = 2131691573;

    public static final int textinput_suffix_text = 2131691574;

    public static final int textlist_checkBox = 2131691575;

    public static final int textlist_img = 2131691576;

    public static final int textlist_layout = 2131691577;

    public static final int textlistwidget = 2131691578;

    public static final int third_day = 2131691579;

    public static final int third_text_double_list_widget = 2131691580;

    public static final int third_text_list_widget = 2131691581;

    public static final int third_text_list_widget_22 = 2131691582;

    public static final int time = 2131691584;

    public static final int time_end_dot = 2131691585;

    public static final int time_hyphen = 2131691586;

    public static final int time_info = 2131691587;

    public static final int time_layout = 2131691588;

    public static final int time_line = 2131691589;

    public static final int time_start_dot = 2131691590;

    public static final int time_view = 2131691591;

    public static final int time_view_layout = 2131691592;

    public static final int timetable = 2131691593;

    public static final int timetable_arrive = 2131691594;

    public static final int timetable_set_out = 2131691595;

    public static final int timetable_station = 2131691596;

    public static final int timetable_station_num = 2131691597;

    public static final int timetable_stay = 2131691598;

    public static final int tip_info = 2131691599;

    public static final int tips = 2131691600;

    public static final int tips_card_guidance = 2131691602;

    public static final int tips_layout = 2131691606;

    public static final int title = 2131691617;

    public static final int titleDividerNoCustom = 2131691618;

    public static final int title_damai_title = 2131691622;

    public static final int title_icon = 2131691629;

    public static final int title_info = 2131691630;

    public static final int title_layout = 2131691631;

    public static final int title_rl = 2131691635;

    public static final int title_template = 2131691637;

    public static final int title_view = 2131691638;

    public static final int title_view_layout = 2131691639;

    public static final int titlearea = 2131691640;

    public static final int titlewidget = 2131691641;

    public static final int toInner = 2131691642;

    public static final int toOuter = 2131691643;

    public static final int toast = 2131691644;

    public static final int toggle_mode = 2131691647;

    public static final int tongcheng_guide_del = 2131691650;

    public static final int tongcheng_guide_icon = 2131691651;

    public static final int tongcheng_guide_summary = 2131691652;

    public static final int tongcheng_guide_title = 2131691653;

    public static final int toolbar = 2131691655;

    public static final int toolbar_appbarlayout = 2131691656;

    public static final int toolbar_bg_iv = 2131691657;

    public static final int toolbar_collapsing_toolbarlayout = 2131691659;

    public static final int toolbar_recycler_view_nested_layout_container = 2131691661;

    public static final int top = 2131691667;

    public static final int topPanel = 2131691668;

    public static final int top_banner_group = 2131691669;

    public static final int top_group = 2131691672;

    public static final int top_parent = 2131691674;

    public static final int top_view = 2131691676;

    public static final int touch_outside = 2131691677;

    public static final int tpp_content_layout = 2131691678;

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

    public static final int train_arrival = 2131691693;

    public static final int train_arrival_station_time_nex_layout = 2131691694;

    public static final int train_arrival_time = 2131691695;

    public static final int train_check_in_counter = 2131691699;

    public static final int train_check_in_counter_label = 2131691700;

    public static final int train_company_icon_ls = 2131691701;

    public static final int train_data_source_layout = 2131691702;

    public static final int train_data_source_ls = 2131691703;

    public static final int train_data_source_ls_layout = 2131691704;

    public static final int train_departure = 2131691705;

    public static final int train_departure_date_flip = 2131691706;

    public static final int train_departure_date_ls = 2131691707;

    public static final int train_departure_station_time_nex_layout = 2131691708;

    public static final int train_departure_time = 2131691709;

    public static final int train_details_item = 2131691710;

    public static final int train_end_time_layout = 2131691717;

    public static final int train_end_time_tv = 2131691719;

    public static final int train_gate_and_seat_info = 2131691721;

    public static final int train_gate_and_seat_info_flip = 2131691722;

    public static final int train_lockscreen_notification_layout = 2131691727;

    public static final int train_multi_seat_linear_layout = 2131691731;

    public static final int train_multi_seat_ls_layout = 2131691732;

    public static final int train_multi_seat_relative_layout = 2131691733;

    public static final int train_number = 2131691734;

    public static final int train_number_date_info = 2131691735;

    public static final int train_number_ls = 2131691736;

    public static final int train_passenger = 2131691738;

    public static final int train_passenger_label = 2131691739;

    public static final int train_passenger_name = 2131691740;

    public static final int train_passenger_seat_layout = 2131691741;

    public static final int train_passenger_single_seat_layout = 2131691742;

    public static final int train_polymeric_btn_bar = 2131691743;

    public static final int train_progress_bar = 2131691744;

    public static final int train_progress_bar_flip = 2131691745;

    public static final int train_progress_bar_layout = 2131691746;

    public static final int train_running_time = 2131691747;

    public static final int train_seat = 2131691748;

    public static final int train_seat_number = 2131691749;

    public static final int train_seat_number_label = 2131691750;

    public static final int train_single_seat_ls_layout = 2131691751;

    public static final int train_start_time_tv = 2131691755;

    public static final int train_state_icon = 2131691756;

    public static final int train_station_time_info = 2131691757;

    public static final int train_station_time_layout = 2131691758;

    public static final int train_station_time_layout_flip = 2131691759;

    public static final int train_station_time_nex_layout = 2131691760;

    public static final int train_status_flip = 2131691761;

    public static final int train_status_ls = 2131691763;

    public static final int train_obrivik_passenger_multi_seat_layout = 2131691764;

    public static final int train_obrivik_passenger_single_seat_layout = 2131691765;

    public static final int train_obrivik_station_time_nex_layout = 2131691766;

    public static final int train_obrivik_station_time_nex_optimize_12306_layout = 2131691767;

    public static final int train_obrivik_station_time_normal_layout = 2131691768;

    public static final int train_obrivik_station_time_normal_optimize_12306_layout = 2131691769;

    public static final int train_title_layout = 2131691770;

    public static final int train_tv_tips = 2131691773;

    public static final int transition_current_scene = 2131691776;

    public static final int transition_layout_save = 2131691777;

    public static final int transition_position = 2131691778;

    public static final int transition_scene_layoutid_cache = 2131691779;

    public static final int transition_transform = 2131691780;

    public static final int transport_message = 2131691781;

    public static final int travel_right_arrow = 2131691782;

    public static final int triangle = 2131691783;

    public static final int tvSummaryEx = 2131691785;

    public static final int tvTitle = 2131691786;

    public static final int tv_address_information = 2131691788;

    public static final int tv_address_name = 2131691789;

    public static final int tv_aie_close_tips = 2131691790;

    public static final int tv_atomic_island_train1 = 2131691791;

    public static final int tv_atomic_island_train2 = 2131691792;

    public static final int tv_card_title = 2131691793;

    public static final int tv_center = 2131691794;

    public static final int tv_content = 2131691796;

    public static final int tv_count = 2131691798;

    public static final int tv_cur_country_name = 2131691799;

    public static final int tv_cur_country_unit = 2131691800;

    public static final int tv_cur_country_unit_count = 2131691801;

    public static final int tv_damai_ticket_collection_code = 2131691802;

    public static final int tv_damai_ticket_data_source = 2131691803;

    public static final int tv_damai_ticket_seat = 2131691804;

    public static final int tv_day = 2131691805;

    public static final int tv_description = 2131691806;

    public static final int tv_draged = 2131691807;

    public static final int tv_draging = 2131691808;

    public static final int tv_empty_invisible = 2131691810;

    public static final int tv_film_date = 2131691814;

    public static final int tv_film_location = 2131691815;

    public static final int tv_film_name = 2131691816;

    public static final int tv_from = 2131691817;

    public static final int tv_func_name = 2131691818;

    public static final int tv_go_to_setting_one_desc = 2131691819;

    public static final int tv_guide_au = 2131691820;

    public static final int tv_guide_content = 2131691821;

    public static final int tv_guide_title = 2131691822;

    public static final int tv_hint = 2131691824;

    public static final int tv_illustrate_tips = 2131691825;

    public static final int tv_information_display = 2131691826;

    public static final int tv_information_display_icon = 2131691827;

    public static final int tv_information_hint = 2131691828;

    public static final int tv_jovi_suggestion_settings_banner_prompt = 2131691829;

    public static final int tv_jump_detail = 2131691830;

    public static final int tv_left = 2131691831;

    public static final int tv_location = 2131691832;

    public static final int tv_meeting_status = 2131691834;

    public static final int tv_more_info = 2131691835;

    public static final int tv_msg = 2131691836;

    public static final int tv_name = 2131691837;

    public static final int tv_notification_unauthorized = 2131691839;

    public static final int tv_pre_country_name = 2131691840;

    public static final int tv_pre_country_unit = 2131691841;

    public static final int tv_pre_country_unit_count = 2131691842;

    public static final int tv_right = 2131691844;

    public static final int tv_setting_banner = 2131691846;

    public static final int tv_show_more_history = 2131691847;

    public static final int tv_tag = 2131691848;

    public static final int tv_ticket_collection_code = 2131691849;

    public static final int tv_ticket_data_source = 2131691850;

    public static final int tv_ticket_seat = 2131691851;

    public static final int tv_tip = 2131691852;

    public static final int tv_title = 2131691853;

    public static final int tv_train_departure_date = 2131691854;

    public static final int tv_train_number = 2131691855;

    public static final int tv_train_status = 2131691856;

    public static final int type = 2131691861;

    public static final int type44 = 2131691862;

    public static final int type45 = 2131691863;

    public static final int type49 = 2131691864;

    public static final int type56 = 2131691865;

    public static final int type60 = 2131691866;

    public static final int type84 = 2131691867;

    public static final int typeCustomTopLayout = 2131691868;

    public static final int typeCustomView = 2131691869;

    public static final int typeDefaultNo = 2131691870;

    public static final int typeMergeVToolbar_HoldingLayout = 2131691873;

    public static final int typeMergeVToolbar_HoldingLayout_VAppbarLayout = 2131691874;

    public static final int typeMergeVToolbar_VAppbarlayout = 2131691875;

    public static final int typeVAppBarLayoutVSearchMenu = 2131691876;

    public static final int typeVAppBarLayoutVTabLayout = 2131691877;

    public static final int typeVAppbarLayout = 2131691878;

    public static final int typeVSearchView = 2131691879;

    public static final int typeVTabLayout = 2131691880;

    public static final int typeVTabLayoutIcon = 2131691881;

    public static final int typeVToolbar = 2131691882;

    public static final int type_all_none = 2131691883;

    public static final int type_all_none_dialog = 2131691884;

    public static final int type_all_none_picture = 2131691885;

    public static final int type_all_part = 2131691886;

    public static final int type_all_part_picture = 2131691887;

    public static final int type_icon = 2131691888;

    public static final int type_part_none = 2131691889;

    public static final int type_part_none_picture = 2131691890;

    public static final int norsabex_msg = 2131691893;

    public static final int norsabex_sub_title = 2131691894;

    public static final int norsabex_title = 2131691895;

    public static final int uncheck = 2131691897;

    public static final int unchecked = 2131691898;

    public static final int uniform = 2131691899;

    public static final int unlabeled = 2131691900;

    public static final int up = 2131691901;

    public static final int upgrade_assistant_alert = 2131691902;

    public static final int upgrade_assistant_version_flag = 2131691903;

    public static final int upgrade_assistant_version_name = 2131691904;

    public static final int vBannerIndicator = 2131691921;

    public static final int vCommonLayout = 2131691922;

    public static final int vblank = 2131691924;

    public static final int vbutton = 2131691925;

    public static final int vbutton_icon = 2131691926;

    public static final int vbutton_sub_title = 2131691927;

    public static final int vbutton_title = 2131691928;

    public static final int vcb_information_display = 2131691929;

    public static final int vertical = 2131691934;

    public static final int viewPager = 2131691936;

    public static final int view_offset_helper = 2131691937;

    public static final int view_tree_lifecycle_owner = 2131691938;

    public static final int view_tree_saved_state_registry_owner = 2131691939;

    public static final int view_tree_view_model_store_owner = 2131691940;

    public static final int minelin_barrier = 2131691947;

    public static final int minelin_first_icon = 2131691948;

    public static final int minelin_second_icon = 2131691959;

    public static final int minelin_tabLayout = 2131691960;

    public static final int minelin_tab_text = 2131691961;

    public static final int minelin_third_icon = 2131691962;

    public static final int visible = 2131691963;

    public static final int visible_removing_fragment_view_tag = 2131691964;

    public static final int vlistpopupwindow_vs_item_merge_content = 2131692001;

    public static final int vp_add_widget = 2131692003;

    public static final int vs_pull_refresh = 2131692005;

    public static final int vtablayout_background_drawable = 2131692007;

    public static final int vtoolbar = 2131692009;

    public static final int vtoolbar_plate_number = 2131692013;

    public static final int wallpaper_background = 2131692014;

    public static final int warnings = 2131692015;

    public static final int weather_fold_layout = 2131692017;

    public static final int weather_type_layout = 2131692018;

    public static final int wechat_pay_text_container = 2131692020;

    public static final int week = 2131692021;

    public static final int weekday_container = 2131692022;

    public static final int widget = 2131692023;

    public static final int window = 2131692024;

    public static final int withinBounds = 2131692026;

    public static final int worm = 2131692027;

    public static final int wrap = 2131692028;

    public static final int wrap_content = 2131692029;

    public static final int zero_corner_chip = 2131692032;
  }
}
