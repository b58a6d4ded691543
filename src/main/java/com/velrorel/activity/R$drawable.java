/*
 * Holds one public static final int per drawable name, giving code a compile-time constant to pass
 * wherever an Android drawable resource ID is expected. The class has no methods and no instance
 * state, so callers read the fields directly through the class name and no call order matters. The
 * 538 values cover every integer from 2130837504 to 2130838041 exactly once, but two notification
 * entries sit at the top of that range instead of in name order. Because the fields are constant
 * variables, Java copies their values into every class that reads them, so a changed value only
 * reaches callers once those callers are recompiled.
 */
package com.velrorel.activity;

/**
 * Marked final and holding only static fields, so it cannot be subclassed and an instance carries
 * no data. Every field is read as R$drawable.name without creating an object. Removing or renaming
 * a field makes each use site fail to compile, so such a change is caught at build time rather
 * than at run time.
 */
public final class R$drawable {

    /**
     * First and lowest ID in the class. From here each following field in source order is one
     * higher. For example, _submitorder_selectedmeals is 2130837504 + 1 = 2130837505 and
     * _submitorder_site is 2130837504 + 2 = 2130837506. The run only breaks at the two
     * notification template entries further down.
     */
    public static final int _submitorder_allowance = 2130837504;

    /**
     * All 538 values share the upper 16 bits 0x7F02. 2130837504 is 0x7F020000 and 2130838041 is
     * 0x7F020219, so only the low 16 bits, 0 through 537, differ between fields.
     */
    public static final int _submitorder_selectedmeals = 2130837505;

    /**
     * No constant here equals 0, and all are positive. The largest, 2130838041, is below
     * Integer.MAX_VALUE (2147483647), so none wraps negative. A variable holding 0 or a negative
     * number can therefore never match any ID in this class.
     */
    public static final int _submitorder_site = 2130837506;

    /**
     * _submitorder_tick_normal (2130837507) and submitorder_tick_normal (2130837990) differ only
     * by the leading underscore, yet they are separate constants 483 apart. Code that drops or
     * adds the underscore still compiles and picks the other resource.
     */
    public static final int _submitorder_tick_normal = 2130837507;

    /**
     * Only the underscored form has a _selected partner. A normal/selected pair used for state
     * switching therefore has to combine _submitorder_tick_normal with this field, not
     * submitorder_tick_normal.
     */
    public static final int _submitorder_tick_selected = 2130837508;

    /**
     * Start of the abc_ run: 83 names from 2130837509 through abc_vector_test at 2130837591
     * (2130837591 − 2130837509 + 1 = 83). Names appear in character-code order, so underscore-led
     * names come first, then these, then the rest.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837509;

    /**
     * Each value is a compile-time constant, so these fields can appear as case labels in a switch
     * over an int. The compiler rejects duplicate labels, and the distinct values here let any mix
     * of these names share one switch.
     */
    public static final int abc_action_bar_item_background_material = 2130837510;

    public static final int abc_btn_borderless_material = 2130837511;

    public static final int abc_btn_check_material = 2130837512;

    /**
     * The numeric endings on abc_btn_check_to_on_mtrl_000 and _015 are part of the names. There is
     * no constant for anything in between, and no ID can be reached by doing arithmetic on the
     * suffix.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837513;

    public static final int abc_btn_check_to_on_mtrl_015 = 2130837514;

    public static final int abc_btn_colored_material = 2130837515;

    public static final int abc_btn_default_mtrl_shape = 2130837516;

    public static final int abc_btn_radio_material = 2130837517;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837518;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837519;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837520;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837521;

    public static final int abc_cab_background_internal_bg = 2130837522;

    public static final int abc_cab_background_top_material = 2130837523;

    public static final int abc_cab_background_top_mtrl_alpha = 2130837524;

    public static final int abc_control_background_material = 2130837525;

    public static final int abc_dialog_material_background = 2130837526;

    public static final int abc_edit_text_material = 2130837527;

    public static final int abc_ic_ab_back_material = 2130837528;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2130837529;

    public static final int abc_ic_clear_material = 2130837530;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837531;

    public static final int abc_ic_go_search_api_material = 2130837532;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837533;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837534;

    public static final int abc_ic_menu_overflow_material = 2130837535;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837536;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837537;

    public static final int abc_ic_menu_share_mtrl_alpha = 2130837538;

    public static final int abc_ic_search_api_material = 2130837539;

    /**
     * Full and half star names come in matching 16dp, 36dp and 48dp variants. The full set holds
     * 2130837540 to 2130837542 and the half set 2130837543 to 2130837545, so a size has to be
     * chosen by name within one set, not by adding an offset across sets.
     */
    public static final int abc_ic_star_black_16dp = 2130837540;

    public static final int abc_ic_star_black_36dp = 2130837541;

    public static final int abc_ic_star_black_48dp = 2130837542;

    public static final int abc_ic_star_half_black_16dp = 2130837543;

    public static final int abc_ic_star_half_black_36dp = 2130837544;

    public static final int abc_ic_star_half_black_48dp = 2130837545;

    public static final int abc_ic_voice_search_api_material = 2130837546;

    /**
     * abc_item_background_holo_dark (2130837547) and _light (2130837548) start a pattern that the
     * list entries below repeat. In each dark/light pair, the light ID is the dark ID plus one,
     * because "dark" sorts before "light".
     */
    public static final int abc_item_background_holo_dark = 2130837547;

    public static final int abc_item_background_holo_light = 2130837548;

    public static final int abc_list_divider_mtrl_alpha = 2130837549;

    public static final int abc_list_focused_holo = 2130837550;

    public static final int abc_list_longpressed_holo = 2130837551;

    /**
     * The same pairing holds for the pressed, transition, disabled and plain selector names. For
     * example, abc_list_pressed_holo_dark is 2130837552 and abc_list_pressed_holo_light is
     * 2130837553, and the selector pair ends the group at 2130837558 and 2130837559.
     */
    public static final int abc_list_pressed_holo_dark = 2130837552;

    public static final int abc_list_pressed_holo_light = 2130837553;

    public static final int abc_list_selector_background_transition_holo_dark = 2130837554;

    public static final int abc_list_selector_background_transition_holo_light = 2130837555;

    public static final int abc_list_selector_disabled_holo_dark = 2130837556;

    public static final int abc_list_selector_disabled_holo_light = 2130837557;

    public static final int abc_list_selector_holo_dark = 2130837558;

    public static final int abc_list_selector_holo_light = 2130837559;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837560;

    public static final int abc_popup_background_mtrl_mult = 2130837561;

    public static final int abc_ratingbar_indicator_material = 2130837562;

    public static final int abc_ratingbar_material = 2130837563;

    public static final int abc_ratingbar_small_material = 2130837564;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2130837565;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837566;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837567;

    public static final int abc_scrubber_primary_mtrl_alpha = 2130837568;

    public static final int abc_scrubber_track_mtrl_alpha = 2130837569;

    public static final int abc_seekbar_thumb_material = 2130837570;

    public static final int abc_seekbar_tick_mark_material = 2130837571;

    public static final int abc_seekbar_track_material = 2130837572;

    public static final int abc_spinner_mtrl_am_alpha = 2130837573;

    public static final int abc_spinner_textfield_background_material = 2130837574;

    public static final int abc_switch_thumb_material = 2130837575;

    public static final int abc_switch_track_mtrl_alpha = 2130837576;

    public static final int abc_tab_indicator_material = 2130837577;

    public static final int abc_tab_indicator_mtrl_alpha = 2130837578;

    public static final int abc_text_cursor_material = 2130837579;

    /**
     * The text select handles come as left, middle and right, each with a dark ID and a light ID
     * one higher: 2130837580/81, 2130837582/83 and 2130837584/85.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 2130837580;

    public static final int abc_text_select_handle_left_mtrl_light = 2130837581;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2130837582;

    public static final int abc_text_select_handle_middle_mtrl_light = 2130837583;

    public static final int abc_text_select_handle_right_mtrl_dark = 2130837584;

    public static final int abc_text_select_handle_right_mtrl_light = 2130837585;

    public static final int abc_textfield_activated_mtrl_alpha = 2130837586;

    public static final int abc_textfield_default_mtrl_alpha = 2130837587;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837588;

    public static final int abc_textfield_search_default_mtrl_alpha = 2130837589;

    public static final int abc_textfield_search_material = 2130837590;

    public static final int abc_vector_test = 2130837591;

    /**
     * First name after the abc_ run, at 2130837592, one above abc_vector_test (2130837591). From
     * here the names continue in the same character order with no gap in values until the
     * notification entries.
     */
    public static final int about = 2130837592;

    public static final int about_logo = 2130837593;

    public static final int appicon = 2130837594;

    public static final int arrow = 2130837595;

    public static final int arrow_gray_down = 2130837596;

    public static final int arrow_gray_up = 2130837597;

    public static final int arrows_down = 2130837598;

    public static final int arrows_right = 2130837599;

    public static final int arrows_up = 2130837600;

    public static final int back_gradient = 2130837601;

    public static final int back_invite_qrcode = 2130837602;

    public static final int balance_recharge = 2130837603;

    public static final int balance_rechargeothers = 2130837604;

    public static final int bank_card = 2130837605;

    public static final int bank_name = 2130837606;

    public static final int bankcard_additionxhdpi = 2130837607;

    public static final int bankcard_placeholder = 2130837608;

    public static final int bankcard_solid = 2130837609;

    public static final int banner_onecard = 2130837610;

    public static final int bg_head = 2130837611;

    /**
     * This name refers to a drawable ID, not a colour value. Passing it where a colour int is
     * expected compiles, because both are plain ints, but the colour would then be 2130837612.
     */
    public static final int black = 2130837612;

    public static final int bnner = 2130837613;

    public static final int bottomsheet_camera = 2130837614;

    public static final int bottomsheet_collections = 2130837615;

    public static final int breakfast_detail = 2130837616;

    public static final int btn_basecolor_12dp = 2130837617;

    public static final int btn_basecolor_28dp = 2130837618;

    public static final int btn_buy = 2130837619;

    public static final int btn_buy_out = 2130837620;

    public static final int btn_green_cornor = 2130837621;

    /**
     * calendar (2130837622) and calendar_light (2130837623) are distinct from orders_calendar
     * further down. Each use site must name the exact constant it needs.
     */
    public static final int calendar = 2130837622;

    public static final int calendar_light = 2130837623;

    public static final int card_bg = 2130837624;

    public static final int card_btn = 2130837625;

    public static final int cart_basket = 2130837626;

    public static final int cart_buy_disabled = 2130837627;

    public static final int cart_buy_normal = 2130837628;

    public static final int cart_garbage = 2130837629;

    /**
     * charger_vip_nomal pairs with charger_vip_select, one ID higher. The spelling nomal is the
     * field's real name and must be used exactly as written.
     */
    public static final int charger_vip_nomal = 2130837630;

    public static final int charger_vip_select = 2130837631;

    public static final int checkbox_checked = 2130837632;

    public static final int checkbox_normal = 2130837633;

    public static final int code_button = 2130837634;

    public static final int code_button_disabled = 2130837635;

    public static final int commodity_commodity = 2130837636;

    public static final int commodity_new = 2130837637;

    public static final int commodity_rect = 2130837638;

    public static final int commodity_submit_sub = 2130837639;

    public static final int consignor = 2130837640;

    public static final int corne_bggray_search = 2130837641;

    public static final int corner17_basecolor_bg = 2130837642;

    public static final int corner_bg = 2130837643;

    public static final int corner_login_bggray = 2130837644;

    public static final int corner_login_bgwhire = 2130837645;

    public static final int corner_my_card = 2130837646;

    public static final int corner_share_bg1 = 2130837647;

    public static final int corner_share_bg2 = 2130837648;

    public static final int corner_share_bg3 = 2130837649;

    public static final int corner_share_bg4 = 2130837650;

    public static final int corner_share_bg5 = 2130837651;

    public static final int corner_six_basecolor = 2130837652;

    public static final int corner_six_black = 2130837653;

    public static final int corner_six_pay = 2130837654;

    public static final int corner_six_white = 2130837655;

    public static final int corner_stroke_basecolor = 2130837656;

    public static final int corner_stroke_white = 2130837657;

    public static final int coupon_arrow_r = 2130837658;

    /**
     * coupon_b, coupon_g, coupon_overdue, coupon_p, coupon_r and coupon_used each have an _s
     * partner exactly one higher; for example, coupon_b is 2130837659 and coupon_b_s is
     * 2130837660. coupon_arrow_r, coupon_expired and the two coupon_bg_ names have no _s partner,
     * so code that appends _s to a name must allow for those.
     */
    public static final int coupon_b = 2130837659;

    public static final int coupon_b_s = 2130837660;

    public static final int coupon_bg_gray = 2130837661;

    public static final int coupon_bg_red = 2130837662;

    public static final int coupon_expired = 2130837663;

    public static final int coupon_g = 2130837664;

    public static final int coupon_g_s = 2130837665;

    public static final int coupon_overdue = 2130837666;

    public static final int coupon_overdue_s = 2130837667;

    public static final int coupon_p = 2130837668;

    public static final int coupon_p_s = 2130837669;

    public static final int coupon_r = 2130837670;

    public static final int coupon_r_s = 2130837671;

    public static final int coupon_used = 2130837672;

    public static final int coupon_used_s = 2130837673;

    /**
     * The three creditcard_add_result_ names (failed, processed, success) are adjacent at
     * 2130837674 to 2130837676. result_fail, result_processed, result_received and result_success
     * further down are a separate set with their own IDs.
     */
    public static final int creditcard_add_result_failed = 2130837674;

    public static final int creditcard_add_result_processed = 2130837675;

    public static final int creditcard_add_result_success = 2130837676;

    public static final int creditcard_btn_bg = 2130837677;

    public static final int creditcard_remind_dot = 2130837678;

    public static final int crowdfunding_time_bg = 2130837679;

    public static final int default_icon = 2130837680;

    public static final int delivery_failure = 2130837681;

    public static final int dialog_btcolor_cornor = 2130837682;

    public static final int dialog_btcolor_enable_cornor = 2130837683;

    public static final int dialog_close = 2130837684;

    public static final int dialog_white_cornor = 2130837685;

    public static final int dialog_white_stroke_cornor = 2130837686;

    /**
     * dot_b, dot_g, dot_p and dot_r use the same four letters as the coupon_ letter names.
     * dot_gray is the only other dot_ name, sorting between dot_g and dot_p.
     */
    public static final int dot_b = 2130837687;

    public static final int dot_g = 2130837688;

    public static final int dot_gray = 2130837689;

    public static final int dot_p = 2130837690;

    public static final int dot_r = 2130837691;

    public static final int down_arrow = 2130837692;

    public static final int down_arrow_black = 2130837693;

    public static final int drag_button = 2130837694;

    public static final int encashment_point = 2130837695;

    public static final int encashresultimg = 2130837696;

    /**
     * eye_close, eye_n and eye_open hold 2130837697 to 2130837699. reset_eye_n, resetpwd_eye_open
     * and the studentcard_eye_ names are different constants even where the suffix matches, so
     * swapping one for another compiles but selects another resource.
     */
    public static final int eye_close = 2130837697;

    public static final int eye_n = 2130837698;

    public static final int eye_open = 2130837699;

    public static final int goukayouhui = 2130837700;

    public static final int home_delivery = 2130837701;

    public static final int home_draw = 2130837702;

    public static final int home_invoice = 2130837703;

    public static final int home_logistics = 2130837704;

    public static final int home_messages = 2130837705;

    public static final int home_messages_badge = 2130837706;

    public static final int home_orders = 2130837707;

    public static final int home_performance = 2130837708;

    public static final int home_receive = 2130837709;

    public static final int home_scan = 2130837710;

    public static final int home_scan_selfdelivery = 2130837711;

    public static final int home_self_delivery = 2130837712;

    public static final int home_service = 2130837713;

    public static final int home_servicenew = 2130837714;

    public static final int home_stores_mark = 2130837715;

    public static final int home_stores_phone = 2130837716;

    public static final int home_stores_site = 2130837717;

    public static final int home_stores_time = 2130837718;

    public static final int ic_coupons = 2130837719;

    public static final int ic_customservice = 2130837720;

    public static final int ic_food = 2130837721;

    public static final int ic_gift = 2130837722;

    public static final int ic_life = 2130837723;

    /**
     * icon01, icon02 and icon03 sit among the longer digit names only because of character order.
     * For example, icon02 (2130837729) falls right after icon01050000bank (2130837728), since '2'
     * sorts after '1'.
     */
    public static final int icon01 = 2130837724;

    /**
     * The icon names that end in "bank" carry 31 distinct eight-digit parts, from icon01020000bank
     * at 2130837725 to icon31379103bank at 2130837757. That range is 33 values, minus icon02 and
     * icon03.
     */
    public static final int icon01020000bank = 2130837725;

    public static final int icon01030000bank = 2130837726;

    public static final int icon01040000bank = 2130837727;

    public static final int icon01050000bank = 2130837728;

    public static final int icon02 = 2130837729;

    public static final int icon03 = 2130837730;

    public static final int icon03010000bank = 2130837731;

    public static final int icon03020000bank = 2130837732;

    public static final int icon03030000bank = 2130837733;

    public static final int icon03040000bank = 2130837734;

    public static final int icon03050000bank = 2130837735;

    public static final int icon03060000bank = 2130837736;

    public static final int icon03080000bank = 2130837737;

    public static final int icon03090000bank = 2130837738;

    public static final int icon03100000bank = 2130837739;

    public static final int icon03130011bank = 2130837740;

    public static final int icon03130031bank = 2130837741;

    public static final int icon03130032bank = 2130837742;

    public static final int icon03133201bank = 2130837743;

    public static final int icon03133301bank = 2130837744;

    public static final int icon03133302bank = 2130837745;

    public static final int icon03134402bank = 2130837746;

    public static final int icon03160000bank = 2130837747;

    public static final int icon03180000bank = 2130837748;

    public static final int icon04020031bank = 2130837749;

    public static final int icon04030000bank = 2130837750;

    /**
     * icon04145210bank has no logo04145210bank counterpart in this class. Any lookup that uses an
     * icon's digit part to find a logo must cope with this one suffix having no logo constant.
     */
    public static final int icon04145210bank = 2130837751;

    public static final int icon07813501bank = 2130837752;

    public static final int icon13133307bank = 2130837753;

    public static final int icon31316100bank = 2130837754;

    public static final int icon31326102bank = 2130837755;

    public static final int icon31345200bank = 2130837756;

    public static final int icon31379103bank = 2130837757;

    /**
     * icon_3_normal comes after every icon digit name and before iconback, because '_' sorts after
     * digits and before lowercase letters.
     */
    public static final int icon_3_normal = 2130837758;

    public static final int icon_nodata = 2130837759;

    public static final int icon_noticket = 2130837760;

    public static final int icon_return = 2130837761;

    public static final int iconback = 2130837762;

    public static final int iconback_white = 2130837763;

    public static final int iconcardadd = 2130837764;

    public static final int iconcardback = 2130837765;

    public static final int iconchecked = 2130837766;

    public static final int iconpassbluesj = 2130837767;

    public static final int iconpassdefault = 2130837768;

    public static final int iconpassred = 2130837769;

    public static final int iconpassredsj = 2130837770;

    public static final int iconselected = 2130837771;

    public static final int iconsuccess = 2130837772;

    public static final int iconunchecked = 2130837773;

    public static final int img_load_big = 2130837774;

    public static final int img_load_small = 2130837775;

    public static final int investment_info_yes = 2130837776;

    public static final int investmentinfo_no = 2130837777;

    public static final int investmentsure_button = 2130837778;

    public static final int investmentsure_button_disabled = 2130837779;

    public static final int invite_bg1 = 2130837780;

    public static final int itemdivider = 2130837781;

    public static final int launchimage = 2130837782;

    public static final int loading = 2130837783;

    public static final int lock_bg = 2130837784;

    public static final int lock_corner_bg = 2130837785;

    public static final int login_code = 2130837786;

    public static final int login_logo = 2130837787;

    public static final int login_signin = 2130837788;

    public static final int login_tel = 2130837789;

    public static final int loginup_icon_fail = 2130837790;

    public static final int loginup_icon_success = 2130837791;

    /**
     * The logo names that end in "bank" number 30, from 2130837792 through 2130837821 (2130837821
     * − 2130837792 + 1 = 30). That is one fewer than the icon set, because of the missing 04145210
     * entry.
     */
    public static final int logo01020000bank = 2130837792;

    public static final int logo01030000bank = 2130837793;

    public static final int logo01040000bank = 2130837794;

    public static final int logo01050000bank = 2130837795;

    public static final int logo03010000bank = 2130837796;

    public static final int logo03020000bank = 2130837797;

    public static final int logo03030000bank = 2130837798;

    public static final int logo03040000bank = 2130837799;

    public static final int logo03050000bank = 2130837800;

    public static final int logo03060000bank = 2130837801;

    public static final int logo03080000bank = 2130837802;

    public static final int logo03090000bank = 2130837803;

    public static final int logo03100000bank = 2130837804;

    public static final int logo03130011bank = 2130837805;

    public static final int logo03130031bank = 2130837806;

    public static final int logo03130032bank = 2130837807;

    public static final int logo03133201bank = 2130837808;

    public static final int logo03133301bank = 2130837809;

    public static final int logo03133302bank = 2130837810;

    public static final int logo03134402bank = 2130837811;

    public static final int logo03160000bank = 2130837812;

    public static final int logo03180000bank = 2130837813;

    public static final int logo04020031bank = 2130837814;

    public static final int logo04030000bank = 2130837815;

    public static final int logo07813501bank = 2130837816;

    public static final int logo13133307bank = 2130837817;

    public static final int logo31316100bank = 2130837818;

    public static final int logo31326102bank = 2130837819;

    public static final int logo31345200bank = 2130837820;

    public static final int logo31379103bank = 2130837821;

    public static final int main_mine_selector = 2130837822;

    public static final int main_tab_textcoler_selector = 2130837823;

    public static final int main_wallet_selector = 2130837824;

    public static final int manager_home_bg = 2130837825;

    public static final int message_arrow_d = 2130837826;

    public static final int message_arrow_r = 2130837827;

    public static final int message_read = 2130837828;

    public static final int message_unread = 2130837829;

    public static final int mycard = 2130837830;

    public static final int myservice_arrow_r = 2130837831;

    public static final int myservice_complaint = 2130837832;

    public static final int myservice_order = 2130837833;

    public static final int myservice_payment = 2130837834;

    public static final int myservice_questions = 2130837835;

    public static final int namber_pho = 2130837836;

    public static final int name = 2130837837;

    public static final int nav_back_theme = 2130837838;

    public static final int notification_action_background = 2130837839;

    public static final int notification_bg = 2130837840;

    public static final int notification_bg_low = 2130837841;

    public static final int notification_bg_low_normal = 2130837842;

    public static final int notification_bg_low_pressed = 2130837843;

    public static final int notification_bg_normal = 2130837844;

    public static final int notification_bg_normal_pressed = 2130837845;

    public static final int notification_icon_background = 2130837846;

    /**
     * notification_template_icon_bg and notification_template_icon_low_bg break the ascending run.
     * They hold 2130838040 and 2130838041, above zitizhuanqu at 2130838039, while their neighbours
     * notification_icon_background (2130837846) and notification_tile_bg (2130837847) stay
     * consecutive. Source order therefore does not always imply value order, and no ID should be
     * computed from a neighbour's value.
     */
    public static final int notification_template_icon_bg = 2130838040;

    public static final int notification_template_icon_low_bg = 2130838041;

    public static final int notification_tile_bg = 2130837847;

    public static final int notify_panel_notification_icon_bg = 2130837848;

    /**
     * optionalmeal_arrows_left_disabled and _left_normal are adjacent at 2130837850 and
     * 2130837851. optionalmeal_minus and optionalmeal_plus form a pair separate from
     * plus_/subtract_ and the pic_ selectors.
     */
    public static final int optionalmeal_arrow_r = 2130837849;

    public static final int optionalmeal_arrows_left_disabled = 2130837850;

    public static final int optionalmeal_arrows_left_normal = 2130837851;

    public static final int optionalmeal_arrows_normal = 2130837852;

    public static final int optionalmeal_badge = 2130837853;

    public static final int optionalmeal_bg01 = 2130837854;

    public static final int optionalmeal_bg02 = 2130837855;

    public static final int optionalmeal_minus = 2130837856;

    public static final int optionalmeal_plus = 2130837857;

    public static final int optionalmeal_security = 2130837858;

    public static final int order_btn_order = 2130837859;

    public static final int order_detail_meals = 2130837860;

    public static final int order_detail_riders = 2130837861;

    public static final int order_detail_site = 2130837862;

    public static final int order_detail_telephone = 2130837863;

    public static final int order_detail_time = 2130837864;

    public static final int orderlist_arrows = 2130837865;

    public static final int orderlist_time = 2130837866;

    public static final int ordermanagement_title = 2130837867;

    public static final int ordermeal_detail_service = 2130837868;

    public static final int ordermeal_mealtime = 2130837869;

    public static final int orders_calendar = 2130837870;

    public static final int password_lock = 2130837871;

    public static final int password_tel = 2130837872;

    public static final int pay_close = 2130837873;

    /**
     * paymentorder_balance_d (2130837874) and _n (2130837875) are adjacent, as are
     * paymentorder_checkbox_n and _s two entries later. Each state in these pairs is told apart
     * only by its name.
     */
    public static final int paymentorder_balance_d = 2130837874;

    public static final int paymentorder_balance_n = 2130837875;

    public static final int paymentorder_bestpay = 2130837876;

    public static final int paymentorder_checkbox_n = 2130837877;

    public static final int paymentorder_checkbox_s = 2130837878;

    public static final int paymentorder_countdown = 2130837879;

    public static final int paymentorder_hot = 2130837880;

    public static final int paymentorder_wechat = 2130837881;

    public static final int paymentresult = 2130837882;

    public static final int performance_rectangle = 2130837883;

    public static final int personal_about = 2130837884;

    public static final int personal_avatar = 2130837885;

    public static final int personal_bg = 2130837886;

    public static final int personal_bg01 = 2130837887;

    public static final int personal_edit = 2130837888;

    public static final int personal_loginpwd = 2130837889;

    public static final int personal_phone = 2130837890;

    public static final int personal_qa = 2130837891;

    public static final int personal_service = 2130837892;

    public static final int personal_set = 2130837893;

    public static final int personal_site = 2130837894;

    public static final int personal_time = 2130837895;

    public static final int personal_vip = 2130837896;

    public static final int phone_clear = 2130837897;

    public static final int phone_iv = 2130837898;

    public static final int phone_price_d = 2130837899;

    public static final int phone_price_n = 2130837900;

    public static final int phone_price_p = 2130837901;

    /**
     * pic_plus_selector and pic_subtract_selector are separate IDs from plus_disabled,
     * plus_normal, subtract_disabled and subtract_normal. Choosing between them is a matter of
     * which name the caller uses.
     */
    public static final int pic_plus_selector = 2130837902;

    public static final int pic_subtract_selector = 2130837903;

    public static final int pick_up_address = 2130837904;

    public static final int pick_up_store = 2130837905;

    public static final int pick_up_time = 2130837906;

    /**
     * Seven placeholder names run from 2130837907 to 2130837913. The bare placeholder comes first
     * because a name sorts before any longer name that starts with it.
     */
    public static final int placeholder = 2130837907;

    public static final int placeholder_blank = 2130837908;

    public static final int placeholder_nocoupon = 2130837909;

    public static final int placeholder_nomeal = 2130837910;

    public static final int placeholder_nomessage = 2130837911;

    public static final int placeholder_noorders = 2130837912;

    public static final int placeholder_notrade = 2130837913;

    /**
     * plus_disabled (2130837914) and plus_normal (2130837915) pair the same way as
     * subtract_disabled (2130837992) and subtract_normal (2130837993) further down. In each pair,
     * disabled is the lower ID.
     */
    public static final int plus_disabled = 2130837914;

    public static final int plus_normal = 2130837915;

    public static final int pop_icon_bankline = 2130837916;

    public static final int pop_icon_gery = 2130837917;

    public static final int pop_icon_red = 2130837918;

    public static final int public_arrow_r = 2130837919;

    public static final int public_call = 2130837920;

    public static final int public_meal_call = 2130837921;

    public static final int public_nodata = 2130837922;

    public static final int public_vip_badge = 2130837923;

    public static final int radiobutton_bg_select = 2130837924;

    public static final int receiveddetail_received = 2130837925;

    public static final int recharge_arrow = 2130837926;

    public static final int recharge_detail_failure = 2130837927;

    public static final int recharge_detail_success = 2130837928;

    public static final int recharge_failure = 2130837929;

    public static final int recharge_record_placeholder = 2130837930;

    public static final int recharge_success = 2130837931;

    public static final int rectangle_underline = 2130837932;

    public static final int redpacketbg_1080 = 2130837933;

    public static final int redpacketbg_close = 2130837934;

    public static final int register_input_bg = 2130837935;

    public static final int repeat_claim = 2130837936;

    public static final int reset_code = 2130837937;

    public static final int reset_eye_n = 2130837938;

    public static final int reset_tradepwd = 2130837939;

    public static final int resetpwd_eye_open = 2130837940;

    public static final int result_fail = 2130837941;

    public static final int result_processed = 2130837942;

    public static final int result_received = 2130837943;

    public static final int result_success = 2130837944;

    public static final int saoyisao_bg = 2130837945;

    public static final int saoyisao_fail = 2130837946;

    public static final int saoyisao_success_green = 2130837947;

    public static final int scan_code_successfully = 2130837948;

    public static final int scan_flashlight = 2130837949;

    public static final int scan_hand = 2130837950;

    public static final int scan_input_img = 2130837951;

    public static final int scan_light = 2130837952;

    /**
     * scanresult_fail, _received, _selectedmeals and _success hold 2130837953 to 2130837956.
     * receiveddetail_received and result_received are different constants despite the shared word.
     */
    public static final int scanresult_fail = 2130837953;

    public static final int scanresult_received = 2130837954;

    public static final int scanresult_selectedmeals = 2130837955;

    public static final int scanresult_success = 2130837956;

    public static final int search = 2130837957;

    public static final int search_search = 2130837958;

    public static final int security_telpwd = 2130837959;

    /**
     * Six selector_listview_item_bg names run from 2130837960 to 2130837965. The unsuffixed one is
     * lowest, and the colour-suffixed ones follow in character order.
     */
    public static final int selector_listview_item_bg = 2130837960;

    public static final int selector_listview_item_bg_blue = 2130837961;

    public static final int selector_listview_item_bg_green = 2130837962;

    public static final int selector_listview_item_bg_guoqi = 2130837963;

    public static final int selector_listview_item_bg_purple = 2130837964;

    public static final int selector_listview_item_bg_red = 2130837965;

    public static final int send_code_selector = 2130837966;

    public static final int set_about = 2130837967;

    public static final int set_code = 2130837968;

    public static final int set_tel = 2130837969;

    public static final int set_tradepwd = 2130837970;

    public static final int shadow = 2130837971;

    public static final int shadow_line = 2130837972;

    public static final int shape_cicre_bg = 2130837973;

    public static final int shape_cicre_red = 2130837974;

    /**
     * The five shop_ names (dispose, failed, refund, success, wait) are adjacent at 2130837975 to
     * 2130837979, in character order of their suffixes.
     */
    public static final int shop_dispose = 2130837975;

    public static final int shop_failed = 2130837976;

    public static final int shop_refund = 2130837977;

    public static final int shop_success = 2130837978;

    public static final int shop_wait = 2130837979;

    public static final int signin = 2130837980;

    public static final int split_1 = 2130837981;

    public static final int split_left_1 = 2130837982;

    public static final int split_right_1 = 2130837983;

    public static final int strock_corner = 2130837984;

    public static final int strock_corner_gray = 2130837985;

    public static final int studentcard_bg = 2130837986;

    public static final int studentcard_eye_close = 2130837987;

    public static final int studentcard_eye_open = 2130837988;

    public static final int studentcard_number = 2130837989;

    public static final int submitorder_tick_normal = 2130837990;

    public static final int submitorder_time = 2130837991;

    public static final int subtract_disabled = 2130837992;

    public static final int subtract_normal = 2130837993;

    public static final int switch_bottom = 2130837994;

    public static final int switch_btn_pressed = 2130837995;

    public static final int switch_colse2 = 2130837996;

    public static final int switch_frame = 2130837997;

    public static final int switch_mask = 2130837998;

    public static final int switch_open2 = 2130837999;

    /**
     * tab_home_normal/_selected and tab_personal_normal/_selected are two consecutive pairs at
     * 2130838000 to 2130838003. In each pair, the selected ID is the normal ID plus one.
     */
    public static final int tab_home_normal = 2130838000;

    public static final int tab_home_selected = 2130838001;

    public static final int tab_personal_normal = 2130838002;

    public static final int tab_personal_selected = 2130838003;

    public static final int team_leader = 2130838004;

    public static final int text_gray_bg = 2130838005;

    public static final int textview_bg_bottom_no = 2130838006;

    public static final int the_end = 2130838007;

    /**
     * trans_type_gift sorts before the transtype_ names because '_' comes before 't'. With that
     * spelling, a name built as transtype_ plus gift has no constant here.
     */
    public static final int trans_type_gift = 2130838008;

    public static final int transtype_buy = 2130838009;

    public static final int transtype_give = 2130838010;

    public static final int transtype_refund = 2130838011;

    public static final int transtype_soyisao = 2130838012;

    public static final int tuanshanyouxuan = 2130838013;

    public static final int turnplate_go = 2130838014;

    public static final int unreceiveddetail_unreceived = 2130838015;

    public static final int up_arrow = 2130838016;

    public static final int up_can = 2130838017;

    public static final int up_ok = 2130838018;

    public static final int update_logo = 2130838019;

    public static final int update_top = 2130838020;

    public static final int verification_code = 2130838021;

    public static final int vertical_line = 2130838022;

    public static final int vip_btn_d = 2130838023;

    public static final int vip_btn_n = 2130838024;

    public static final int vip_caption = 2130838025;

    public static final int vip_card_bg = 2130838026;

    public static final int vip_privilege = 2130838027;

    public static final int vip_recharge_bg = 2130838028;

    public static final int vip_service = 2130838029;

    /**
     * wallet_pay_ion_disable (2130838031) is wallet_pay_ion (2130838030) plus one, since the
     * longer name sorts just after the name it starts with.
     */
    public static final int wallet_pay_ion = 2130838030;

    public static final int wallet_pay_ion_disable = 2130838031;

    public static final int water_drop_icon = 2130838032;

    public static final int water_electricity_coal_yes = 2130838033;

    public static final int wheel_bg = 2130838034;

    public static final int wheel_val = 2130838035;

    public static final int widget_white_ra_conner = 2130838036;

    public static final int xlistview_arrow = 2130838037;

    public static final int yes_cercle = 2130838038;

    /**
     * zitizhuanqu holds 2130838039, the last value of the unbroken run that began at 2130837504.
     * That run has 2130838039 − 2130837504 + 1 = 536 entries; the two notification template IDs
     * above it bring the total to 538 fields.
     */
    public static final int zitizhuanqu = 2130838039;

    /**
     * The public no-argument constructor stores nothing, because every field is static. All values
     * are reached through the class name, and an instance would add nothing.
     */
    public R$drawable() {
    }
}
