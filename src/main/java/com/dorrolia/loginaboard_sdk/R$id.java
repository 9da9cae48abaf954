/*
 * Holds the int identifiers that other code in the package refers to by name, with one public
 * static final int per name and no methods or changing state. Each value is a compile-time
 * constant, so code that names one of these fields gets the number built into its own compiled
 * form instead of reading this class at run time. The values have gaps, and their order follows
 * how the names sort rather than any meaning, so code should only compare them for equality or
 * pass them on. No value should be computed from another.
 */
package com.dorrolia.loginaboard_sdk;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would hold nothing because every field is static.
 * Because each field is a constant expression, a changed value only reaches other classes once
 * they are recompiled. The fields can also serve directly as case labels in a switch on an int.
 */
public final class R$id {
	/**
	 * Java names are case sensitive, so these upper-case names and the later lower-case ones are
	 * separate constants with different values. For example, BOTTOM is 0x7f090003 and bottom is
	 * 0x7f090085. Using one where the other is meant still compiles but yields a different id, and
	 * no error is raised.
	 */
	public static final int BLOCK = 0x7f090001;
	public static final int BOTH = 0x7f090002;
	public static final int BOTTOM = 0x7f090003;
	public static final int BOTTOM_END = 0x7f090004;
	public static final int BOTTOM_START = 0x7f090005;
	/**
	 * These four values run without a break from 0x7f090006 to 0x7f090009. The next value, LEFT,
	 * jumps to 0x7f09000c, so adding one to the last of them does not reach another declared
	 * constant.
	 */
	public static final int BaseQuickAdapter_databinding_support = 0x7f090006;
	public static final int BaseQuickAdapter_dragging_support = 0x7f090007;
	public static final int BaseQuickAdapter_swiping_support = 0x7f090008;
	public static final int BaseQuickAdapter_viewholder_support = 0x7f090009;
	public static final int LEFT = 0x7f09000c;
	/**
	 * NONE (0x7f09000e) and the lower-case none (0x7f0904a2) are distinct. The same holds for
	 * NORMAL and normal, so a lookup or comparison must use the exact spelling intended.
	 */
	public static final int NONE = 0x7f09000e;
	public static final int NORMAL = 0x7f09000f;
	public static final int NO_DEBUG = 0x7f090010;
	public static final int RIGHT = 0x7f090011;
	public static final int SHOW_ALL = 0x7f090014;
	public static final int SHOW_PATH = 0x7f090015;
	public static final int SHOW_PROGRESS = 0x7f090016;
	/**
	 * Declaration order does not matter to Java; only the value does. SELECT is declared after
	 * SHOW_PROGRESS yet holds the smaller 0x7f090012, and Three (0x7f09001c) is declared before
	 * TOP (0x7f090018). A list built in declaration order is therefore not sorted by value.
	 */
	public static final int SELECT = 0x7f090012;
	public static final int Three = 0x7f09001c;
	public static final int TOP = 0x7f090018;
	public static final int TOP_END = 0x7f090019;
	public static final int TOP_START = 0x7f09001a;
	public static final int TRIANGLE = 0x7f09001b;
	public static final int accelerate = 0x7f09001d;
	public static final int accessibility_action_clickable_span = 0x7f09001e;
	/**
	 * The numbered actions take values in the order their names sort as text, not numeric order.
	 * accessibility_custom_action_0 is 0x7f09001f, and adding 2 gives 0x7f090021, which is
	 * accessibility_custom_action_10, while accessibility_custom_action_2 is 0x7f09002b. Each
	 * numbered action must therefore be picked by its field name, never as _0 plus an offset.
	 */
	public static final int accessibility_custom_action_0 = 0x7f09001f;
	public static final int accessibility_custom_action_1 = 0x7f090020;
	public static final int accessibility_custom_action_10 = 0x7f090021;
	public static final int accessibility_custom_action_11 = 0x7f090022;
	public static final int accessibility_custom_action_12 = 0x7f090023;
	public static final int accessibility_custom_action_13 = 0x7f090024;
	public static final int accessibility_custom_action_14 = 0x7f090025;
	public static final int accessibility_custom_action_15 = 0x7f090026;
	public static final int accessibility_custom_action_16 = 0x7f090027;
	public static final int accessibility_custom_action_17 = 0x7f090028;
	public static final int accessibility_custom_action_18 = 0x7f090029;
	public static final int accessibility_custom_action_19 = 0x7f09002a;
	public static final int accessibility_custom_action_2 = 0x7f09002b;
	public static final int accessibility_custom_action_20 = 0x7f09002c;
	public static final int accessibility_custom_action_21 = 0x7f09002d;
	public static final int accessibility_custom_action_22 = 0x7f09002e;
	public static final int accessibility_custom_action_23 = 0x7f09002f;
	public static final int accessibility_custom_action_24 = 0x7f090030;
	public static final int accessibility_custom_action_25 = 0x7f090031;
	public static final int accessibility_custom_action_26 = 0x7f090032;
	public static final int accessibility_custom_action_27 = 0x7f090033;
	public static final int accessibility_custom_action_28 = 0x7f090034;
	public static final int accessibility_custom_action_29 = 0x7f090035;
	public static final int accessibility_custom_action_3 = 0x7f090036;
	public static final int accessibility_custom_action_30 = 0x7f090037;
	public static final int accessibility_custom_action_31 = 0x7f090038;
	public static final int accessibility_custom_action_4 = 0x7f090039;
	public static final int accessibility_custom_action_5 = 0x7f09003a;
	public static final int accessibility_custom_action_6 = 0x7f09003b;
	public static final int accessibility_custom_action_7 = 0x7f09003c;
	public static final int accessibility_custom_action_8 = 0x7f09003d;
	public static final int accessibility_custom_action_9 = 0x7f09003e;
	public static final int act_base_action_bar = 0x7f09003f;
	public static final int action0 = 0x7f090040;
	public static final int action_bar = 0x7f090041;
	public static final int action_bar_activity_content = 0x7f090042;
	public static final int action_bar_bottom_line = 0x7f090043;
	public static final int action_bar_container = 0x7f090044;
	/**
	 * The left, right1 and right2 layout values sit next to each other (0x7f090045 to 0x7f090047).
	 * They are adjacent only because their names sort together, which gives no rule to rely on
	 * when names are added or renamed.
	 */
	public static final int action_bar_left_layout = 0x7f090045;
	public static final int action_bar_right1_layout = 0x7f090046;
	public static final int action_bar_right2_layout = 0x7f090047;
	public static final int action_bar_root = 0x7f090048;
	public static final int action_bar_spinner = 0x7f090049;
	public static final int action_bar_subtitle = 0x7f09004a;
	public static final int action_bar_title = 0x7f09004b;
	public static final int action_bar_title_iv = 0x7f09004c;
	public static final int action_bar_title_layout = 0x7f09004d;
	public static final int action_bar_title_tv = 0x7f09004e;
	public static final int action_container = 0x7f09004f;
	public static final int action_context_bar = 0x7f090050;
	public static final int action_divider = 0x7f090051;
	public static final int action_image = 0x7f090052;
	public static final int action_menu_divider = 0x7f090053;
	public static final int action_menu_presenter = 0x7f090054;
	public static final int action_mode_bar = 0x7f090055;
	public static final int action_mode_bar_stub = 0x7f090056;
	public static final int action_mode_close_button = 0x7f090057;
	public static final int action_text = 0x7f090058;
	public static final int actions = 0x7f090059;
	public static final int activity_chooser_view_content = 0x7f09005a;
	public static final int add = 0x7f09005e;
	public static final int alertTitle = 0x7f090062;
	public static final int aligned = 0x7f090063;
	public static final int always = 0x7f090066;
	public static final int animateToEnd = 0x7f09006b;
	public static final int animateToStart = 0x7f09006c;
	public static final int asConfigured = 0x7f090070;
	public static final int asyn_request = 0x7f090071;
	public static final int async = 0x7f090072;
	public static final int auto = 0x7f090073;
	public static final int autoComplete = 0x7f090074;
	public static final int autoCompleteToEnd = 0x7f090075;
	public static final int autoCompleteToStart = 0x7f090076;
	public static final int barrier = 0x7f09007c;
	public static final int baseline = 0x7f09007d;
	public static final int beginning = 0x7f09007f;
	public static final int blocking = 0x7f090083;
	public static final int bottom = 0x7f090085;
	public static final int bounce = 0x7f090088;
	/**
	 * The button values in this run are not consecutive: btn_check_odex is 0x7f090091 but
	 * btn_msg_controller2 is 0x7f090099, and 0x7f09009c is skipped between btn_ok and
	 * btn_positive. Code that steps through these ids by adding one would land on values no
	 * constant here declares.
	 */
	public static final int btn_back = 0x7f09008f;
	public static final int btn_cancel = 0x7f090090;
	public static final int btn_check_odex = 0x7f090091;
	public static final int btn_msg_controller2 = 0x7f090099;
	public static final int btn_negative = 0x7f09009a;
	public static final int btn_ok = 0x7f09009b;
	public static final int btn_positive = 0x7f09009d;
	public static final int btn_send_messageSyn = 0x7f09009e;
	public static final int btn_send_message_2_module_two = 0x7f09009f;
	public static final int btn_send_message_and_send_messageSyn = 0x7f0900a0;
	public static final int btn_send_message_and_send_messageSyn_delay = 0x7f0900a1;
	public static final int btn_send_message_load_multi_module = 0x7f0900a2;
	public static final int btn_send_message_load_multi_module_in_dif_process = 0x7f0900a3;
	public static final int btn_send_message_to_controller_one = 0x7f0900a4;
	public static final int btn_send_multi_messages_to_controller_one = 0x7f0900a5;
	public static final int btn_show_dialog = 0x7f0900a6;
	public static final int btn_show_view_pager = 0x7f0900a7;
	public static final int btn_start_dynamic_load_page = 0x7f0900a8;
	public static final int btn_start_fragment = 0x7f0900a9;
	public static final int btn_start_fragment_after_send_message = 0x7f0900aa;
	public static final int btn_start_fragment_dialog = 0x7f0900ab;
	public static final int btn_start_fragment_one_new_task = 0x7f0900ac;
	public static final int btn_start_module_one_fragment = 0x7f0900ad;
	public static final int btn_start_multi_fragment_in_module_one = 0x7f0900ae;
	public static final int button = 0x7f0900af;
	public static final int buttonHorizontalDivider = 0x7f0900b0;
	public static final int buttonPanel = 0x7f0900b1;
	public static final int buttonVerticalDivider = 0x7f0900b2;
	/**
	 * cancelButton, cancel_action and cancel_button are three different constants (0x7f0900b9,
	 * 0x7f0900ba, 0x7f0900bb) whose names differ only in spelling style. Choosing the wrong one
	 * silently refers to another id.
	 */
	public static final int cancelButton = 0x7f0900b9;
	public static final int cancel_action = 0x7f0900ba;
	public static final int cancel_button = 0x7f0900bb;
	public static final int center = 0x7f0900bd;
	public static final int centerCrop = 0x7f0900be;
	public static final int centerInside = 0x7f0900bf;
	public static final int chain = 0x7f0900c4;
	public static final int change_button = 0x7f0900c6;
	public static final int checkbox = 0x7f0900c9;
	public static final int checked = 0x7f0900ca;
	/**
	 * chip is 0x7f0900cb and chip1 through chip3 follow as 0x7f0900cc to 0x7f0900ce, so chip plus
	 * n equals chipN here. That match comes only from how the names sort and would not survive a
	 * name that sorts between them.
	 */
	public static final int chip = 0x7f0900cb;
	public static final int chip1 = 0x7f0900cc;
	public static final int chip2 = 0x7f0900cd;
	public static final int chip3 = 0x7f0900ce;
	public static final int chip_group = 0x7f0900cf;
	public static final int chronometer = 0x7f0900d0;
	public static final int circle_center = 0x7f0900d2;
	public static final int clear_text = 0x7f0900d5;
	public static final int clockwise = 0x7f0900d8;
	public static final int collapseActionView = 0x7f0900e4;
	/**
	 * confirm_button (0x7f0900f1) and okButton (0x7f0904ae) are unrelated values despite similar
	 * names. Comparisons must use the exact field the other code uses.
	 */
	public static final int confirm_button = 0x7f0900f1;
	public static final int container = 0x7f0900f6;
	public static final int content = 0x7f0900f9;
	public static final int contentPanel = 0x7f0900fc;
	public static final int contiguous = 0x7f0900fe;
	public static final int coordinator = 0x7f0900ff;
	public static final int cos = 0x7f090101;
	public static final int counterclockwise = 0x7f090102;
	public static final int custom = 0x7f090106;
	public static final int customPanel = 0x7f090107;
	public static final int cut = 0x7f090108;
	public static final int data_error_btn = 0x7f09010a;
	public static final int data_error_layout = 0x7f09010b;
	public static final int data_error_text = 0x7f09010c;
	public static final int datePicker = 0x7f09010d;
	public static final int date_picker_actions = 0x7f09010e;
	public static final int decelerate = 0x7f09010f;
	public static final int decelerateAndComplete = 0x7f090110;
	public static final int decor_content_parent = 0x7f090111;
	public static final int default_activity_button = 0x7f090112;
	public static final int deltaRelative = 0x7f090113;
	public static final int design_bottom_sheet = 0x7f090114;
	public static final int design_menu_item_action_area = 0x7f090115;
	public static final int design_menu_item_action_area_stub = 0x7f090116;
	public static final int design_menu_item_text = 0x7f090117;
	public static final int design_navigation_view = 0x7f090118;
	public static final int dialog_button = 0x7f090119;
	public static final int disableHome = 0x7f09011d;
	public static final int discover = 0x7f090121;
	public static final int disjoint = 0x7f090122;
	public static final int dragDown = 0x7f090126;
	public static final int dragEnd = 0x7f090127;
	public static final int dragLeft = 0x7f090128;
	public static final int dragRight = 0x7f090129;
	public static final int dragStart = 0x7f09012a;
	public static final int dragUp = 0x7f09012b;
	public static final int dropdown_menu = 0x7f09012c;
	public static final int easeIn = 0x7f09012d;
	public static final int easeInOut = 0x7f09012e;
	public static final int easeOut = 0x7f09012f;
	public static final int edit_query = 0x7f090130;
	public static final int edt_phone_number = 0x7f090131;
	public static final int elastic = 0x7f090132;
	public static final int empty_layout = 0x7f090133;
	public static final int empty_text = 0x7f090134;
	public static final int end = 0x7f090135;
	public static final int endToStart = 0x7f090137;
	public static final int end_padder = 0x7f090138;
	public static final int expand_activities_button = 0x7f09013f;
	public static final int expanded_menu = 0x7f090140;
	public static final int fade = 0x7f090141;
	public static final int fill = 0x7f090145;
	public static final int filled = 0x7f090148;
	public static final int fitBottomStart = 0x7f09014d;
	public static final int fitCenter = 0x7f09014e;
	public static final int fitEnd = 0x7f09014f;
	public static final int fitStart = 0x7f090150;
	public static final int fitXY = 0x7f090152;
	public static final int fixed = 0x7f090157;
	public static final int fl_dialog_content = 0x7f090158;
	public static final int flip = 0x7f09015c;
	public static final int floating = 0x7f09015e;
	public static final int focusCrop = 0x7f09015f;
	public static final int forever = 0x7f090160;
	public static final int fragment_container_view_tag = 0x7f090166;
	public static final int fragment_content_container = 0x7f090167;
	public static final int fragment_header_container = 0x7f090168;
	public static final int fragment_in_other = 0x7f090169;
	public static final int fragment_one_again = 0x7f09016a;
	public static final int funds_history_vp = 0x7f09016c;
	public static final int ghost_view = 0x7f09016e;
	public static final int ghost_view_holder = 0x7f09016f;
	public static final int go_to_green = 0x7f09017b;
	public static final int gone = 0x7f09017f;
	public static final int group_divider = 0x7f090189;
	public static final int guideline = 0x7f09018f;
	/**
	 * guideline (0x7f09018f) and guideline_start (0x7f090190) are separate ids; matching on one
	 * does not match the other.
	 */
	public static final int guideline_start = 0x7f090190;
	public static final int header_title = 0x7f090196;
	public static final int home = 0x7f09019a;
	public static final int homeAsUp = 0x7f09019b;
	public static final int home_container = 0x7f09019d;
	public static final int honorRequest = 0x7f09019f;
	public static final int icon = 0x7f0901a1;
	public static final int icon_group = 0x7f0901a2;
	public static final int ifRoom = 0x7f0901a7;
	public static final int ignore = 0x7f0901a8;
	public static final int ignoreRequest = 0x7f0901a9;
	public static final int image = 0x7f0901aa;
	public static final int info = 0x7f0901ad;
	public static final int inputMessage = 0x7f0901af;
	public static final int invisible = 0x7f0901b0;
	public static final int inward = 0x7f0901b3;
	public static final int italic = 0x7f0901b6;
	public static final int item_layout = 0x7f0901c2;
	public static final int item_touch_helper_previous_elevation = 0x7f0901ce;
	public static final int iv_tab_icon = 0x7f0901dc;
	public static final int iv_thumbnail_pic = 0x7f0901dd;
	public static final int jumpToEnd = 0x7f0901df;
	public static final int jumpToStart = 0x7f0901e0;
	public static final int labelGroup = 0x7f0901e2;
	public static final int labeled = 0x7f0901e3;
	public static final int largeLabel = 0x7f0901e5;
	public static final int layout = 0x7f0901e6;
	/**
	 * left is 0x7f0901ea, unlike LEFT at 0x7f09000c, so the two cannot be used in place of each
	 * other.
	 */
	public static final int left = 0x7f0901ea;
	public static final int leftToRight = 0x7f0901eb;
	public static final int line1 = 0x7f0901f2;
	public static final int line3 = 0x7f0901f5;
	public static final int linear = 0x7f0901fa;
	public static final int listMode = 0x7f0901fc;
	public static final int list_item = 0x7f0901fd;
	public static final int ll_content_container = 0x7f0901fe;
	public static final int ll_tap = 0x7f0901ff;
	public static final int load_more_load_end_view = 0x7f090201;
	public static final int load_more_load_fail_view = 0x7f090202;
	public static final int load_more_loading_view = 0x7f090203;
	public static final int loading_indicator_view = 0x7f090204;
	public static final int loading_progress = 0x7f090205;
	public static final int loading_text = 0x7f090206;
	public static final int loading_tv = 0x7f090207;
	/**
	 * The gap between these values is wide: mBtnPopup is 0x7f090227, mContainerOfTitle 0x7f090247
	 * and mTxtTitle 0x7f09041c. Nothing here lets code infer a range or count from the distance
	 * between two ids.
	 */
	public static final int mBtnPopup = 0x7f090227;
	public static final int mContainerOfTitle = 0x7f090247;
	public static final int mTxtTitle = 0x7f09041c;
	public static final int masked = 0x7f09042c;
	/**
	 * The material_ run is the longest unbroken stretch here. Its 19 names run from 0x7f09042f to
	 * 0x7f090441, a span of 0x12 (18), which gives 19 values with no gap.
	 */
	public static final int material_clock_display = 0x7f09042f;
	public static final int material_clock_face = 0x7f090430;
	public static final int material_clock_hand = 0x7f090431;
	public static final int material_clock_period_am_button = 0x7f090432;
	public static final int material_clock_period_pm_button = 0x7f090433;
	public static final int material_clock_period_toggle = 0x7f090434;
	public static final int material_hour_text_input = 0x7f090435;
	public static final int material_hour_tv = 0x7f090436;
	public static final int material_label = 0x7f090437;
	public static final int material_minute_text_input = 0x7f090438;
	public static final int material_minute_tv = 0x7f090439;
	public static final int material_textinput_timepicker = 0x7f09043a;
	public static final int material_timepicker_cancel_button = 0x7f09043b;
	public static final int material_timepicker_container = 0x7f09043c;
	public static final int material_timepicker_edit_text = 0x7f09043d;
	public static final int material_timepicker_mode_button = 0x7f09043e;
	public static final int material_timepicker_ok_button = 0x7f09043f;
	public static final int material_timepicker_view = 0x7f090440;
	public static final int material_value_index = 0x7f090441;
	public static final int me_msg_unread_reddot = 0x7f090443;
	public static final int media_actions = 0x7f090444;
	public static final int message = 0x7f09044e;
	public static final int middle = 0x7f090451;
	public static final int mine = 0x7f090453;
	public static final int mini = 0x7f090472;
	public static final int month_grid = 0x7f090475;
	public static final int month_navigation_bar = 0x7f090476;
	public static final int month_navigation_fragment_toggle = 0x7f090477;
	public static final int month_navigation_next = 0x7f090478;
	public static final int month_navigation_previous = 0x7f090479;
	public static final int month_title = 0x7f09047a;
	public static final int motion_base = 0x7f09047c;
	/**
	 * The mtrl_ entries form another unbroken run of 23 values, 0x7f09047d to 0x7f090493, a span
	 * of 0x16 (22). multiply follows at 0x7f090494 even though it is not part of that naming
	 * group.
	 */
	public static final int mtrl_anchor_parent = 0x7f09047d;
	public static final int mtrl_calendar_day_selector_frame = 0x7f09047e;
	public static final int mtrl_calendar_days_of_week = 0x7f09047f;
	public static final int mtrl_calendar_frame = 0x7f090480;
	public static final int mtrl_calendar_main_pane = 0x7f090481;
	public static final int mtrl_calendar_months = 0x7f090482;
	public static final int mtrl_calendar_selection_frame = 0x7f090483;
	public static final int mtrl_calendar_text_input_frame = 0x7f090484;
	public static final int mtrl_calendar_year_selector_frame = 0x7f090485;
	public static final int mtrl_card_checked_layer_id = 0x7f090486;
	public static final int mtrl_child_content_container = 0x7f090487;
	public static final int mtrl_internal_children_alpha_tag = 0x7f090488;
	public static final int mtrl_motion_snapshot_view = 0x7f090489;
	public static final int mtrl_picker_fullscreen = 0x7f09048a;
	public static final int mtrl_picker_header = 0x7f09048b;
	public static final int mtrl_picker_header_selection_text = 0x7f09048c;
	public static final int mtrl_picker_header_title_and_selection = 0x7f09048d;
	public static final int mtrl_picker_header_toggle = 0x7f09048e;
	public static final int mtrl_picker_text_input_date = 0x7f09048f;
	public static final int mtrl_picker_text_input_range_end = 0x7f090490;
	public static final int mtrl_picker_text_input_range_start = 0x7f090491;
	public static final int mtrl_picker_title_text = 0x7f090492;
	public static final int mtrl_view_tag_bottom_padding = 0x7f090493;
	public static final int multiply = 0x7f090494;
	public static final int navigation_header_container = 0x7f09049c;
	public static final int never = 0x7f09049d;
	/**
	 * none and normal here are the lower-case counterparts of NONE and NORMAL declared near the
	 * top, each with its own value.
	 */
	public static final int none = 0x7f0904a2;
	public static final int normal = 0x7f0904a3;
	public static final int notification_background = 0x7f0904a4;
	public static final int notification_main_column = 0x7f0904a5;
	public static final int notification_main_column_container = 0x7f0904a6;
	public static final int null_network_btn = 0x7f0904a8;
	public static final int null_network_layout = 0x7f0904a9;
	public static final int null_network_text = 0x7f0904aa;
	public static final int off = 0x7f0904ad;
	public static final int okButton = 0x7f0904ae;
	public static final int on = 0x7f0904af;
	public static final int outline = 0x7f0904c0;
	public static final int outward = 0x7f0904c1;
	public static final int packed = 0x7f0904c2;
	public static final int pageOne = 0x7f0904c4;
	public static final int pageTwo = 0x7f0904c5;
	public static final int parallax = 0x7f0904c6;
	public static final int parent = 0x7f0904c7;
	public static final int parentPanel = 0x7f0904c8;
	public static final int parentRelative = 0x7f0904c9;
	public static final int parent_matrix = 0x7f0904ca;
	public static final int password_toggle = 0x7f0904cb;
	public static final int path = 0x7f0904cc;
	public static final int pathRelative = 0x7f0904cd;
	public static final int percent = 0x7f0904db;
	public static final int pin = 0x7f0904ed;
	public static final int position = 0x7f0904f0;
	public static final int postLayout = 0x7f0904f1;
	public static final int progress_bar = 0x7f0904f8;
	public static final int progress_circular = 0x7f0904f9;
	public static final int progress_horizontal = 0x7f0904fa;
	/**
	 * The five ptr_classic_header_rotate_view entries occupy 0x7f0904fb to 0x7f0904ff, and
	 * ptr_layout continues at 0x7f090500. The shared prefix does not mark a separate range, so
	 * code must not treat these as a block.
	 */
	public static final int ptr_classic_header_rotate_view = 0x7f0904fb;
	public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0904fc;
	public static final int ptr_classic_header_rotate_view_header_text = 0x7f0904fd;
	public static final int ptr_classic_header_rotate_view_header_title = 0x7f0904fe;
	public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0904ff;
	public static final int ptr_layout = 0x7f090500;
	public static final int radio = 0x7f090505;
	public static final int rectangles = 0x7f09050c;
	public static final int request = 0x7f09050f;
	public static final int reverseSawtooth = 0x7f090514;
	/**
	 * right (0x7f090515) differs from RIGHT (0x7f090011). rightToLeft and the right_ entries after
	 * it are further distinct values.
	 */
	public static final int right = 0x7f090515;
	public static final int rightToLeft = 0x7f090516;
	public static final int right_btn_tv = 0x7f090518;
	public static final int right_icon = 0x7f09051a;
	public static final int right_side = 0x7f09051b;
	public static final int right_tv = 0x7f09051d;
	public static final int rounded = 0x7f090520;
	public static final int row_index_key = 0x7f090522;
	public static final int rtv_msg_tip = 0x7f090524;
	public static final int save_non_transition_alpha = 0x7f09052c;
	public static final int save_overlay_view = 0x7f09052d;
	public static final int sawtooth = 0x7f09052e;
	public static final int scale = 0x7f090532;
	public static final int screen = 0x7f090533;
	public static final int scrollIndicatorDown = 0x7f090536;
	public static final int scrollIndicatorUp = 0x7f090537;
	public static final int scrollView = 0x7f090538;
	public static final int scrollable = 0x7f090539;
	public static final int search_badge = 0x7f090543;
	public static final int search_bar = 0x7f090544;
	public static final int search_button = 0x7f090545;
	public static final int search_close_btn = 0x7f090546;
	public static final int search_edit_frame = 0x7f090547;
	public static final int search_go_btn = 0x7f090548;
	public static final int search_mag_icon = 0x7f090549;
	public static final int search_plate = 0x7f09054a;
	public static final int search_src_text = 0x7f09054b;
	public static final int search_voice_btn = 0x7f09054c;
	public static final int select_dialog_listview = 0x7f09054e;
	public static final int selected = 0x7f090557;
	public static final int selection_type = 0x7f090559;
	public static final int shortcut = 0x7f090570;
	public static final int showCustom = 0x7f090571;
	public static final int showHome = 0x7f090572;
	public static final int showTitle = 0x7f090573;
	public static final int sin = 0x7f090575;
	public static final int slide = 0x7f09057b;
	public static final int slidingTabLayout = 0x7f09057c;
	public static final int smallLabel = 0x7f09057e;
	public static final int snackbar_action = 0x7f09057f;
	public static final int snackbar_text = 0x7f090580;
	public static final int spacer = 0x7f09058c;
	public static final int spline = 0x7f090594;
	public static final int split_action_bar = 0x7f090595;
	public static final int spread = 0x7f090596;
	public static final int spread_inside = 0x7f090597;
	public static final int square = 0x7f090598;
	public static final int src_atop = 0x7f090599;
	public static final int src_in = 0x7f09059a;
	public static final int src_over = 0x7f09059b;
	public static final int standard = 0x7f09059c;
	public static final int start = 0x7f09059d;
	public static final int startHorizontal = 0x7f09059f;
	public static final int startToEnd = 0x7f0905a0;
	public static final int startVertical = 0x7f0905a1;
	public static final int start_fragment_for_result_button = 0x7f0905a2;
	public static final int state_button = 0x7f0905a3;
	public static final int state_image = 0x7f0905a4;
	public static final int state_layout = 0x7f0905a5;
	public static final int state_text = 0x7f0905a6;
	public static final int staticLayout = 0x7f0905a7;
	public static final int staticPostLayout = 0x7f0905a8;
	public static final int status_bar_latest_event_content = 0x7f0905a9;
	public static final int stop = 0x7f0905aa;
	public static final int stretch = 0x7f0905ab;
	public static final int submenuarrow = 0x7f0905ad;
	public static final int submit_area = 0x7f0905ae;
	public static final int tabMode = 0x7f0905b2;
	public static final int tabText = 0x7f0905b3;
	public static final int tab_icon = 0x7f0905b4;
	public static final int tab_name = 0x7f0905b6;
	/**
	 * The eight tag_ entries take consecutive values from 0x7f0905b7 to 0x7f0905be. Like every
	 * constant here, each must be named on its own and not reached by offset.
	 */
	public static final int tag_accessibility_actions = 0x7f0905b7;
	public static final int tag_accessibility_clickable_spans = 0x7f0905b8;
	public static final int tag_accessibility_heading = 0x7f0905b9;
	public static final int tag_accessibility_pane_title = 0x7f0905ba;
	public static final int tag_screen_reader_focusable = 0x7f0905bb;
	public static final int tag_transition_group = 0x7f0905bc;
	public static final int tag_unhandled_key_event_manager = 0x7f0905bd;
	public static final int tag_unhandled_key_listeners = 0x7f0905be;
	public static final int test_checkbox_android_button_tint = 0x7f0905c1;
	public static final int test_checkbox_app_button_tint = 0x7f0905c2;
	public static final int test_radiobutton_android_button_tint = 0x7f0905c3;
	public static final int test_radiobutton_app_button_tint = 0x7f0905c4;
	public static final int text = 0x7f0905c5;
	public static final int text2 = 0x7f0905c6;
	public static final int textSpacerNoButtons = 0x7f0905c8;
	public static final int textSpacerNoTitle = 0x7f0905c9;
	public static final int textView = 0x7f0905cc;
	public static final int textView2 = 0x7f0905cd;
	public static final int text_input_end_icon = 0x7f0905ce;
	public static final int text_input_error_icon = 0x7f0905cf;
	public static final int text_input_start_icon = 0x7f0905d0;
	public static final int textinput_counter = 0x7f0905da;
	public static final int textinput_error = 0x7f0905db;
	public static final int textinput_helper_text = 0x7f0905dc;
	public static final int textinput_placeholder = 0x7f0905dd;
	public static final int textinput_prefix_text = 0x7f0905de;
	public static final int textinput_suffix_text = 0x7f0905df;
	public static final int time = 0x7f0905e0;
	public static final int timePicker = 0x7f0905e1;
	public static final int title = 0x7f0905e4;
	public static final int titleDividerNoCustom = 0x7f0905e5;
	public static final int title_center_tv = 0x7f0905e8;
	public static final int title_template = 0x7f0905ec;
	public static final int toast_text_tv = 0x7f0905ef;
	public static final int toolbar_center_space = 0x7f0905f1;
	public static final int toolbar_center_title = 0x7f0905f2;
	/**
	 * Between toolbar_left_item_2 (0x7f0905f4) and toolbar_right_item_1 (0x7f0905f6) sits
	 * toolbar_left_title at 0x7f0905f5. toolbar_left_item_2 plus one is therefore the title's id,
	 * not a third left item.
	 */
	public static final int toolbar_left_item_1 = 0x7f0905f3;
	public static final int toolbar_left_item_2 = 0x7f0905f4;
	public static final int toolbar_left_title = 0x7f0905f5;
	public static final int toolbar_right_item_1 = 0x7f0905f6;
	public static final int toolbar_right_item_2 = 0x7f0905f7;
	public static final int toolbar_right_item_3 = 0x7f0905f8;
	public static final int toolbar_space = 0x7f0905f9;
	public static final int toolbar_underline = 0x7f0905fa;
	/**
	 * top is 0x7f0905fb, unlike TOP at 0x7f090018; topPanel directly follows at 0x7f0905fc.
	 */
	public static final int top = 0x7f0905fb;
	public static final int topPanel = 0x7f0905fc;
	public static final int touch_outside = 0x7f090600;
	public static final int transition_current_scene = 0x7f090604;
	public static final int transition_layout_save = 0x7f090605;
	public static final int transition_position = 0x7f090606;
	public static final int transition_scene_layoutid_cache = 0x7f090607;
	public static final int transition_transform = 0x7f090608;
	/**
	 * triangle (0x7f090609) and TRIANGLE (0x7f09001b) are separate constants that differ only in
	 * case.
	 */
	public static final int triangle = 0x7f090609;
	public static final int tv_author_name = 0x7f09060b;
	public static final int tv_label = 0x7f090621;
	public static final int tv_message = 0x7f090622;
	public static final int tv_prompt = 0x7f09062b;
	public static final int tv_tab_title = 0x7f09062f;
	public static final int tv_title = 0x7f090635;
	public static final int unchecked = 0x7f09063f;
	public static final int uniform = 0x7f090640;
	public static final int unlabeled = 0x7f090642;
	public static final int up = 0x7f090643;
	public static final int useLogo = 0x7f090644;
	public static final int viewPager = 0x7f09064c;
	public static final int view_expandable_contentLayout = 0x7f090650;
	public static final int view_expandable_headerlayout = 0x7f090651;
	public static final int view_offset_helper = 0x7f090653;
	public static final int visible = 0x7f090656;
	public static final int visible_removing_fragment_view_tag = 0x7f090657;
	public static final int webview = 0x7f09065a;
	public static final int withText = 0x7f09065c;
	public static final int withinBounds = 0x7f09065d;
	/**
	 * wrap (0x7f09065e) and wrap_content (0x7f09065f) are adjacent but distinct. A check against
	 * one does not accept the other.
	 */
	public static final int wrap = 0x7f09065e;
	public static final int wrap_content = 0x7f09065f;
	/**
	 * zero_corner_chip holds the largest value here, 0x7f090661, and the smallest is BLOCK at
	 * 0x7f090001. Every value begins with 0x7f09, whose top byte 0x7f is below 0x80, so all of
	 * them are positive ints. Apart from SELECT and Three, values rise in declaration order, and
	 * no two constants share a value.
	 */
	public static final int zero_corner_chip = 0x7f090661;
}
