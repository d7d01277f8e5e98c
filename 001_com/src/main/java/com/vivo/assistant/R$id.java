/*
 * Defines 2560 named int constants on a class that cannot be instantiated or subclassed. Their
 * values run from 2131689473 to 2131692032 in declaration order, each field exactly one above the
 * field before it. No field repeats another's value, and none refers to another field or to any
 * code, so reading them needs no setup and no particular order. Each is a static final int set
 * from a literal, which makes it a compile-time constant: javac copies the number into every class
 * that names it, so a changed value reaches only callers that are recompiled. Because the values
 * are distinct constant expressions, any subset can serve as case labels of one switch.
 */
package com.vivo.assistant;

/**
 * Final with a private constructor, so the class works only as a namespace of static fields,
 * reached as R$id.name. Reading any of these constant fields does not trigger initialization of
 * the class, because the compiler puts the literal value at each use site.
 */
public final class R$id {
    /**
     * Private, so no other class can construct it. Nothing in this class calls it either, so the
     * type is used only through its static fields.
     */
    private R$id() {}

    /**
     * Lowest value in the table. Every later field is exactly one above the field declared before
     * it, so a field's value minus 2131689473 gives its zero-based position in declaration order.
     * For example, BLACK on the next line is 2131689474, offset 1, and zero_corner_chip at the end
     * is 2131692032, offset 2559, which makes 2560 fields in all.
     */
    public static final int ALT = 2131689473;
    /**
     * BLACK is 2131689474 and WHITE further down is 2131689505. The 30 values between them belong
     * to other fields, so code that switches between the two colours has to name both rather than
     * add or subtract a fixed step.
     */
    public static final int BLACK = 2131689474;
    /**
     * BOTTOM_END and BOTTOM_START are 2131689475 and 2131689476, CENTER_VERTIACAL_END and
     * CENTER_VERTIACAL_START are 2131689477 and 2131689478, and TOP_END and TOP_START are
     * 2131689502 and 2131689503. In each of these three pairs the END field is one below its START
     * partner. The pairs are not evenly spaced, though, so a pair cannot be reached by adding a
     * multiple of two to BOTTOM_END.
     */
    public static final int BOTTOM_END = 2131689475;
    public static final int BOTTOM_START = 2131689476;
    public static final int CENTER_VERTIACAL_END = 2131689477;
    public static final int CENTER_VERTIACAL_START = 2131689478;
    /**
     * CTRL is 2131689479, six above ALT, and FUNCTION, META, SHIFT and SYM follow at 2131689485,
     * 2131689490, 2131689495 and 2131689499. The steps are 6, 6, 5, 5 and 4 because other fields
     * are declared in between. These six cannot be treated as a contiguous block or indexed with a
     * loop counter.
     */
    public static final int CTRL = 2131689479;
    /**
     * CircularProgress (2131689480), the lower-case circular (2131689915) and progress_circular
     * (2131691169) are three separate fields. Java identifiers are case-sensitive, so picking the
     * wrong one still compiles and yields an unrelated number.
     */
    public static final int CircularProgress = 2131689480;
    public static final int DatePickerLayout = 2131689481;
    /**
     * The three FOS_ fields are the unbroken run 2131689482 to 2131689484. A range check from the
     * first to the last of them matches exactly these three.
     */
    public static final int FOS_CALENDAR_VOS_CALENDAR = 2131689482;
    public static final int FOS_SCROLL_VOS_CALENDAR = 2131689483;
    public static final int FOS_SCROLL_VOS_SCROLL = 2131689484;
    public static final int FUNCTION = 2131689485;
    public static final int FixedBehind = 2131689486;
    public static final int FixedFront = 2131689487;
    /**
     * INNER is 2131689488 and OUTER is 2131689493, five apart. The lower-case inward and outward
     * further down are 2131690530 and 2131691059. Only toInner and toOuter, at 2131691642 and
     * 2131691643, can be derived from each other by adding one.
     */
    public static final int INNER = 2131689488;
    public static final int IconAndText = 2131689489;
    public static final int META = 2131689490;
    public static final int MatchLayout = 2131689491;
    /**
     * NO_DEBUG is 2131689492, while SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are the unbroken run
     * 2131689496 to 2131689498. A test of value >= SHOW_ALL && value <= SHOW_PROGRESS therefore
     * matches exactly those three and never NO_DEBUG.
     */
    public static final int NO_DEBUG = 2131689492;
    public static final int OUTER = 2131689493;
    public static final int OnlyText = 2131689494;
    public static final int SHIFT = 2131689495;
    public static final int SHOW_ALL = 2131689496;
    public static final int SHOW_PATH = 2131689497;
    public static final int SHOW_PROGRESS = 2131689498;
    public static final int SYM = 2131689499;
    /**
     * Scale here is 2131689500, and the lower-case scale near the end is 2131691262, 1762 above
     * it. Translate, four lines down, is 2131689504. Names that differ only in letter case are
     * different fields, so a reference has to match the case exactly to get the intended value.
     */
    public static final int Scale = 2131689500;
    /**
     * This field (2131689501) shares its tail with scrollViewPaddingBarPlusAnchorView at
     * 2131691288. The two are unrelated numbers, not a base and an offset.
     */
    public static final int SearchResultScrollViewPaddingBarPlusAnchorView = 2131689501;
    public static final int TOP_END = 2131689502;
    public static final int TOP_START = 2131689503;
    public static final int Translate = 2131689504;
    public static final int WHITE = 2131689505;
    public static final int WHOLE_SCROLL = 2131689506;
    /**
     * The capitalized names above all come before this first lower-case name, which follows
     * code-point order: A to Z precede a to z. accelerate takes 2131689507, while decelerate and
     * decelerateAndComplete sit far below at 2131690020 and 2131690021.
     */
    public static final int accelerate = 2131689507;
    public static final int accessibility_action_clickable_span = 2131689508;
    public static final int accessibility_app_content = 2131689509;
    /**
     * The 32 custom-action fields, suffixes 0 to 31, fill 2131689510 to 2131689541, but in text
     * order of their suffixes: 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9. Base plus
     * index fails past 1: 2131689510 + 2 is 2131689512, which is accessibility_custom_action_10,
     * while accessibility_custom_action_2 is 2131689522. Code that maps an index to one of these
     * ids needs an explicit table of the fields.
     */
    public static final int accessibility_custom_action_0 = 2131689510;
    public static final int accessibility_custom_action_1 = 2131689511;
    public static final int accessibility_custom_action_10 = 2131689512;
    public static final int accessibility_custom_action_11 = 2131689513;
    public static final int accessibility_custom_action_12 = 2131689514;
    public static final int accessibility_custom_action_13 = 2131689515;
    public static final int accessibility_custom_action_14 = 2131689516;
    public static final int accessibility_custom_action_15 = 2131689517;
    public static final int accessibility_custom_action_16 = 2131689518;
    public static final int accessibility_custom_action_17 = 2131689519;
    public static final int accessibility_custom_action_18 = 2131689520;
    public static final int accessibility_custom_action_19 = 2131689521;
    /**
     * Value 2131689522, twelve above _0, because the ten fields _10 to _19 are declared before it.
     * In the same way _3 is at 2131689533 and _4 at 2131689536, so the gaps between single-digit
     * suffixes are uneven.
     */
    public static final int accessibility_custom_action_2 = 2131689522;
    public static final int accessibility_custom_action_20 = 2131689523;
    public static final int accessibility_custom_action_21 = 2131689524;
    public static final int accessibility_custom_action_22 = 2131689525;
    public static final int accessibility_custom_action_23 = 2131689526;
    public static final int accessibility_custom_action_24 = 2131689527;
    public static final int accessibility_custom_action_25 = 2131689528;
    public static final int accessibility_custom_action_26 = 2131689529;
    public static final int accessibility_custom_action_27 = 2131689530;
    public static final int accessibility_custom_action_28 = 2131689531;
    public static final int accessibility_custom_action_29 = 2131689532;
    public static final int accessibility_custom_action_3 = 2131689533;
    public static final int accessibility_custom_action_30 = 2131689534;
    public static final int accessibility_custom_action_31 = 2131689535;
    public static final int accessibility_custom_action_4 = 2131689536;
    public static final int accessibility_custom_action_5 = 2131689537;
    public static final int accessibility_custom_action_6 = 2131689538;
    public static final int accessibility_custom_action_7 = 2131689539;
    public static final int accessibility_custom_action_8 = 2131689540;
    /**
     * The last of the block, 2131689541, is _9 rather than _31; _31 is 2131689535. The largest
     * suffix therefore does not carry the largest value, and a check of value <=
     * accessibility_custom_action_31 would wrongly exclude _4 to _9.
     */
    public static final int accessibility_custom_action_9 = 2131689541;
    /**
     * The seven action_bar fields run without a gap from 2131689542 to 2131689548. Plain
     * action_bar comes first, and action_bar_title is the seventh, at 2131689548.
     */
    public static final int action_bar = 2131689542;
    public static final int action_bar_activity_content = 2131689543;
    public static final int action_bar_container = 2131689544;
    public static final int action_bar_root = 2131689545;
    public static final int action_bar_spinner = 2131689546;
    public static final int action_bar_subtitle = 2131689547;
    public static final int action_bar_title = 2131689548;
    public static final int action_container = 2131689549;
    public static final int action_context_bar = 2131689550;
    public static final int action_divider = 2131689551;
    public static final int action_image = 2131689552;
    public static final int action_menu_divider = 2131689553;
    public static final int action_menu_presenter = 2131689554;
    /**
     * action_mode_bar and action_mode_bar_stub are adjacent at 2131689555 and 2131689556. The
     * stub's value is the bar's plus one only because nothing is declared between the two.
     */
    public static final int action_mode_bar = 2131689555;
    public static final int action_mode_bar_stub = 2131689556;
    public static final int action_mode_close_button = 2131689557;
    public static final int action_text = 2131689558;
    public static final int actions = 2131689559;
    public static final int activity_chooser_view_content = 2131689560;
    /**
     * The add fields run 2131689561 to 2131689567. add_widget (2131689567) is distinct from
     * btn_add_widget (2131689760) and vp_add_widget (2131692003), so three widget-adding names
     * carry three unrelated values.
     */
    public static final int add = 2131689561;
    public static final int add_icon = 2131689562;
    public static final int add_listView = 2131689563;
    public static final int add_more_phone = 2131689564;
    public static final int add_title = 2131689565;
    public static final int add_view = 2131689566;
    public static final int add_widget = 2131689567;
    public static final int address = 2131689568;
    public static final int address_layout = 2131689569;
    public static final int address_textview = 2131689570;
    public static final int agent_sign_layout = 2131689571;
    public static final int aircompany_icon = 2131689572;
    public static final int alertTitle = 2131689573;
    public static final int align_center = 2131689574;
    public static final int aligned = 2131689575;
    public static final int alipay_text_container = 2131689576;
    public static final int all = 2131689577;
    public static final int all_card_view_without_padding = 2131689578;
    public static final int alpha = 2131689579;
    public static final int already_bound = 2131689580;
    public static final int already_bound_des = 2131689581;
    public static final int alternate_weekends_button = 2131689582;
    public static final int alternate_weekends_textview = 2131689583;
    public static final int always = 2131689584;
    /**
     * ampm_parent is 2131689585, and its siblings day_parent, hour_parent, minute_parent,
     * month_parent and year_parent are 2131690019, 2131690446, 2131690825, 2131690833 and
     * 2131692031. Only minute_parent and month_parent are close, 8 apart, so none of these can be
     * computed from another.
     */
    public static final int ampm_parent = 2131689585;
    public static final int anchorViewAnchorGravityBottom = 2131689586;
    public static final int anchorViewAnchorGravityTop = 2131689587;
    public static final int anchor_view = 2131689588;
    public static final int androidx_window_activity_scope = 2131689589;
    /**
     * Each ...ToEnd field is one below its ...ToStart partner. animateToEnd and animateToStart are
     * 2131689590 and 2131689591, autoCompleteToEnd and autoCompleteToStart are 2131689639 and
     * 2131689640, jumpToEnd and jumpToStart are 2131690619 and 2131690620, and transitionToEnd and
     * transitionToStart are 2131691774 and 2131691775. The rule holds for these four pairs because
     * each pair is declared back to back.
     */
    public static final int animateToEnd = 2131689590;
    public static final int animateToStart = 2131689591;
    /**
     * For appCustomContent, appIcon, appImag, appName and appSlogan, the ...Center form is the
     * plain field plus one; for example appName is 2131689600 and appNameCenter is 2131689601.
     * appCenter itself, 2131689592, has no plain partner, and appRv (2131689602) sits between
     * appNameCenter and appSlogan.
     */
    public static final int appCenter = 2131689592;
    public static final int appContent = 2131689593;
    public static final int appCustomContent = 2131689594;
    public static final int appCustomContentCenter = 2131689595;
    public static final int appIcon = 2131689596;
    public static final int appIconCenter = 2131689597;
    public static final int appImag = 2131689598;
    public static final int appImagCenter = 2131689599;
    public static final int appName = 2131689600;
    public static final int appNameCenter = 2131689601;
    public static final int appRv = 2131689602;
    public static final int appSlogan = 2131689603;
    public static final int appSloganCenter = 2131689604;
    public static final int app_item = 2131689605;
    public static final int app_suggest_setting_tips = 2131689606;
    public static final int applyGlobalTheme = 2131689607;
    public static final int arc = 2131689608;
    public static final int arrival_airport = 2131689609;
    public static final int arrival_info_layout = 2131689610;
    /**
     * arrival_time, arrival_time_flip and arrival_time_ls are 2131689611, 2131689612 and
     * 2131689613. The same base, base+1, base+2 layout holds for departure_station (2131690044 to
     * 2131690046) and departure_time (2131690047 to 2131690049). destination has only the _flip
     * and _ls station forms, at 2131690066 and 2131690067, one above plain destination at
     * 2131690065.
     */
    public static final int arrival_time = 2131689611;
    public static final int arrival_time_flip = 2131689612;
    public static final int arrival_time_ls = 2131689613;
    public static final int arrival_view = 2131689614;
    public static final int arrivetime = 2131689615;
    /**
     * The four arrow_*_type fields run 2131689617 to 2131689620 in the order blue, down, right,
     * up. bannertip_arrow_right_type is a different field at 2131689652, so the two right-arrow
     * ids are not interchangeable.
     */
    public static final int arrow = 2131689616;
    public static final int arrow_blue_type = 2131689617;
    public static final int arrow_down_type = 2131689618;
    public static final int arrow_right_type = 2131689619;
    public static final int arrow_up_type = 2131689620;
    public static final int arrow_view = 2131689621;
    public static final int asConfigured = 2131689622;
    public static final int assistant_tip_container = 2131689623;
    public static final int async = 2131689624;
    public static final int atmos_pic = 2131689625;
    public static final int atmos_pic_title = 2131689626;
    public static final int atom_game_cube = 2131689627;
    public static final int atom_notification = 2131689628;
    public static final int atom_presentation_root_view = 2131689629;
    public static final int atomic_progress = 2131689630;
    public static final int authCpPkg = 2131689631;
    public static final int authMainText = 2131689632;
    public static final int authScene = 2131689633;
    public static final int authSummaryText = 2131689634;
    public static final int author_homepage_fl_content_container = 2131689635;
    public static final int authorization_options_item_layout = 2131689636;
    public static final int auto = 2131689637;
    public static final int autoComplete = 2131689638;
    public static final int autoCompleteToEnd = 2131689639;
    public static final int autoCompleteToStart = 2131689640;
    public static final int auto_record_location_text = 2131689641;
    public static final int automatic = 2131689642;
    public static final int badge = 2131689643;
    /**
     * baggage_layout, baggage_view and baggage_view_label (2131689644 to 2131689646) are mirrored
     * in the same order by share_baggage_layout, share_baggage_view and share_baggage_view_label
     * at 2131691352 to 2131691354. Within these two trios each share_ value is the plain value
     * plus 1708.
     */
    public static final int baggage_layout = 2131689644;
    public static final int baggage_view = 2131689645;
    public static final int baggage_view_label = 2131689646;
    public static final int bai_du_icon = 2131689647;
    public static final int bannerTipView = 2131689648;
    public static final int banner_tip = 2131689649;
    public static final int banner_tip_placeholder = 2131689650;
    public static final int banner_tips = 2131689651;
    public static final int bannertip_arrow_right_type = 2131689652;
    public static final int bannertip_blur_material16 = 2131689653;
    public static final int bannertip_blur_material18 = 2131689654;
    public static final int bannertip_close_type = 2131689655;
    public static final int bannertip_custom_type = 2131689656;
    /**
     * bannertip_icon_size_24 to _64 are 2131689657 to 2131689661, in size order 24, 30, 36, 48,
     * 64. The plain icon_size_ fields repeat that order at 2131690463 to 2131690467, so each
     * icon_size_N equals bannertip_icon_size_N plus 806. The number in the name is not the offset:
     * _48 is the fourth entry, base + 3.
     */
    public static final int bannertip_icon_size_24 = 2131689657;
    public static final int bannertip_icon_size_30 = 2131689658;
    public static final int bannertip_icon_size_36 = 2131689659;
    public static final int bannertip_icon_size_48 = 2131689660;
    public static final int bannertip_icon_size_64 = 2131689661;
    public static final int bannertip_none_type = 2131689662;
    public static final int barrier = 2131689663;
    public static final int base_button = 2131689664;
    /**
     * base_fun_button, _container, _desc and _title (2131689665 to 2131689668) line up one for one
     * with full_fun_button, _container, _desc and _title (2131690353 to 2131690356). Each
     * full_fun_ value is the matching base_fun_ value plus 688.
     */
    public static final int base_fun_button = 2131689665;
    public static final int base_fun_container = 2131689666;
    public static final int base_fun_desc = 2131689667;
    public static final int base_fun_title = 2131689668;
    public static final int base_group = 2131689669;
    public static final int base_layout_main_first_text = 2131689670;
    public static final int base_main_tv = 2131689671;
    public static final int base_os_card_parent_layout = 2131689672;
    public static final int base_os_card_top_view = 2131689673;
    public static final int base_os_circle_view = 2131689674;
    public static final int base_os_parent_layout = 2131689675;
    public static final int base_os_title = 2131689676;
    public static final int base_sub_tv = 2131689677;
    public static final int baselayout = 2131689678;
    public static final int baseline = 2131689679;
    /**
     * bbk_ampm through bbk_year occupy 2131689680 to 2131689687 in name order, not clock or
     * calendar order. bbk_date, bbk_day, bbk_hour, bbk_minute and bbk_month come next,
     * bbk_title_view takes 2131689686, and bbk_year is last. Stepping from bbk_month (2131689685)
     * by one reaches bbk_title_view, not bbk_year.
     */
    public static final int bbk_ampm = 2131689680;
    public static final int bbk_date = 2131689681;
    public static final int bbk_day = 2131689682;
    public static final int bbk_hour = 2131689683;
    public static final int bbk_minute = 2131689684;
    public static final int bbk_month = 2131689685;
    public static final int bbk_title_view = 2131689686;
    public static final int bbk_year = 2131689687;
    public static final int bbkdatePicker = 2131689688;
    public static final int bbkgelidatePicker = 2131689689;
    public static final int bbktimePicker = 2131689690;
    public static final int beginOnFirstDraw = 2131689691;
    public static final int beginning = 2131689692;
    public static final int bg = 2131689693;
    public static final int bindBarViewBackground = 2131689694;
    public static final int bindBarViewBlurAlpha = 2131689695;
    public static final int bindDefault = 2131689696;
    public static final int bind_car = 2131689697;
    public static final int birthday_card_view = 2131689698;
    public static final int birthday_date = 2131689699;
    public static final int birthday_date_gregorian = 2131689700;
    public static final int birthday_date_lunar = 2131689701;
    public static final int birthday_image = 2131689702;
    public static final int birthday_main_info = 2131689703;
    /**
     * blankView (2131689704), v_blank (2131691923) and vblank (2131691924) are separate fields.
     * The last two differ only by an underscore and are adjacent, so a slip between them compiles
     * and shifts the id by exactly one.
     */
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
    public static final int blurBindAnchorView = 2131689715;
    /**
     * boarding_gate, _fit, _label and _layout are 2131689716 to 2131689719, and boarding_time,
     * _label and _layout follow at 2131689720 to 2131689722. The time group has no _fit entry, so
     * the gap from a gate field to its time partner is four for the plain field (2131689716 to
     * 2131689720) but three for _label and _layout.
     */
    public static final int boarding_gate = 2131689716;
    public static final int boarding_gate_fit = 2131689717;
    public static final int boarding_gate_label = 2131689718;
    public static final int boarding_gate_layout = 2131689719;
    public static final int boarding_time = 2131689720;
    public static final int boarding_time_label = 2131689721;
    public static final int boarding_time_layout = 2131689722;
    public static final int body_info = 2131689723;
    public static final int bold = 2131689724;
    public static final int bottom = 2131689725;
    public static final int bottomContent = 2131689726;
    public static final int bottomSheetFrakeView = 2131689727;
    public static final int bottom_bind_bt = 2131689728;
    public static final int bottom_bt_layout = 2131689729;
    public static final int bottom_capsulebtn_widget = 2131689730;
    public static final int bottom_critical_point = 2131689731;
    public static final int bottom_group = 2131689732;
    public static final int bottom_img_group = 2131689733;
    /**
     * bottom_info1 and bottom_info2 each have four fields, the row id and its _content, _lable and
     * _line, so row 2 is row 1 plus four: bottom_info2_content 2131689739 is bottom_info1_content
     * 2131689735 plus 4. bottom_info3 has no _line field, so a stride-4 loop over three rows lands
     * on bottom_info_list (2131689745) at row 3's fourth slot.
     */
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
    public static final int bottom_list_guide = 2131689747;
    public static final int bottom_query = 2131689748;
    public static final int bottom_sheet_function = 2131689749;
    public static final int bottom_space_navigationbar = 2131689750;
    public static final int bottom_text_widget = 2131689751;
    public static final int bottom_view = 2131689752;
    public static final int bottombar_appbarlayout = 2131689753;
    public static final int bottomsheet_choose_layer_fl = 2131689754;
    public static final int bottomsheet_choose_layer_item_container = 2131689755;
    public static final int bottomsheet_choose_layer_nsl = 2131689756;
    public static final int bottomsheet_choose_layer_recyclerview = 2131689757;
    public static final int bounce = 2131689758;
    public static final int bt_delete = 2131689759;
    public static final int btn_add_widget = 2131689760;
    public static final int btn_crgecent_bind = 2131689761;
    public static final int btn_ctrip_bind = 2131689762;
    public static final int btn_detail = 2131689763;
    public static final int btn_go_open = 2131689764;
    public static final int btn_layout = 2131689765;
    public static final int btn_manual_sign = 2131689766;
    public static final int btn_text = 2131689767;
    public static final int btn_title = 2131689768;
    /**
     * Declared straight after btn_title, it takes the next value, 2131689769, even though its name
     * does not follow btn_title alphabetically. Values track declaration order, so a higher id
     * does not mean a later name.
     */
    public static final int btn_norsabex_bind = 2131689769;
    public static final int btn_view = 2131689770;
    /**
     * In these names capital letters come before underscore and lower-case letters in code-point
     * order. buttonArea and buttonPanel (2131689772, 2131689773) therefore come before button_icon
     * (2131689774), and buttonbarPanel closes the run at 2131689777.
     */
    public static final int button = 2131689771;
    public static final int buttonArea = 2131689772;
    public static final int buttonPanel = 2131689773;
    public static final int button_icon = 2131689774;
    public static final int button_info = 2131689775;
    public static final int button_layout = 2131689776;
    public static final int buttonbarPanel = 2131689777;
    public static final int buyer = 2131689778;
    public static final int byRomVersion = 2131689779;
    public static final int cancel_button = 2131689780;
    public static final int cancel_ls = 2131689781;
    public static final int capsule_btn_text = 2131689782;
    public static final int capsule_button = 2131689783;
    public static final int car_bottom = 2131689784;
    public static final int car_header = 2131689785;
    public static final int card_bottom = 2131689786;
    /**
     * card_bottom_button1 and card_bottom_button2 are 2131689787 and 2131689788, so button2 is
     * button1 plus one. The next value, 2131689789, is card_bottom_button_check_seat, not a third
     * numbered button.
     */
    public static final int card_bottom_button1 = 2131689787;
    public static final int card_bottom_button2 = 2131689788;
    public static final int card_bottom_button_check_seat = 2131689789;
    public static final int card_bottom_button_electronic_board = 2131689790;
    public static final int card_bottom_split_line = 2131689791;
    public static final int card_btn_ll_layout = 2131689792;
    public static final int card_callback = 2131689793;
    public static final int card_code_status = 2131689794;
    public static final int card_divider = 2131689795;
    public static final int card_exclusive = 2131689796;
    public static final int card_expand_title = 2131689797;
    /**
     * card_flight_ and card_train_ fields share many suffixes but not a fixed offset. company_icon
     * is 2131689798 versus 2131689823 (25 apart), end_station is 2131689804 versus 2131689825 (21)
     * and start_station is 2131689807 versus 2131689829 (22). The flight set has fields with no
     * train partner, such as company_layout, company_name and delay_tips, which shift the gap, so
     * map flight fields to train fields by name.
     */
    public static final int card_flight_company_icon = 2131689798;
    public static final int card_flight_company_layout = 2131689799;
    public static final int card_flight_company_name = 2131689800;
    public static final int card_flight_date = 2131689801;
    public static final int card_flight_date_station = 2131689802;
    public static final int card_flight_delay_tips = 2131689803;
    public static final int card_flight_end_station = 2131689804;
    public static final int card_flight_end_time = 2131689805;
    public static final int card_flight_number = 2131689806;
    public static final int card_flight_start_station = 2131689807;
    public static final int card_flight_start_time = 2131689808;
    public static final int card_flight_status = 2131689809;
    public static final int card_flight_status_layout = 2131689810;
    public static final int card_flight_title = 2131689811;
    public static final int card_head_icon = 2131689812;
    public static final int card_id = 2131689813;
    public static final int card_middle = 2131689814;
    public static final int card_more_content_area = 2131689815;
    public static final int card_progress_img = 2131689816;
    public static final int card_source_bottom_area = 2131689817;
    public static final int card_title = 2131689818;
    public static final int card_title_custom_view = 2131689819;
    public static final int card_title_view = 2131689820;
    public static final int card_title_view_schedule = 2131689821;
    public static final int card_top = 2131689822;
    public static final int card_train_company_icon = 2131689823;
    public static final int card_train_date_station = 2131689824;
    public static final int card_train_end_station = 2131689825;
    public static final int card_train_end_time = 2131689826;
    public static final int card_train_middle = 2131689827;
    public static final int card_train_number = 2131689828;
    public static final int card_train_start_station = 2131689829;
    public static final int card_train_start_time = 2131689830;
    public static final int card_train_status = 2131689831;
    public static final int card_train_status_layout = 2131689832;
    public static final int card_train_title = 2131689833;
    public static final int card_type = 2131689834;
    public static final int carmode_title = 2131689835;
    public static final int cbb_btn_bar = 2131689836;
    /**
     * center_horizontal and center_vertical are 2131689841 and 2131689843, two apart, with
     * center_service_layout between them. The upper-case CENTER_VERTIACAL_END and
     * CENTER_VERTIACAL_START at 2131689477 and 2131689478 are different fields.
     */
    public static final int center = 2131689837;
    public static final int center_bind_crgecent_iv = 2131689838;
    public static final int center_bind_iv = 2131689839;
    public static final int center_follow = 2131689840;
    public static final int center_horizontal = 2131689841;
    public static final int center_service_layout = 2131689842;
    public static final int center_vertical = 2131689843;
    public static final int chain = 2131689844;
    public static final int chains = 2131689845;
    /**
     * For the first, second, third and fourth chart list widgets, the _42 field is the _22 field
     * plus one: first 2131689849/2131689850, fourth 2131689852/2131689853, second
     * 2131689855/2131689856, third 2131689858/2131689859. The ordinals are declared as first,
     * fourth, second, third, so ordinal position does not map to value.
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
    /**
     * cheak_seat_bg, cheak_seat_label and cheak_seat_layout (2131689864 to 2131689866) are
     * separate from check_seat_layout (2131689892). The names differ by one letter, so a reference
     * must use the exact spelling to get the intended number, 26 apart for the two layouts.
     */
    public static final int cheak_seat_bg = 2131689864;
    public static final int cheak_seat_label = 2131689865;
    public static final int cheak_seat_layout = 2131689866;
    /**
     * check (2131689867), checkBox (2131689868), check_box (2131689871) and checkbox (2131689896)
     * are four distinct ids that differ only by case or an underscore. Each compiles anywhere an
     * int is expected, so the compiler does not catch a wrong spelling.
     */
    public static final int check = 2131689867;
    public static final int checkBox = 2131689868;
    public static final int check_bording_gate = 2131689869;
    public static final int check_bording_gate_title = 2131689870;
    public static final int check_box = 2131689871;
    public static final int check_box_text = 2131689872;
    public static final int check_imageView = 2131689873;
    public static final int check_in_counter = 2131689874;
    public static final int check_in_counter_fit = 2131689875;
    public static final int check_in_counter_gate = 2131689876;
    public static final int check_in_counter_gate_top = 2131689877;
    public static final int check_in_counter_label = 2131689878;
    public static final int check_in_counter_layout = 2131689879;
    /**
     * check_in_day and check_in_month are 2131689880 and 2131689882, two apart because
     * check_in_layout sits between them. check_out_day and check_out_month are adjacent at
     * 2131689886 and 2131689887. Code that converts a day id to its month id cannot use one fixed
     * step for both.
     */
    public static final int check_in_day = 2131689880;
    public static final int check_in_layout = 2131689881;
    public static final int check_in_month = 2131689882;
    public static final int check_in_time = 2131689883;
    public static final int check_in_tip = 2131689884;
    public static final int check_num_delete = 2131689885;
    public static final int check_out_day = 2131689886;
    public static final int check_out_month = 2131689887;
    public static final int check_out_tip = 2131689888;
    public static final int check_seat = 2131689889;
    public static final int check_seat_auxiliary_tips = 2131689890;
    public static final int check_seat_download_tips = 2131689891;
    public static final int check_seat_layout = 2131689892;
    public static final int check_seat_title = 2131689893;
    public static final int check_wait_gate = 2131689894;
    public static final int check_wait_gate_title = 2131689895;
    public static final int checkbox = 2131689896;
    public static final int checkboxArea = 2131689897;
    public static final int checkbox_layout = 2131689898;
    public static final int checked = 2131689899;
    /**
     * checkin_time (2131689900) and check_in_time (2131689883) differ by one underscore and by 17
     * in value. checkin_time_layout and checkin_time_title follow checkin_time at 2131689901 and
     * 2131689902.
     */
    public static final int checkin_time = 2131689900;
    public static final int checkin_time_layout = 2131689901;
    public static final int checkin_time_title = 2131689902;
    public static final int china_railway_card_parent = 2131689903;
    /**
     * chip is 2131689904 and chip1 to chip3 are 2131689905 to 2131689907, so chipN equals chip + N
     * for N from 1 to 3. chip_group follows at 2131689908.
     */
    public static final int chip = 2131689904;
    public static final int chip1 = 2131689905;
    public static final int chip2 = 2131689906;
    public static final int chip3 = 2131689907;
    public static final int chip_group = 2131689908;
    public static final int choolse_layer_img_container = 2131689909;
    public static final int chronometer = 2131689910;
    public static final int cinema = 2131689911;
    public static final int circle = 2131689912;
    public static final int circle_center = 2131689913;
    public static final int circle_view = 2131689914;
    public static final int circular = 2131689915;
    public static final int city = 2131689916;
    public static final int city_cv_layout = 2131689917;
    /**
     * The food, hotel and scenic fields appear in the same order in three groups: city_iv_ at
     * 2131689919 to 2131689921, city_rl_ at 2131689923 to 2131689925 and city_tv_ at 2131689929 to
     * 2131689931. Within this set an rl_ id is the iv_ id plus 4 and a tv_ id is the rl_ id plus
     * 6.
     */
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
    /**
     * clip_horizontal and clip_vertical are adjacent at 2131689934 and 2131689935, as are
     * fill_horizontal and fill_vertical at 2131690225 and 2131690226. Within each pair vertical is
     * horizontal plus one, but the clip and fill pairs are 291 apart.
     */
    public static final int clip_horizontal = 2131689934;
    public static final int clip_vertical = 2131689935;
    public static final int clockwise = 2131689936;
    public static final int collapseActionView = 2131689937;
    public static final int commit = 2131689938;
    public static final int common_ll_net_error = 2131689939;
    public static final int common_network_error_layout = 2131689940;
    public static final int common_network_error_stub = 2131689941;
    public static final int common_rl_rootview_layout = 2131689942;
    public static final int common_webview_tv_net_exception_hint = 2131689943;
    public static final int common_webview_tv_net_exception_retry = 2131689944;
    public static final int company_and_mailno = 2131689945;
    public static final int compat_latest = 2131689946;
    public static final int compat_rom11 = 2131689947;
    public static final int component = 2131689948;
    public static final int compress = 2131689949;
    public static final int confirm_button = 2131689950;
    public static final int container = 2131689951;
    public static final int content = 2131689952;
    public static final int contentPanel = 2131689953;
    /**
     * content_Layout (2131689954) and content_layout (2131689960) differ only in the case of one
     * letter. Java treats them as unrelated names, six values apart, so both must be spelled
     * exactly as declared.
     */
    public static final int content_Layout = 2131689954;
    public static final int content_TextView = 2131689955;
    public static final int content_bottom = 2131689956;
    public static final int content_checkbox_layout = 2131689957;
    public static final int content_description = 2131689958;
    public static final int content_input = 2131689959;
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
    public static final int content_root_layout = 2131689971;
    public static final int content_tip = 2131689972;
    public static final int content_title = 2131689973;
    public static final int content_top = 2131689974;
    public static final int content_view = 2131689975;
    public static final int contiguous = 2131689976;
    public static final int continue_bind_layout = 2131689977;
    public static final int continue_bind_tv = 2131689978;
    public static final int coordinator = 2131689979;
    public static final int corporation = 2131689980;
    public static final int corporation_title = 2131689981;
    public static final int cos = 2131689982;
    public static final int count_indicator = 2131689983;
    public static final int counterclockwise = 2131689984;
    public static final int cover_empty_status_bar = 2131689985;
    public static final int cover_title_back = 2131689986;
    public static final int cover_title_view = 2131689987;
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
    /**
     * custom_tv_btn_one is 2131690002 and nex_custom_tv_btn_one is 2131690912. The nex_ form lives
     * in a separate part of the table, 910 values away, rather than next to its counterpart.
     */
    public static final int custom_tv_btn_one = 2131690002;
    public static final int custom_tv_type = 2131690003;
    public static final int custom_type = 2131690004;
    public static final int custom_view_icon = 2131690005;
    public static final int cut = 2131690006;
    public static final int cv_nomore = 2131690007;
    public static final int damai_details_item = 2131690008;
    public static final int dashlineView = 2131690009;
    public static final int data = 2131690010;
    public static final int data_source = 2131690011;
    public static final int data_source_layout = 2131690012;
    public static final int data_source_left_icon = 2131690013;
    public static final int data_source_right_arrow = 2131690014;
    public static final int data_sources = 2131690015;
    public static final int date = 2131690016;
    public static final int date_picker_actions = 2131690017;
    public static final int date_time_expand = 2131690018;
    public static final int day_parent = 2131690019;
    public static final int decelerate = 2131690020;
    public static final int decelerateAndComplete = 2131690021;
    public static final int decor_content_parent = 2131690022;
    /**
     * applyGlobalTheme, defaultApplyGlobalTheme and notApplyGlobalTheme are 2131689607, 2131690023
     * and 2131690931. A range check between any two of these three options would take in hundreds
     * of unrelated ids.
     */
    public static final int defaultApplyGlobalTheme = 2131690023;
    public static final int defaultHeight = 2131690024;
    public static final int defaultType = 2131690025;
    public static final int default_activity_button = 2131690026;
    public static final int default_invalid_url_stub = 2131690027;
    public static final int default_network_error_stub = 2131690028;
    public static final int default_shot_bg = 2131690029;
    public static final int default_shot_layout = 2131690030;
    public static final int degrees_unit = 2131690031;
    public static final int delImg = 2131690032;
    public static final int delete_button = 2131690033;
    public static final int delete_imageView = 2131690034;
    public static final int delete_view = 2131690035;
    public static final int delivering_layout = 2131690036;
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
    /**
     * The desktop_ fields come in new and old forms. desktop_new_button, _layout and _text are
     * 2131690059 to 2131690061, and the old forms are 2131690062 to 2131690064, so each old value
     * is the new value plus three. The image pair does not follow this: desktop_image_new is
     * 2131690057 and desktop_image_old is 2131690058, one apart.
     */
    public static final int desktop_image_new = 2131690057;
    public static final int desktop_image_old = 2131690058;
    public static final int desktop_new_button = 2131690059;
    public static final int desktop_new_layout = 2131690060;
    public static final int desktop_new_text = 2131690061;
    public static final int desktop_old_button = 2131690062;
    public static final int desktop_old_layout = 2131690063;
    public static final int desktop_old_text = 2131690064;
    public static final int destination = 2131690065;
    public static final int destination_station_flip = 2131690066;
    public static final int destination_station_ls = 2131690067;
    public static final int detail_ll = 2131690068;
    public static final int detail_view = 2131690069;
    public static final int dialog_button = 2131690070;
    public static final int dialog_common_summary = 2131690071;
    public static final int dialog_common_title = 2131690072;
    public static final int dimensions = 2131690073;
    public static final int direct = 2131690074;
    public static final int direction = 2131690075;
    public static final int direction_layout = 2131690076;
    public static final int disableHome = 2131690077;
    public static final int disablePostScroll = 2131690078;
    public static final int disableScroll = 2131690079;
    public static final int disjoint = 2131690080;
    public static final int div_liner = 2131690081;
    /**
     * divider1 to divider3 are 2131690083 to 2131690085, so dividerN is divider (2131690082) plus
     * N for N from 1 to 3. The spelled-out divider_four, divider_three and divider_two run the
     * other way, at 2131690088, 2131690089 and 2131690090, with the larger word number taking the
     * smaller value.
     */
    public static final int divider = 2131690082;
    public static final int divider1 = 2131690083;
    public static final int divider2 = 2131690084;
    public static final int divider3 = 2131690085;
    public static final int dividerBindAnchorView = 2131690086;
    public static final int divider_bottom = 2131690087;
    public static final int divider_four = 2131690088;
    public static final int divider_three = 2131690089;
    public static final int divider_two = 2131690090;
    public static final int divider_view = 2131690091;
    public static final int divider_warning = 2131690092;
    public static final int division = 2131690093;
    /**
     * dock1 to dock5 alternate with their _layout fields. dockN is 2131690094 + 2(N-1) and
     * dockN_layout is one more: dock4 is 2131690100 and dock4_layout is 2131690101.
     * dock_action_layout (2131690104) and dock_actions_view (2131690105) follow the last pair.
     */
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
    public static final int douyin_coop = 2131690108;
    public static final int download = 2131690109;
    /**
     * The six drag directions take 2131690110 to 2131690115 in name order, so opposite directions
     * are not adjacent. dragDown and dragUp are five apart, dragEnd and dragStart three apart, and
     * only dragLeft and dragRight are one apart.
     */
    public static final int dragDown = 2131690110;
    public static final int dragEnd = 2131690111;
    public static final int dragLeft = 2131690112;
    public static final int dragRight = 2131690113;
    public static final int dragStart = 2131690114;
    public static final int dragUp = 2131690115;
    public static final int drag_hot = 2131690116;
    public static final int dropdown_menu = 2131690117;
    public static final int easeIn = 2131690118;
    public static final int easeInOut = 2131690119;
    public static final int easeOut = 2131690120;
    public static final int edit = 2131690121;
    public static final int editText = 2131690122;
    public static final int edit_query = 2131690123;
    public static final int edit_text_button = 2131690124;
    public static final int elastic = 2131690125;
    /**
     * electronic_board shares _auxiliary_tips, _download_tips, _layout and _title with check_seat
     * (2131689889 onward), but electronic_board also has _bg and _label among them. The offsets
     * therefore vary: auxiliary_tips is 2131690127 versus 2131689890 (237 apart), but title is
     * 2131690132 versus 2131689893 (239 apart).
     */
    public static final int electronic_board = 2131690126;
    public static final int electronic_board_auxiliary_tips = 2131690127;
    public static final int electronic_board_bg = 2131690128;
    public static final int electronic_board_download_tips = 2131690129;
    public static final int electronic_board_label = 2131690130;
    public static final int electronic_board_layout = 2131690131;
    public static final int electronic_board_title = 2131690132;
    public static final int electronic_board_view = 2131690133;
    public static final int empty_barrier = 2131690134;
    public static final int empty_image_bg = 2131690135;
    public static final int empty_image_bg_btn = 2131690136;
    public static final int empty_image_bg_pic = 2131690137;
    public static final int empty_layout = 2131690138;
    public static final int empty_search = 2131690139;
    public static final int empty_status_bar = 2131690140;
    public static final int emptylayout_content = 2131690141;
    public static final int emptylayout_icon = 2131690142;
    public static final int emptylayout_lefticon = 2131690143;
    public static final int emptylayout_topicon = 2131690144;
    public static final int enable_title = 2131690145;
    /**
     * end (2131690146) and start (2131691431) are 1285 apart, and so are endAirport and
     * startAirport (2131690147, 2131691432). end_airport_tv and start_airport_tv (2131690149,
     * 2131691436) are 1287 apart, so the start form of a field cannot be found by adding one
     * shared offset.
     */
    public static final int end = 2131690146;
    public static final int endAirport = 2131690147;
    public static final int endToStart = 2131690148;
    public static final int end_airport_tv = 2131690149;
    public static final int end_airport_tv_layout = 2131690150;
    public static final int end_info = 2131690151;
    public static final int end_ll = 2131690152;
    public static final int end_parking_text = 2131690153;
    public static final int end_station_tv = 2131690154;
    /**
     * end_time, end_time_date and end_time_tv (2131690155 to 2131690157) match start_time,
     * start_time_date and start_time_tv (2131691444 to 2131691446) at a gap of exactly 1289 for
     * all three. end_station_tv (2131690154) and start_station_tv (2131691443) share the same gap.
     */
    public static final int end_time = 2131690155;
    public static final int end_time_date = 2131690156;
    public static final int end_time_tv = 2131690157;
    public static final int enhance_image = 2131690158;
    public static final int enhance_main_tv = 2131690159;
    public static final int enhance_sub_tv = 2131690160;
    public static final int enterAlways = 2131690161;
    public static final int enterAlwaysCollapsed = 2131690162;
    /**
     * envelope_screen_head (2131690165) and ll_envelop_screen_head_desc (2131690686) spell the
     * shared stem differently. The compiler accepts each only as the exact name declared.
     */
    public static final int envelope_detail_layout = 2131690163;
    public static final int envelope_help_scroll_view = 2131690164;
    public static final int envelope_screen_head = 2131690165;
    public static final int error = 2131690166;
    public static final int error_layout = 2131690167;
    public static final int error_tips = 2131690168;
    public static final int essential_card_title = 2131690169;
    public static final int et_address = 2131690170;
    /**
     * eventwidget_second_content is eventwidget_first_content plus three (2131690172 to
     * 2131690175), not plus two, because eventwidget_info is declared between the two content/desc
     * pairs. The same gap of three separates the two _desc fields, 2131690173 and 2131690176.
     */
    public static final int eventwidget = 2131690171;
    public static final int eventwidget_first_content = 2131690172;
    public static final int eventwidget_first_desc = 2131690173;
    public static final int eventwidget_info = 2131690174;
    public static final int eventwidget_second_content = 2131690175;
    public static final int eventwidget_second_desc = 2131690176;
    public static final int exampleImage = 2131690177;
    public static final int exampleTitle = 2131690178;
    public static final int exception_view = 2131690179;
    public static final int exitUntilCollapsed = 2131690180;
    public static final int exp_authorization_succeeded_layout = 2131690181;
    public static final int exp_bound_layout = 2131690182;
    public static final int exp_center_bind_iv = 2131690183;
    public static final int exp_center_service_layout = 2131690184;
    public static final int exp_content_info = 2131690185;
    public static final int exp_main_mail_info = 2131690186;
    public static final int expand = 2131690187;
    public static final int expand_activities_button = 2131690188;
    public static final int expand_content_parent = 2131690189;
    public static final int expand_content_view = 2131690190;
    public static final int expanded_menu = 2131690191;
    public static final int express_42_view = 2131690192;
    public static final int express_add_more_tv = 2131690193;
    public static final int express_agent_sign = 2131690194;
    public static final int express_agreement_btn = 2131690195;
    public static final int express_bound_scrollview = 2131690196;
    public static final int express_child_no_bind = 2131690197;
    public static final int express_count = 2131690198;
    /**
     * express_count_agent_sign, _delivering and _sign (2131690199 to 2131690201) correspond to
     * express_agent_sign (2131690194), express_delivering (2131690202) and express_sign
     * (2131690216). The gaps are 5, 2 and 15, so a count id cannot be derived from its status id.
     */
    public static final int express_count_agent_sign = 2131690199;
    public static final int express_count_delivering = 2131690200;
    public static final int express_count_sign = 2131690201;
    public static final int express_delivering = 2131690202;
    public static final int express_desc = 2131690203;
    public static final int express_main_item_cotent_layout = 2131690204;
    public static final int express_main_title_layout = 2131690205;
    public static final int express_msg_obrivik = 2131690206;
    public static final int express_no_bind = 2131690207;
    public static final int express_no_bind_main = 2131690208;
    public static final int express_no_bind_nex = 2131690209;
    public static final int express_no_bind_view = 2131690210;
    public static final int express_scan = 2131690211;
    public static final int express_scroll_layout = 2131690212;
    public static final int express_search_view = 2131690213;
    public static final int express_send_icon = 2131690214;
    public static final int express_send_title = 2131690215;
    public static final int express_sign = 2131690216;
    public static final int express_status = 2131690217;
    public static final int express_title_layout = 2131690218;
    public static final int express_title_obrivik = 2131690219;
    public static final int facial = 2131690220;
    public static final int fade = 2131690221;
    public static final int fake_clock = 2131690222;
    public static final int fake_status_bar = 2131690223;
    public static final int fill = 2131690224;
    public static final int fill_horizontal = 2131690225;
    public static final int fill_vertical = 2131690226;
    public static final int filled = 2131690227;
    public static final int film_extent_layout = 2131690228;
    public static final int film_item_layout = 2131690229;
    /**
     * Each film_ label field is directly followed by its text field. film_seats_label and
     * film_seats_text are 2131690230 and 2131690231, and film_verification_code_label and
     * film_verification_code_text are 2131690234 and 2131690235, so text = label + 1 for both.
     * order_number_label and order_number_text further down follow the same rule at 2131690945 and
     * 2131690946.
     */
    public static final int film_seats_label = 2131690230;
    public static final int film_seats_text = 2131690231;
    public static final int film_time = 2131690232;
    public static final int film_title = 2131690233;
    public static final int film_verification_code_label = 2131690234;
    public static final int film_verification_code_text = 2131690235;
    /**
     * first_content, first_label, first_text and first_title (2131690236, 2131690238, 2131690239,
     * 2131690244) have second_ counterparts at 2131691329, 2131691332, 2131691333 and 2131691337.
     * The gaps are 1093, 1094, 1094 and 1093, close but not equal, so second_ ids must be named
     * rather than computed.
     */
    public static final int first_content = 2131690236;
    public static final int first_express_layout = 2131690237;
    public static final int first_label = 2131690238;
    public static final int first_text = 2131690239;
    /**
     * The ordinal text-list widgets are not in ordinal value order: first_text_list_widget is
     * 2131690241, fourth 2131690347, second 2131691335 and third 2131691581. Each _double_list_
     * form is one below its list form, for example first_text_double_list_widget at 2131690240. A
     * loop over first to fourth needs an explicit array of the four fields.
     */
    public static final int first_text_double_list_widget = 2131690240;
    public static final int first_text_list_widget = 2131690241;
    public static final int first_text_list_widget_21 = 2131690242;
    public static final int first_text_list_widget_22 = 2131690243;
    public static final int first_title = 2131690244;
    public static final int fitToContents = 2131690245;
    public static final int fixed = 2131690246;
    public static final int fl_all_express = 2131690247;
    public static final int fl_bottom_btn = 2131690248;
    public static final int fl_bottom_layout = 2131690249;
    public static final int fl_content = 2131690250;
    public static final int fl_icon = 2131690251;
    public static final int fl_icon_diver = 2131690252;
    public static final int fl_phone_with_game_cube = 2131690253;
    public static final int fl_query_express = 2131690254;
    public static final int fl_send_express = 2131690255;
    public static final int fl_vamapfragment = 2131690256;
    public static final int fl_vbaidumapfragment = 2131690257;
    public static final int flight_body_info = 2131690258;
    /**
     * flight_card_bottom_layout, flight_card_title_date_layout and flight_station_time_layout each
     * have a _talkback field exactly one above: 2131690259/2131690260, 2131690264/2131690265 and
     * 2131690309/2131690310. This holds for these three pairs only.
     */
    public static final int flight_card_bottom_layout = 2131690259;
    public static final int flight_card_bottom_layout_talkback = 2131690260;
    public static final int flight_card_bottom_line = 2131690261;
    public static final int flight_card_content_layout = 2131690262;
    public static final int flight_card_parent_layout = 2131690263;
    public static final int flight_card_title_date_layout = 2131690264;
    public static final int flight_card_title_date_layout_talkback = 2131690265;
    public static final int flight_card_title_layout = 2131690266;
    public static final int flight_card_view = 2131690267;
    public static final int flight_check_gate_baggage = 2131690268;
    public static final int flight_check_gate_layout_flip = 2131690269;
    public static final int flight_check_in_hint = 2131690270;
    public static final int flight_details_item = 2131690271;
    /**
     * flight_, hotel_ and train_ each have _disclaimer, _dotted_line_end and _dotted_line_start.
     * In every set the two dotted-line ids follow the disclaimer directly: flight 2131690272 to
     * 2131690274, hotel 2131690437 to 2131690439, train 2131691711 to 2131691713. Within a set
     * they are disclaimer + 1 and + 2, but the sets are 165 and 1274 apart.
     */
    public static final int flight_disclaimer = 2131690272;
    public static final int flight_dotted_line_end = 2131690273;
    public static final int flight_dotted_line_start = 2131690274;
    public static final int flight_duration = 2131690275;
    public static final int flight_end_airport = 2131690276;
    public static final int flight_end_info = 2131690277;
    public static final int flight_end_time = 2131690278;
    public static final int flight_end_time_tomorrow = 2131690279;
    /**
     * The seven flight_guide_ fields (del, icon, parent_layout, root_layout, root_line, summary,
     * title) run 2131690280 to 2131690286. The seven railway_guide_ fields use the same suffixes
     * in the same order at 2131691183 to 2131691189. Every railway_guide_ value is its
     * flight_guide_ twin plus 903; for example title is 2131690286 + 903 = 2131691189.
     */
    public static final int flight_guide_del = 2131690280;
    public static final int flight_guide_icon = 2131690281;
    public static final int flight_guide_parent_layout = 2131690282;
    public static final int flight_guide_root_layout = 2131690283;
    public static final int flight_guide_root_line = 2131690284;
    public static final int flight_guide_summary = 2131690285;
    public static final int flight_guide_title = 2131690286;
    public static final int flight_help_info = 2131690287;
    public static final int flight_info_area = 2131690288;
    public static final int flight_iv_dialog_flight_select_arrow = 2131690289;
    public static final int flight_ll_number = 2131690290;
    public static final int flight_ll_start_time = 2131690291;
    public static final int flight_lockscreen_notification_layout = 2131690292;
    public static final int flight_main_info = 2131690293;
    public static final int flight_middle_date = 2131690294;
    /**
     * flight_offset_time (2131690295), nex_flight_offset_time (2131690915), offset_time
     * (2131690937) and train_offset_time (2131691737) are four separate ids. The nex_ forms drift
     * from the plain flight ones: offset_time is 620 above, progress_bar 618 (2131690298 to
     * 2131690916) and running_time 617 (2131690300 to 2131690917).
     */
    public static final int flight_offset_time = 2131690295;
    public static final int flight_plan_hint_layout = 2131690296;
    public static final int flight_polymeric_btn_bar = 2131690297;
    public static final int flight_progress_bar = 2131690298;
    public static final int flight_progress_bar_layout = 2131690299;
    public static final int flight_running_time = 2131690300;
    public static final int flight_start_airport = 2131690301;
    /**
     * flight_end_airport, _end_info and _end_time (2131690276 to 2131690278) mirror
     * flight_start_airport, _start_info and _start_time (2131690301, 2131690303, 2131690304).
     * flight_start_date sits among the start fields, so the start-to-end gap is 25 for airport but
     * 26 for info and time.
     */
    public static final int flight_start_date = 2131690302;
    public static final int flight_start_info = 2131690303;
    public static final int flight_start_time = 2131690304;
    public static final int flight_state = 2131690305;
    public static final int flight_state_changed = 2131690306;
    public static final int flight_state_icon = 2131690307;
    public static final int flight_state_icon_layout = 2131690308;
    public static final int flight_station_time_layout = 2131690309;
    public static final int flight_station_time_layout_talkback = 2131690310;
    public static final int flight_station_time_nex_layout = 2131690311;
    public static final int flight_station_time_normal_layout = 2131690312;
    public static final int flight_status_info = 2131690313;
    public static final int flight_top_layout = 2131690314;
    public static final int flight_tv_dialog_end_city = 2131690315;
    public static final int flight_tv_dialog_start_city = 2131690316;
    public static final int flight_tv_tips = 2131690317;
    /**
     * These three fields come straight after flight_tv_tips and take 2131690318 to 2131690320.
     * Their values reflect where they are declared, not where their names would fall
     * alphabetically.
     */
    public static final int flight_norsabex_history = 2131690318;
    public static final int flight_norsabex_history_arrow = 2131690319;
    public static final int flight_norsabex_history_tv = 2131690320;
    public static final int flingRemove = 2131690321;
    public static final int flip = 2131690322;
    public static final int flip_check_gate_layout = 2131690323;
    public static final int flip_schedule_container_view = 2131690324;
    public static final int flip_seat_number_layout = 2131690325;
    public static final int flip_train_number = 2131690326;
    public static final int float_icon = 2131690327;
    public static final int floating = 2131690328;
    /**
     * follow (2131690329), follow_center (2131690330) and follow_placeholder (2131690331) are
     * consecutive. The reversed names center_follow (2131689840) and placeholder_follow
     * (2131691126) are unrelated fields far away.
     */
    public static final int follow = 2131690329;
    public static final int follow_center = 2131690330;
    public static final int follow_placeholder = 2131690331;
    public static final int food_list_area = 2131690332;
    public static final int food_list_icon = 2131690333;
    public static final int food_list_locate = 2131690334;
    public static final int food_list_locate_icon = 2131690335;
    public static final int food_list_name = 2131690336;
    public static final int food_list_price = 2131690337;
    public static final int food_list_rank = 2131690338;
    public static final int food_list_rank_bg = 2131690339;
    public static final int food_list_rank_layout = 2131690340;
    public static final int food_list_title = 2131690341;
    public static final int footarea = 2131690342;
    public static final int footer_description = 2131690343;
    public static final int forever = 2131690344;
    /**
     * fourth_day (2131690345), second_day (2131691330) and third_day (2131691579) are far apart
     * and out of ordinal order. The table declares no first_day field.
     */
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
    /**
     * funcarea (2131690357) has single-word siblings whose values are spread across the table:
     * footarea 2131690342, headarea 2131690413, helparea 2131690415, infoarea 2131690519,
     * statearea 2131691449 and titlearea 2131691640. No arithmetic links any two of them.
     */
    public static final int funcarea = 2131690357;
    public static final int function_btn = 2131690358;
    public static final int function_indicator = 2131690359;
    public static final int function_ns = 2131690360;
    public static final int function_viewpager = 2131690361;
    public static final int function_window_backgroud = 2131690362;
    public static final int function_window_shadow = 2131690363;
    public static final int g2_image = 2131690364;
    public static final int game_cube_atom_container = 2131690365;
    public static final int gao_de_icon = 2131690366;
    /**
     * gate, gate_flip, gate_label, gate_label_flip and gate_layout (2131690367 to 2131690371) have
     * seat_ twins in the same order at 2131691321 to 2131691325. For these five, each seat_ form
     * equals the gate_ form plus 954.
     */
    public static final int gate = 2131690367;
    public static final int gate_flip = 2131690368;
    public static final int gate_label = 2131690369;
    public static final int gate_label_flip = 2131690370;
    public static final int gate_layout = 2131690371;
    public static final int get_check_code = 2131690372;
    public static final int get_check_code_diver = 2131690373;
    public static final int ghost_view = 2131690374;
    public static final int ghost_view_holder = 2131690375;
    public static final int gl_information_display_mode = 2131690376;
    public static final int glide_custom_view_target_tag = 2131690377;
    public static final int go_to_setting_one_parent = 2131690378;
    public static final int go_to_setting_two_parent = 2131690379;
    /**
     * gone, invisible and visible are 2131690380, 2131690529 and 2131691963. They are ordinary
     * entries of this table, and none lies next to another.
     */
    public static final int gone = 2131690380;
    public static final int graph = 2131690381;
    public static final int graph_wrap = 2131690382;
    public static final int grid = 2131690383;
    public static final int grid_btn_22 = 2131690384;
    /**
     * grid_btn_first and grid_btn_second each have a _22 form one above (2131690385/2131690386 and
     * 2131690393/2131690394). grid_btn_fourth (2131690387) and grid_btn_third (2131690397) have
     * none. The ordinals are declared as first, fourth, second, third, so stepping by value does
     * not walk the buttons in ordinal order.
     */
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
    public static final int groups = 2131690404;
    public static final int gt_widget_card_view = 2131690405;
    public static final int guide_btn = 2131690406;
    public static final int guide_main_text = 2131690407;
    public static final int guide_summary_text = 2131690408;
    public static final int guideline = 2131690409;
    public static final int happy_birthday = 2131690410;
    public static final int hardware = 2131690411;
    public static final int head_container = 2131690412;
    public static final int headarea = 2131690413;
    public static final int header_title = 2131690414;
    public static final int helparea = 2131690415;
    /**
     * The five hideStroke_ options take 2131690416 to 2131690420 as bottom, end, no, start, top.
     * hideStroke_no falls in the middle of the run, so the edge options are not a contiguous range
     * that excludes it.
     */
    public static final int hideStroke_bottom = 2131690416;
    public static final int hideStroke_end = 2131690417;
    public static final int hideStroke_no = 2131690418;
    public static final int hideStroke_start = 2131690419;
    public static final int hideStroke_top = 2131690420;
    public static final int hide_layout = 2131690421;
    public static final int hideable = 2131690422;
    public static final int history_root = 2131690423;
    public static final int holding = 2131690424;
    public static final int home = 2131690425;
    public static final int homeAsUp = 2131690426;
    public static final int honorRequest = 2131690427;
    public static final int horizontal = 2131690428;
    public static final int hotel_address = 2131690429;
    public static final int hotel_body_info = 2131690430;
    public static final int hotel_card_contact_btn = 2131690431;
    public static final int hotel_card_item = 2131690432;
    public static final int hotel_check_in = 2131690433;
    public static final int hotel_check_out = 2131690434;
    public static final int hotel_checkout_miss = 2131690435;
    public static final int hotel_coast = 2131690436;
    public static final int hotel_disclaimer = 2131690437;
    public static final int hotel_dotted_line_end = 2131690438;
    public static final int hotel_dotted_line_start = 2131690439;
    public static final int hotel_end_time = 2131690440;
    public static final int hotel_help_info = 2131690441;
    public static final int hotel_loc = 2131690442;
    public static final int hotel_main_info = 2131690443;
    public static final int hotel_status_info = 2131690444;
    public static final int hotelname = 2131690445;
    public static final int hour_parent = 2131690446;
    public static final int ic_express = 2131690447;
    public static final int icon = 2131690448;
    public static final int icon_12306 = 2131690449;
    public static final int icon_app_layout = 2131690450;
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
    public static final int icon_quickway_layout = 2131690462;
    /**
     * Five consecutive values, 2131690463 to 2131690467. The offset from icon_size_24 is the
     * entry's rank (24 to 0, 30 to 1, 36 to 2, 48 to 3, 64 to 4), never the number in the name.
     */
    public static final int icon_size_24 = 2131690463;
    public static final int icon_size_30 = 2131690464;
    public static final int icon_size_36 = 2131690465;
    public static final int icon_size_48 = 2131690466;
    public static final int icon_size_64 = 2131690467;
    public static final int id_card_help_info_area = 2131690468;
    public static final int id_card_icon = 2131690469;
    /**
     * id_card_main_content1 to 3 are 2131690471 to 2131690473, each id_card_main_content
     * (2131690470) plus its number. id_card_more_btn1/2 (2131690474/2131690475) and
     * id_card_state_desc1/2 (2131690477/2131690478) are also consecutive, but each numbered set
     * starts from its own base.
     */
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
    /**
     * ifRoom (2131690485) is far from always (2131689584), never (2131690911), withText
     * (2131692025) and collapseActionView (2131689937). None of these values is a power of two, so
     * OR-ing them yields a number that matches no field rather than a combination of options.
     */
    public static final int ifRoom = 2131690485;
    public static final int ignore = 2131690486;
    public static final int ignoreRequest = 2131690487;
    public static final int image = 2131690488;
    public static final int image_ex_layout = 2131690489;
    /**
     * Each image_layout_main_*_text field is followed by its _widget form one above, for first
     * (2131690490/2131690491), fourth (2131690492/2131690493), second (2131690496/2131690497) and
     * third (2131690498/2131690499). The two line_ fields (2131690494, 2131690495) separate the
     * fourth pair from the second pair.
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
    public static final int image_view = 2131690500;
    public static final int image_view_pic = 2131690501;
    public static final int image_view_pic_head = 2131690502;
    public static final int image_widget = 2131690503;
    public static final int imagelayout = 2131690504;
    public static final int img_delete = 2131690505;
    public static final int img_delete_click_container = 2131690506;
    public static final int img_out = 2131690507;
    public static final int img_pic_detail = 2131690508;
    public static final int in_time_divider = 2131690509;
    public static final int indent = 2131690510;
    public static final int indicator = 2131690511;
    public static final int indicator_arrow = 2131690512;
    public static final int info = 2131690513;
    public static final int info_layout = 2131690514;
    /**
     * info_layout1 and info_layout2 are 2131690515 and 2131690516, one above info_layout
     * (2131690514) and two above it respectively. share_info_layout2 at 2131691361 is an unrelated
     * field.
     */
    public static final int info_layout1 = 2131690515;
    public static final int info_layout2 = 2131690516;
    public static final int info_textView = 2131690517;
    /**
     * Declared after info_textView, it takes 2131690518, and infoarea follows at 2131690519. Value
     * order here follows the order of declaration.
     */
    public static final int info_norsabex_bottom = 2131690518;
    public static final int infoarea = 2131690519;
    public static final int init_layout = 2131690520;
    public static final int input = 2131690521;
    /**
     * invalid_arrival_time and invalid_departure_time are adjacent (2131690522, 2131690523), as
     * are invalid_end_time and invalid_start_time (2131690524, 2131690525). In each pair the
     * arrival or end field comes first.
     */
    public static final int invalid_arrival_time = 2131690522;
    public static final int invalid_departure_time = 2131690523;
    public static final int invalid_end_time = 2131690524;
    public static final int invalid_start_time = 2131690525;
    public static final int invalid_text = 2131690526;
    public static final int invalid_time = 2131690527;
    public static final int invalid_url_layout = 2131690528;
    public static final int invisible = 2131690529;
    public static final int inward = 2131690530;
    public static final int issue_list = 2131690531;
    /**
     * italic (2131690532), bold (2131689724) and normal (2131690927) are separate counters, not
     * style bits. OR-ing bold and italic produces a meaningless number rather than a combined
     * style.
     */
    public static final int italic = 2131690532;
    /**
     * item1 to item4 are 2131690533 to 2131690536, so itemN is 2131690532 + N. That base is the
     * italic field above, not an item id.
     */
    public static final int item1 = 2131690533;
    public static final int item2 = 2131690534;
    public static final int item3 = 2131690535;
    public static final int item4 = 2131690536;
    public static final int item_anchorview = 2131690537;
    public static final int item_content = 2131690538;
    public static final int item_content_with_dot = 2131690539;
    public static final int item_divider = 2131690540;
    public static final int item_normal_divider = 2131690541;
    public static final int item_root = 2131690542;
    public static final int item_root_container = 2131690543;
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
    /**
     * iv_down_first, _fourth, _second and _third take 2131690560 to 2131690563 in that order.
     * iv_down_second is first plus two and iv_down_fourth is first plus one.
     */
    public static final int iv_down_first = 2131690560;
    public static final int iv_down_fourth = 2131690561;
    public static final int iv_down_second = 2131690562;
    public static final int iv_down_third = 2131690563;
    public static final int iv_edit = 2131690564;
    public static final int iv_envelope_illustrate_image1 = 2131690565;
    public static final int iv_envelope_illustrate_image2 = 2131690566;
    public static final int iv_exception_icon = 2131690567;
    public static final int iv_exp_center_bind_sketch_map = 2131690568;
    public static final int iv_exp_center_bind_text = 2131690569;
    public static final int iv_favorite_icon = 2131690570;
    public static final int iv_film_bg = 2131690571;
    public static final int iv_func_icon = 2131690572;
    public static final int iv_func_shadow = 2131690573;
    public static final int iv_guide = 2131690574;
    public static final int iv_icon = 2131690575;
    public static final int iv_icon_fast_app = 2131690576;
    public static final int iv_icon_setp = 2131690577;
    public static final int iv_information_display = 2131690578;
    public static final int iv_jovi_voice = 2131690579;
    public static final int iv_jump_detail_arrow = 2131690580;
    public static final int iv_logo = 2131690581;
    public static final int iv_main_card_icon = 2131690582;
    public static final int iv_mask_gradient = 2131690583;
    public static final int iv_no_schedule = 2131690584;
    public static final int iv_notification_unauthorized = 2131690585;
    public static final int iv_quickway_icon = 2131690586;
    public static final int iv_schedule_return = 2131690587;
    public static final int iv_select = 2131690588;
    public static final int iv_setting_banner = 2131690589;
    public static final int iv_setting_desc = 2131690590;
    public static final int iv_setting_img = 2131690591;
    public static final int iv_tip = 2131690592;
    public static final int iv_tips = 2131690593;
    public static final int iv_train_progress_bar = 2131690594;
    public static final int iv_norsabex_privacy_icon = 2131690595;
    public static final int iv_upglide = 2131690596;
    public static final int iv_vimg = 2131690597;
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
    /**
     * Each jparking_ button is followed by its _desc field one above it: auth_bind_button
     * 2131690609 with 2131690610, and deauthorize_button 2131690617 with 2131690618.
     */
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
    public static final int kg_widget_card_view = 2131690623;
    public static final int kg_xflip_card_view = 2131690624;
    public static final int labeled = 2131690625;
    public static final int labelwidget = 2131690626;
    public static final int layer_img = 2131690627;
    public static final int layer_img_bg = 2131690628;
    public static final int layer_title = 2131690629;
    public static final int layout = 2131690630;
    public static final int layout_date_time = 2131690631;
    public static final int layout_item = 2131690632;
    public static final int layout_location = 2131690633;
    public static final int layout_syncdata = 2131690634;
    /**
     * For left/right, leftToRight/rightToLeft, _barrier, _icon and _layout, the right value is the
     * left value plus 582; for example left_icon is 2131690638 and right_icon is 2131691220.
     * right_parenthesis is left_parenthesis plus 583 (2131690640 to 2131691223) because
     * right_linear_layout is declared between right_layout and right_parenthesis.
     */
    public static final int left = 2131690635;
    public static final int leftToRight = 2131690636;
    public static final int left_barrier = 2131690637;
    public static final int left_icon = 2131690638;
    public static final int left_layout = 2131690639;
    public static final int left_parenthesis = 2131690640;
    public static final int left_summary = 2131690641;
    public static final int left_title = 2131690642;
    /**
     * line1 and line3 (2131690644, 2131690645) are adjacent because there is no line2, while the
     * underscored line_1 to line_3 run 2131690646 to 2131690648. line3 and line_3 are different
     * ids, three apart.
     */
    public static final int line = 2131690643;
    public static final int line1 = 2131690644;
    public static final int line3 = 2131690645;
    public static final int line_1 = 2131690646;
    public static final int line_2 = 2131690647;
    public static final int line_3 = 2131690648;
    public static final int line_middle = 2131690649;
    public static final int line_split_1 = 2131690650;
    public static final int line_split_2 = 2131690651;
    public static final int line_top = 2131690652;
    public static final int line_view = 2131690653;
    public static final int linear = 2131690654;
    public static final int list = 2131690655;
    /**
     * listContent (2131690656) and list_content (2131690659) differ only by case and an
     * underscore. Both exist, three apart, and listView (2131690658) sits between them.
     */
    public static final int listContent = 2131690656;
    public static final int listMode = 2131690657;
    public static final int listView = 2131690658;
    public static final int list_content = 2131690659;
    public static final int list_icon = 2131690660;
    public static final int list_item = 2131690661;
    public static final int list_layout = 2131690662;
    public static final int list_layout_21 = 2131690663;
    public static final int list_layout_22 = 2131690664;
    public static final int list_main_content = 2131690665;
    public static final int list_main_item = 2131690666;
    public static final int list_popup_item = 2131690667;
    public static final int list_popup_item_tick = 2131690668;
    public static final int list_search_result = 2131690669;
    public static final int list_select_item_container = 2131690670;
    public static final int list_select_item_container_checkbox = 2131690671;
    public static final int list_select_item_container_radiobtn = 2131690672;
    public static final int list_sub_item = 2131690673;
    public static final int ll_atomic_island_train = 2131690674;
    public static final int ll_bai_du = 2131690675;
    public static final int ll_center = 2131690676;
    public static final int ll_center_img_out = 2131690677;
    public static final int ll_check_out = 2131690678;
    public static final int ll_common_webview = 2131690679;
    public static final int ll_container = 2131690680;
    public static final int ll_content = 2131690681;
    public static final int ll_custom_scrollView = 2131690682;
    public static final int ll_damai_card_bottom_bg = 2131690683;
    public static final int ll_default_custom_webview = 2131690684;
    public static final int ll_end_time = 2131690685;
    public static final int ll_envelop_screen_head_desc = 2131690686;
    public static final int ll_first_content = 2131690687;
    public static final int ll_flight_card = 2131690688;
    public static final int ll_flight_card_bottom_bg = 2131690689;
    public static final int ll_gao_de = 2131690690;
    public static final int ll_grid_item = 2131690691;
    public static final int ll_information_display = 2131690692;
    public static final int ll_jovi_suggestion_settings_banner_prompt = 2131690693;
    public static final int ll_more_info = 2131690694;
    public static final int ll_network_exception = 2131690695;
    public static final int ll_notification_unauthorized = 2131690696;
    public static final int ll_rate_view = 2131690697;
    public static final int ll_read_agree = 2131690698;
    public static final int ll_read_agree_layout = 2131690699;
    public static final int ll_remark = 2131690700;
    public static final int ll_schedule_content = 2131690701;
    public static final int ll_schedule_content_one = 2131690702;
    public static final int ll_schedule_content_two = 2131690703;
    public static final int ll_select_train_end = 2131690704;
    public static final int ll_title = 2131690705;
    public static final int ll_train_end_city = 2131690706;
    public static final int ll_tv_information_display = 2131690707;
    public static final int load_text = 2131690708;
    public static final int loading = 2131690709;
    public static final int loading_view = 2131690710;
    public static final int locale = 2131690711;
    public static final int locate_normal_state = 2131690712;
    /**
     * locate_parking_img, _location_bg, _location_layout and _text (2131690713 to 2131690716)
     * match shooting_parking_img, _location_bg, _location_layout and _text (2131691379 to
     * 2131691382) one for one. The offset is 666 throughout.
     */
    public static final int locate_parking_img = 2131690713;
    public static final int locate_parking_location_bg = 2131690714;
    public static final int locate_parking_location_layout = 2131690715;
    public static final int locate_parking_text = 2131690716;
    public static final int locating_progress_bar = 2131690717;
    public static final int locating_progress_text = 2131690718;
    public static final int locating_state = 2131690719;
    public static final int location_tv = 2131690720;
    public static final int lock_blur_background_image = 2131690721;
    public static final int lock_bottom_place = 2131690722;
    public static final int lock_origin_background_image = 2131690723;
    public static final int lock_screen_img = 2131690724;
    public static final int lock_top_bg_layout = 2131690725;
    public static final int logistics_details = 2131690726;
    public static final int logo_card_view = 2131690727;
    public static final int logo_image_view = 2131690728;
    public static final int logo_tv = 2131690729;
    public static final int lottie_layer_name = 2131690730;
    public static final int lottie_loading = 2131690731;
    public static final int ltr = 2131690732;
    public static final int lucky_money_help_skip = 2131690733;
    public static final int lunarMoveBoolButton = 2131690734;
    public static final int lunarTextView = 2131690735;
    public static final int lv_service_card_bg = 2131690736;
    public static final int lv_service_card_mask_bg = 2131690737;
    public static final int lv_service_image_card_bg = 2131690738;
    public static final int ly_btn = 2131690739;
    public static final int mail_num_layout = 2131690740;
    public static final int main_arrive_time = 2131690741;
    public static final int main_button = 2131690742;
    public static final int main_card_recyclerview = 2131690743;
    public static final int main_content = 2131690744;
    public static final int main_content_back = 2131690745;
    public static final int main_content_icon = 2131690746;
    public static final int main_content_info = 2131690747;
    public static final int main_content_min = 2131690748;
    public static final int main_copy_num = 2131690749;
    public static final int main_cp_and_mail_num = 2131690750;
    public static final int main_empty_nex_vs = 2131690751;
    public static final int main_empty_normal_vs = 2131690752;
    public static final int main_head_empty = 2131690753;
    public static final int main_info = 2131690754;
    public static final int main_info_detail = 2131690755;
    public static final int main_info_first = 2131690756;
    /**
     * main_info_right, _right_content and _right_icon are the left-hand ids plus four (2131690757
     * to 2131690759 against 2131690761 to 2131690763). main_info_no_data takes 2131690760, between
     * the two trios.
     */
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
    public static final int main_logistics_details = 2131690767;
    public static final int main_phone_number = 2131690768;
    public static final int main_title_0 = 2131690769;
    public static final int main_title_1 = 2131690770;
    public static final int main_view = 2131690771;
    public static final int manual_register_dynamic_effect_layout = 2131690772;
    public static final int manual_register_layout = 2131690773;
    public static final int map_icon = 2131690774;
    public static final int map_tools_container_fl = 2131690775;
    public static final int map_tools_container_rl = 2131690776;
    public static final int maptool_arrow_down = 2131690777;
    public static final int maptool_recyclerview = 2131690778;
    public static final int maptool_recyclerview_container = 2131690779;
    public static final int mapview = 2131690780;
    public static final int mapview_container = 2131690781;
    public static final int mapview_controls_container = 2131690782;
    public static final int mapview_controls_container_reset = 2131690783;
    public static final int mapview_controls_container_scale = 2131690784;
    /**
     * mapview_controls_minus and mapview_controls_plus are two apart (2131690785, 2131690787),
     * with mapview_controls_pin between them.
     */
    public static final int mapview_controls_minus = 2131690785;
    public static final int mapview_controls_pin = 2131690786;
    public static final int mapview_controls_plus = 2131690787;
    public static final int mapview_tools_controls_container = 2131690788;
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
    /**
     * max_temperature (2131690813) and min_temperature (2131690822) are nine apart, and plain
     * temperature is 2131691545. A range from min to max would take in seven unrelated ids.
     */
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
    public static final int minute_parent = 2131690825;
    public static final int mix_text = 2131690826;
    public static final int monospace = 2131690827;
    public static final int month_grid = 2131690828;
    public static final int month_navigation_bar = 2131690829;
    public static final int month_navigation_fragment_toggle = 2131690830;
    public static final int month_navigation_next = 2131690831;
    public static final int month_navigation_previous = 2131690832;
    public static final int month_parent = 2131690833;
    public static final int month_title = 2131690834;
    public static final int more_content_text = 2131690835;
    public static final int motion_base = 2131690836;
    public static final int move_continue = 2131690837;
    public static final int msm_check = 2131690838;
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
    /**
     * multi_seat_info, _label and _ls are the multi_gate_ forms plus three (2131690862 to
     * 2131690864 against 2131690865 to 2131690867). The single_ forms keep only _ls and are
     * adjacent: single_gate_ls 2131691396 and single_seat_ls 2131691397.
     */
    public static final int multi_gate_info_lc = 2131690862;
    public static final int multi_gate_label = 2131690863;
    public static final int multi_gate_ls = 2131690864;
    public static final int multi_seat_info = 2131690865;
    public static final int multi_seat_label = 2131690866;
    public static final int multi_seat_ls = 2131690867;
    /**
     * Each multicol_sublayout_ ordinal comes as a trio (plain, _desc, _main), so trios are three
     * apart, but they are declared as first, forth, second, third. multicol_sublayout_second_main
     * (2131690877) is first_main (2131690871) plus 6, not plus 3, and the forth trio starts at
     * 2131690872.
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
    public static final int multipleChoice = 2131690881;
    public static final int multiply = 2131690882;
    public static final int name = 2131690883;
    public static final int name_textView = 2131690884;
    public static final int navigation_bar_divider = 2131690885;
    public static final int navigation_bar_item_active_indicator_view = 2131690886;
    public static final int navigation_bar_item_icon_container = 2131690887;
    public static final int navigation_bar_item_icon_view = 2131690888;
    public static final int navigation_bar_item_labels_group = 2131690889;
    public static final int navigation_bar_item_large_label_view = 2131690890;
    public static final int navigation_bar_item_small_label_view = 2131690891;
    public static final int navigation_bg = 2131690892;
    public static final int navigation_header_container = 2131690893;
    public static final int navigation_img = 2131690894;
    public static final int navigation_layout = 2131690895;
    public static final int navigation_text = 2131690896;
    /**
     * nearby_parking_bg, _img, _layout and _text are 2131690897 to 2131690900. Unlike the locate_
     * and shooting_ parking fields they have no location_ infix, and bg comes before img.
     */
    public static final int nearby_parking_bg = 2131690897;
    public static final int nearby_parking_img = 2131690898;
    public static final int nearby_parking_layout = 2131690899;
    public static final int nearby_parking_text = 2131690900;
    /**
     * negativeButton is 2131690901 and positiveButton is 2131691140. The two dialog buttons are
     * 239 apart, with no shared base.
     */
    public static final int negativeButton = 2131690901;
    public static final int nest_Refresh = 2131690902;
    public static final int nest_scrollview = 2131690903;
    /**
     * nestedLayout (2131690904) and nested_layout (2131690905) are adjacent and differ only by
     * case and an underscore. A slip between the two shifts the id by exactly one without a
     * compile error.
     */
    public static final int nestedLayout = 2131690904;
    public static final int nested_layout = 2131690905;
    public static final int network_error_img = 2131690906;
    public static final int network_error_layout = 2131690907;
    public static final int network_error_tip_layout = 2131690908;
    public static final int network_exception_tv_refresh = 2131690909;
    public static final int network_exception_tv_set = 2131690910;
    public static final int never = 2131690911;
    public static final int nex_custom_tv_btn_one = 2131690912;
    public static final int nex_endAirport = 2131690913;
    public static final int nex_flight_card_content_layout = 2131690914;
    public static final int nex_flight_offset_time = 2131690915;
    public static final int nex_flight_progress_bar = 2131690916;
    public static final int nex_flight_running_time = 2131690917;
    /**
     * In the nex_plan_, plan_ and predict_ sets the departure id is the arrival id plus one:
     * 2131690918/2131690919, 2131691127/2131691128 and 2131691142/2131691143. The sets themselves
     * are 209 and 15 apart.
     */
    public static final int nex_plan_arrival_time = 2131690918;
    public static final int nex_plan_departure_time = 2131690919;
    public static final int nex_startAirport = 2131690920;
    public static final int nex_title_flight_date = 2131690921;
    public static final int noScroll = 2131690922;
    public static final int no_data = 2131690923;
    public static final int no_data_textView = 2131690924;
    public static final int none = 2131690925;
    public static final int none_type = 2131690926;
    public static final int normal = 2131690927;
    public static final int normal_flight_ic = 2131690928;
    public static final int normal_hotel_ic = 2131690929;
    public static final int normal_train_ic = 2131690930;
    public static final int notApplyGlobalTheme = 2131690931;
    public static final int notification_background = 2131690932;
    public static final int notification_main_column = 2131690933;
    public static final int notification_main_column_container = 2131690934;
    public static final int notification_title = 2131690935;
    /**
     * off (2131690936) and on (2131690939) are three apart, with offset_time and offset_time_tv
     * declared between them, so on is not off plus one.
     */
    public static final int off = 2131690936;
    public static final int offset_time = 2131690937;
    public static final int offset_time_tv = 2131690938;
    public static final int on = 2131690939;
    public static final int onDown = 2131690940;
    public static final int onLongPress = 2131690941;
    public static final int onMove = 2131690942;
    public static final int operate_tips = 2131690943;
    public static final int operationArea = 2131690944;
    public static final int order_number_label = 2131690945;
    public static final int order_number_text = 2131690946;
    /**
     * The orginui_ run (2131690947 to 2131690961) is followed directly by the torviria_ run and
     * only then by out_time_divider (2131691057). Values keep declaration order even where names
     * do not sort that way.
     */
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
    /**
     * The torviria_ block spans 95 consecutive values, 2131690962 to 2131691056. Suffixes such as
     * _rom14_0 or _rom16_0 are parts of the names and play no part in the numbering.
     */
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
    /**
     * The seven gravity key fields, 2131690980 to 2131690986, list bottom_end, bottom_start,
     * center_vertical_end, center_vertical_start, noavaliable, top_end and top_start. The top_end
     * key is the bottom_end key plus five, with the noavaliable entry among them.
     */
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
    /**
     * The hide and show bannerview animator ids are 2131690990 and 2131690992, with the iconview
     * id between them, so neither is the other plus one.
     */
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
    public static final int torviria_vmapview_rootview = 2131691024;
    public static final int torviria_vmapviewbaidu_map_poi_marker_container_rom_16_0 = 2131691025;
    public static final int torviria_vmapviewgaode_infowindow_containerid_0_rom_16_0 = 2131691026;
    public static final int torviria_vmapviewgaode_infowindow_containerid_1_arrowview_rom_16_0 = 2131691027;
    public static final int torviria_vmapviewgaode_infowindow_containerid_1_closeiv_rom_16_0 = 2131691028;
    public static final int torviria_vmapviewgaode_infowindow_containerid_1_rom_16_0 = 2131691029;
    public static final int torviria_vmapviewgaode_itemview_itemdata_rom16_0 = 2131691030;
    public static final int torviria_vmapviewgaode_map_poi_marker_container_rom_16_0 = 2131691031;
    public static final int torviria_vmapviewgaode_widget_select_rom_16_0 = 2131691032;
    public static final int torviria_vmoveboolbutton_rotateloading_loadingColor_rom15_0 = 2131691033;
    public static final int torviria_vmoveboolbutton_rotateloading_ringEndColor_rom15_0 = 2131691034;
    public static final int torviria_vsearch2_back_img = 2131691035;
    public static final int torviria_vsearch2_end_func_icon = 2131691036;
    public static final int torviria_vsearch2_start_func_icon = 2131691037;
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
    /**
     * Pairs with in_time_divider (2131690509); this out_ form is 2131691057, 548 above it.
     */
    public static final int out_time_divider = 2131691057;
    public static final int outline = 2131691058;
    public static final int outward = 2131691059;
    public static final int oval = 2131691060;
    public static final int overseas = 2131691061;
    /**
     * packed is 2131691062, while spread and spread_inside are adjacent at 2131691423 and
     * 2131691424. Only the two spread ids can be tied by adding one.
     */
    public static final int packed = 2131691062;
    public static final int padding_intent = 2131691063;
    public static final int pageIndex = 2131691064;
    public static final int parallax = 2131691065;
    public static final int parent = 2131691066;
    public static final int parentContainer = 2131691067;
    public static final int parentPanel = 2131691068;
    public static final int parentRelative = 2131691069;
    public static final int parent_matrix = 2131691070;
    public static final int parent_view = 2131691071;
    public static final int parking_info_layout = 2131691072;
    public static final int parking_layout = 2131691073;
    public static final int parking_location_text = 2131691074;
    public static final int parking_pic_detial_titlebar = 2131691075;
    public static final int parking_tips_text = 2131691076;
    public static final int passenger = 2131691077;
    public static final int passenger_label = 2131691078;
    public static final int passenger_layout = 2131691079;
    public static final int password_toggle = 2131691080;
    public static final int path = 2131691081;
    public static final int pathRelative = 2131691082;
    public static final int payment_method_setting_description_text = 2131691083;
    public static final int payment_method_setting_layout_toolbar = 2131691084;
    public static final int pb_lazy_view = 2131691085;
    public static final int peekHeight = 2131691086;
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
    /**
     * phone_num (2131691100) and phone_number (2131691104) are separate fields four apart.
     * phone_num_delete and the two phone_num_err_ fields between them extend phone_num only.
     */
    public static final int phone_num = 2131691100;
    public static final int phone_num_delete = 2131691101;
    public static final int phone_num_err_line = 2131691102;
    public static final int phone_num_err_text = 2131691103;
    public static final int phone_number = 2131691104;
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
    public static final int phonenumber_input_layout = 2131691115;
    public static final int photo_img = 2131691116;
    public static final int photo_layout = 2131691117;
    public static final int photo_transparent_rootview = 2131691118;
    /**
     * pic_detail_empty_img (2131691119) and pic_detial_empty_contentview (2131691120) spell the
     * shared prefix differently. Both names must be typed exactly as declared.
     */
    public static final int pic_detail_empty_img = 2131691119;
    public static final int pic_detial_empty_contentview = 2131691120;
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
    public static final int predict_layout = 2131691145;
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
    public static final int primary_information_text = 2131691158;
    /**
     * privacyState (2131691160) and privacy_state (2131691165) are distinct ids five apart,
     * differing only by the case of S and an underscore.
     */
    public static final int privacyContent = 2131691159;
    public static final int privacyState = 2131691160;
    public static final int privacyStateContent = 2131691161;
    public static final int privacy_compliance_content = 2131691162;
    public static final int privacy_compliance_root = 2131691163;
    public static final int privacy_content_title = 2131691164;
    public static final int privacy_state = 2131691165;
    public static final int privacy_title = 2131691166;
    /**
     * progress (2131691167), progressBar (2131691168) and progressbar (2131691172) are three
     * separate ids. progressBar and progressbar differ only in the case of B and are four apart.
     */
    public static final int progress = 2131691167;
    public static final int progressBar = 2131691168;
    public static final int progress_circular = 2131691169;
    public static final int progress_horizontal = 2131691170;
    public static final int progress_mark_tv = 2131691171;
    public static final int progressbar = 2131691172;
    /**
     * quick_payment_bg, _img, _layout and _text (2131691173 to 2131691176) map one for one onto
     * scan_pay_bg, _img, _layout and _text (2131691264 to 2131691267), at a fixed offset of 91.
     */
    public static final int quick_payment_bg = 2131691173;
    public static final int quick_payment_img = 2131691174;
    public static final int quick_payment_layout = 2131691175;
    public static final int quick_payment_text = 2131691176;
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
    public static final int ratio = 2131691191;
    public static final int rcl_content = 2131691192;
    public static final int read_agreement_content_text_head = 2131691193;
    public static final int reason_list = 2131691194;
    public static final int recommend_container = 2131691195;
    public static final int recommend_content = 2131691196;
    public static final int recommend_title = 2131691197;
    public static final int recommend_view = 2131691198;
    public static final int rectangles = 2131691199;
    /**
     * recyclerView (2131691200), recycler_view (2131691201) and recyclerview (2131691203) are
     * three ids that differ only in case and underscores. recycler_view_nested_layout_container
     * takes 2131691202, between the last two.
     */
    public static final int recyclerView = 2131691200;
    public static final int recycler_view = 2131691201;
    public static final int recycler_view_nested_layout_container = 2131691202;
    public static final int recyclerview = 2131691203;
    public static final int refreshLayout = 2131691204;
    public static final int register_new_bluetooth_btn = 2131691205;
    public static final int reject_message = 2131691206;
    public static final int reject_title = 2131691207;
    public static final int remark_text = 2131691208;
    public static final int remid_type_textview = 2131691209;
    public static final int repeat_view = 2131691210;
    public static final int repeating_rule_textview = 2131691211;
    public static final int res_textView = 2131691212;
    public static final int restart = 2131691213;
    public static final int retain_dialog_title = 2131691214;
    public static final int reverse = 2131691215;
    /**
     * reverseSawtooth (2131691216) and sawtooth (2131691261) are 45 apart. sin (2131691393), cos
     * (2131689982), square (2131691426), triangle (2131691783) and bounce (2131689758) are
     * likewise scattered, so ordering these ids by value carries no meaning about the shapes.
     */
    public static final int reverseSawtooth = 2131691216;
    public static final int right = 2131691217;
    public static final int rightToLeft = 2131691218;
    public static final int right_barrier = 2131691219;
    public static final int right_icon = 2131691220;
    public static final int right_layout = 2131691221;
    public static final int right_linear_layout = 2131691222;
    public static final int right_parenthesis = 2131691223;
    public static final int right_selected_icon = 2131691224;
    public static final int right_side = 2131691225;
    public static final int right_time_date = 2131691226;
    public static final int rl = 2131691227;
    public static final int rl_alternate_weekends = 2131691228;
    public static final int rl_auth_bind = 2131691229;
    public static final int rl_calendar_guide = 2131691230;
    public static final int rl_card_icon = 2131691231;
    public static final int rl_carmode_floating_ball = 2131691232;
    public static final int rl_click_to_select = 2131691233;
    public static final int rl_content = 2131691234;
    public static final int rl_custom_rule = 2131691235;
    public static final int rl_draged = 2131691236;
    public static final int rl_empty = 2131691237;
    public static final int rl_film_date_time_layout_bg = 2131691238;
    public static final int rl_icon = 2131691239;
    public static final int rl_phone_list = 2131691240;
    public static final int rl_rootview_diver = 2131691241;
    public static final int rl_rootview_layout = 2131691242;
    public static final int rl_statutory_working = 2131691243;
    public static final int rl_summary = 2131691244;
    public static final int rl_title = 2131691245;
    public static final int rl_wrap = 2131691246;
    /**
     * rootView (2131691247), root_view (2131691250) and rootview (2131691252) are distinct ids.
     * Only the exact spelling picks the intended one.
     */
    public static final int rootView = 2131691247;
    public static final int root_flip = 2131691248;
    public static final int root_lock = 2131691249;
    public static final int root_view = 2131691250;
    public static final int root_vision_setting = 2131691251;
    public static final int rootview = 2131691252;
    public static final int round = 2131691253;
    public static final int rounded = 2131691254;
    public static final int row_index_key = 2131691255;
    public static final int rtl = 2131691256;
    public static final int rv_show_more_history = 2131691257;
    public static final int sans = 2131691258;
    public static final int save_non_transition_alpha = 2131691259;
    public static final int save_overlay_view = 2131691260;
    public static final int sawtooth = 2131691261;
    public static final int scale = 2131691262;
    public static final int scanIcon = 2131691263;
    public static final int scan_pay_bg = 2131691264;
    public static final int scan_pay_img = 2131691265;
    public static final int scan_pay_layout = 2131691266;
    public static final int scan_pay_text = 2131691267;
    /**
     * schedule_date_start_date and _start_time (2131691273, 2131691274) are the end forms plus
     * two, with end declared first in both pairs. schedule_time_1 to _4 are 2131691278 to
     * 2131691281, so schedule_time_N is 2131691277 + N.
     */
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
    public static final int scroll = 2131691284;
    public static final int scrollIndicatorDown = 2131691285;
    public static final int scrollIndicatorUp = 2131691286;
    /**
     * scrollView (2131691287), scroll_view (2131691293) and scrollview (2131691296) are three
     * distinct ids. So are scroll_content (2131691289) and scrollerContent (2131691295).
     */
    public static final int scrollView = 2131691287;
    public static final int scrollViewPaddingBarPlusAnchorView = 2131691288;
    public static final int scroll_content = 2131691289;
    public static final int scroll_content_stub = 2131691290;
    public static final int scroll_layout = 2131691291;
    public static final int scroll_ll = 2131691292;
    public static final int scroll_view = 2131691293;
    public static final int scrollable = 2131691294;
    public static final int scrollerContent = 2131691295;
    public static final int scrollview = 2131691296;
    public static final int search_badge = 2131691297;
    public static final int search_bar = 2131691298;
    public static final int search_button = 2131691299;
    public static final int search_close_btn = 2131691300;
    public static final int search_data = 2131691301;
    public static final int search_data_footer = 2131691302;
    public static final int search_data_head = 2131691303;
    public static final int search_edit_frame = 2131691304;
    public static final int search_empty_view = 2131691305;
    public static final int search_go_btn = 2131691306;
    public static final int search_list_view = 2131691307;
    public static final int search_mag_icon = 2131691308;
    public static final int search_move_container = 2131691309;
    public static final int search_plate = 2131691310;
    public static final int search_record = 2131691311;
    public static final int search_result_list_container = 2131691312;
    public static final int search_result_list_mask = 2131691313;
    public static final int search_result_root = 2131691314;
    public static final int search_src_text = 2131691315;
    /**
     * search_view (2131691316) and searchview (2131691318) are two apart; the underscore alone
     * selects between them.
     */
    public static final int search_view = 2131691316;
    public static final int search_voice_btn = 2131691317;
    public static final int searchview = 2131691318;
    public static final int searchview_container = 2131691319;
    public static final int searchview_dragbar = 2131691320;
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
    public static final int secondary_button = 2131691338;
    public static final int secondary_information_text = 2131691339;
    public static final int seekbar = 2131691340;
    public static final int seekbar_value = 2131691341;
    public static final int segment = 2131691342;
    public static final int select_dialog_listview = 2131691343;
    public static final int select_station = 2131691344;
    public static final int select_station_layout = 2131691345;
    public static final int selected = 2131691346;
    public static final int selection_type = 2131691347;
    public static final int separator = 2131691348;
    public static final int separator_parent = 2131691349;
    public static final int serif = 2131691350;
    public static final int shadow = 2131691351;
    public static final int share_baggage_layout = 2131691352;
    public static final int share_baggage_view = 2131691353;
    public static final int share_baggage_view_label = 2131691354;
    public static final int share_boarding_gate_label = 2131691355;
    public static final int share_boarding_gate_layout = 2131691356;
    public static final int share_boarding_gate_view = 2131691357;
    public static final int share_check_label = 2131691358;
    public static final int share_check_layout = 2131691359;
    public static final int share_check_num = 2131691360;
    public static final int share_info_layout2 = 2131691361;
    public static final int shared_card_layout = 2131691362;
    public static final int shared_view = 2131691363;
    public static final int sheet_bar_icon = 2131691364;
    public static final int sheet_btn = 2131691365;
    public static final int sheet_dialog_bottom_button_container = 2131691366;
    /**
     * sheet_dialog_button_left and _right are adjacent (2131691367, 2131691368), and so are
     * sheet_dialog_main_button and _secondary_button (2131691370, 2131691371).
     * sheet_dialog_close_button sits between the two pairs.
     */
    public static final int sheet_dialog_button_left = 2131691367;
    public static final int sheet_dialog_button_right = 2131691368;
    public static final int sheet_dialog_close_button = 2131691369;
    public static final int sheet_dialog_main_button = 2131691370;
    public static final int sheet_dialog_secondary_button = 2131691371;
    public static final int sheet_dialog_sub_title = 2131691372;
    public static final int sheet_dialog_title = 2131691373;
    public static final int sheet_dialog_title_container = 2131691374;
    public static final int sheet_dialog_title_description = 2131691375;
    public static final int sheet_dialog_title_image = 2131691376;
    public static final int sheet_poi_search = 2131691377;
    public static final int sheet_poi_search_container_rl = 2131691378;
    public static final int shooting_parking_img = 2131691379;
    public static final int shooting_parking_location_bg = 2131691380;
    public static final int shooting_parking_location_layout = 2131691381;
    public static final int shooting_parking_text = 2131691382;
    public static final int shortcut = 2131691383;
    public static final int shot_icon_bottom = 2131691384;
    public static final int shot_icon_center = 2131691385;
    public static final int shot_layout = 2131691386;
    public static final int shot_locate_text = 2131691387;
    /**
     * showCustom, showHome and showTitle (2131691388, 2131691389, 2131691391), homeAsUp
     * (2131690426), useLogo (2131691905) and disableHome (2131690077) are plain counters, not bit
     * flags. None is a power of two, so OR-ing several of them gives a number that matches no
     * option.
     */
    public static final int showCustom = 2131691388;
    public static final int showHome = 2131691389;
    public static final int showInSearchViewResult = 2131691390;
    public static final int showTitle = 2131691391;
    public static final int sign_layout = 2131691392;
    public static final int sin = 2131691393;
    public static final int singleChoice = 2131691394;
    public static final int single_card = 2131691395;
    public static final int single_gate_ls = 2131691396;
    public static final int single_seat_ls = 2131691397;
    public static final int sit_layout = 2131691398;
    public static final int sit_num = 2131691399;
    public static final int sit_num_label = 2131691400;
    /**
     * size_l, size_m, size_s and size_xl take 2131691401 to 2131691404 in name order, so value
     * order is l, m, s, xl. size_s is above size_m, and comparing these ids with < or > says
     * nothing about size.
     */
    public static final int size_l = 2131691401;
    public static final int size_m = 2131691402;
    public static final int size_s = 2131691403;
    public static final int size_xl = 2131691404;
    public static final int skipCollapsed = 2131691405;
    public static final int slide = 2131691406;
    public static final int small_card = 2131691407;
    public static final int sms_content_layout = 2131691408;
    public static final int snackbar_action = 2131691409;
    public static final int snackbar_text = 2131691410;
    public static final int snap = 2131691411;
    public static final int snapMargins = 2131691412;
    public static final int software = 2131691413;
    public static final int sort_view = 2131691414;
    /**
     * source is 2131691415 and soure_text is its own field at 2131691417. The table declares no
     * source_text field.
     */
    public static final int source = 2131691415;
    public static final int source_and_update_time = 2131691416;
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
    public static final int startAirport = 2131691432;
    public static final int startHorizontal = 2131691433;
    public static final int startToEnd = 2131691434;
    public static final int startVertical = 2131691435;
    public static final int start_airport_tv = 2131691436;
    public static final int start_airport_tv_layout = 2131691437;
    public static final int start_date_tv = 2131691438;
    /**
     * start_info and start_ll (2131691439, 2131691440) pair with end_info and end_ll (2131690151,
     * 2131690152) at a gap of 1288 for both. start_time and end_time, one further along, are 1289
     * apart.
     */
    public static final int start_info = 2131691439;
    public static final int start_ll = 2131691440;
    public static final int start_over = 2131691441;
    public static final int start_station_layout = 2131691442;
    public static final int start_station_tv = 2131691443;
    public static final int start_time = 2131691444;
    public static final int start_time_date = 2131691445;
    public static final int start_time_tv = 2131691446;
    public static final int state = 2131691447;
    public static final int state_temperature_range = 2131691448;
    public static final int statearea = 2131691449;
    public static final int staticLayout = 2131691450;
    public static final int staticPostLayout = 2131691451;
    public static final int static_card_op_tv_copy = 2131691452;
    public static final int static_card_op_tv_detele = 2131691453;
    public static final int static_card_op_tv_share = 2131691454;
    public static final int station_list_view = 2131691455;
    public static final int station_tv_name = 2131691456;
    public static final int status = 2131691457;
    public static final int statusIcon = 2131691458;
    public static final int status_bar_keyguard = 2131691459;
    public static final int status_bar_keyguard_container = 2131691460;
    public static final int status_bar_lottie_animation = 2131691461;
    public static final int status_change = 2131691462;
    public static final int status_flight = 2131691463;
    public static final int status_layout = 2131691464;
    public static final int status_train = 2131691465;
    public static final int status_type = 2131691466;
    public static final int status_type_icon = 2131691467;
    /**
     * Each of the three rule rows (alternate_weekends_, custom_rule_, statutory_working_days_) has
     * a _button field directly followed by its _textview field: 2131689582/2131689583,
     * 2131689999/2131690000 and 2131691468/2131691469. Their rl_ containers rl_alternate_weekends,
     * rl_custom_rule and rl_statutory_working are 2131691228, 2131691235 and 2131691243.
     */
    public static final int statutory_working_days_button = 2131691468;
    public static final int statutory_working_days_textview = 2131691469;
    public static final int stop = 2131691470;
    public static final int stretch = 2131691471;
    public static final int stroke = 2131691472;
    public static final int sub_content = 2131691473;
    public static final int sub_info = 2131691474;
    /**
     * sub_title (2131691475) and subtitle (2131691478) differ only by an underscore and are three
     * apart.
     */
    public static final int sub_title = 2131691475;
    public static final int submenuarrow = 2131691476;
    public static final int submit_area = 2131691477;
    public static final int subtitle = 2131691478;
    public static final int subtitle_container = 2131691479;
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
    /**
     * The suggest_suspend_ fields (head_icon, image_icon, sub_title, title, title_connect at
     * 2131691492 to 2131691496) mirror suggest_head_icon (2131691484), suggest_image_icon
     * (2131691485), suggest_sub_title (2131691491), suggest_title (2131691497) and
     * suggest_title_connect (2131691498). The offsets are 8, 8, 3, -2 and -2, so no single step
     * links a field to its suspend form.
     */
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
    /**
     * This field and obrivik_item take 2131691504 and 2131691505, between
     * super_lock_travel_shadow_card_info and sure. Their position comes from declaration order,
     * not name order.
     */
    public static final int obrivik_card_container_lock = 2131691504;
    public static final int obrivik_item = 2131691505;
    public static final int sure = 2131691506;
    public static final int sure_btn = 2131691507;
    public static final int svTimetable = 2131691508;
    public static final int sv_root = 2131691509;
    public static final int swipe = 2131691510;
    public static final int swipe_refresh_header = 2131691511;
    public static final int switchWidget = 2131691512;
    public static final int switch_btn = 2131691513;
    public static final int switch_btn_text = 2131691514;
    public static final int switch_parent_layout = 2131691515;
    public static final int switch_type = 2131691516;
    public static final int tab = 2131691517;
    public static final int tabMode = 2131691518;
    public static final int tab_selector = 2131691519;
    public static final int tab_text = 2131691520;
    /**
     * The 22 tag_ fields fill 2131691521 to 2131691542 without a gap, and
     * tagkey_scrollview_calculator follows at 2131691543. Inside the run, the three
     * tag_last_set_fontlevel_ fields are 2131691528 to 2131691530, and the two tag_unhandled_key_
     * fields are 2131691540 and 2131691541.
     */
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
    public static final int tag_nav_badge_animator = 2131691531;
    public static final int tag_on_apply_window_listener = 2131691532;
    public static final int tag_on_receive_content_listener = 2131691533;
    public static final int tag_on_receive_content_mime_types = 2131691534;
    public static final int tag_origin_res_map_parser = 2131691535;
    public static final int tag_origin_res_map_view_attrs = 2131691536;
    public static final int tag_screen_reader_focusable = 2131691537;
    public static final int tag_state_description = 2131691538;
    public static final int tag_transition_group = 2131691539;
    public static final int tag_unhandled_key_event_manager = 2131691540;
    public static final int tag_unhandled_key_listeners = 2131691541;
    public static final int tag_window_insets_animation_callback = 2131691542;
    public static final int tagkey_scrollview_calculator = 2131691543;
    public static final int tc_subway_ride_code_setting = 2131691544;
    public static final int temperature = 2131691545;
    /**
     * The four test_ tint fields form a 2 by 2 grid in value order: checkbox android/app at
     * 2131691546/2131691547 and radiobutton android/app at 2131691548/2131691549. In each pair the
     * app form is the android form plus one.
     */
    public static final int test_checkbox_android_button_tint = 2131691546;
    public static final int test_checkbox_app_button_tint = 2131691547;
    public static final int test_radiobutton_android_button_tint = 2131691548;
    public static final int test_radiobutton_app_button_tint = 2131691549;
    /**
     * text (2131691550) and text2 (2131691551) are adjacent, but text_second and text_third are
     * 2131691561 and 2131691562. There is no text1 or text_first, so the four cannot be indexed
     * from one base.
     */
    public static final int text = 2131691550;
    public static final int text2 = 2131691551;
    public static final int textEnd = 2131691552;
    public static final int textSpacerNoButtons = 2131691553;
    public static final int textSpacerNoTitle = 2131691554;
    public static final int textStart = 2131691555;
    public static final int textTop = 2131691556;
    /**
     * textView (2131691557) and text_view (2131691564) are seven apart. text_view_refresh
     * continues from text_view at 2131691565.
     */
    public static final int textView = 2131691557;
    public static final int text_input_end_icon = 2131691558;
    public static final int text_input_error_icon = 2131691559;
    public static final int text_input_start_icon = 2131691560;
    public static final int text_second = 2131691561;
    public static final int text_third = 2131691562;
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
    public static final int tile_divider = 2131691583;
    /**
     * time_end_dot (2131691585) and time_start_dot (2131691590) are five apart, with the end dot
     * taking the lower value.
     */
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
    public static final int tips_button_layout = 2131691601;
    public static final int tips_card_guidance = 2131691602;
    public static final int tips_content = 2131691603;
    public static final int tips_img = 2131691604;
    public static final int tips_inner_layout = 2131691605;
    public static final int tips_layout = 2131691606;
    public static final int tips_root = 2131691607;
    public static final int tips_root_view = 2131691608;
    /**
     * tips_sdk_item_content, _item_icon and _item_title are the run 2131691612 to 2131691614,
     * content first and title last.
     */
    public static final int tips_sdk_continue_btn = 2131691609;
    public static final int tips_sdk_dialog_title = 2131691610;
    public static final int tips_sdk_features = 2131691611;
    public static final int tips_sdk_item_content = 2131691612;
    public static final int tips_sdk_item_icon = 2131691613;
    public static final int tips_sdk_item_title = 2131691614;
    public static final int tips_sdk_know_more = 2131691615;
    public static final int tips_text = 2131691616;
    /**
     * title (2131691617), tvTitle (2131691786) and tv_title (2131691853) are three unrelated ids.
     * tvTitle and tv_title differ only by case and an underscore and are 67 apart.
     */
    public static final int title = 2131691617;
    public static final int titleDividerNoCustom = 2131691618;
    public static final int title_back = 2131691619;
    public static final int title_bluetooth = 2131691620;
    public static final int title_container = 2131691621;
    public static final int title_damai_title = 2131691622;
    public static final int title_driver = 2131691623;
    /**
     * title_flight_company_icon and _company_name (2131691624, 2131691625) correspond to
     * card_flight_company_icon and _company_name (2131689798, 2131689800) at gaps of 1826 and
     * 1825. The gaps differ because card_flight_company_layout falls between the two card forms.
     */
    public static final int title_flight_company_icon = 2131691624;
    public static final int title_flight_company_name = 2131691625;
    public static final int title_flight_date = 2131691626;
    public static final int title_flight_date_layout = 2131691627;
    public static final int title_flight_number = 2131691628;
    public static final int title_icon = 2131691629;
    public static final int title_info = 2131691630;
    public static final int title_layout = 2131691631;
    public static final int title_ll = 2131691632;
    public static final int title_main = 2131691633;
    public static final int title_parent = 2131691634;
    public static final int title_rl = 2131691635;
    public static final int title_storage = 2131691636;
    public static final int title_template = 2131691637;
    public static final int title_view = 2131691638;
    public static final int title_view_layout = 2131691639;
    public static final int titlearea = 2131691640;
    public static final int titlewidget = 2131691641;
    public static final int toInner = 2131691642;
    public static final int toOuter = 2131691643;
    public static final int toast = 2131691644;
    public static final int toast_thumb = 2131691645;
    public static final int toggle = 2131691646;
    public static final int toggle_mode = 2131691647;
    public static final int toggle_one_key_binding = 2131691648;
    public static final int tongcheng_custom_title_bar = 2131691649;
    public static final int tongcheng_guide_del = 2131691650;
    public static final int tongcheng_guide_icon = 2131691651;
    public static final int tongcheng_guide_summary = 2131691652;
    public static final int tongcheng_guide_title = 2131691653;
    public static final int tongcheng_view_layout = 2131691654;
    public static final int toolbar = 2131691655;
    public static final int toolbar_appbarlayout = 2131691656;
    public static final int toolbar_bg_iv = 2131691657;
    public static final int toolbar_bgview = 2131691658;
    public static final int toolbar_collapsing_toolbarlayout = 2131691659;
    public static final int toolbar_container = 2131691660;
    public static final int toolbar_recycler_view_nested_layout_container = 2131691661;
    public static final int tools_item_container = 2131691662;
    public static final int tools_item_container_inner = 2131691663;
    public static final int tools_item_divider = 2131691664;
    public static final int tools_item_icon = 2131691665;
    public static final int tools_item_title = 2131691666;
    /**
     * top and its bottom partners are not a fixed distance apart. top is 2131691667 versus bottom
     * 2131689725 (1942), top_critical_point is 2131691671 versus bottom_critical_point 2131689731
     * (1940), and top_view is 2131691676 versus bottom_view 2131689752 (1924).
     */
    public static final int top = 2131691667;
    public static final int topPanel = 2131691668;
    public static final int top_banner_group = 2131691669;
    public static final int top_blur_view_container = 2131691670;
    public static final int top_critical_point = 2131691671;
    public static final int top_group = 2131691672;
    public static final int top_layout = 2131691673;
    public static final int top_parent = 2131691674;
    public static final int top_title_desc = 2131691675;
    public static final int top_view = 2131691676;
    public static final int touch_outside = 2131691677;
    public static final int tpp_content_layout = 2131691678;
    /**
     * traffic_right_bottom, _mid and _top are the traffic_left_ forms plus seven (2131691680 to
     * 2131691682 against 2131691687 to 2131691689). On each side the order is bottom, mid, top, so
     * the top cell has the highest value. traffic_bottom_area, _mid_area and _top_area are
     * 2131691679, 2131691683 and 2131691691.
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
     * train_departure, train_departure_station_time_nex_layout and train_departure_time
     * (2131691705, 2131691708, 2131691709) pair with train_arrival,
     * train_arrival_station_time_nex_layout and train_arrival_time (2131691693, 2131691694,
     * 2131691695) at gaps of 12, 14 and 14.
     */
    public static final int train_arrival = 2131691693;
    public static final int train_arrival_station_time_nex_layout = 2131691694;
    public static final int train_arrival_time = 2131691695;
    public static final int train_body_info = 2131691696;
    public static final int train_card_hint = 2131691697;
    public static final int train_check_gate_baggage = 2131691698;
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
    public static final int train_disclaimer = 2131691711;
    public static final int train_dotted_line_end = 2131691712;
    public static final int train_dotted_line_start = 2131691713;
    /**
     * train_end_city and train_start_city (2131691714, 2131691752) are 38 apart, as are
     * train_end_time and train_start_time (2131691716, 2131691754), but train_end_time_tv and
     * train_start_time_tv (2131691719, 2131691755) are 36 apart. Only train_end_time has a
     * _tomorrow form, at 2131691718.
     */
    public static final int train_end_city = 2131691714;
    public static final int train_end_city_miss = 2131691715;
    public static final int train_end_time = 2131691716;
    public static final int train_end_time_layout = 2131691717;
    public static final int train_end_time_tomorrow = 2131691718;
    public static final int train_end_time_tv = 2131691719;
    public static final int train_gate = 2131691720;
    public static final int train_gate_and_seat_info = 2131691721;
    public static final int train_gate_and_seat_info_flip = 2131691722;
    public static final int train_gate_pre = 2131691723;
    public static final int train_help_info = 2131691724;
    public static final int train_info_area = 2131691725;
    public static final int train_line = 2131691726;
    public static final int train_lockscreen_notification_layout = 2131691727;
    public static final int train_main_info = 2131691728;
    public static final int train_middle_date = 2131691729;
    public static final int train_middle_info = 2131691730;
    public static final int train_multi_seat_linear_layout = 2131691731;
    public static final int train_multi_seat_ls_layout = 2131691732;
    public static final int train_multi_seat_relative_layout = 2131691733;
    /**
     * train_number (2131691734), card_train_number (2131689828), flip_train_number (2131690326)
     * and tv_train_number (2131691855) are four separate ids. train_number_ls is train_number plus
     * two, not plus one, because train_number_date_info comes between them.
     */
    public static final int train_number = 2131691734;
    public static final int train_number_date_info = 2131691735;
    public static final int train_number_ls = 2131691736;
    public static final int train_offset_time = 2131691737;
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
    public static final int train_start_city = 2131691752;
    public static final int train_start_info = 2131691753;
    public static final int train_start_time = 2131691754;
    public static final int train_start_time_tv = 2131691755;
    public static final int train_state_icon = 2131691756;
    public static final int train_station_time_info = 2131691757;
    public static final int train_station_time_layout = 2131691758;
    public static final int train_station_time_layout_flip = 2131691759;
    public static final int train_station_time_nex_layout = 2131691760;
    public static final int train_status_flip = 2131691761;
    public static final int train_status_info = 2131691762;
    public static final int train_status_ls = 2131691763;
    /**
     * The six train_obrivik_ fields, 2131691764 to 2131691769, follow train_status_ls and precede
     * train_title_layout. The _nex_ and _normal_ station-time forms each have a longer-named
     * variant one above them: 2131691766/2131691767 and 2131691768/2131691769.
     */
    public static final int train_obrivik_passenger_multi_seat_layout = 2131691764;
    public static final int train_obrivik_passenger_single_seat_layout = 2131691765;
    public static final int train_obrivik_station_time_nex_layout = 2131691766;
    public static final int train_obrivik_station_time_nex_optimize_12306_layout = 2131691767;
    public static final int train_obrivik_station_time_normal_layout = 2131691768;
    public static final int train_obrivik_station_time_normal_optimize_12306_layout = 2131691769;
    public static final int train_title_layout = 2131691770;
    public static final int train_top_layout = 2131691771;
    public static final int train_trip_date = 2131691772;
    public static final int train_tv_tips = 2131691773;
    public static final int transitionToEnd = 2131691774;
    public static final int transitionToStart = 2131691775;
    public static final int transition_current_scene = 2131691776;
    public static final int transition_layout_save = 2131691777;
    public static final int transition_position = 2131691778;
    public static final int transition_scene_layoutid_cache = 2131691779;
    public static final int transition_transform = 2131691780;
    public static final int transport_message = 2131691781;
    public static final int travel_right_arrow = 2131691782;
    public static final int triangle = 2131691783;
    public static final int turn_on_text = 2131691784;
    public static final int tvSummaryEx = 2131691785;
    public static final int tvTitle = 2131691786;
    public static final int tv_added_title = 2131691787;
    public static final int tv_address_information = 2131691788;
    public static final int tv_address_name = 2131691789;
    public static final int tv_aie_close_tips = 2131691790;
    public static final int tv_atomic_island_train1 = 2131691791;
    public static final int tv_atomic_island_train2 = 2131691792;
    public static final int tv_card_title = 2131691793;
    public static final int tv_center = 2131691794;
    public static final int tv_close = 2131691795;
    public static final int tv_content = 2131691796;
    public static final int tv_copy_no = 2131691797;
    public static final int tv_count = 2131691798;
    /**
     * tv_cur_country_name, _unit and _unit_count (2131691799 to 2131691801) line up with
     * tv_pre_country_name, _unit and _unit_count (2131691840 to 2131691842). Each pre_ value is
     * the cur_ value plus 41.
     */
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
    public static final int tv_empty = 2131691809;
    public static final int tv_empty_invisible = 2131691810;
    public static final int tv_exp_main_title = 2131691811;
    public static final int tv_exp_num = 2131691812;
    public static final int tv_exp_title = 2131691813;
    public static final int tv_film_date = 2131691814;
    public static final int tv_film_location = 2131691815;
    public static final int tv_film_name = 2131691816;
    public static final int tv_from = 2131691817;
    public static final int tv_func_name = 2131691818;
    public static final int tv_go_to_setting_one_desc = 2131691819;
    public static final int tv_guide_au = 2131691820;
    public static final int tv_guide_content = 2131691821;
    public static final int tv_guide_title = 2131691822;
    public static final int tv_header_setting = 2131691823;
    public static final int tv_hint = 2131691824;
    public static final int tv_illustrate_tips = 2131691825;
    /**
     * Several information_display ids carry different prefixes: gl_..._mode 2131690376, iv_
     * 2131690578, ll_ 2131690692, ll_tv_ 2131690707, this tv_ form 2131691826 (with its _icon one
     * above) and vcb_ 2131691929. The shared stem implies no numeric link.
     */
    public static final int tv_information_display = 2131691826;
    public static final int tv_information_display_icon = 2131691827;
    public static final int tv_information_hint = 2131691828;
    public static final int tv_jovi_suggestion_settings_banner_prompt = 2131691829;
    public static final int tv_jump_detail = 2131691830;
    public static final int tv_left = 2131691831;
    public static final int tv_location = 2131691832;
    public static final int tv_main_icon_des = 2131691833;
    public static final int tv_meeting_status = 2131691834;
    public static final int tv_more_info = 2131691835;
    public static final int tv_msg = 2131691836;
    public static final int tv_name = 2131691837;
    public static final int tv_net_exception_tip = 2131691838;
    public static final int tv_notification_unauthorized = 2131691839;
    public static final int tv_pre_country_name = 2131691840;
    public static final int tv_pre_country_unit = 2131691841;
    public static final int tv_pre_country_unit_count = 2131691842;
    public static final int tv_register_phone_tip = 2131691843;
    public static final int tv_right = 2131691844;
    public static final int tv_right_input_tip = 2131691845;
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
    public static final int tv_vtip = 2131691857;
    public static final int tv_vtitle = 2131691858;
    public static final int tv_wei_xin_state = 2131691859;
    public static final int tv_wei_xin_state_des = 2131691860;
    /**
     * type is 2131691861 and type44 to type84 follow at 2131691862 to 2131691867. The number in
     * each name is not its offset: type45 is type44 plus one, but type84 is type44 plus five.
     */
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
    public static final int typeFloat = 2131691871;
    public static final int typeImmersive = 2131691872;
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
    public static final int norsabex_card_parent = 2131691891;
    public static final int norsabex_line = 2131691892;
    public static final int norsabex_msg = 2131691893;
    public static final int norsabex_sub_title = 2131691894;
    public static final int norsabex_title = 2131691895;
    public static final int unbound = 2131691896;
    public static final int uncheck = 2131691897;
    public static final int unchecked = 2131691898;
    public static final int uniform = 2131691899;
    public static final int unlabeled = 2131691900;
    public static final int up = 2131691901;
    public static final int upgrade_assistant_alert = 2131691902;
    public static final int upgrade_assistant_version_flag = 2131691903;
    public static final int upgrade_assistant_version_name = 2131691904;
    public static final int useLogo = 2131691905;
    public static final int use_text = 2131691906;
    public static final int v5_close_button = 2131691907;
    public static final int v5_common_network_error_stub = 2131691908;
    public static final int v5_custom_error_layout = 2131691909;
    public static final int v5_custom_progress_bar_load_layout = 2131691910;
    public static final int v5_floating_layer_title_bar = 2131691911;
    public static final int v5_invalid_url_layout_tip = 2131691912;
    public static final int v5_invalid_url_tv = 2131691913;
    public static final int v5_ll_default_loading = 2131691914;
    public static final int v5_network_error_layout_refresh = 2131691915;
    public static final int v5_network_error_layout_setting = 2131691916;
    public static final int v5_network_error_layout_tip = 2131691917;
    public static final int v5_pb_default_loading = 2131691918;
    public static final int v5_server_error_layout = 2131691919;
    public static final int v5_tv_default_loading = 2131691920;
    public static final int vBannerIndicator = 2131691921;
    public static final int vCommonLayout = 2131691922;
    public static final int v_blank = 2131691923;
    public static final int vblank = 2131691924;
    public static final int vbutton = 2131691925;
    public static final int vbutton_icon = 2131691926;
    public static final int vbutton_sub_title = 2131691927;
    public static final int vbutton_title = 2131691928;
    public static final int vcb_information_display = 2131691929;
    public static final int vdatepicker_month_space = 2131691930;
    public static final int vdatepicker_parent = 2131691931;
    public static final int vdatepicker_year_space = 2131691932;
    public static final int verification_code_input_layout = 2131691933;
    public static final int vertical = 2131691934;
    public static final int vfl_title = 2131691935;
    public static final int viewPager = 2131691936;
    public static final int view_offset_helper = 2131691937;
    public static final int view_tree_lifecycle_owner = 2131691938;
    public static final int view_tree_saved_state_registry_owner = 2131691939;
    public static final int view_tree_view_model_store_owner = 2131691940;
    public static final int viewpager = 2131691941;
    public static final int viewstub_bottomsheet_0_content = 2131691942;
    public static final int viewstub_bottomsheet_choose_1_poi = 2131691943;
    public static final int viewstub_mapview = 2131691944;
    public static final int viewstub_view_1_controls = 2131691945;
    public static final int viewstub_view_1_tools = 2131691946;
    public static final int minelin_barrier = 2131691947;
    public static final int minelin_first_icon = 2131691948;
    public static final int minelin_search_btn = 2131691949;
    public static final int minelin_search_category_btn = 2131691950;
    public static final int minelin_search_clear_image = 2131691951;
    public static final int minelin_search_content = 2131691952;
    public static final int minelin_search_edit = 2131691953;
    public static final int minelin_search_first_image = 2131691954;
    public static final int minelin_search_indicator_image = 2131691955;
    public static final int minelin_search_right_btn = 2131691956;
    public static final int minelin_search_second_image = 2131691957;
    public static final int minelin_search_text_switcher = 2131691958;
    public static final int minelin_second_icon = 2131691959;
    public static final int minelin_tabLayout = 2131691960;
    public static final int minelin_tab_text = 2131691961;
    public static final int minelin_third_icon = 2131691962;
    public static final int visible = 2131691963;
    public static final int visible_removing_fragment_view_tag = 2131691964;
    public static final int vivo_navigation_bar_item_active_indicator_view = 2131691965;
    public static final int vivo_navigation_bar_item_icon_container = 2131691966;
    public static final int vivo_navigation_bar_item_icon_view = 2131691967;
    public static final int vivo_navigation_bar_item_labels_group = 2131691968;
    public static final int vivo_navigation_bar_item_large_label_view = 2131691969;
    public static final int vivo_navigation_bar_item_root = 2131691970;
    public static final int vivo_navigation_bar_item_small_label_view = 2131691971;
    public static final int vivo_upgrade_button_panel = 2131691972;
    public static final int vivo_upgrade_checkbox = 2131691973;
    public static final int vivo_upgrade_desc = 2131691974;
    public static final int vivo_upgrade_desc_layout = 2131691975;
    public static final int vivo_upgrade_desc_title = 2131691976;
    public static final int vivo_upgrade_download_progress = 2131691977;
    public static final int vivo_upgrade_download_progress_layout = 2131691978;
    public static final int vivo_upgrade_download_progress_text = 2131691979;
    public static final int vivo_upgrade_error_message = 2131691980;
    public static final int vivo_upgrade_install_message = 2131691981;
    public static final int vivo_upgrade_negative_btn = 2131691982;
    public static final int vivo_upgrade_negative_btn_layout = 2131691983;
    public static final int vivo_upgrade_positive_btn = 2131691984;
    public static final int vivo_upgrade_positive_btn_layout = 2131691985;
    public static final int vivo_upgrade_single_btn = 2131691986;
    public static final int vivo_upgrade_single_btn_layout = 2131691987;
    public static final int vivo_upgrade_subtitle_patch_size = 2131691988;
    public static final int vivo_upgrade_subtitle_scrollview = 2131691989;
    public static final int vivo_upgrade_subtitle_size = 2131691990;
    public static final int vivo_upgrade_subtitle_size_layout = 2131691991;
    public static final int vivo_upgrade_subtitle_slash = 2131691992;
    public static final int vivo_upgrade_subtitle_version = 2131691993;
    public static final int vivo_upgrade_subtitle_version_layout = 2131691994;
    public static final int vivo_upgrade_title = 2131691995;
    public static final int vlinearmenuview_dim_layer = 2131691996;
    public static final int vlinearmenuview_dim_layer_left = 2131691997;
    public static final int vlinearmenuview_nested_scroll_layout = 2131691998;
    public static final int vlinearmenuview_recyclerview = 2131691999;
    public static final int vlinearmenuview_recyclerview_container = 2131692000;
    public static final int vlistpopupwindow_vs_item_merge_content = 2131692001;
    public static final int vlunardatepicker_parent = 2131692002;
    public static final int vp_add_widget = 2131692003;
    public static final int vradio_button = 2131692004;
    public static final int vs_pull_refresh = 2131692005;
    public static final int vsheet_divider = 2131692006;
    public static final int vtablayout_background_drawable = 2131692007;
    public static final int vtimepicker_parent = 2131692008;
    public static final int vtoolbar = 2131692009;
    public static final int vtoolbar_express_authorization_succeeded = 2131692010;
    public static final int vtoolbar_express_bound = 2131692011;
    public static final int vtoolbar_express_send = 2131692012;
    public static final int vtoolbar_plate_number = 2131692013;
    public static final int wallpaper_background = 2131692014;
    public static final int warnings = 2131692015;
    public static final int weak_signal_text = 2131692016;
    public static final int weather_fold_layout = 2131692017;
    public static final int weather_type_layout = 2131692018;
    public static final int webview_content = 2131692019;
    public static final int wechat_pay_text_container = 2131692020;
    public static final int week = 2131692021;
    public static final int weekday_container = 2131692022;
    public static final int widget = 2131692023;
    public static final int window = 2131692024;
    public static final int withText = 2131692025;
    public static final int withinBounds = 2131692026;
    public static final int worm = 2131692027;
    public static final int wrap = 2131692028;
    public static final int wrap_content = 2131692029;
    public static final int wrap_web_title_view = 2131692030;
    public static final int year_parent = 2131692031;
    public static final int zero_corner_chip = 2131692032;
}
