/*
 * Holds named int constants, one per view id, that code uses in place of literal numbers when it
 * finds views, matches click or menu ids, or keys view tags. There are no methods and no mutable
 * state: every member is a public static final int, so reading one needs no setup and no call
 * order. Each value packs a package byte, a type byte and a 16-bit entry; BLOCK's 2131296257 is
 * 0x7F090001, that is package 0x7F, type 0x09, entry 1. The fields run in ASCII order of their
 * names and the numbers rise along with them, but with gaps, so no id can be computed from
 * another.
 */
package com.dranelix.lemonpet.google;

/**
 * Declares no constructor, so Java supplies a public no-argument one, but an instance carries
 * nothing because every field is static; being final, the class cannot be extended. Each field is
 * a constant variable, so a class that reads, say, BLOCK holds the number 2131296257 itself rather
 * than a reference to this field; if a value here changes, every class that reads it must be
 * rebuilt or it keeps the old number.
 */
public final class R$id {
    /**
     * BLOCK carries the lowest value in the list, 0x7F090001, and zero_corner_chip at the end
     * carries the highest, 0x7F090661, so all values here share the top sixteen bits 0x7F09 and
     * differ only in the entry part.
     */
    public static final int BLOCK = 2131296257;
    public static final int BOTH = 2131296258;
    public static final int BOTTOM = 2131296259;
    public static final int BOTTOM_END = 2131296260;
    public static final int BOTTOM_START = 2131296261;
    /**
     * These four are consecutive, 2131296262 to 2131296265, but the next field, LEFT, is
     * 2131296268, three higher; a loop that walks a numeric range of ids would therefore hit
     * numbers that have no field here, so lookups must name each field.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296262;
    public static final int BaseQuickAdapter_dragging_support = 2131296263;
    public static final int BaseQuickAdapter_swiping_support = 2131296264;
    public static final int BaseQuickAdapter_viewholder_support = 2131296265;
    /**
     * Names that differ only in case are separate ids with unrelated numbers: LEFT is 2131296268
     * but left is 2131296746, and the same split holds for RIGHT/right, TOP/top, BOTTOM/bottom,
     * NONE/none, NORMAL/normal and TRIANGLE/triangle. Code must use the exact spelling that the
     * layout or lookup uses, since the two of a pair never compare equal.
     */
    public static final int LEFT = 2131296268;
    public static final int NONE = 2131296270;
    public static final int NORMAL = 2131296271;
    public static final int NO_DEBUG = 2131296272;
    public static final int RIGHT = 2131296273;
    public static final int SELECT = 2131296274;
    public static final int SHOW_ALL = 2131296276;
    public static final int SHOW_PATH = 2131296277;
    public static final int SHOW_PROGRESS = 2131296278;
    public static final int TOP = 2131296280;
    public static final int TOP_END = 2131296281;
    public static final int TOP_START = 2131296282;
    public static final int TRIANGLE = 2131296283;
    /**
     * Three (2131296284) comes just before accelerate (2131296285) because ASCII sorts every
     * uppercase letter below every lowercase one ('T' is 0x54, 'a' is 0x61), which is why all
     * names starting with a capital form a block at the top of the list.
     */
    public static final int Three = 2131296284;
    public static final int accelerate = 2131296285;
    public static final int accessibility_action_clickable_span = 2131296286;
    /**
     * The 32 numbered fields from _0 to _31 are sorted as text, not as numbers, so the order is
     * _0, _1, _10 to _19, _2, _20 and so on. As a result _10 is _0 + 2 (2131296289) and _2 is _0 +
     * 12 (2131296299); code that maps an action index n to its id has to list the fields in an
     * explicit table rather than add n to _0.
     */
    public static final int accessibility_custom_action_0 = 2131296287;
    public static final int accessibility_custom_action_1 = 2131296288;
    public static final int accessibility_custom_action_10 = 2131296289;
    public static final int accessibility_custom_action_11 = 2131296290;
    public static final int accessibility_custom_action_12 = 2131296291;
    public static final int accessibility_custom_action_13 = 2131296292;
    public static final int accessibility_custom_action_14 = 2131296293;
    public static final int accessibility_custom_action_15 = 2131296294;
    public static final int accessibility_custom_action_16 = 2131296295;
    public static final int accessibility_custom_action_17 = 2131296296;
    public static final int accessibility_custom_action_18 = 2131296297;
    public static final int accessibility_custom_action_19 = 2131296298;
    public static final int accessibility_custom_action_2 = 2131296299;
    public static final int accessibility_custom_action_20 = 2131296300;
    public static final int accessibility_custom_action_21 = 2131296301;
    public static final int accessibility_custom_action_22 = 2131296302;
    public static final int accessibility_custom_action_23 = 2131296303;
    public static final int accessibility_custom_action_24 = 2131296304;
    public static final int accessibility_custom_action_25 = 2131296305;
    public static final int accessibility_custom_action_26 = 2131296306;
    public static final int accessibility_custom_action_27 = 2131296307;
    public static final int accessibility_custom_action_28 = 2131296308;
    public static final int accessibility_custom_action_29 = 2131296309;
    public static final int accessibility_custom_action_3 = 2131296310;
    public static final int accessibility_custom_action_30 = 2131296311;
    public static final int accessibility_custom_action_31 = 2131296312;
    public static final int accessibility_custom_action_4 = 2131296313;
    public static final int accessibility_custom_action_5 = 2131296314;
    public static final int accessibility_custom_action_6 = 2131296315;
    public static final int accessibility_custom_action_7 = 2131296316;
    public static final int accessibility_custom_action_8 = 2131296317;
    public static final int accessibility_custom_action_9 = 2131296318;
    public static final int act_base_action_bar = 2131296319;
    public static final int action0 = 2131296320;
    public static final int action_bar = 2131296321;
    public static final int action_bar_activity_content = 2131296322;
    public static final int action_bar_bottom_line = 2131296323;
    public static final int action_bar_container = 2131296324;
    public static final int action_bar_left_layout = 2131296325;
    public static final int action_bar_right1_layout = 2131296326;
    public static final int action_bar_right2_layout = 2131296327;
    public static final int action_bar_root = 2131296328;
    public static final int action_bar_spinner = 2131296329;
    public static final int action_bar_subtitle = 2131296330;
    public static final int action_bar_title = 2131296331;
    public static final int action_bar_title_iv = 2131296332;
    public static final int action_bar_title_layout = 2131296333;
    public static final int action_bar_title_tv = 2131296334;
    public static final int action_container = 2131296335;
    public static final int action_context_bar = 2131296336;
    public static final int action_divider = 2131296337;
    public static final int action_image = 2131296338;
    public static final int action_menu_divider = 2131296339;
    public static final int action_menu_presenter = 2131296340;
    public static final int action_mode_bar = 2131296341;
    public static final int action_mode_bar_stub = 2131296342;
    public static final int action_mode_close_button = 2131296343;
    public static final int action_text = 2131296344;
    public static final int actions = 2131296345;
    public static final int activity_chooser_view_content = 2131296346;
    /**
     * Every value here is positive, since the package byte 0x7F leaves the sign bit clear, so none
     * can equal 0 or View.NO_ID (-1) and those sentinels stay distinguishable from a real id.
     * View.generateViewId hands out values no higher than 0x00FFFFFF, well below 0x7F090001, so
     * ids made at run time cannot clash with any field here.
     */
    public static final int add = 2131296350;
    public static final int adjust_height = 2131296352;
    public static final int adjust_width = 2131296353;
    public static final int alertTitle = 2131296354;
    public static final int aligned = 2131296355;
    public static final int all = 2131296356;
    public static final int always = 2131296358;
    public static final int android_pay = 2131296359;
    public static final int android_pay_dark = 2131296360;
    public static final int android_pay_light = 2131296361;
    public static final int android_pay_light_with_border = 2131296362;
    public static final int animateToEnd = 2131296363;
    public static final int animateToStart = 2131296364;
    public static final int asConfigured = 2131296368;
    public static final int asyn_request = 2131296369;
    public static final int async = 2131296370;
    public static final int auto = 2131296371;
    public static final int autoComplete = 2131296372;
    public static final int autoCompleteToEnd = 2131296373;
    public static final int autoCompleteToStart = 2131296374;
    public static final int barrier = 2131296380;
    public static final int baseline = 2131296381;
    public static final int beginning = 2131296383;
    public static final int blocking = 2131296387;
    public static final int book_now = 2131296388;
    public static final int bottom = 2131296389;
    public static final int bounce = 2131296392;
    /**
     * Because the fields are constant variables they can serve as case labels in a switch on
     * view.getId(); since the values rise strictly along the list, no two fields share a number,
     * so a switch over any mix of these btn_ ids never has duplicate labels and each case matches
     * one view id only.
     */
    public static final int btn_back = 2131296399;
    public static final int btn_cancel = 2131296400;
    public static final int btn_check_odex = 2131296401;
    public static final int btn_msg_controller2 = 2131296409;
    public static final int btn_negative = 2131296410;
    public static final int btn_ok = 2131296411;
    public static final int btn_positive = 2131296413;
    public static final int btn_send_messageSyn = 2131296414;
    public static final int btn_send_message_2_module_two = 2131296415;
    public static final int btn_send_message_and_send_messageSyn = 2131296416;
    public static final int btn_send_message_and_send_messageSyn_delay = 2131296417;
    public static final int btn_send_message_load_multi_module = 2131296418;
    public static final int btn_send_message_load_multi_module_in_dif_process = 2131296419;
    public static final int btn_send_message_to_controller_one = 2131296420;
    public static final int btn_send_multi_messages_to_controller_one = 2131296421;
    public static final int btn_show_dialog = 2131296422;
    public static final int btn_show_view_pager = 2131296423;
    public static final int btn_start_dynamic_load_page = 2131296424;
    public static final int btn_start_fragment = 2131296425;
    public static final int btn_start_fragment_after_send_message = 2131296426;
    public static final int btn_start_fragment_dialog = 2131296427;
    public static final int btn_start_fragment_one_new_task = 2131296428;
    public static final int btn_start_module_one_fragment = 2131296429;
    public static final int btn_start_multi_fragment_in_module_one = 2131296430;
    public static final int button = 2131296431;
    public static final int buttonHorizontalDivider = 2131296432;
    public static final int buttonPanel = 2131296433;
    public static final int buttonVerticalDivider = 2131296434;
    public static final int buyButton = 2131296435;
    public static final int buy_now = 2131296436;
    public static final int buy_with = 2131296439;
    public static final int buy_with_google = 2131296440;
    public static final int cancelButton = 2131296441;
    public static final int cancel_action = 2131296442;
    public static final int cancel_button = 2131296443;
    public static final int center = 2131296445;
    public static final int centerCrop = 2131296446;
    public static final int centerInside = 2131296447;
    public static final int center_horizontal = 2131296449;
    public static final int center_vertical = 2131296451;
    public static final int chain = 2131296452;
    public static final int change_button = 2131296454;
    public static final int checkbox = 2131296457;
    public static final int checked = 2131296458;
    public static final int chip = 2131296459;
    public static final int chip1 = 2131296460;
    public static final int chip2 = 2131296461;
    public static final int chip3 = 2131296462;
    public static final int chip_group = 2131296463;
    public static final int chronometer = 2131296464;
    public static final int circle_center = 2131296466;
    public static final int classic = 2131296468;
    public static final int clear_text = 2131296469;
    public static final int clip_horizontal = 2131296470;
    public static final int clip_vertical = 2131296471;
    public static final int clockwise = 2131296472;
    public static final int collapseActionView = 2131296484;
    public static final int confirm_button = 2131296497;
    public static final int container = 2131296502;
    public static final int content = 2131296505;
    public static final int contentPanel = 2131296508;
    public static final int contiguous = 2131296510;
    public static final int coordinator = 2131296511;
    public static final int cos = 2131296513;
    public static final int counterclockwise = 2131296514;
    public static final int custom = 2131296518;
    public static final int customPanel = 2131296519;
    public static final int cut = 2131296520;
    public static final int dark = 2131296521;
    public static final int data_error_btn = 2131296522;
    public static final int data_error_layout = 2131296523;
    public static final int data_error_text = 2131296524;
    public static final int datePicker = 2131296525;
    public static final int date_picker_actions = 2131296526;
    public static final int decelerate = 2131296527;
    public static final int decelerateAndComplete = 2131296528;
    public static final int decor_content_parent = 2131296529;
    public static final int default_activity_button = 2131296530;
    public static final int deltaRelative = 2131296531;
    public static final int design_bottom_sheet = 2131296532;
    public static final int design_menu_item_action_area = 2131296533;
    public static final int design_menu_item_action_area_stub = 2131296534;
    public static final int design_menu_item_text = 2131296535;
    public static final int design_navigation_view = 2131296536;
    public static final int dialog_button = 2131296537;
    public static final int disableHome = 2131296541;
    public static final int discover = 2131296545;
    public static final int disjoint = 2131296546;
    public static final int donate_with = 2131296548;
    public static final int donate_with_google = 2131296549;
    public static final int dragDown = 2131296550;
    public static final int dragEnd = 2131296551;
    public static final int dragLeft = 2131296552;
    public static final int dragRight = 2131296553;
    public static final int dragStart = 2131296554;
    public static final int dragUp = 2131296555;
    public static final int dropdown_menu = 2131296556;
    public static final int easeIn = 2131296557;
    public static final int easeInOut = 2131296558;
    public static final int easeOut = 2131296559;
    public static final int edit_query = 2131296560;
    public static final int edt_phone_number = 2131296561;
    public static final int elastic = 2131296562;
    /**
     * One id serves every layout that uses the name, so the same number can exist in several
     * inflated trees at once; findViewById searches only the view it is called on and its
     * descendants, returns the first match it meets, and returns null when that subtree has no
     * view with the id, so callers must search the right root.
     */
    public static final int empty_layout = 2131296563;
    public static final int empty_text = 2131296564;
    public static final int end = 2131296565;
    public static final int endToStart = 2131296567;
    public static final int end_padder = 2131296568;
    public static final int expand_activities_button = 2131296575;
    public static final int expanded_menu = 2131296576;
    public static final int fade = 2131296577;
    public static final int fill = 2131296581;
    public static final int fill_horizontal = 2131296582;
    public static final int fill_vertical = 2131296583;
    public static final int filled = 2131296584;
    public static final int fitBottomStart = 2131296589;
    public static final int fitCenter = 2131296590;
    public static final int fitEnd = 2131296591;
    public static final int fitStart = 2131296592;
    public static final int fitXY = 2131296594;
    public static final int fixed = 2131296599;
    public static final int fl_dialog_content = 2131296600;
    public static final int flip = 2131296604;
    public static final int floating = 2131296606;
    public static final int focusCrop = 2131296607;
    public static final int forever = 2131296608;
    public static final int fragment_container_view_tag = 2131296614;
    public static final int fragment_content_container = 2131296615;
    public static final int fragment_header_container = 2131296616;
    public static final int fragment_in_other = 2131296617;
    public static final int fragment_one_again = 2131296618;
    public static final int funds_history_vp = 2131296620;
    public static final int ghost_view = 2131296622;
    public static final int ghost_view_holder = 2131296623;
    public static final int go_to_green = 2131296635;
    public static final int gone = 2131296639;
    public static final int googleMaterial2 = 2131296641;
    public static final int google_wallet_classic = 2131296642;
    public static final int google_wallet_grayscale = 2131296643;
    public static final int google_wallet_monochrome = 2131296644;
    public static final int grayscale = 2131296647;
    public static final int group_divider = 2131296649;
    public static final int guideline = 2131296655;
    public static final int guideline_start = 2131296656;
    public static final int header_title = 2131296662;
    public static final int holo_dark = 2131296664;
    public static final int holo_light = 2131296665;
    /**
     * home here is 2131296666, with package byte 0x7F; the framework's android.R.id.home, which
     * the action bar's up button reports to onOptionsItemSelected, has package byte 0x01, so the
     * two never compare equal. The same goes for other names this list shares with android.R.id,
     * such as content, title, icon, message and text2: a view whose layout uses the framework id
     * is found only with the framework field.
     */
    public static final int home = 2131296666;
    public static final int homeAsUp = 2131296667;
    public static final int home_container = 2131296669;
    public static final int honorRequest = 2131296671;
    public static final int hybrid = 2131296672;
    public static final int icon = 2131296673;
    public static final int icon_group = 2131296674;
    public static final int icon_only = 2131296676;
    public static final int ifRoom = 2131296679;
    public static final int ignore = 2131296680;
    public static final int ignoreRequest = 2131296681;
    public static final int image = 2131296682;
    public static final int info = 2131296685;
    public static final int inputMessage = 2131296687;
    public static final int invisible = 2131296688;
    public static final int inward = 2131296691;
    public static final int italic = 2131296694;
    public static final int item_layout = 2131296706;
    public static final int item_touch_helper_previous_elevation = 2131296718;
    public static final int iv_tab_icon = 2131296732;
    public static final int iv_thumbnail_pic = 2131296733;
    public static final int jumpToEnd = 2131296735;
    public static final int jumpToStart = 2131296736;
    public static final int labelGroup = 2131296738;
    public static final int labeled = 2131296739;
    public static final int largeLabel = 2131296741;
    public static final int layout = 2131296742;
    public static final int left = 2131296746;
    public static final int leftToRight = 2131296747;
    public static final int light = 2131296752;
    /**
     * Numeric suffixes do not promise adjacent values: chip1 to chip3 run 2131296460 to 2131296462
     * and textView/textView2 are 2131297740/2131297741, yet line1 is 2131296754 and line3 is
     * 2131296757, so line3 is line1 + 3, not + 2.
     */
    public static final int line1 = 2131296754;
    public static final int line3 = 2131296757;
    public static final int linear = 2131296762;
    public static final int listMode = 2131296764;
    public static final int list_item = 2131296765;
    public static final int ll_content_container = 2131296766;
    public static final int ll_tap = 2131296767;
    public static final int load_more_load_end_view = 2131296769;
    public static final int load_more_load_fail_view = 2131296770;
    public static final int load_more_loading_view = 2131296771;
    public static final int loading_indicator_view = 2131296772;
    public static final int loading_progress = 2131296773;
    public static final int loading_text = 2131296774;
    public static final int loading_tv = 2131296775;
    public static final int logo_only = 2131296776;
    public static final int mBtnGoogleSignIn = 2131296803;
    public static final int mBtnPopup = 2131296807;
    public static final int mBtnPurchase = 2131296809;
    public static final int mBtnQuerySku = 2131296810;
    public static final int mBtnQuerySubscription = 2131296811;
    public static final int mBtnStartAuthSimple = 2131296816;
    public static final int mBtnStartBillingSimple = 2131296817;
    public static final int mBtnSubscription = 2131296818;
    public static final int mContainerOfTitle = 2131296839;
    /**
     * mTxtDisplayName (2131297286) is 447 above mContainerOfTitle (2131296839), the field just
     * before it, showing how far apart neighbouring fields in this list can be.
     */
    public static final int mTxtDisplayName = 2131297286;
    public static final int mTxtEmail = 2131297287;
    public static final int mTxtFamilyName = 2131297289;
    public static final int mTxtGivenName = 2131297293;
    public static final int mTxtIDToken = 2131297294;
    public static final int mTxtId = 2131297295;
    public static final int mTxtIsExpired = 2131297296;
    public static final int mTxtPhotoUrl = 2131297298;
    public static final int mTxtPurchaseResult = 2131297301;
    public static final int mTxtServerAuthCode = 2131297303;
    public static final int mTxtSkuInfo = 2131297304;
    public static final int mTxtSubscriptionInfo = 2131297305;
    public static final int mTxtSubscriptionResult = 2131297307;
    public static final int mTxtTitle = 2131297308;
    public static final int masked = 2131297324;
    public static final int match_parent = 2131297325;
    public static final int material = 2131297326;
    public static final int material_clock_display = 2131297327;
    public static final int material_clock_face = 2131297328;
    public static final int material_clock_hand = 2131297329;
    public static final int material_clock_period_am_button = 2131297330;
    public static final int material_clock_period_pm_button = 2131297331;
    public static final int material_clock_period_toggle = 2131297332;
    public static final int material_hour_text_input = 2131297333;
    public static final int material_hour_tv = 2131297334;
    public static final int material_label = 2131297335;
    public static final int material_minute_text_input = 2131297336;
    public static final int material_minute_tv = 2131297337;
    public static final int material_textinput_timepicker = 2131297338;
    public static final int material_timepicker_cancel_button = 2131297339;
    public static final int material_timepicker_container = 2131297340;
    public static final int material_timepicker_edit_text = 2131297341;
    public static final int material_timepicker_mode_button = 2131297342;
    public static final int material_timepicker_ok_button = 2131297343;
    public static final int material_timepicker_view = 2131297344;
    public static final int material_value_index = 2131297345;
    public static final int me_msg_unread_reddot = 2131297347;
    public static final int media_actions = 2131297348;
    public static final int message = 2131297358;
    public static final int middle = 2131297361;
    public static final int mine = 2131297363;
    public static final int mini = 2131297394;
    public static final int monochrome = 2131297396;
    public static final int month_grid = 2131297397;
    public static final int month_navigation_bar = 2131297398;
    public static final int month_navigation_fragment_toggle = 2131297399;
    public static final int month_navigation_next = 2131297400;
    public static final int month_navigation_previous = 2131297401;
    public static final int month_title = 2131297402;
    public static final int motion_base = 2131297404;
    /**
     * Because these are bare ints rather than an enum, nothing at compile time stops one being
     * passed where a layout, string or colour resource int is expected; only the value itself
     * differs, with type byte 0x09 for every id here (mtrl_anchor_parent is 0x7F09047D), while
     * other resource types in the same package use other type bytes.
     */
    public static final int mtrl_anchor_parent = 2131297405;
    public static final int mtrl_calendar_day_selector_frame = 2131297406;
    public static final int mtrl_calendar_days_of_week = 2131297407;
    public static final int mtrl_calendar_frame = 2131297408;
    public static final int mtrl_calendar_main_pane = 2131297409;
    public static final int mtrl_calendar_months = 2131297410;
    public static final int mtrl_calendar_selection_frame = 2131297411;
    public static final int mtrl_calendar_text_input_frame = 2131297412;
    public static final int mtrl_calendar_year_selector_frame = 2131297413;
    public static final int mtrl_card_checked_layer_id = 2131297414;
    public static final int mtrl_child_content_container = 2131297415;
    public static final int mtrl_internal_children_alpha_tag = 2131297416;
    public static final int mtrl_motion_snapshot_view = 2131297417;
    public static final int mtrl_picker_fullscreen = 2131297418;
    public static final int mtrl_picker_header = 2131297419;
    public static final int mtrl_picker_header_selection_text = 2131297420;
    public static final int mtrl_picker_header_title_and_selection = 2131297421;
    public static final int mtrl_picker_header_toggle = 2131297422;
    public static final int mtrl_picker_text_input_date = 2131297423;
    public static final int mtrl_picker_text_input_range_end = 2131297424;
    public static final int mtrl_picker_text_input_range_start = 2131297425;
    public static final int mtrl_picker_title_text = 2131297426;
    public static final int mtrl_view_tag_bottom_padding = 2131297427;
    public static final int multiply = 2131297428;
    public static final int navigation_header_container = 2131297436;
    public static final int never = 2131297437;
    public static final int none = 2131297442;
    public static final int normal = 2131297443;
    public static final int notification_background = 2131297444;
    public static final int notification_main_column = 2131297445;
    public static final int notification_main_column_container = 2131297446;
    public static final int null_network_btn = 2131297448;
    public static final int null_network_layout = 2131297449;
    public static final int null_network_text = 2131297450;
    public static final int off = 2131297453;
    public static final int okButton = 2131297454;
    public static final int on = 2131297455;
    public static final int outline = 2131297472;
    public static final int outward = 2131297473;
    public static final int packed = 2131297474;
    public static final int pageOne = 2131297476;
    public static final int pageTwo = 2131297477;
    public static final int parallax = 2131297478;
    public static final int parent = 2131297479;
    public static final int parentPanel = 2131297480;
    public static final int parentRelative = 2131297481;
    public static final int parent_matrix = 2131297482;
    public static final int password_toggle = 2131297483;
    public static final int path = 2131297484;
    public static final int pathRelative = 2131297485;
    public static final int percent = 2131297499;
    public static final int pin = 2131297517;
    public static final int position = 2131297520;
    public static final int postLayout = 2131297521;
    public static final int production = 2131297527;
    public static final int progress_bar = 2131297528;
    public static final int progress_circular = 2131297529;
    public static final int progress_horizontal = 2131297530;
    /**
     * The five ptr_classic_header_rotate_view names run 2131297531 to 2131297535 with the bare
     * name first, because a name that is a prefix of a longer one sorts before it; ptr_layout
     * follows at 2131297536.
     */
    public static final int ptr_classic_header_rotate_view = 2131297531;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131297532;
    public static final int ptr_classic_header_rotate_view_header_text = 2131297533;
    public static final int ptr_classic_header_rotate_view_header_title = 2131297534;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131297535;
    public static final int ptr_layout = 2131297536;
    public static final int radio = 2131297541;
    public static final int rectangles = 2131297548;
    public static final int request = 2131297551;
    public static final int reverseSawtooth = 2131297556;
    public static final int right = 2131297557;
    public static final int rightToLeft = 2131297558;
    public static final int right_btn_tv = 2131297560;
    public static final int right_icon = 2131297562;
    public static final int right_side = 2131297563;
    public static final int right_tv = 2131297565;
    public static final int rounded = 2131297568;
    public static final int row_index_key = 2131297570;
    public static final int rtv_msg_tip = 2131297572;
    public static final int sandbox = 2131297578;
    public static final int satellite = 2131297579;
    public static final int save_non_transition_alpha = 2131297580;
    public static final int save_overlay_view = 2131297581;
    public static final int sawtooth = 2131297582;
    public static final int scale = 2131297586;
    public static final int screen = 2131297587;
    public static final int scrollIndicatorDown = 2131297590;
    public static final int scrollIndicatorUp = 2131297591;
    public static final int scrollView = 2131297592;
    public static final int scrollable = 2131297593;
    public static final int search_badge = 2131297603;
    public static final int search_bar = 2131297604;
    public static final int search_button = 2131297605;
    public static final int search_close_btn = 2131297606;
    public static final int search_edit_frame = 2131297607;
    public static final int search_go_btn = 2131297608;
    public static final int search_mag_icon = 2131297609;
    public static final int search_plate = 2131297610;
    public static final int search_src_text = 2131297611;
    public static final int search_voice_btn = 2131297612;
    public static final int select_dialog_listview = 2131297614;
    public static final int selected = 2131297623;
    public static final int selectionDetails = 2131297624;
    public static final int selection_type = 2131297625;
    public static final int shortcut = 2131297648;
    public static final int showCustom = 2131297649;
    public static final int showHome = 2131297650;
    public static final int showTitle = 2131297651;
    public static final int sin = 2131297653;
    public static final int slide = 2131297659;
    public static final int slidingTabLayout = 2131297660;
    public static final int smallLabel = 2131297662;
    public static final int snackbar_action = 2131297663;
    public static final int snackbar_text = 2131297664;
    public static final int spacer = 2131297676;
    public static final int spline = 2131297684;
    public static final int split_action_bar = 2131297685;
    public static final int spread = 2131297686;
    public static final int spread_inside = 2131297687;
    public static final int square = 2131297688;
    public static final int src_atop = 2131297689;
    public static final int src_in = 2131297690;
    public static final int src_over = 2131297691;
    public static final int standard = 2131297692;
    public static final int start = 2131297693;
    public static final int startHorizontal = 2131297695;
    public static final int startToEnd = 2131297696;
    public static final int startVertical = 2131297697;
    public static final int start_fragment_for_result_button = 2131297698;
    public static final int state_button = 2131297699;
    public static final int state_image = 2131297700;
    public static final int state_layout = 2131297701;
    public static final int state_text = 2131297702;
    public static final int staticLayout = 2131297703;
    public static final int staticPostLayout = 2131297704;
    public static final int status_bar_latest_event_content = 2131297705;
    public static final int stop = 2131297706;
    public static final int stretch = 2131297707;
    public static final int strict_sandbox = 2131297708;
    public static final int submenuarrow = 2131297709;
    public static final int submit_area = 2131297710;
    public static final int tabMode = 2131297714;
    public static final int tabText = 2131297715;
    public static final int tab_icon = 2131297716;
    public static final int tab_name = 2131297718;
    /**
     * View.setTag(int, Object) accepts only keys that belong to an application package and throws
     * IllegalArgumentException for framework or package-less keys, which it judges from the top
     * byte; with top byte 0x7F, any field here, such as tag_accessibility_actions (2131297719),
     * works as a key, whereas a small literal like 1 would be rejected.
     */
    public static final int tag_accessibility_actions = 2131297719;
    public static final int tag_accessibility_clickable_spans = 2131297720;
    public static final int tag_accessibility_heading = 2131297721;
    public static final int tag_accessibility_pane_title = 2131297722;
    public static final int tag_screen_reader_focusable = 2131297723;
    public static final int tag_transition_group = 2131297724;
    public static final int tag_unhandled_key_event_manager = 2131297725;
    public static final int tag_unhandled_key_listeners = 2131297726;
    public static final int terrain = 2131297727;
    public static final int test = 2131297728;
    public static final int test_checkbox_android_button_tint = 2131297729;
    public static final int test_checkbox_app_button_tint = 2131297730;
    public static final int test_radiobutton_android_button_tint = 2131297731;
    public static final int test_radiobutton_app_button_tint = 2131297732;
    public static final int text = 2131297733;
    public static final int text2 = 2131297734;
    public static final int textSpacerNoButtons = 2131297736;
    public static final int textSpacerNoTitle = 2131297737;
    public static final int textView = 2131297740;
    public static final int textView2 = 2131297741;
    public static final int text_input_end_icon = 2131297742;
    public static final int text_input_error_icon = 2131297743;
    public static final int text_input_start_icon = 2131297744;
    public static final int textinput_counter = 2131297754;
    public static final int textinput_error = 2131297755;
    public static final int textinput_helper_text = 2131297756;
    public static final int textinput_placeholder = 2131297757;
    public static final int textinput_prefix_text = 2131297758;
    public static final int textinput_suffix_text = 2131297759;
    public static final int time = 2131297760;
    public static final int timePicker = 2131297761;
    /**
     * Resources.getIdentifier(name, "id", packageName) resolves an id by its name at run time and
     * returns 0 when no entry matches; since every field here is above 0, a 0 result can be tested
     * without clashing with any of them, while a direct read such as title (2131297764) needs no
     * lookup at all.
     */
    public static final int title = 2131297764;
    public static final int titleDividerNoCustom = 2131297765;
    public static final int title_center_tv = 2131297768;
    public static final int title_template = 2131297772;
    public static final int toast_text_tv = 2131297775;
    public static final int toolbar_center_space = 2131297777;
    public static final int toolbar_center_title = 2131297778;
    /**
     * The toolbar slots are not laid out by offset: toolbar_left_item_1 and _2 are 2131297779 and
     * 2131297780, toolbar_left_title sits at 2131297781, and the right items run 2131297782 to
     * 2131297784. Indexing from toolbar_left_item_1 by position would reach toolbar_left_title at
     * offset 2 instead of a right item.
     */
    public static final int toolbar_left_item_1 = 2131297779;
    public static final int toolbar_left_item_2 = 2131297780;
    public static final int toolbar_left_title = 2131297781;
    public static final int toolbar_right_item_1 = 2131297782;
    public static final int toolbar_right_item_2 = 2131297783;
    public static final int toolbar_right_item_3 = 2131297784;
    public static final int toolbar_space = 2131297785;
    public static final int toolbar_underline = 2131297786;
    public static final int top = 2131297787;
    public static final int topPanel = 2131297788;
    public static final int touch_outside = 2131297792;
    public static final int transition_current_scene = 2131297796;
    public static final int transition_layout_save = 2131297797;
    public static final int transition_position = 2131297798;
    public static final int transition_scene_layoutid_cache = 2131297799;
    public static final int transition_transform = 2131297800;
    public static final int triangle = 2131297801;
    public static final int tv_author_name = 2131297803;
    public static final int tv_label = 2131297825;
    public static final int tv_message = 2131297826;
    public static final int tv_prompt = 2131297835;
    public static final int tv_tab_title = 2131297839;
    public static final int tv_title = 2131297845;
    public static final int unchecked = 2131297855;
    public static final int uniform = 2131297856;
    public static final int unlabeled = 2131297858;
    public static final int up = 2131297859;
    public static final int useLogo = 2131297860;
    public static final int viewPager = 2131297868;
    public static final int view_expandable_contentLayout = 2131297872;
    public static final int view_expandable_headerlayout = 2131297873;
    public static final int view_offset_helper = 2131297875;
    public static final int visible = 2131297878;
    public static final int visible_removing_fragment_view_tag = 2131297879;
    public static final int webview = 2131297882;
    public static final int wide = 2131297883;
    public static final int withText = 2131297884;
    public static final int withinBounds = 2131297885;
    public static final int wrap = 2131297886;
    public static final int wrap_content = 2131297887;
    /**
     * zero_corner_chip, the last field, is 0x7F090661, so the entry part of the ids reaches 0x661
     * = 1633 out of the 65535 that its 16 bits can hold.
     */
    public static final int zero_corner_chip = 2131297889;
}
