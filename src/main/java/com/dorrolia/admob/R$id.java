/*
 * Declares a flat table of named int constants, one per field, with no methods and no state beyond
 * those values. Every value shares the high part 0x7f08 and differs only in the low part, which
 * runs from 0x0001 up to 0x0661. Within this listing, values rise in the same order as the field
 * names sort by character code. Uppercase names therefore come first, then lowercase ones, with
 * digits and underscores falling where their codes place them. Callers read the fields by name,
 * and nothing here ties a value to anything else, so what a value means comes only from how other
 * code uses that name.
 */
package com.dorrolia.admob;

/**
 * Because this is a top-level class whose name contains a dollar sign, source that refers to it
 * writes R$id, not a nested-class dot. Each field is static final int with a constant initializer,
 * so the Java compiler copies the value into every class that reads it. After a number here
 * changes, each class that uses it must be recompiled, or it keeps the old value. The same
 * property lets these fields serve as switch case labels, and since no two values here are equal,
 * such a switch gets no duplicate labels from this table.
 */
public final class R$id {
  /**
   * Lowest value in the table: its low part is 0x0001, and no field here has a low part of zero.
   * Sorting puts it first because uppercase letters have smaller character codes than lowercase
   * ones, and B is the earliest uppercase initial used.
   */
  public static final int BLOCK = 0x7f080001;

  public static final int BOTH = 0x7f080002;

  public static final int BOTTOM = 0x7f080003;

  public static final int BOTTOM_END = 0x7f080004;

  public static final int BOTTOM_START = 0x7f080005;

  /**
   * The four fields starting with this one occupy 0x0006 through 0x0009 with no gaps. They follow
   * BOTTOM_START rather than preceding BOTH because the second character decides the order.
   * Uppercase O in BOTH has code 0x4F and lowercase a in Base has 0x61, so every BO name sorts,
   * and is numbered, ahead of every Ba name.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f080006;

  public static final int BaseQuickAdapter_dragging_support = 0x7f080007;

  public static final int BaseQuickAdapter_swiping_support = 0x7f080008;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f080009;

  /**
   * Jumps from 0x0009 to 0x000c, so 0x7f08000a and 0x7f08000b belong to no field in this class.
   * Code that assumes the values are contiguous, or steps through them by adding one, can land on
   * a number with no name here.
   */
  public static final int LEFT = 0x7f08000c;

  public static final int NONE = 0x7f08000e;

  public static final int NORMAL = 0x7f08000f;

  public static final int NO_DEBUG = 0x7f080010;

  public static final int RIGHT = 0x7f080011;

  public static final int SELECT = 0x7f080012;

  public static final int SHOW_ALL = 0x7f080014;

  public static final int SHOW_PATH = 0x7f080015;

  public static final int SHOW_PROGRESS = 0x7f080016;

  public static final int TOP = 0x7f080018;

  public static final int TOP_END = 0x7f080019;

  public static final int TOP_START = 0x7f08001a;

  public static final int TRIANGLE = 0x7f08001b;

  /**
   * Takes 0x001c, right after TRIANGLE at 0x001b. The first character T matches, and the second
   * decides: uppercase R is 0x52 and lowercase h is 0x68. TRIANGLE therefore sorts first, and this
   * name still falls in the uppercase block before accelerate.
   */
  public static final int Three = 0x7f08001c;

  public static final int accelerate = 0x7f08001d;

  public static final int accessibility_action_clickable_span = 0x7f08001e;

  /**
   * The 32 accessibility_custom_action fields fill 0x001f through 0x003e contiguously, but they
   * are numbered in text order, not by their trailing number. Computing an entry as this value
   * plus n fails: for n = 2, 0x001f + 2 gives 0x0021, which is accessibility_custom_action_10.
   * Picking the field by its name, for example from an explicit array written in numeric order,
   * avoids that mismatch.
   */
  public static final int accessibility_custom_action_0 = 0x7f08001f;

  public static final int accessibility_custom_action_1 = 0x7f080020;

  public static final int accessibility_custom_action_10 = 0x7f080021;

  public static final int accessibility_custom_action_11 = 0x7f080022;

  public static final int accessibility_custom_action_12 = 0x7f080023;

  public static final int accessibility_custom_action_13 = 0x7f080024;

  public static final int accessibility_custom_action_14 = 0x7f080025;

  public static final int accessibility_custom_action_15 = 0x7f080026;

  public static final int accessibility_custom_action_16 = 0x7f080027;

  public static final int accessibility_custom_action_17 = 0x7f080028;

  public static final int accessibility_custom_action_18 = 0x7f080029;

  public static final int accessibility_custom_action_19 = 0x7f08002a;

  /**
   * Suffix 2 sorts after 19 because text comparison looks at the first digit first. Since 2 is
   * greater than 1, suffixes 1 and 10 to 19 all come before it, so this field takes 0x002b, twelve
   * places after suffix 0 at 0x001f.
   */
  public static final int accessibility_custom_action_2 = 0x7f08002b;

  public static final int accessibility_custom_action_20 = 0x7f08002c;

  public static final int accessibility_custom_action_21 = 0x7f08002d;

  public static final int accessibility_custom_action_22 = 0x7f08002e;

  public static final int accessibility_custom_action_23 = 0x7f08002f;

  public static final int accessibility_custom_action_24 = 0x7f080030;

  public static final int accessibility_custom_action_25 = 0x7f080031;

  public static final int accessibility_custom_action_26 = 0x7f080032;

  public static final int accessibility_custom_action_27 = 0x7f080033;

  public static final int accessibility_custom_action_28 = 0x7f080034;

  public static final int accessibility_custom_action_29 = 0x7f080035;

  /**
   * By the same text ordering, suffix 3 comes after 2 and after 20 through 29. It comes before 30
   * and 31, because a string that is a prefix of a longer one sorts first. It therefore holds
   * 0x0036, while 0x001f + 3 = 0x0022 is accessibility_custom_action_11.
   */
  public static final int accessibility_custom_action_3 = 0x7f080036;

  public static final int accessibility_custom_action_30 = 0x7f080037;

  public static final int accessibility_custom_action_31 = 0x7f080038;

  public static final int accessibility_custom_action_4 = 0x7f080039;

  public static final int accessibility_custom_action_5 = 0x7f08003a;

  public static final int accessibility_custom_action_6 = 0x7f08003b;

  public static final int accessibility_custom_action_7 = 0x7f08003c;

  public static final int accessibility_custom_action_8 = 0x7f08003d;

  /**
   * Suffix 9 closes the run at 0x003e. From 0x001f to 0x003e inclusive is 62 - 31 + 1 = 32 values,
   * matching the 32 suffixes 0 through 31. The block has no holes even though its order is
   * textual.
   */
  public static final int accessibility_custom_action_9 = 0x7f08003e;

  public static final int act_base_action_bar = 0x7f08003f;

  /**
   * action0 at 0x0040 precedes action_bar at 0x0041 because the digit 0 has code 0x30, below the
   * underscore at 0x5F. By the same rule, a name with a digit at some position sorts ahead of any
   * name with an underscore at that position.
   */
  public static final int action0 = 0x7f080040;

  public static final int action_bar = 0x7f080041;

  public static final int action_bar_activity_content = 0x7f080042;

  public static final int action_bar_bottom_line = 0x7f080043;

  public static final int action_bar_container = 0x7f080044;

  public static final int action_bar_left_layout = 0x7f080045;

  /**
   * action_bar_right1_layout and action_bar_right2_layout take 0x0046 and 0x0047 and come before
   * action_bar_root at 0x0048. At that position the digits 1 and 2 have lower codes than the
   * letter o.
   */
  public static final int action_bar_right1_layout = 0x7f080046;

  public static final int action_bar_right2_layout = 0x7f080047;

  public static final int action_bar_root = 0x7f080048;

  public static final int action_bar_spinner = 0x7f080049;

  public static final int action_bar_subtitle = 0x7f08004a;

  public static final int action_bar_title = 0x7f08004b;

  public static final int action_bar_title_iv = 0x7f08004c;

  public static final int action_bar_title_layout = 0x7f08004d;

  public static final int action_bar_title_tv = 0x7f08004e;

  public static final int action_container = 0x7f08004f;

  public static final int action_context_bar = 0x7f080050;

  public static final int action_divider = 0x7f080051;

  public static final int action_image = 0x7f080052;

  public static final int action_menu_divider = 0x7f080053;

  public static final int action_menu_presenter = 0x7f080054;

  public static final int action_mode_bar = 0x7f080055;

  public static final int action_mode_bar_stub = 0x7f080056;

  public static final int action_mode_close_button = 0x7f080057;

  public static final int action_text = 0x7f080058;

  public static final int actions = 0x7f080059;

  public static final int activity_chooser_view_content = 0x7f08005a;

  /**
   * Values 0x005b through 0x005d are skipped before this field at 0x005e, and another gap follows
   * before alertTitle at 0x0062. Because gaps like these recur throughout, the low part of a value
   * shows where a name sorts but not how many fields precede it.
   */
  public static final int add = 0x7f08005e;

  public static final int alertTitle = 0x7f080062;

  public static final int aligned = 0x7f080063;

  public static final int always = 0x7f080066;

  public static final int animateToEnd = 0x7f08006b;

  public static final int animateToStart = 0x7f08006c;

  public static final int asConfigured = 0x7f080070;

  public static final int asyn_request = 0x7f080071;

  public static final int async = 0x7f080072;

  public static final int auto = 0x7f080073;

  public static final int autoComplete = 0x7f080074;

  public static final int autoCompleteToEnd = 0x7f080075;

  public static final int autoCompleteToStart = 0x7f080076;

  public static final int barrier = 0x7f08007c;

  public static final int baseline = 0x7f08007d;

  public static final int beginning = 0x7f08007f;

  public static final int blocking = 0x7f080083;

  /**
   * Differs from BOTTOM only in letter case, but Java identifiers are case-sensitive, so the two
   * are separate fields with separate values: 0x7f080003 for BOTTOM and 0x7f080085 here. Writing
   * one where the other was meant still compiles and silently yields the other number. The same
   * split exists for LEFT and left, NONE and none, NORMAL and normal, RIGHT and right, TOP and
   * top, and TRIANGLE and triangle.
   */
  public static final int bottom = 0x7f080085;

  public static final int bounce = 0x7f080088;

  public static final int browser_actions_header_text = 0x7f08008a;

  public static final int browser_actions_menu_item_icon = 0x7f08008b;

  public static final int browser_actions_menu_item_text = 0x7f08008c;

  public static final int browser_actions_menu_items = 0x7f08008d;

  public static final int browser_actions_menu_view = 0x7f08008e;

  public static final int btn_back = 0x7f08008f;

  public static final int btn_cancel = 0x7f080090;

  public static final int btn_check_odex = 0x7f080091;

  public static final int btn_msg_controller2 = 0x7f080099;

  public static final int btn_negative = 0x7f08009a;

  public static final int btn_ok = 0x7f08009b;

  public static final int btn_positive = 0x7f08009d;

  public static final int btn_send_messageSyn = 0x7f08009e;

  public static final int btn_send_message_2_module_two = 0x7f08009f;

  public static final int btn_send_message_and_send_messageSyn = 0x7f0800a0;

  public static final int btn_send_message_and_send_messageSyn_delay = 0x7f0800a1;

  public static final int btn_send_message_load_multi_module = 0x7f0800a2;

  public static final int btn_send_message_load_multi_module_in_dif_process = 0x7f0800a3;

  public static final int btn_send_message_to_controller_one = 0x7f0800a4;

  public static final int btn_send_multi_messages_to_controller_one = 0x7f0800a5;

  public static final int btn_show_dialog = 0x7f0800a6;

  public static final int btn_show_view_pager = 0x7f0800a7;

  public static final int btn_start_dynamic_load_page = 0x7f0800a8;

  public static final int btn_start_fragment = 0x7f0800a9;

  public static final int btn_start_fragment_after_send_message = 0x7f0800aa;

  public static final int btn_start_fragment_dialog = 0x7f0800ab;

  public static final int btn_start_fragment_one_new_task = 0x7f0800ac;

  public static final int btn_start_module_one_fragment = 0x7f0800ad;

  public static final int btn_start_multi_fragment_in_module_one = 0x7f0800ae;

  public static final int button = 0x7f0800af;

  public static final int buttonHorizontalDivider = 0x7f0800b0;

  public static final int buttonPanel = 0x7f0800b1;

  public static final int buttonVerticalDivider = 0x7f0800b2;

  public static final int cancelButton = 0x7f0800b9;

  public static final int cancel_action = 0x7f0800ba;

  public static final int cancel_button = 0x7f0800bb;

  public static final int center = 0x7f0800bd;

  public static final int centerCrop = 0x7f0800be;

  public static final int centerInside = 0x7f0800bf;

  public static final int chain = 0x7f0800c4;

  public static final int change_button = 0x7f0800c6;

  public static final int checkbox = 0x7f0800c9;

  public static final int checked = 0x7f0800ca;

  public static final int chip = 0x7f0800cb;

  /**
   * chip1, chip2 and chip3 take 0x00cc to 0x00ce, right after chip at 0x00cb, since a shorter name
   * sorts before any extension of it. chip_group follows at 0x00cf because the digits 1 to 3 sort
   * below the underscore.
   */
  public static final int chip1 = 0x7f0800cc;

  public static final int chip2 = 0x7f0800cd;

  public static final int chip3 = 0x7f0800ce;

  public static final int chip_group = 0x7f0800cf;

  public static final int chronometer = 0x7f0800d0;

  public static final int circle_center = 0x7f0800d2;

  public static final int clear_text = 0x7f0800d5;

  public static final int clockwise = 0x7f0800d8;

  public static final int collapseActionView = 0x7f0800e4;

  public static final int confirm_button = 0x7f0800f1;

  public static final int container = 0x7f0800f6;

  public static final int content = 0x7f0800f9;

  public static final int contentPanel = 0x7f0800fc;

  public static final int contiguous = 0x7f0800fe;

  public static final int coordinator = 0x7f0800ff;

  public static final int cos = 0x7f080101;

  public static final int counterclockwise = 0x7f080102;

  public static final int custom = 0x7f080106;

  public static final int customPanel = 0x7f080107;

  public static final int cut = 0x7f080108;

  public static final int data_error_btn = 0x7f08010a;

  public static final int data_error_layout = 0x7f08010b;

  public static final int data_error_text = 0x7f08010c;

  public static final int datePicker = 0x7f08010d;

  public static final int date_picker_actions = 0x7f08010e;

  public static final int decelerate = 0x7f08010f;

  public static final int decelerateAndComplete = 0x7f080110;

  public static final int decor_content_parent = 0x7f080111;

  public static final int default_activity_button = 0x7f080112;

  public static final int deltaRelative = 0x7f080113;

  public static final int design_bottom_sheet = 0x7f080114;

  public static final int design_menu_item_action_area = 0x7f080115;

  public static final int design_menu_item_action_area_stub = 0x7f080116;

  public static final int design_menu_item_text = 0x7f080117;

  public static final int design_navigation_view = 0x7f080118;

  public static final int dialog_button = 0x7f080119;

  public static final int disableHome = 0x7f08011d;

  public static final int discover = 0x7f080121;

  public static final int disjoint = 0x7f080122;

  public static final int dragDown = 0x7f080126;

  public static final int dragEnd = 0x7f080127;

  public static final int dragLeft = 0x7f080128;

  public static final int dragRight = 0x7f080129;

  public static final int dragStart = 0x7f08012a;

  public static final int dragUp = 0x7f08012b;

  public static final int dropdown_menu = 0x7f08012c;

  public static final int easeIn = 0x7f08012d;

  public static final int easeInOut = 0x7f08012e;

  public static final int easeOut = 0x7f08012f;

  public static final int edit_query = 0x7f080130;

  public static final int edt_phone_number = 0x7f080131;

  public static final int elastic = 0x7f080132;

  public static final int empty_layout = 0x7f080133;

  public static final int empty_text = 0x7f080134;

  /**
   * end is 0x0135 and endToStart is 0x0137. No field here holds 0x0136, which again shows that
   * adjacent names can sit more than one apart.
   */
  public static final int end = 0x7f080135;

  public static final int endToStart = 0x7f080137;

  public static final int end_padder = 0x7f080138;

  public static final int expand_activities_button = 0x7f08013f;

  public static final int expanded_menu = 0x7f080140;

  public static final int fade = 0x7f080141;

  public static final int fill = 0x7f080145;

  public static final int filled = 0x7f080148;

  public static final int fitBottomStart = 0x7f08014d;

  public static final int fitCenter = 0x7f08014e;

  public static final int fitEnd = 0x7f08014f;

  public static final int fitStart = 0x7f080150;

  public static final int fitXY = 0x7f080152;

  public static final int fixed = 0x7f080157;

  public static final int fl_dialog_content = 0x7f080158;

  public static final int flip = 0x7f08015c;

  public static final int floating = 0x7f08015e;

  public static final int focusCrop = 0x7f08015f;

  public static final int forever = 0x7f080160;

  public static final int fragment_container_view_tag = 0x7f080166;

  public static final int fragment_content_container = 0x7f080167;

  public static final int fragment_header_container = 0x7f080168;

  public static final int fragment_in_other = 0x7f080169;

  public static final int fragment_one_again = 0x7f08016a;

  public static final int funds_history_vp = 0x7f08016c;

  public static final int ghost_view = 0x7f08016e;

  public static final int ghost_view_holder = 0x7f08016f;

  public static final int go_to_green = 0x7f08017b;

  public static final int gone = 0x7f08017f;

  public static final int group_divider = 0x7f080189;

  public static final int guideline = 0x7f08018f;

  public static final int guideline_start = 0x7f080190;

  public static final int header_title = 0x7f080196;

  public static final int home = 0x7f08019a;

  public static final int homeAsUp = 0x7f08019b;

  public static final int home_container = 0x7f08019d;

  public static final int honorRequest = 0x7f08019f;

  public static final int icon = 0x7f0801a1;

  public static final int icon_group = 0x7f0801a2;

  public static final int ifRoom = 0x7f0801a7;

  public static final int ignore = 0x7f0801a8;

  public static final int ignoreRequest = 0x7f0801a9;

  public static final int image = 0x7f0801aa;

  public static final int info = 0x7f0801ad;

  public static final int inputMessage = 0x7f0801af;

  public static final int invisible = 0x7f0801b0;

  public static final int inward = 0x7f0801b3;

  public static final int italic = 0x7f0801b6;

  public static final int item_layout = 0x7f0801c2;

  public static final int item_touch_helper_previous_elevation = 0x7f0801ce;

  public static final int iv_tab_icon = 0x7f0801dc;

  public static final int iv_thumbnail_pic = 0x7f0801dd;

  public static final int jumpToEnd = 0x7f0801df;

  public static final int jumpToStart = 0x7f0801e0;

  public static final int labelGroup = 0x7f0801e2;

  public static final int labeled = 0x7f0801e3;

  public static final int largeLabel = 0x7f0801e5;

  public static final int layout = 0x7f0801e6;

  /**
   * Lowercase counterpart of LEFT, holding 0x7f0801ea against 0x7f08000c for LEFT, so an equality
   * test between the two is never true.
   */
  public static final int left = 0x7f0801ea;

  public static final int leftToRight = 0x7f0801eb;

  public static final int line1 = 0x7f0801f2;

  public static final int line3 = 0x7f0801f5;

  public static final int linear = 0x7f0801fa;

  public static final int listMode = 0x7f0801fc;

  public static final int list_item = 0x7f0801fd;

  public static final int ll_content_container = 0x7f0801fe;

  public static final int ll_tap = 0x7f0801ff;

  public static final int load_more_load_end_view = 0x7f080201;

  public static final int load_more_load_fail_view = 0x7f080202;

  public static final int load_more_loading_view = 0x7f080203;

  public static final int loading_indicator_view = 0x7f080204;

  public static final int loading_progress = 0x7f080205;

  public static final int loading_text = 0x7f080206;

  public static final int loading_tv = 0x7f080207;

  /**
   * The three m-prefixed fields with an uppercase second letter sort ahead of masked, because
   * uppercase B, C and T have lower codes than lowercase a. Their values are far apart: 0x0227
   * here, 0x0247 for mContainerOfTitle and 0x041c for mTxtTitle. That leaves 468 values between
   * the last two with no field in this class.
   */
  public static final int mBtnPopup = 0x7f080227;

  public static final int mContainerOfTitle = 0x7f080247;

  public static final int mTxtTitle = 0x7f08041c;

  public static final int masked = 0x7f08042c;

  public static final int material_clock_display = 0x7f08042f;

  public static final int material_clock_face = 0x7f080430;

  public static final int material_clock_hand = 0x7f080431;

  public static final int material_clock_period_am_button = 0x7f080432;

  public static final int material_clock_period_pm_button = 0x7f080433;

  public static final int material_clock_period_toggle = 0x7f080434;

  public static final int material_hour_text_input = 0x7f080435;

  public static final int material_hour_tv = 0x7f080436;

  public static final int material_label = 0x7f080437;

  public static final int material_minute_text_input = 0x7f080438;

  public static final int material_minute_tv = 0x7f080439;

  public static final int material_textinput_timepicker = 0x7f08043a;

  public static final int material_timepicker_cancel_button = 0x7f08043b;

  public static final int material_timepicker_container = 0x7f08043c;

  public static final int material_timepicker_edit_text = 0x7f08043d;

  public static final int material_timepicker_mode_button = 0x7f08043e;

  public static final int material_timepicker_ok_button = 0x7f08043f;

  public static final int material_timepicker_view = 0x7f080440;

  public static final int material_value_index = 0x7f080441;

  public static final int me_msg_unread_reddot = 0x7f080443;

  public static final int media_actions = 0x7f080444;

  public static final int message = 0x7f08044e;

  public static final int middle = 0x7f080451;

  /**
   * mine at 0x0453 and mini at 0x0472 differ only in their last letter, e before i, yet the 30
   * values between them have no field here.
   */
  public static final int mine = 0x7f080453;

  public static final int mini = 0x7f080472;

  public static final int month_grid = 0x7f080475;

  public static final int month_navigation_bar = 0x7f080476;

  public static final int month_navigation_fragment_toggle = 0x7f080477;

  public static final int month_navigation_next = 0x7f080478;

  public static final int month_navigation_previous = 0x7f080479;

  public static final int month_title = 0x7f08047a;

  public static final int motion_base = 0x7f08047c;

  public static final int mtrl_anchor_parent = 0x7f08047d;

  public static final int mtrl_calendar_day_selector_frame = 0x7f08047e;

  public static final int mtrl_calendar_days_of_week = 0x7f08047f;

  public static final int mtrl_calendar_frame = 0x7f080480;

  public static final int mtrl_calendar_main_pane = 0x7f080481;

  public static final int mtrl_calendar_months = 0x7f080482;

  public static final int mtrl_calendar_selection_frame = 0x7f080483;

  public static final int mtrl_calendar_text_input_frame = 0x7f080484;

  public static final int mtrl_calendar_year_selector_frame = 0x7f080485;

  public static final int mtrl_card_checked_layer_id = 0x7f080486;

  public static final int mtrl_child_content_container = 0x7f080487;

  public static final int mtrl_internal_children_alpha_tag = 0x7f080488;

  public static final int mtrl_motion_snapshot_view = 0x7f080489;

  public static final int mtrl_picker_fullscreen = 0x7f08048a;

  public static final int mtrl_picker_header = 0x7f08048b;

  public static final int mtrl_picker_header_selection_text = 0x7f08048c;

  public static final int mtrl_picker_header_title_and_selection = 0x7f08048d;

  public static final int mtrl_picker_header_toggle = 0x7f08048e;

  public static final int mtrl_picker_text_input_date = 0x7f08048f;

  public static final int mtrl_picker_text_input_range_end = 0x7f080490;

  public static final int mtrl_picker_text_input_range_start = 0x7f080491;

  public static final int mtrl_picker_title_text = 0x7f080492;

  public static final int mtrl_view_tag_bottom_padding = 0x7f080493;

  public static final int multiply = 0x7f080494;

  public static final int navigation_header_container = 0x7f08049c;

  public static final int never = 0x7f08049d;

  /**
   * none and normal sit at 0x04a2 and 0x04a3, while NONE and NORMAL sit at 0x000e and 0x000f. Each
   * pair is adjacent within itself, but nothing links the uppercase values to the lowercase ones.
   */
  public static final int none = 0x7f0804a2;

  public static final int normal = 0x7f0804a3;

  public static final int notification_background = 0x7f0804a4;

  public static final int notification_main_column = 0x7f0804a5;

  public static final int notification_main_column_container = 0x7f0804a6;

  public static final int null_network_btn = 0x7f0804a8;

  public static final int null_network_layout = 0x7f0804a9;

  public static final int null_network_text = 0x7f0804aa;

  public static final int off = 0x7f0804ad;

  public static final int okButton = 0x7f0804ae;

  public static final int on = 0x7f0804af;

  public static final int outline = 0x7f0804c0;

  public static final int outward = 0x7f0804c1;

  public static final int packed = 0x7f0804c2;

  public static final int pageOne = 0x7f0804c4;

  public static final int pageTwo = 0x7f0804c5;

  public static final int parallax = 0x7f0804c6;

  public static final int parent = 0x7f0804c7;

  public static final int parentPanel = 0x7f0804c8;

  public static final int parentRelative = 0x7f0804c9;

  public static final int parent_matrix = 0x7f0804ca;

  public static final int password_toggle = 0x7f0804cb;

  public static final int path = 0x7f0804cc;

  public static final int pathRelative = 0x7f0804cd;

  public static final int percent = 0x7f0804db;

  public static final int pin = 0x7f0804ed;

  public static final int position = 0x7f0804f0;

  public static final int postLayout = 0x7f0804f1;

  public static final int progress_bar = 0x7f0804f8;

  public static final int progress_circular = 0x7f0804f9;

  public static final int progress_horizontal = 0x7f0804fa;

  /**
   * The five ptr_classic_header_rotate_view fields run from 0x04fb to 0x04ff without gaps: the
   * bare name first, then its four underscore extensions in text order. ptr_layout follows at
   * 0x0500 because l sorts after c.
   */
  public static final int ptr_classic_header_rotate_view = 0x7f0804fb;

  public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0804fc;

  public static final int ptr_classic_header_rotate_view_header_text = 0x7f0804fd;

  public static final int ptr_classic_header_rotate_view_header_title = 0x7f0804fe;

  public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0804ff;

  public static final int ptr_layout = 0x7f080500;

  public static final int radio = 0x7f080505;

  public static final int rectangles = 0x7f08050c;

  public static final int request = 0x7f08050f;

  public static final int reverseSawtooth = 0x7f080514;

  /**
   * right is 0x7f080515 and RIGHT is 0x7f080011. Code that matches a value against one of them,
   * for example in a switch, treats the other as a different case.
   */
  public static final int right = 0x7f080515;

  public static final int rightToLeft = 0x7f080516;

  public static final int right_btn_tv = 0x7f080518;

  public static final int right_icon = 0x7f08051a;

  public static final int right_side = 0x7f08051b;

  public static final int right_tv = 0x7f08051d;

  public static final int rounded = 0x7f080520;

  public static final int row_index_key = 0x7f080522;

  public static final int rtv_msg_tip = 0x7f080524;

  public static final int save_non_transition_alpha = 0x7f08052c;

  public static final int save_overlay_view = 0x7f08052d;

  public static final int sawtooth = 0x7f08052e;

  public static final int scale = 0x7f080532;

  public static final int screen = 0x7f080533;

  public static final int scrollIndicatorDown = 0x7f080536;

  public static final int scrollIndicatorUp = 0x7f080537;

  public static final int scrollView = 0x7f080538;

  public static final int scrollable = 0x7f080539;

  public static final int search_badge = 0x7f080543;

  public static final int search_bar = 0x7f080544;

  public static final int search_button = 0x7f080545;

  public static final int search_close_btn = 0x7f080546;

  public static final int search_edit_frame = 0x7f080547;

  public static final int search_go_btn = 0x7f080548;

  public static final int search_mag_icon = 0x7f080549;

  public static final int search_plate = 0x7f08054a;

  public static final int search_src_text = 0x7f08054b;

  public static final int search_voice_btn = 0x7f08054c;

  public static final int select_dialog_listview = 0x7f08054e;

  public static final int selected = 0x7f080557;

  public static final int selection_type = 0x7f080559;

  public static final int shortcut = 0x7f080570;

  public static final int showCustom = 0x7f080571;

  public static final int showHome = 0x7f080572;

  public static final int showTitle = 0x7f080573;

  public static final int sin = 0x7f080575;

  public static final int slide = 0x7f08057b;

  public static final int slidingTabLayout = 0x7f08057c;

  public static final int smallLabel = 0x7f08057e;

  public static final int snackbar_action = 0x7f08057f;

  public static final int snackbar_text = 0x7f080580;

  public static final int spacer = 0x7f08058c;

  public static final int spline = 0x7f080594;

  public static final int split_action_bar = 0x7f080595;

  public static final int spread = 0x7f080596;

  public static final int spread_inside = 0x7f080597;

  public static final int square = 0x7f080598;

  public static final int src_atop = 0x7f080599;

  public static final int src_in = 0x7f08059a;

  public static final int src_over = 0x7f08059b;

  public static final int standard = 0x7f08059c;

  public static final int start = 0x7f08059d;

  public static final int startHorizontal = 0x7f08059f;

  public static final int startToEnd = 0x7f0805a0;

  public static final int startVertical = 0x7f0805a1;

  public static final int start_fragment_for_result_button = 0x7f0805a2;

  public static final int state_button = 0x7f0805a3;

  public static final int state_image = 0x7f0805a4;

  public static final int state_layout = 0x7f0805a5;

  public static final int state_text = 0x7f0805a6;

  public static final int staticLayout = 0x7f0805a7;

  public static final int staticPostLayout = 0x7f0805a8;

  public static final int status_bar_latest_event_content = 0x7f0805a9;

  public static final int stop = 0x7f0805aa;

  public static final int stretch = 0x7f0805ab;

  public static final int submenuarrow = 0x7f0805ad;

  public static final int submit_area = 0x7f0805ae;

  public static final int tabMode = 0x7f0805b2;

  public static final int tabText = 0x7f0805b3;

  public static final int tab_icon = 0x7f0805b4;

  public static final int tab_name = 0x7f0805b6;

  public static final int tag_accessibility_actions = 0x7f0805b7;

  public static final int tag_accessibility_clickable_spans = 0x7f0805b8;

  public static final int tag_accessibility_heading = 0x7f0805b9;

  public static final int tag_accessibility_pane_title = 0x7f0805ba;

  public static final int tag_screen_reader_focusable = 0x7f0805bb;

  public static final int tag_transition_group = 0x7f0805bc;

  public static final int tag_unhandled_key_event_manager = 0x7f0805bd;

  public static final int tag_unhandled_key_listeners = 0x7f0805be;

  /**
   * The four test_ fields take consecutive values 0x05c1 through 0x05c4, in text order. checkbox
   * comes before radiobutton, and within each, android comes before app.
   */
  public static final int test_checkbox_android_button_tint = 0x7f0805c1;

  public static final int test_checkbox_app_button_tint = 0x7f0805c2;

  public static final int test_radiobutton_android_button_tint = 0x7f0805c3;

  public static final int test_radiobutton_app_button_tint = 0x7f0805c4;

  /**
   * text is 0x05c5 and text2 is 0x05c6, but textSpacerNoButtons jumps to 0x05c8, leaving 0x05c7
   * without a field. Uppercase S sorts after the digit 2, so the spacer names follow text2.
   */
  public static final int text = 0x7f0805c5;

  public static final int text2 = 0x7f0805c6;

  public static final int textSpacerNoButtons = 0x7f0805c8;

  public static final int textSpacerNoTitle = 0x7f0805c9;

  /**
   * textView and textView2 precede text_input_end_icon because uppercase V (0x56) is below the
   * underscore (0x5F). The textinput_ names come after the text_input_ ones because the underscore
   * is in turn below lowercase i (0x69).
   */
  public static final int textView = 0x7f0805cc;

  public static final int textView2 = 0x7f0805cd;

  public static final int text_input_end_icon = 0x7f0805ce;

  public static final int text_input_error_icon = 0x7f0805cf;

  public static final int text_input_start_icon = 0x7f0805d0;

  public static final int textinput_counter = 0x7f0805da;

  public static final int textinput_error = 0x7f0805db;

  public static final int textinput_helper_text = 0x7f0805dc;

  public static final int textinput_placeholder = 0x7f0805dd;

  public static final int textinput_prefix_text = 0x7f0805de;

  public static final int textinput_suffix_text = 0x7f0805df;

  public static final int time = 0x7f0805e0;

  public static final int timePicker = 0x7f0805e1;

  public static final int title = 0x7f0805e4;

  public static final int titleDividerNoCustom = 0x7f0805e5;

  public static final int title_center_tv = 0x7f0805e8;

  public static final int title_template = 0x7f0805ec;

  public static final int toast_text_tv = 0x7f0805ef;

  public static final int toolbar_center_space = 0x7f0805f1;

  public static final int toolbar_center_title = 0x7f0805f2;

  public static final int toolbar_left_item_1 = 0x7f0805f3;

  public static final int toolbar_left_item_2 = 0x7f0805f4;

  public static final int toolbar_left_title = 0x7f0805f5;

  public static final int toolbar_right_item_1 = 0x7f0805f6;

  public static final int toolbar_right_item_2 = 0x7f0805f7;

  public static final int toolbar_right_item_3 = 0x7f0805f8;

  public static final int toolbar_space = 0x7f0805f9;

  public static final int toolbar_underline = 0x7f0805fa;

  /**
   * Lowercase top is 0x7f0805fb, while uppercase TOP is 0x7f080018 and sits with TOP_END and
   * TOP_START near the start of the table. The lowercase and uppercase families are far apart in
   * value.
   */
  public static final int top = 0x7f0805fb;

  public static final int topPanel = 0x7f0805fc;

  public static final int touch_outside = 0x7f080600;

  public static final int transition_current_scene = 0x7f080604;

  public static final int transition_layout_save = 0x7f080605;

  public static final int transition_position = 0x7f080606;

  public static final int transition_scene_layoutid_cache = 0x7f080607;

  public static final int transition_transform = 0x7f080608;

  /**
   * Lowercase twin of TRIANGLE, holding 0x0609 against 0x001b for the uppercase name. The same
   * word is used in both cases, but neither value can be derived from the other.
   */
  public static final int triangle = 0x7f080609;

  public static final int tv_author_name = 0x7f08060b;

  public static final int tv_label = 0x7f080621;

  public static final int tv_message = 0x7f080622;

  public static final int tv_prompt = 0x7f08062b;

  public static final int tv_tab_title = 0x7f08062f;

  public static final int tv_title = 0x7f080635;

  public static final int unchecked = 0x7f08063f;

  public static final int uniform = 0x7f080640;

  public static final int unlabeled = 0x7f080642;

  public static final int up = 0x7f080643;

  public static final int useLogo = 0x7f080644;

  public static final int viewPager = 0x7f08064c;

  public static final int view_expandable_contentLayout = 0x7f080650;

  public static final int view_expandable_headerlayout = 0x7f080651;

  public static final int view_offset_helper = 0x7f080653;

  public static final int visible = 0x7f080656;

  /**
   * visible is 0x0656 and this longer name takes 0x0657. The shorter name is a prefix of the
   * longer one, so it sorts first and gets the smaller value.
   */
  public static final int visible_removing_fragment_view_tag = 0x7f080657;

  public static final int webview = 0x7f08065a;

  public static final int withText = 0x7f08065c;

  public static final int withinBounds = 0x7f08065d;

  public static final int wrap = 0x7f08065e;

  public static final int wrap_content = 0x7f08065f;

  /**
   * Highest value here, 0x7f080661. The top byte 0x7f is below 0x80, so every value from
   * 0x7f080001 up to this one is a positive int, and sorting by signed value gives the same order
   * as the listing. The class has 526 fields spread over 1633 possible low parts, so most numbers
   * in this span have no field.
   */
  public static final int zero_corner_chip = 0x7f080661;
}
