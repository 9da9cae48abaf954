/*
 * Gives each name a fixed int that Android treats as an id resource identifier, so layouts, view
 * lookups and tag keys can all name the same resource by one number. Each value has the form
 * 0xPPTTEEEE: package byte 0x7f, type byte 0x09, and a 16-bit entry index in the low half. The
 * 1,634 constants run from entry 0x0000 at ALT to entry 0x0661 at zero_corner_chip, one higher per
 * field in the order listed. The class has no state and no methods, and every field is a
 * compile-time constant, so Java copies the number into each class that reads it.
 */
package com.renrotor.freepet;

/**
 * Because the class is final it cannot be subclassed, and with no declared constructor it still
 * gets the implicit public no-argument one, though an instance would hold nothing since every
 * member is static. The '$' is an ordinary Java identifier character, so R$id is a legal class
 * name exactly as written.
 */
public final class R$id {
  /**
   * Entry 0, so this value is the base of the whole block: 0x7f090000 is 127 × 16,777,216 + 9 ×
   * 65,536 = 2,130,706,432 + 589,824 = 2,131,296,256 in decimal. Subtracting that base from any
   * other field gives its entry index; for example zero_corner_chip, 2,131,297,889, minus the base
   * leaves 1,633.
   */
  public static final int ALT = 0x7f090000;

  /**
   * Each field is a constant variable (static final int with a literal initializer), so it can
   * serve as a case label in a switch over an int such as a view id, or as an annotation argument;
   * a non-final field could be used in neither place.
   */
  public static final int BLOCK = 0x7f090001;

  /**
   * Since Java inlines constant variables, a class compiled against this one stores the number
   * itself, not a reference to the field. Changing a value here therefore only reaches code that
   * is recompiled along with it; anything left uncompiled keeps the old number.
   */
  public static final int BOTH = 0x7f090002;

  /**
   * BOTTOM (entry 3) and bottom (0x7f090085, entry 133) are two distinct constants because Java
   * names are case-sensitive. Writing one where the other was meant still compiles, but it points
   * at a different resource and a lookup for it finds a different element or none.
   */
  public static final int BOTTOM = 0x7f090003;

  /**
   * The listed order follows character codes, so BOTTOM_END (entry 4) sits before BOTTOM_START
   * (entry 5) because 'E' (0x45) is lower than 'S' (0x53).
   */
  public static final int BOTTOM_END = 0x7f090004;

  public static final int BOTTOM_START = 0x7f090005;

  /**
   * This name follows BOTTOM_START and takes entry 6 because names compare by character code: at
   * the second character 'O' (0x4F) is below 'a' (0x61), and every uppercase letter sorts below
   * every lowercase one, so all BO… names come first.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f090006;

  /**
   * Entries 6 and 7 go to databinding and dragging, in that order, because at their second letter
   * 'a' (0x61) comes before 'r' (0x72); swiping and viewholder follow at 8 and 9.
   */
  public static final int BaseQuickAdapter_dragging_support = 0x7f090007;

  /**
   * Any value here can be the key for View.setTag(int, Object), which refuses keys whose top byte
   * is below 2; each value here has top byte 0x7f (127), so each passes that check, whereas a
   * small literal such as 5 would be rejected.
   */
  public static final int BaseQuickAdapter_swiping_support = 0x7f090008;

  /**
   * Entry 9 is the last one written with a decimal digit in its final place; the next field, CTRL,
   * moves on to hexadecimal a.
   */
  public static final int BaseQuickAdapter_viewholder_support = 0x7f090009;

  /**
   * Entry 0x0a is 10, giving 2,131,296,266 in decimal; entries 10 through 15 end in 0a to 0f
   * before the first two-digit hexadecimal entry, 0x10, at NO_DEBUG.
   */
  public static final int CTRL = 0x7f09000a;

  /**
   * The parts of a value can be read back with shifts and masks: for 0x7f09000b, value >>> 24
   * gives 0x7f (127), (value >>> 16) & 0xff gives 9, and value & 0xffff gives the entry, 11.
   */
  public static final int FUNCTION = 0x7f09000b;

  /**
   * LEFT is entry 12, while left is entry 490 (0x1ea) and leftToRight entry 491; all three are
   * separate ids that differ only in case or suffix.
   */
  public static final int LEFT = 0x7f09000c;

  public static final int META = 0x7f09000d;

  /**
   * NONE (entry 14) and none (entry 1,186, 0x4a2) differ by case alone; comparing a view id
   * against one of them never matches an element declared under the other.
   */
  public static final int NONE = 0x7f09000e;

  public static final int NORMAL = 0x7f09000f;

  /**
   * NONE (14), NORMAL (15) and NO_DEBUG (16) fall in this order because at their third character
   * 'N' (0x4E) < 'R' (0x52) < '_' (0x5F): every uppercase letter sorts below the underscore.
   */
  public static final int NO_DEBUG = 0x7f090010;

  /**
   * RIGHT is entry 17 (0x11); the lowercase right is entry 1,301 (0x515), so the two are 1,284
   * apart despite sharing a spelling.
   */
  public static final int RIGHT = 0x7f090011;

  public static final int SELECT = 0x7f090012;

  /**
   * SHIFT is entry 19, 2,131,296,275 in decimal; SELECT precedes it at 18 because 'E' (0x45) is
   * below 'H' (0x48).
   */
  public static final int SHIFT = 0x7f090013;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take entries 20, 21 and 22 (0x14 to 0x16); PATH sorts
   * before PROGRESS since 'A' (0x41) is below 'R' (0x52).
   */
  public static final int SHOW_ALL = 0x7f090014;

  public static final int SHOW_PATH = 0x7f090015;

  public static final int SHOW_PROGRESS = 0x7f090016;

  public static final int SYM = 0x7f090017;

  /**
   * TOP, TOP_END and TOP_START occupy entries 24, 25 and 26; the plain name comes first because a
   * string that is a prefix of another sorts before it. The lowercase top is far away at entry
   * 1,531.
   */
  public static final int TOP = 0x7f090018;

  public static final int TOP_END = 0x7f090019;

  public static final int TOP_START = 0x7f09001a;

  /**
   * TRIANGLE is entry 27 and triangle entry 1,545 (0x609); they are distinct ids of the same
   * letters in different case.
   */
  public static final int TRIANGLE = 0x7f09001b;

  /**
   * Three (entry 28, 0x1c) follows TRIANGLE because at the second character 'R' (0x52) is below
   * 'h' (0x68). It is the last of the names that begin with an uppercase letter.
   */
  public static final int Three = 0x7f09001c;

  /**
   * The first name starting with a lowercase letter, at entry 29 (0x1d), decimal 2,131,296,285;
   * every name after this one starts lowercase.
   */
  public static final int accelerate = 0x7f09001d;

  /**
   * Entry 30; accessibility_action… sorts ahead of accessibility_custom… because 'a' (0x61) is
   * below 'c' (0x63).
   */
  public static final int accessibility_action_clickable_span = 0x7f09001e;

  /**
   * Entry 31 opens a run of 32 accessibility_custom_action_ names, _0 through _31, that fill
   * entries 31 to 62.
   */
  public static final int accessibility_custom_action_0 = 0x7f09001f;

  public static final int accessibility_custom_action_1 = 0x7f090020;

  /**
   * Suffixes are compared as text, not as numbers, so _10 through _19 come straight after _1
   * (entry 32) at entries 33 to 42, and _2 waits until entry 43. An entry therefore cannot be
   * found by adding a suffix number to the entry of _0.
   */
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

  /**
   * _2 lands at entry 43 (0x2b) and _20 to _29 follow it at 44 to 53, since "2" is a prefix of
   * "20" and sorts before it.
   */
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

  /**
   * _3 is entry 54 (0x36), right after _29; _30 and _31 follow at 55 and 56, and _4 resumes at 57
   * (0x39).
   */
  public static final int accessibility_custom_action_3 = 0x7f090036;

  public static final int accessibility_custom_action_30 = 0x7f090037;

  public static final int accessibility_custom_action_31 = 0x7f090038;

  public static final int accessibility_custom_action_4 = 0x7f090039;

  public static final int accessibility_custom_action_5 = 0x7f09003a;

  public static final int accessibility_custom_action_6 = 0x7f09003b;

  public static final int accessibility_custom_action_7 = 0x7f09003c;

  public static final int accessibility_custom_action_8 = 0x7f09003d;

  /**
   * _9 is entry 62 (0x3e), the last of the run; no _90 names exist to follow it, so the next field
   * starts a new prefix.
   */
  public static final int accessibility_custom_action_9 = 0x7f09003e;

  /**
   * Entry 63; act_base… precedes action… because at the fourth character '_' (0x5F) is below 'i'
   * (0x69).
   */
  public static final int act_base_action_bar = 0x7f09003f;

  /**
   * Entry 64 (0x40); the digit '0' (0x30) sorts below '_' (0x5F), so action0 comes before every
   * action_… name.
   */
  public static final int action0 = 0x7f090040;

  /**
   * Entry 65, 2,131,296,321 in decimal; it precedes action_bar_activity_content and the other
   * longer names that start with it, since a prefix sorts first.
   */
  public static final int action_bar = 0x7f090041;

  public static final int action_bar_activity_content = 0x7f090042;

  public static final int action_bar_bottom_line = 0x7f090043;

  public static final int action_bar_container = 0x7f090044;

  public static final int action_bar_left_layout = 0x7f090045;

  /**
   * right1_layout is entry 70 (0x46) and right2_layout entry 71; the digit is the only difference
   * and orders them.
   */
  public static final int action_bar_right1_layout = 0x7f090046;

  public static final int action_bar_right2_layout = 0x7f090047;

  public static final int action_bar_root = 0x7f090048;

  public static final int action_bar_spinner = 0x7f090049;

  public static final int action_bar_subtitle = 0x7f09004a;

  /**
   * action_bar_title is entry 75 (0x4b), then _title_iv, _title_layout and _title_tv at 76, 77 and
   * 78, ordered by 'i' < 'l' < 't'.
   */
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

  /**
   * Entry 89 (0x59); actions comes after every action_… name because 's' (0x73) is above '_'
   * (0x5F).
   */
  public static final int actions = 0x7f090059;

  public static final int activity_chooser_view_content = 0x7f09005a;

  public static final int activity_desc_tv = 0x7f09005b;

  public static final int ad_layout = 0x7f09005c;

  public static final int ad_tips_tv = 0x7f09005d;

  /**
   * Entry 94 (0x5e); add follows ad_layout and ad_tips_tv because at the third character 'd'
   * (0x64) is above '_' (0x5F).
   */
  public static final int add = 0x7f09005e;

  public static final int address_input_et = 0x7f09005f;

  public static final int adjust_height = 0x7f090060;

  public static final int adjust_width = 0x7f090061;

  public static final int alertTitle = 0x7f090062;

  public static final int aligned = 0x7f090063;

  /**
   * Entry 100 is 0x64 in hexadecimal and 2,131,296,356 as a full value; aligned takes 99 just
   * before it because 'i' (0x69) is below 'l' (0x6c).
   */
  public static final int all = 0x7f090064;

  public static final int alpha_progress_tv = 0x7f090065;

  public static final int always = 0x7f090066;

  public static final int android_pay = 0x7f090067;

  public static final int android_pay_dark = 0x7f090068;

  public static final int android_pay_light = 0x7f090069;

  public static final int android_pay_light_with_border = 0x7f09006a;

  /**
   * animateToEnd (entry 107, 0x6b) and animateToStart (108) are ordered by 'E' against 'S', as
   * with the END and START names earlier.
   */
  public static final int animateToEnd = 0x7f09006b;

  public static final int animateToStart = 0x7f09006c;

  public static final int app_logo = 0x7f09006d;

  public static final int app_name = 0x7f09006e;

  public static final int app_version = 0x7f09006f;

  public static final int asConfigured = 0x7f090070;

  public static final int asyn_request = 0x7f090071;

  public static final int async = 0x7f090072;

  public static final int auto = 0x7f090073;

  /**
   * autoComplete is entry 116 (0x74), and the two longer names that start with it follow at 117
   * and 118.
   */
  public static final int autoComplete = 0x7f090074;

  public static final int autoCompleteToEnd = 0x7f090075;

  public static final int autoCompleteToStart = 0x7f090076;

  public static final int automatic = 0x7f090077;

  public static final int bannerContainer = 0x7f090078;

  public static final int bannerDefaultImage = 0x7f090079;

  public static final int bannerTitle = 0x7f09007a;

  public static final int bannerViewPager = 0x7f09007b;

  public static final int barrier = 0x7f09007c;

  public static final int baseline = 0x7f09007d;

  public static final int beginOnFirstDraw = 0x7f09007e;

  public static final int beginning = 0x7f09007f;

  /**
   * Entry 128 (0x80), 2,131,296,384 in decimal; the entry's top hexadecimal digit reaches 8 here,
   * but the full value stays positive because the sign bit sits in the 0x7f byte, which is clear.
   */
  public static final int bg = 0x7f090080;

  public static final int bind_code_et = 0x7f090081;

  public static final int birthday_tv = 0x7f090082;

  public static final int blocking = 0x7f090083;

  public static final int book_now = 0x7f090084;

  /**
   * Entry 133 (0x85), the lowercase partner of BOTTOM at entry 3.
   */
  public static final int bottom = 0x7f090085;

  public static final int bottomContent = 0x7f090086;

  public static final int bottom_layout = 0x7f090087;

  public static final int bounce = 0x7f090088;

  public static final int box_count = 0x7f090089;

  public static final int browser_actions_header_text = 0x7f09008a;

  public static final int browser_actions_menu_item_icon = 0x7f09008b;

  public static final int browser_actions_menu_item_text = 0x7f09008c;

  public static final int browser_actions_menu_items = 0x7f09008d;

  public static final int browser_actions_menu_view = 0x7f09008e;

  public static final int btn_back = 0x7f09008f;

  public static final int btn_cancel = 0x7f090090;

  public static final int btn_check_odex = 0x7f090091;

  public static final int btn_close = 0x7f090092;

  public static final int btn_commit = 0x7f090093;

  public static final int btn_confirm_exchange_tv = 0x7f090094;

  public static final int btn_confirm_tv = 0x7f090095;

  public static final int btn_exchange_later_tv = 0x7f090096;

  public static final int btn_exchange_right_now_tv = 0x7f090097;

  public static final int btn_exchange_tv = 0x7f090098;

  public static final int btn_msg_controller2 = 0x7f090099;

  public static final int btn_negative = 0x7f09009a;

  public static final int btn_ok = 0x7f09009b;

  public static final int btn_open_fw_permission_tv = 0x7f09009c;

  public static final int btn_positive = 0x7f09009d;

  /**
   * Entry 158 (0x9e); this name precedes btn_send_message_2_module_two (159) because after
   * "message" 'S' (0x53) is below '_' (0x5F).
   */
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

  /**
   * Entry 175 (0xaf), 2,131,296,431 in decimal.
   */
  public static final int button = 0x7f0900af;

  public static final int buttonHorizontalDivider = 0x7f0900b0;

  public static final int buttonPanel = 0x7f0900b1;

  public static final int buttonVerticalDivider = 0x7f0900b2;

  public static final int buyButton = 0x7f0900b3;

  public static final int buy_now = 0x7f0900b4;

  public static final int buy_now_tv = 0x7f0900b5;

  public static final int buy_one_ll = 0x7f0900b6;

  public static final int buy_with = 0x7f0900b7;

  public static final int buy_with_google = 0x7f0900b8;

  public static final int cancelButton = 0x7f0900b9;

  public static final int cancel_action = 0x7f0900ba;

  public static final int cancel_button = 0x7f0900bb;

  public static final int cancel_tv = 0x7f0900bc;

  /**
   * center is entry 189, then centerCrop 190 and centerInside 191, then center_crop 192 through
   * center_vertical 195: the camel-case names come first because uppercase letters sort below '_'.
   * centerCrop and center_crop are separate ids two apart.
   */
  public static final int center = 0x7f0900bd;

  public static final int centerCrop = 0x7f0900be;

  public static final int centerInside = 0x7f0900bf;

  public static final int center_crop = 0x7f0900c0;

  public static final int center_horizontal = 0x7f0900c1;

  public static final int center_inside = 0x7f0900c2;

  public static final int center_vertical = 0x7f0900c3;

  public static final int chain = 0x7f0900c4;

  public static final int chains = 0x7f0900c5;

  public static final int change_button = 0x7f0900c6;

  public static final int change_pet_tv = 0x7f0900c7;

  /**
   * Entry 200 (0xc8), 2,131,296,456 in decimal.
   */
  public static final int character = 0x7f0900c8;

  public static final int checkbox = 0x7f0900c9;

  public static final int checked = 0x7f0900ca;

  public static final int chip = 0x7f0900cb;

  /**
   * chip is entry 203, chip1 to chip3 are 204 to 206, and chip_group 207 comes last because digits
   * (0x31 to 0x33) sort below '_' (0x5F).
   */
  public static final int chip1 = 0x7f0900cc;

  public static final int chip2 = 0x7f0900cd;

  public static final int chip3 = 0x7f0900ce;

  public static final int chip_group = 0x7f0900cf;

  public static final int chronometer = 0x7f0900d0;

  public static final int circleIndicator = 0x7f0900d1;

  public static final int circle_center = 0x7f0900d2;

  public static final int cl_container = 0x7f0900d3;

  public static final int classic = 0x7f0900d4;

  public static final int clear_text = 0x7f0900d5;

  public static final int clip_horizontal = 0x7f0900d6;

  public static final int clip_vertical = 0x7f0900d7;

  /**
   * clockwise is entry 216 (0xd8) while counterclockwise is entry 258 (0x102); the names share
   * letters but sort by their first character, so they sit 42 apart.
   */
  public static final int clockwise = 0x7f0900d8;

  public static final int close = 0x7f0900d9;

  public static final int close_direct_ll = 0x7f0900da;

  public static final int close_direct_tv = 0x7f0900db;

  public static final int close_iv = 0x7f0900dc;

  public static final int close_pet_iv = 0x7f0900dd;

  public static final int close_tv = 0x7f0900de;

  public static final int coin_detail_ll = 0x7f0900df;

  public static final int coin_num_tv = 0x7f0900e0;

  public static final int coin_pay_ll = 0x7f0900e1;

  public static final int coin_revenue_expenses_source_tv = 0x7f0900e2;

  public static final int coin_unit_tv = 0x7f0900e3;

  public static final int collapseActionView = 0x7f0900e4;

  public static final int column = 0x7f0900e5;

  public static final int column_reverse = 0x7f0900e6;

  /**
   * Ten com_facebook_ names take entries 231 to 240 (0xe7 to 0xf0) in one contiguous run.
   */
  public static final int com_facebook_body_frame = 0x7f0900e7;

  public static final int com_facebook_button_xout = 0x7f0900e8;

  public static final int com_facebook_device_auth_instructions = 0x7f0900e9;

  public static final int com_facebook_fragment_container = 0x7f0900ea;

  public static final int com_facebook_login_fragment_progress_bar = 0x7f0900eb;

  public static final int com_facebook_smart_instructions_0 = 0x7f0900ec;

  public static final int com_facebook_smart_instructions_or = 0x7f0900ed;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0900ee;

  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0900ef;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0900f0;

  public static final int confirm_button = 0x7f0900f1;

  public static final int confirm_change_tv = 0x7f0900f2;

  public static final int confirm_tv = 0x7f0900f3;

  public static final int confirmation_code = 0x7f0900f4;

  public static final int contact_et = 0x7f0900f5;

  public static final int container = 0x7f0900f6;

  public static final int container_of_bottom_bar = 0x7f0900f7;

  public static final int container_of_top_bar = 0x7f0900f8;

  /**
   * Entry 249, 2,131,296,505 in decimal. Android's own framework ids carry package byte 0x01, so
   * this value never equals a platform id of the same name; the two are different numbers.
   */
  public static final int content = 0x7f0900f9;

  /**
   * content1 (250) and content2 (251) come before contentPanel (252) because digits (0x31, 0x32)
   * are below 'P' (0x50).
   */
  public static final int content1 = 0x7f0900fa;

  public static final int content2 = 0x7f0900fb;

  public static final int contentPanel = 0x7f0900fc;

  public static final int content_tv = 0x7f0900fd;

  public static final int contiguous = 0x7f0900fe;

  /**
   * Entry 255 (0xff), 2,131,296,511 in decimal, the last entry whose index fits in one byte.
   */
  public static final int coordinator = 0x7f0900ff;

  /**
   * Entry 256 (0x100); from here the entry needs three hexadecimal digits, but it stays inside the
   * 16-bit entry half and leaves the type byte 0x09 unchanged.
   */
  public static final int copyright_tv = 0x7f090100;

  public static final int cos = 0x7f090101;

  public static final int counterclockwise = 0x7f090102;

  public static final int create_day = 0x7f090103;

  public static final int create_time = 0x7f090104;

  public static final int current_coin_tv = 0x7f090105;

  public static final int custom = 0x7f090106;

  public static final int customPanel = 0x7f090107;

  public static final int cut = 0x7f090108;

  public static final int dark = 0x7f090109;

  public static final int data_error_btn = 0x7f09010a;

  public static final int data_error_layout = 0x7f09010b;

  public static final int data_error_text = 0x7f09010c;

  /**
   * datePicker (269, 0x10d) precedes date_picker_actions (270) since 'P' (0x50) is below '_'
   * (0x5F); the two are distinct ids.
   */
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

  public static final int diaman_type_layout = 0x7f09011a;

  public static final int dimensions = 0x7f09011b;

  public static final int direct = 0x7f09011c;

  public static final int disableHome = 0x7f09011d;

  public static final int disablePostScroll = 0x7f09011e;

  public static final int disableScroll = 0x7f09011f;

  public static final int discount_tv = 0x7f090120;

  public static final int discover = 0x7f090121;

  public static final int disjoint = 0x7f090122;

  public static final int display_always = 0x7f090123;

  public static final int donate_with = 0x7f090124;

  public static final int donate_with_google = 0x7f090125;

  /**
   * The six drag names take entries 294 to 299 (0x126 to 0x12b) in the order Down, End, Left,
   * Right, Start, Up, ranked by their first capital letter.
   */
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

  /**
   * end is entry 309, then endGuideLine 310, endToStart 311 and end_padder 312, the underscore
   * name last once more.
   */
  public static final int end = 0x7f090135;

  public static final int endGuideLine = 0x7f090136;

  public static final int endToStart = 0x7f090137;

  public static final int end_padder = 0x7f090138;

  public static final int enterAlways = 0x7f090139;

  public static final int enterAlwaysCollapsed = 0x7f09013a;

  public static final int error_ll = 0x7f09013b;

  public static final int exchange_btn_tv = 0x7f09013c;

  public static final int exchange_now_tv = 0x7f09013d;

  public static final int exitUntilCollapsed = 0x7f09013e;

  public static final int expand_activities_button = 0x7f09013f;

  public static final int expanded_menu = 0x7f090140;

  public static final int fade = 0x7f090141;

  /**
   * fakeStateBar (entry 322) and mFakeStateBar (entry 604, 0x25c) differ only by a leading m, yet
   * their values are 282 apart and are not interchangeable.
   */
  public static final int fakeStateBar = 0x7f090142;

  public static final int faq_rv = 0x7f090143;

  public static final int feedback_et = 0x7f090144;

  public static final int fill = 0x7f090145;

  public static final int fill_horizontal = 0x7f090146;

  public static final int fill_vertical = 0x7f090147;

  public static final int filled = 0x7f090148;

  public static final int finish_btn = 0x7f090149;

  public static final int finish_ll = 0x7f09014a;

  public static final int first_rl = 0x7f09014b;

  public static final int first_select_item_ll = 0x7f09014c;

  public static final int fitBottomStart = 0x7f09014d;

  /**
   * fitCenter is entry 334 (0x14e) and fit_center entry 339 (0x153); with fitEnd, fitStart and
   * fitXY between them, these are two ids, not one.
   */
  public static final int fitCenter = 0x7f09014e;

  public static final int fitEnd = 0x7f09014f;

  public static final int fitStart = 0x7f090150;

  public static final int fitToContents = 0x7f090151;

  public static final int fitXY = 0x7f090152;

  public static final int fit_center = 0x7f090153;

  public static final int fit_end = 0x7f090154;

  public static final int fit_start = 0x7f090155;

  public static final int fit_xy = 0x7f090156;

  public static final int fixed = 0x7f090157;

  /**
   * Entry 344; fl_… names sort before flex_end (346) because at the third character '_' (0x5F) is
   * below 'e' (0x65).
   */
  public static final int fl_dialog_content = 0x7f090158;

  public static final int fl_sdv = 0x7f090159;

  public static final int flex_end = 0x7f09015a;

  public static final int flex_start = 0x7f09015b;

  public static final int flip = 0x7f09015c;

  public static final int float_permission_tip_iv = 0x7f09015d;

  public static final int floating = 0x7f09015e;

  public static final int focusCrop = 0x7f09015f;

  public static final int forever = 0x7f090160;

  public static final int formattedDiscount = 0x7f090161;

  public static final int formattedOriginalPrice = 0x7f090162;

  public static final int formattedPrice = 0x7f090163;

  public static final int formattedProbabilityOfUserChoice = 0x7f090164;

  public static final int formattedValidity = 0x7f090165;

  public static final int fragment_container_view_tag = 0x7f090166;

  public static final int fragment_content_container = 0x7f090167;

  public static final int fragment_header_container = 0x7f090168;

  public static final int fragment_in_other = 0x7f090169;

  public static final int fragment_one_again = 0x7f09016a;

  public static final int fragment_vp = 0x7f09016b;

  public static final int funds_history_vp = 0x7f09016c;

  public static final int fw_success_tag_iv = 0x7f09016d;

  /**
   * ghost_view is entry 366 (0x16e) and ghost_view_holder 367, the shorter name first as a prefix.
   */
  public static final int ghost_view = 0x7f09016e;

  public static final int ghost_view_holder = 0x7f09016f;

  public static final int gift_content_tv = 0x7f090170;

  public static final int gift_history_ll = 0x7f090171;

  public static final int gift_history_recycle_view = 0x7f090172;

  public static final int gift_history_tv = 0x7f090173;

  public static final int gift_iv = 0x7f090174;

  public static final int gift_result_tv = 0x7f090175;

  public static final int gift_tips_tv = 0x7f090176;

  public static final int gift_title_tv = 0x7f090177;

  public static final int gift_tv = 0x7f090178;

  public static final int go = 0x7f090179;

  public static final int go_rl = 0x7f09017a;

  public static final int go_to_green = 0x7f09017b;

  public static final int go_to_pet_tv = 0x7f09017c;

  public static final int go_to_setting_btn = 0x7f09017d;

  public static final int go_to_vote_tv = 0x7f09017e;

  /**
   * Entry 383 (0x17f); gone_pet_iv follows at 384.
   */
  public static final int gone = 0x7f09017f;

  public static final int gone_pet_iv = 0x7f090180;

  public static final int googleMaterial2 = 0x7f090181;

  public static final int google_wallet_classic = 0x7f090182;

  public static final int google_wallet_grayscale = 0x7f090183;

  public static final int google_wallet_monochrome = 0x7f090184;

  public static final int graph = 0x7f090185;

  public static final int graph_wrap = 0x7f090186;

  public static final int grayscale = 0x7f090187;

  public static final int group_coin = 0x7f090188;

  public static final int group_divider = 0x7f090189;

  public static final int group_pet = 0x7f09018a;

  public static final int group_view = 0x7f09018b;

  public static final int groups = 0x7f09018c;

  public static final int guide_line_end = 0x7f09018d;

  public static final int guide_line_start = 0x7f09018e;

  /**
   * guideline (399), guideline_start (400) and guildLine (401) are three distinct ids; guide…
   * precedes guild… because at the fifth character 'e' (0x65) is below 'l' (0x6c).
   */
  public static final int guideline = 0x7f09018f;

  public static final int guideline_start = 0x7f090190;

  public static final int guildLine = 0x7f090191;

  public static final int hardware = 0x7f090192;

  public static final int hatch_pet_name_tv = 0x7f090193;

  public static final int hatch_pet_sdv = 0x7f090194;

  public static final int hatch_pet_success_iv = 0x7f090195;

  public static final int header_title = 0x7f090196;

  public static final int hideable = 0x7f090197;

  public static final int holo_dark = 0x7f090198;

  public static final int holo_light = 0x7f090199;

  public static final int home = 0x7f09019a;

  /**
   * homeAsUp is entry 411 (0x19b), one after home (410), and comes before home_activity_iv (412)
   * since 'A' (0x41) is below '_'.
   */
  public static final int homeAsUp = 0x7f09019b;

  public static final int home_activity_iv = 0x7f09019c;

  public static final int home_container = 0x7f09019d;

  public static final int home_pet_recycler_view = 0x7f09019e;

  public static final int honorRequest = 0x7f09019f;

  public static final int hybrid = 0x7f0901a0;

  public static final int icon = 0x7f0901a1;

  public static final int icon_group = 0x7f0901a2;

  public static final int icon_layout = 0x7f0901a3;

  public static final int icon_only = 0x7f0901a4;

  public static final int icon_sdv = 0x7f0901a5;

  public static final int id_tv = 0x7f0901a6;

  public static final int ifRoom = 0x7f0901a7;

  public static final int ignore = 0x7f0901a8;

  public static final int ignoreRequest = 0x7f0901a9;

  /**
   * Entry 426 (0x1aa); img follows at 427 because 'a' (0x61) is below 'g' (0x67) at the second
   * character.
   */
  public static final int image = 0x7f0901aa;

  public static final int img = 0x7f0901ab;

  public static final int indicatorInside = 0x7f0901ac;

  public static final int info = 0x7f0901ad;

  public static final int inline = 0x7f0901ae;

  public static final int inputMessage = 0x7f0901af;

  public static final int invisible = 0x7f0901b0;

  public static final int invite_code_tv = 0x7f0901b1;

  public static final int invite_tv = 0x7f0901b2;

  public static final int inward = 0x7f0901b3;

  public static final int is_new_tv = 0x7f0901b4;

  public static final int is_select_tv = 0x7f0901b5;

  public static final int italic = 0x7f0901b6;

  /**
   * Entry 439 opens a run of 28 item_ names that ends at entry 466 (0x1d2) with
   * item_user_privacy_ll.
   */
  public static final int item_about_us = 0x7f0901b7;

  public static final int item_auto_start = 0x7f0901b8;

  public static final int item_birthday = 0x7f0901b9;

  public static final int item_checkout_upgrade = 0x7f0901ba;

  public static final int item_clear_cache = 0x7f0901bb;

  public static final int item_close_pet = 0x7f0901bc;

  public static final int item_dev = 0x7f0901bd;

  public static final int item_frequently_asked_question = 0x7f0901be;

  public static final int item_fw_permission = 0x7f0901bf;

  public static final int item_gone_pet = 0x7f0901c0;

  public static final int item_id_ll = 0x7f0901c1;

  public static final int item_layout = 0x7f0901c2;

  public static final int item_logout_ll = 0x7f0901c3;

  public static final int item_nickname_ll = 0x7f0901c4;

  public static final int item_open_vip = 0x7f0901c5;

  public static final int item_permission = 0x7f0901c6;

  public static final int item_pet_tencent_ll = 0x7f0901c7;

  public static final int item_pet_tips_visitable_ll = 0x7f0901c8;

  public static final int item_pet_visitable_ll = 0x7f0901c9;

  public static final int item_post_sale = 0x7f0901ca;

  public static final int item_qq_group = 0x7f0901cb;

  public static final int item_rate_me = 0x7f0901cc;

  public static final int item_sex_ll = 0x7f0901cd;

  public static final int item_touch_helper_previous_elevation = 0x7f0901ce;

  public static final int item_user_agreement_ll = 0x7f0901cf;

  public static final int item_user_detail = 0x7f0901d0;

  public static final int item_user_feedback = 0x7f0901d1;

  public static final int item_user_privacy_ll = 0x7f0901d2;

  public static final int iv_ad = 0x7f0901d3;

  public static final int iv_bg = 0x7f0901d4;

  public static final int iv_btn_search = 0x7f0901d5;

  public static final int iv_check_in_bg = 0x7f0901d6;

  public static final int iv_check_in_day = 0x7f0901d7;

  /**
   * iv_close is entry 472 (0x1d8), while close_iv is 220 and mIvClose 676; each spelling is its
   * own id.
   */
  public static final int iv_close = 0x7f0901d8;

  public static final int iv_default_pet = 0x7f0901d9;

  public static final int iv_icon = 0x7f0901da;

  public static final int iv_operate = 0x7f0901db;

  public static final int iv_tab_icon = 0x7f0901dc;

  public static final int iv_thumbnail_pic = 0x7f0901dd;

  public static final int iv_top_bg = 0x7f0901de;

  public static final int jumpToEnd = 0x7f0901df;

  public static final int jumpToStart = 0x7f0901e0;

  public static final int jump_vip_detail_tv = 0x7f0901e1;

  public static final int labelGroup = 0x7f0901e2;

  public static final int labeled = 0x7f0901e3;

  public static final int large = 0x7f0901e4;

  public static final int largeLabel = 0x7f0901e5;

  public static final int layout = 0x7f0901e6;

  public static final int layout_container = 0x7f0901e7;

  public static final int layout_cover = 0x7f0901e8;

  public static final int layout_mine_bonus = 0x7f0901e9;

  /**
   * left is entry 490 (0x1ea), leftToRight 491 and left_bottom 492, uppercase before underscore
   * again.
   */
  public static final int left = 0x7f0901ea;

  public static final int leftToRight = 0x7f0901eb;

  public static final int left_bottom = 0x7f0901ec;

  public static final int left_guild_line = 0x7f0901ed;

  public static final int left_top = 0x7f0901ee;

  public static final int lenmon_unit_tv = 0x7f0901ef;

  public static final int light = 0x7f0901f0;

  public static final int limit = 0x7f0901f1;

  /**
   * line1 (498), line2 (499), line2_view (500) and line3 (501): line2_view sits between line2 and
   * line3 because it starts with line2 and because '2' is below '3'.
   */
  public static final int line1 = 0x7f0901f2;

  public static final int line2 = 0x7f0901f3;

  public static final int line2_view = 0x7f0901f4;

  public static final int line3 = 0x7f0901f5;

  public static final int line_bottom = 0x7f0901f6;

  public static final int line_left = 0x7f0901f7;

  public static final int line_right = 0x7f0901f8;

  public static final int line_view = 0x7f0901f9;

  public static final int linear = 0x7f0901fa;

  public static final int list = 0x7f0901fb;

  public static final int listMode = 0x7f0901fc;

  public static final int list_item = 0x7f0901fd;

  public static final int ll_content_container = 0x7f0901fe;

  public static final int ll_tap = 0x7f0901ff;

  /**
   * Entry 512 (0x200), 2,131,296,768 in decimal, where the entry's third hexadecimal digit reaches
   * 2.
   */
  public static final int loaction = 0x7f090200;

  public static final int load_more_load_end_view = 0x7f090201;

  public static final int load_more_load_fail_view = 0x7f090202;

  public static final int load_more_loading_view = 0x7f090203;

  public static final int loading_indicator_view = 0x7f090204;

  public static final int loading_progress = 0x7f090205;

  public static final int loading_text = 0x7f090206;

  public static final int loading_tv = 0x7f090207;

  public static final int logo_only = 0x7f090208;

  public static final int lottie_layer_name = 0x7f090209;

  public static final int lucky_coin_tv = 0x7f09020a;

  public static final int lucky_layout = 0x7f09020b;

  /**
   * Entry 524 starts the run of names spelled m plus an uppercase letter; it reaches mWallPapers
   * at entry 1,066 (0x42a), 543 fields in all, because a capital second letter sorts before
   * marquee_view's 'a'.
   */
  public static final int mAdContainer = 0x7f09020c;

  public static final int mAdView = 0x7f09020d;

  public static final int mAdoptedDuration = 0x7f09020e;

  public static final int mAdvertisement = 0x7f09020f;

  public static final int mAdvertisementBanner = 0x7f090210;

  public static final int mAdvertisementImage = 0x7f090211;

  /**
   * Entry 530 (0x212), 2,131,296,786 in decimal.
   */
  public static final int mAlphaSeekBar = 0x7f090212;

  public static final int mAnimContainer = 0x7f090213;

  public static final int mAnimList = 0x7f090214;

  public static final int mAppBar = 0x7f090215;

  public static final int mAppToolBar = 0x7f090216;

  public static final int mAuthor = 0x7f090217;

  public static final int mBannerTitle = 0x7f090218;

  public static final int mBarrier = 0x7f090219;

  public static final int mBottomActionBar = 0x7f09021a;

  public static final int mBottomBar = 0x7f09021b;

  public static final int mBottomLayout = 0x7f09021c;

  public static final int mBtnActive = 0x7f09021d;

  public static final int mBtnBg = 0x7f09021e;

  public static final int mBtnBuyCoins = 0x7f09021f;

  public static final int mBtnCancel = 0x7f090220;

  public static final int mBtnConfirm = 0x7f090221;

  public static final int mBtnFloatingPetSetting = 0x7f090222;

  public static final int mBtnGoogleSignIn = 0x7f090223;

  public static final int mBtnLoginTest = 0x7f090224;

  public static final int mBtnMore = 0x7f090225;

  public static final int mBtnOpenPetSetting = 0x7f090226;

  public static final int mBtnPopup = 0x7f090227;

  public static final int mBtnPrice = 0x7f090228;

  public static final int mBtnPurchase = 0x7f090229;

  public static final int mBtnQuerySku = 0x7f09022a;

  public static final int mBtnQuerySubscription = 0x7f09022b;

  public static final int mBtnRetry = 0x7f09022c;

  public static final int mBtnSendDanmuku = 0x7f09022d;

  public static final int mBtnShare = 0x7f09022e;

  public static final int mBtnShowOrHideDanmuku = 0x7f09022f;

  public static final int mBtnStartAuthSimple = 0x7f090230;

  public static final int mBtnStartBillingSimple = 0x7f090231;

  public static final int mBtnSubscription = 0x7f090232;

  public static final int mBtnUnlock = 0x7f090233;

  public static final int mBtnUnlockMotion = 0x7f090234;

  /**
   * Entry 565 (0x235); mButtonMore follows mBtnUnlockMotion (564) because at the third character
   * 't' (0x74) is below 'u' (0x75).
   */
  public static final int mButtonMore = 0x7f090235;

  public static final int mCategory = 0x7f090236;

  public static final int mCbAd = 0x7f090237;

  public static final int mCbEnableStackDebug = 0x7f090238;

  public static final int mCbVip = 0x7f090239;

  public static final int mClose = 0x7f09023a;

  public static final int mCoinsPackageItemView = 0x7f09023b;

  public static final int mCoinsPackagesList = 0x7f09023c;

  public static final int mCollectHeartGuide = 0x7f09023d;

  public static final int mContainerOfActionButtons = 0x7f09023e;

  public static final int mContainerOfCoinPackage = 0x7f09023f;

  public static final int mContainerOfContents = 0x7f090240;

  public static final int mContainerOfMotionUnlockView = 0x7f090241;

  public static final int mContainerOfMotions = 0x7f090242;

  public static final int mContainerOfPlan = 0x7f090243;

  public static final int mContainerOfPrivilege = 0x7f090244;

  public static final int mContainerOfProfile = 0x7f090245;

  public static final int mContainerOfRoot = 0x7f090246;

  public static final int mContainerOfTitle = 0x7f090247;

  public static final int mContainerOfUnlock = 0x7f090248;

  public static final int mContentContainer = 0x7f090249;

  public static final int mCoordinatorLayout = 0x7f09024a;

  public static final int mCopyright = 0x7f09024b;

  public static final int mDanmakuView = 0x7f09024c;

  public static final int mDataContent = 0x7f09024d;

  public static final int mDataSets = 0x7f09024e;

  public static final int mDialog = 0x7f09024f;

  public static final int mDialogTitle = 0x7f090250;

  public static final int mDialogView = 0x7f090251;

  public static final int mDivider = 0x7f090252;

  public static final int mDrawerLayout = 0x7f090253;

  public static final int mDurationLayout = 0x7f090254;

  public static final int mEdgeFlash = 0x7f090255;

  public static final int mEditText = 0x7f090256;

  public static final int mEmptyLayout = 0x7f090257;

  public static final int mErrorLoadedView = 0x7f090258;

  public static final int mEtDomain = 0x7f090259;

  public static final int mEtInput = 0x7f09025a;

  public static final int mEtInputSearch = 0x7f09025b;

  public static final int mFakeStateBar = 0x7f09025c;

  public static final int mFans = 0x7f09025d;

  public static final int mFansBar = 0x7f09025e;

  public static final int mFeedAnimContainer = 0x7f09025f;

  public static final int mFragmentPager = 0x7f090260;

  public static final int mGift = 0x7f090261;

  public static final int mGroupAnim = 0x7f090262;

  public static final int mGroupDefaultPet = 0x7f090263;

  public static final int mGroupDialog = 0x7f090264;

  public static final int mGroupEmpty = 0x7f090265;

  public static final int mGroupFirst = 0x7f090266;

  public static final int mGroupLogin = 0x7f090267;

  public static final int mGroupMask = 0x7f090268;

  public static final int mGroupNumber = 0x7f090269;

  public static final int mGroupOpenNotification = 0x7f09026a;

  public static final int mGroupPetOpen = 0x7f09026b;

  public static final int mGroupPetSetting = 0x7f09026c;

  public static final int mGroupSecond = 0x7f09026d;

  public static final int mGroupThird = 0x7f09026e;

  public static final int mGroupUnlock = 0x7f09026f;

  public static final int mGroupUserInfo = 0x7f090270;

  /**
   * Entries 625 to 642 (0x271 to 0x282) hold the 18 mGuideLine names in one run.
   */
  public static final int mGuideLineFirst = 0x7f090271;

  public static final int mGuideLineHeart = 0x7f090272;

  public static final int mGuideLineHouse = 0x7f090273;

  public static final int mGuideLineHouseBottom = 0x7f090274;

  public static final int mGuideLineIcon = 0x7f090275;

  public static final int mGuideLineInboxBottom = 0x7f090276;

  public static final int mGuideLineInboxStart = 0x7f090277;

  public static final int mGuideLineLawnTop = 0x7f090278;

  public static final int mGuideLinePodium = 0x7f090279;

  public static final int mGuideLineSecond = 0x7f09027a;

  public static final int mGuideLineSkyBottom = 0x7f09027b;

  public static final int mGuideLineStart = 0x7f09027c;

  public static final int mGuideLineThird = 0x7f09027d;

  public static final int mGuideLineTitle = 0x7f09027e;

  public static final int mGuideLineUserName = 0x7f09027f;

  public static final int mGuideLineVendingMachineBottom = 0x7f090280;

  public static final int mGuideLineVendingMachineTop = 0x7f090281;

  public static final int mGuideLineWindmillBottom = 0x7f090282;

  public static final int mHeart = 0x7f090283;

  public static final int mHeartItem = 0x7f090284;

  public static final int mHeartLayout = 0x7f090285;

  public static final int mHomeBottomMatchPet = 0x7f090286;

  public static final int mHomeBottomMatchView = 0x7f090287;

  public static final int mHomeLawn = 0x7f090288;

  public static final int mHomeTopLayout = 0x7f090289;

  public static final int mHomeViewPager = 0x7f09028a;

  public static final int mHotBulletScreenContent = 0x7f09028b;

  public static final int mHotBulletScreenText = 0x7f09028c;

  public static final int mImageLock = 0x7f09028d;

  public static final int mImageView = 0x7f09028e;

  public static final int mImgAvatar = 0x7f09028f;

  public static final int mImgBackground = 0x7f090290;

  public static final int mImgBg = 0x7f090291;

  public static final int mImgMotion = 0x7f090292;

  public static final int mImgPrivilege = 0x7f090293;

  public static final int mIncludeRecommendedPets = 0x7f090294;

  public static final int mInputBulletScreenText = 0x7f090295;

  public static final int mItemList = 0x7f090296;

  public static final int mIvAction = 0x7f090297;

  public static final int mIvAppIcon = 0x7f090298;

  public static final int mIvArrow = 0x7f090299;

  public static final int mIvArrowLeft = 0x7f09029a;

  public static final int mIvArrowRight = 0x7f09029b;

  public static final int mIvAutoStartArrow = 0x7f09029c;

  public static final int mIvAvailable = 0x7f09029d;

  public static final int mIvBack = 0x7f09029e;

  public static final int mIvBackground = 0x7f09029f;

  public static final int mIvBottomRandomMatch = 0x7f0902a0;

  public static final int mIvBtnBack = 0x7f0902a1;

  public static final int mIvClean = 0x7f0902a2;

  public static final int mIvClock = 0x7f0902a3;

  public static final int mIvClose = 0x7f0902a4;

  public static final int mIvCloseChoosePet = 0x7f0902a5;

  public static final int mIvCloseDialog = 0x7f0902a6;

  public static final int mIvCloudOne = 0x7f0902a7;

  public static final int mIvCloudThree = 0x7f0902a8;

  public static final int mIvCloudTwo = 0x7f0902a9;

  public static final int mIvCoin = 0x7f0902aa;

  public static final int mIvCrown = 0x7f0902ab;

  public static final int mIvCrownFirst = 0x7f0902ac;

  public static final int mIvCrownSecond = 0x7f0902ad;

  public static final int mIvCrownThird = 0x7f0902ae;

  /**
   * mIvDefaultPet is entry 687 (0x2af) and iv_default_pet entry 473 (0x1d9); the two spellings are
   * not aliases.
   */
  public static final int mIvDefaultPet = 0x7f0902af;

  public static final int mIvDevEntrance = 0x7f0902b0;

  public static final int mIvDrawer = 0x7f0902b1;

  public static final int mIvDrawerMenu = 0x7f0902b2;

  public static final int mIvFace = 0x7f0902b3;

  public static final int mIvFire = 0x7f0902b4;

  public static final int mIvFood = 0x7f0902b5;

  public static final int mIvForeground = 0x7f0902b6;

  public static final int mIvGender = 0x7f0902b7;

  public static final int mIvGetHouse = 0x7f0902b8;

  public static final int mIvGuide = 0x7f0902b9;

  public static final int mIvHeart = 0x7f0902ba;

  public static final int mIvHeartRanking = 0x7f0902bb;

  public static final int mIvHouse = 0x7f0902bc;

  public static final int mIvIcon = 0x7f0902bd;

  public static final int mIvImage = 0x7f0902be;

  public static final int mIvInbox = 0x7f0902bf;

  public static final int mIvInboxStr = 0x7f0902c0;

  public static final int mIvJetPackBg = 0x7f0902c1;

  public static final int mIvLawn = 0x7f0902c2;

  public static final int mIvLike = 0x7f0902c3;

  public static final int mIvLock = 0x7f0902c4;

  public static final int mIvMask = 0x7f0902c5;

  public static final int mIvMyRanking = 0x7f0902c6;

  public static final int mIvNickname = 0x7f0902c7;

  public static final int mIvNoHeartRecord = 0x7f0902c8;

  public static final int mIvNoMessage = 0x7f0902c9;

  public static final int mIvOpenBackground = 0x7f0902ca;

  public static final int mIvOpenNotification = 0x7f0902cb;

  public static final int mIvOperate = 0x7f0902cc;

  public static final int mIvPetGoOut = 0x7f0902cd;

  public static final int mIvPlayground = 0x7f0902ce;

  public static final int mIvPopup = 0x7f0902cf;

  public static final int mIvPost = 0x7f0902d0;

  public static final int mIvPullUp = 0x7f0902d1;

  public static final int mIvReturn = 0x7f0902d2;

  public static final int mIvRightArrow = 0x7f0902d3;

  public static final int mIvSecondLeft = 0x7f0902d4;

  public static final int mIvSecondRight = 0x7f0902d5;

  public static final int mIvShare = 0x7f0902d6;

  public static final int mIvSky = 0x7f0902d7;

  public static final int mIvSolutionAutoStart = 0x7f0902d8;

  public static final int mIvStealHeart = 0x7f0902d9;

  public static final int mIvThumb = 0x7f0902da;

  public static final int mIvTitle = 0x7f0902db;

  public static final int mIvTopThree = 0x7f0902dc;

  public static final int mIvVendingMachine = 0x7f0902dd;

  public static final int mIvVendingMachineStr = 0x7f0902de;

  public static final int mIvVideoPreview = 0x7f0902df;

  public static final int mIvViewNow = 0x7f0902e0;

  public static final int mIvWidgetHouseBg = 0x7f0902e1;

  public static final int mIvWidgetLamp = 0x7f0902e2;

  public static final int mIvWidgetPet1 = 0x7f0902e3;

  public static final int mIvWidgetPet2 = 0x7f0902e4;

  public static final int mIvWindmillBottom = 0x7f0902e5;

  public static final int mIvWindmillTop = 0x7f0902e6;

  /**
   * Entry 743 (0x2e7); the double capital puts it before mLayoutChoosePet (744) because 'L' (0x4C)
   * is below 'a' (0x61).
   */
  public static final int mLLPetOnlyReplace = 0x7f0902e7;

  public static final int mLayoutChoosePet = 0x7f0902e8;

  public static final int mLayoutContent = 0x7f0902e9;

  public static final int mLayoutDefaultPet = 0x7f0902ea;

  public static final int mLemonCoinExchangeContainer = 0x7f0902eb;

  public static final int mLikeOrReport = 0x7f0902ec;

  public static final int mLikeOrReportContent = 0x7f0902ed;

  public static final int mLine = 0x7f0902ee;

  public static final int mLineAutoStart = 0x7f0902ef;

  public static final int mLlLoginFacebook = 0x7f0902f0;

  public static final int mLlLoginGoogle = 0x7f0902f1;

  public static final int mLottieAnim = 0x7f0902f2;

  public static final int mMask = 0x7f0902f3;

  public static final int mMaskView = 0x7f0902f4;

  public static final int mMemberPlanBg = 0x7f0902f5;

  public static final int mMenuAccountDeletion = 0x7f0902f6;

  public static final int mMenuBackground = 0x7f0902f7;

  public static final int mMenuHome = 0x7f0902f8;

  public static final int mMenuList = 0x7f0902f9;

  public static final int mMenuPrivacy = 0x7f0902fa;

  public static final int mMenuReview = 0x7f0902fb;

  public static final int mMenuShop = 0x7f0902fc;

  public static final int mMenuTitle = 0x7f0902fd;

  public static final int mMiddleLayer = 0x7f0902fe;

  public static final int mMotionPreviewDialog = 0x7f0902ff;

  public static final int mMsgLayout = 0x7f090300;

  public static final int mMultiPet = 0x7f090301;

  public static final int mMyTordaraContainer = 0x7f090302;

  public static final int mNavigateToVoucherCenterAtTabLemonCoin = 0x7f090303;

  public static final int mNavigateToVoucherCenterAtTabSubscriptMember = 0x7f090304;

  public static final int mNavigationView = 0x7f090305;

  public static final int mNearLayer = 0x7f090306;

  public static final int mNestedScrollView = 0x7f090307;

  public static final int mNewPetBackgroundImage = 0x7f090308;

  public static final int mNicknameLayout = 0x7f090309;

  public static final int mNotificationSpace = 0x7f09030a;

  public static final int mNotificationSwitch = 0x7f09030b;

  public static final int mOutsideView = 0x7f09030c;

  public static final int mPayByAlipay = 0x7f09030d;

  public static final int mPayByWechat = 0x7f09030e;

  public static final int mPaymentDescription = 0x7f09030f;

  public static final int mPaymentTypes = 0x7f090310;

  public static final int mPetAnimation = 0x7f090311;

  public static final int mPetContainer = 0x7f090312;

  public static final int mPetDuration = 0x7f090313;

  public static final int mPetIcon = 0x7f090314;

  public static final int mPetIconBackground = 0x7f090315;

  public static final int mPetImageContainer = 0x7f090316;

  public static final int mPetLabel = 0x7f090317;

  public static final int mPetLayoutContainer = 0x7f090318;

  public static final int mPetMotionArea = 0x7f090319;

  public static final int mPetMotionContainer = 0x7f09031a;

  public static final int mPetMotionView = 0x7f09031b;

  public static final int mPetName = 0x7f09031c;

  public static final int mPetPreviewDetailLL = 0x7f09031d;

  public static final int mPetPreviewList = 0x7f09031e;

  public static final int mPetPreviewSdv = 0x7f09031f;

  public static final int mPetPrice = 0x7f090320;

  public static final int mPetRanking = 0x7f090321;

  public static final int mPetSay = 0x7f090322;

  public static final int mPetSkin = 0x7f090323;

  public static final int mPetSkinBackground = 0x7f090324;

  public static final int mPetTabs = 0x7f090325;

  public static final int mPinnedBar = 0x7f090326;

  public static final int mPlaceholderSpace = 0x7f090327;

  public static final int mPlaceholderView = 0x7f090328;

  public static final int mPlanItemView = 0x7f090329;

  public static final int mPlansList = 0x7f09032a;

  public static final int mPrice = 0x7f09032b;

  public static final int mProfileCard = 0x7f09032c;

  public static final int mProgressBar = 0x7f09032d;

  public static final int mProgressBarClean = 0x7f09032e;

  public static final int mProgressBarFood = 0x7f09032f;

  public static final int mPtr = 0x7f090330;

  public static final int mRadioButtonSpeedFast = 0x7f090331;

  public static final int mRadioButtonSpeedMedium = 0x7f090332;

  public static final int mRadioButtonSpeedSlow = 0x7f090333;

  public static final int mRadioGroupSpeed = 0x7f090334;

  public static final int mRateLayout = 0x7f090335;

  public static final int mRateUsStarLayout = 0x7f090336;

  /**
   * mRbCustom (823, 0x337) comes before the mRbLanguage names since 'C' is below 'L', and
   * mRbRelease (830) before mRbTest (831) since 'R' is below 'T'.
   */
  public static final int mRbCustom = 0x7f090337;

  public static final int mRbLanguageCN = 0x7f090338;

  public static final int mRbLanguageEN = 0x7f090339;

  public static final int mRbLanguageES = 0x7f09033a;

  public static final int mRbLanguagePT = 0x7f09033b;

  public static final int mRbLanguageRU = 0x7f09033c;

  public static final int mRbLanguageVI = 0x7f09033d;

  public static final int mRbRelease = 0x7f09033e;

  public static final int mRbTest = 0x7f09033f;

  public static final int mRedDot = 0x7f090340;

  public static final int mRedPot = 0x7f090341;

  public static final int mRefreshView = 0x7f090342;

  public static final int mRequirePayment = 0x7f090343;

  /**
   * mRv is entry 836 (0x344) and rv entry 1,318 (0x526); the leading m makes them different ids.
   */
  public static final int mRv = 0x7f090344;

  public static final int mRvAllShimejis = 0x7f090345;

  public static final int mRvChat = 0x7f090346;

  public static final int mRvGoods = 0x7f090347;

  public static final int mRvHeartList = 0x7f090348;

  public static final int mRvHeartRecords = 0x7f090349;

  public static final int mRvHearts = 0x7f09034a;

  public static final int mRvMsg = 0x7f09034b;

  public static final int mRvMsgList = 0x7f09034c;

  public static final int mRvMyShimejis = 0x7f09034d;

  public static final int mRvPetSkins = 0x7f09034e;

  public static final int mRvPets = 0x7f09034f;

  public static final int mRvRanking = 0x7f090350;

  public static final int mRvShimejis = 0x7f090351;

  public static final int mRvStatus = 0x7f090352;

  public static final int mRvTasks = 0x7f090353;

  public static final int mRvTopPetStatus = 0x7f090354;

  public static final int mRvTopThree = 0x7f090355;

  /**
   * The mSdv names fill entries 854 to 871 (0x356 to 0x367).
   */
  public static final int mSdvAnim = 0x7f090356;

  public static final int mSdvAvatar = 0x7f090357;

  public static final int mSdvFirst = 0x7f090358;

  public static final int mSdvImage = 0x7f090359;

  public static final int mSdvMatching = 0x7f09035a;

  public static final int mSdvMotion1 = 0x7f09035b;

  public static final int mSdvMotion2 = 0x7f09035c;

  public static final int mSdvMyAvatar = 0x7f09035d;

  public static final int mSdvOthersUserIcon = 0x7f09035e;

  public static final int mSdvPet = 0x7f09035f;

  public static final int mSdvPets = 0x7f090360;

  public static final int mSdvPlaygroundPetPreview = 0x7f090361;

  public static final int mSdvPreview = 0x7f090362;

  public static final int mSdvSecond = 0x7f090363;

  public static final int mSdvSelfUserIcon = 0x7f090364;

  public static final int mSdvTordara = 0x7f090365;

  public static final int mSdvThird = 0x7f090366;

  public static final int mSdvWheel = 0x7f090367;

  public static final int mSearchBar = 0x7f090368;

  public static final int mSectionDataList = 0x7f090369;

  public static final int mSectionTitle = 0x7f09036a;

  public static final int mSeekBarPetSize = 0x7f09036b;

  public static final int mSeekBarPetTransparency = 0x7f09036c;

  public static final int mSenderIcon = 0x7f09036d;

  public static final int mShadow = 0x7f09036e;

  public static final int mSizeSeekBar = 0x7f09036f;

  public static final int mStateLayout = 0x7f090370;

  public static final int mStatusLayout = 0x7f090371;

  public static final int mSubmit = 0x7f090372;

  public static final int mSubmitPay = 0x7f090373;

  public static final int mSubscriptMemberContainer = 0x7f090374;

  public static final int mSwitchEdgeFlash = 0x7f090375;

  public static final int mSwitcher = 0x7f090376;

  public static final int mSymbol = 0x7f090377;

  /**
   * Entry 888 (0x378); the mTV… names sort ahead of mTabs (892) because 'V' (0x56) is below 'a'
   * (0x61).
   */
  public static final int mTVBtnLike = 0x7f090378;

  public static final int mTVBtnReport = 0x7f090379;

  public static final int mTVBulletContent = 0x7f09037a;

  public static final int mTVLemonCoin = 0x7f09037b;

  public static final int mTabs = 0x7f09037c;

  public static final int mTitle = 0x7f09037d;

  public static final int mTitleBar = 0x7f09037e;

  public static final int mToolbar = 0x7f09037f;

  public static final int mTopBar = 0x7f090380;

  public static final int mTopHomeContainer = 0x7f090381;

  public static final int mTopHomeLayout = 0x7f090382;

  public static final int mTopLayoutContainer = 0x7f090383;

  public static final int mTopMask = 0x7f090384;

  public static final int mTopMenu = 0x7f090385;

  public static final int mTopMenuContainer = 0x7f090386;

  public static final int mTopPet = 0x7f090387;

  public static final int mTopPetMotionArea = 0x7f090388;

  public static final int mTopPetStatusDialog = 0x7f090389;

  public static final int mTopStatusView = 0x7f09038a;

  public static final int mTopUserInfoView = 0x7f09038b;

  /**
   * Entry 908 (0x38c) opens the mTv run, which ends at mTvVisitPlayRule, entry 1,025 (0x401): 118
   * fields.
   */
  public static final int mTvAdoptedTxt = 0x7f09038c;

  public static final int mTvAppBarTitle = 0x7f09038d;

  public static final int mTvAppName = 0x7f09038e;

  public static final int mTvApply = 0x7f09038f;

  public static final int mTvBack = 0x7f090390;

  public static final int mTvBtnCancel = 0x7f090391;

  public static final int mTvBtnCopyToken = 0x7f090392;

  public static final int mTvBtnLogin = 0x7f090393;

  public static final int mTvBtnOk = 0x7f090394;

  public static final int mTvBtnSearch = 0x7f090395;

  public static final int mTvBtnSend = 0x7f090396;

  public static final int mTvCancel = 0x7f090397;

  public static final int mTvChatTime = 0x7f090398;

  public static final int mTvClean = 0x7f090399;

  public static final int mTvCleanRemainingTime = 0x7f09039a;

  public static final int mTvClickAutoStart = 0x7f09039b;

  public static final int mTvCloseTip = 0x7f09039c;

  public static final int mTvCoin = 0x7f09039d;

  public static final int mTvCoinNum = 0x7f09039e;

  public static final int mTvComingSoon = 0x7f09039f;

  public static final int mTvConfirm = 0x7f0903a0;

  public static final int mTvContent = 0x7f0903a1;

  public static final int mTvCopyright = 0x7f0903a2;

  public static final int mTvCrash = 0x7f0903a3;

  public static final int mTvDate = 0x7f0903a4;

  public static final int mTvDesc = 0x7f0903a5;

  public static final int mTvDialog = 0x7f0903a6;

  public static final int mTvDiscount = 0x7f0903a7;

  public static final int mTvDiscountPrice = 0x7f0903a8;

  public static final int mTvDuration = 0x7f0903a9;

  public static final int mTvEdgeFlash = 0x7f0903aa;

  public static final int mTvEdgeFlashPreview = 0x7f0903ab;

  public static final int mTvEmptyBtn = 0x7f0903ac;

  public static final int mTvEtNickname = 0x7f0903ad;

  public static final int mTvEtToken = 0x7f0903ae;

  public static final int mTvFood = 0x7f0903af;

  public static final int mTvFoodRemainingTime = 0x7f0903b0;

  public static final int mTvGetCoin = 0x7f0903b1;

  public static final int mTvGotIt = 0x7f0903b2;

  public static final int mTvHeart = 0x7f0903b3;

  public static final int mTvHeartNumber = 0x7f0903b4;

  public static final int mTvHeartNumberDesc = 0x7f0903b5;

  public static final int mTvHeartTotal = 0x7f0903b6;

  public static final int mTvHearts = 0x7f0903b7;

  public static final int mTvHome = 0x7f0903b8;

  public static final int mTvIKnow = 0x7f0903b9;

  public static final int mTvLogin = 0x7f0903ba;

  public static final int mTvMatch = 0x7f0903bb;

  public static final int mTvMatchAgain = 0x7f0903bc;

  public static final int mTvMiuiBackgroundPermission = 0x7f0903bd;

  public static final int mTvMoreAnimations = 0x7f0903be;

  public static final int mTvMsgText = 0x7f0903bf;

  public static final int mTvMyHeartNumber = 0x7f0903c0;

  public static final int mTvMyHearts = 0x7f0903c1;

  public static final int mTvMyName = 0x7f0903c2;

  public static final int mTvMyRanking = 0x7f0903c3;

  public static final int mTvName = 0x7f0903c4;

  public static final int mTvNextTime = 0x7f0903c5;

  public static final int mTvNickname = 0x7f0903c6;

  public static final int mTvNoMessage = 0x7f0903c7;

  public static final int mTvNotificationDesc = 0x7f0903c8;

  public static final int mTvNotificationPermission = 0x7f0903c9;

  public static final int mTvNotificationSwitcher = 0x7f0903ca;

  public static final int mTvNum = 0x7f0903cb;

  public static final int mTvOpen = 0x7f0903cc;

  public static final int mTvOpenMiuiBackground = 0x7f0903cd;

  public static final int mTvOpenNotification = 0x7f0903ce;

  public static final int mTvOriginalPrice = 0x7f0903cf;

  public static final int mTvPetClose = 0x7f0903d0;

  public static final int mTvPetName = 0x7f0903d1;

  public static final int mTvPetOnlyReplace = 0x7f0903d2;

  public static final int mTvPetOpen = 0x7f0903d3;

  public static final int mTvPetOpenMulti = 0x7f0903d4;

  public static final int mTvPetReplaceCurrent = 0x7f0903d5;

  public static final int mTvPetSaveSetting = 0x7f0903d6;

  public static final int mTvPetSpeedFast = 0x7f0903d7;

  public static final int mTvPetSpeedMiddle = 0x7f0903d8;

  public static final int mTvPetSpeedSlow = 0x7f0903d9;

  public static final int mTvPlayRule = 0x7f0903da;

  public static final int mTvPrefix = 0x7f0903db;

  public static final int mTvPrice = 0x7f0903dc;

  public static final int mTvPrivacyPolicy = 0x7f0903dd;

  public static final int mTvRandom = 0x7f0903de;

  public static final int mTvRanking = 0x7f0903df;

  public static final int mTvRecover = 0x7f0903e0;

  public static final int mTvRefresh = 0x7f0903e1;

  public static final int mTvRemainingTimes = 0x7f0903e2;

  public static final int mTvReply = 0x7f0903e3;

  public static final int mTvRestoreTimes = 0x7f0903e4;

  public static final int mTvServiceDeclaration = 0x7f0903e5;

  /**
   * Entry 998 (0x3e6), 2,131,297,254 in decimal.
   */
  public static final int mTvSignIn = 0x7f0903e6;

  public static final int mTvSignOut = 0x7f0903e7;

  public static final int mTvStatus = 0x7f0903e8;

  public static final int mTvStepOne = 0x7f0903e9;

  public static final int mTvStepOneDesc = 0x7f0903ea;

  public static final int mTvStepTwo = 0x7f0903eb;

  public static final int mTvStepTwoDesc = 0x7f0903ec;

  public static final int mTvText = 0x7f0903ed;

  public static final int mTvTime = 0x7f0903ee;

  public static final int mTvTimeLength = 0x7f0903ef;

  public static final int mTvTiming = 0x7f0903f0;

  public static final int mTvTip = 0x7f0903f1;

  public static final int mTvTitle = 0x7f0903f2;

  public static final int mTvToken = 0x7f0903f3;

  public static final int mTvTokenLabel = 0x7f0903f4;

  public static final int mTvTortComplaint = 0x7f0903f5;

  public static final int mTvType = 0x7f0903f6;

  public static final int mTvUnlock = 0x7f0903f7;

  public static final int mTvUnlockAnim = 0x7f0903f8;

  public static final int mTvUnread = 0x7f0903f9;

  public static final int mTvUpgrade = 0x7f0903fa;

  public static final int mTvUse = 0x7f0903fb;

  public static final int mTvUsePet = 0x7f0903fc;

  public static final int mTvUserAgreement = 0x7f0903fd;

  public static final int mTvUserId = 0x7f0903fe;

  public static final int mTvUserName = 0x7f0903ff;

  public static final int mTvVisit = 0x7f090400;

  public static final int mTvVisitPlayRule = 0x7f090401;

  /**
   * Entry 1,026 (0x402); mTxt… names follow every mTv… name because 'v' (0x76) is below 'x'
   * (0x78), and run to entry 1,054.
   */
  public static final int mTxtBottom = 0x7f090402;

  public static final int mTxtCoinValue = 0x7f090403;

  public static final int mTxtCoinValueAsGift = 0x7f090404;

  public static final int mTxtConfirmation = 0x7f090405;

  public static final int mTxtDisplayName = 0x7f090406;

  public static final int mTxtEmail = 0x7f090407;

  public static final int mTxtExpiredDate = 0x7f090408;

  public static final int mTxtFamilyName = 0x7f090409;

  public static final int mTxtFormattedDiscountPercent = 0x7f09040a;

  public static final int mTxtFormattedOriginalPrice = 0x7f09040b;

  public static final int mTxtFormattedPrice = 0x7f09040c;

  public static final int mTxtGivenName = 0x7f09040d;

  public static final int mTxtIDToken = 0x7f09040e;

  public static final int mTxtId = 0x7f09040f;

  public static final int mTxtIsExpired = 0x7f090410;

  public static final int mTxtMyCoins = 0x7f090411;

  public static final int mTxtPhotoUrl = 0x7f090412;

  public static final int mTxtPrivilegeDescription = 0x7f090413;

  public static final int mTxtProfileName = 0x7f090414;

  public static final int mTxtPurchaseResult = 0x7f090415;

  public static final int mTxtRefreshTips = 0x7f090416;

  public static final int mTxtServerAuthCode = 0x7f090417;

  public static final int mTxtSkuInfo = 0x7f090418;

  public static final int mTxtSubscriptionInfo = 0x7f090419;

  public static final int mTxtSubscriptionPeriod = 0x7f09041a;

  public static final int mTxtSubscriptionResult = 0x7f09041b;

  public static final int mTxtTitle = 0x7f09041c;

  public static final int mTxtTop = 0x7f09041d;

  public static final int mTxtTotalReceiveCoins = 0x7f09041e;

  public static final int mUserHomeTop = 0x7f09041f;

  public static final int mUserIcon = 0x7f090420;

  public static final int mUserVotes = 0x7f090421;

  public static final int mUsingBy = 0x7f090422;

  public static final int mVideoView = 0x7f090423;

  public static final int mViewBg = 0x7f090424;

  public static final int mViewLine = 0x7f090425;

  public static final int mViewLineHorizontal = 0x7f090426;

  public static final int mViewMask = 0x7f090427;

  public static final int mViewShadow = 0x7f090428;

  /**
   * mWallPaper (1,065) and mWallPapers (1,066) differ by a trailing s; the shorter name sorts
   * first.
   */
  public static final int mWallPaper = 0x7f090429;

  public static final int mWallPapers = 0x7f09042a;

  /**
   * Entry 1,067 (0x42b), the first m name whose second character is lowercase.
   */
  public static final int marquee_view = 0x7f09042b;

  public static final int masked = 0x7f09042c;

  /**
   * Entry 1,069 (0x42d), 2,131,297,325 in decimal.
   */
  public static final int match_parent = 0x7f09042d;

  public static final int material = 0x7f09042e;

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

  public static final int matrix = 0x7f090442;

  public static final int me_msg_unread_reddot = 0x7f090443;

  public static final int media_actions = 0x7f090444;

  public static final int menu_absorption_rl = 0x7f090445;

  public static final int menu_absorption_tv = 0x7f090446;

  public static final int menu_container = 0x7f090447;

  public static final int menu_house_widget_ll = 0x7f090448;

  public static final int menu_notification_ll = 0x7f090449;

  public static final int menu_setting_rl = 0x7f09044a;

  public static final int menu_setting_tv = 0x7f09044b;

  public static final int menu_sit_rl = 0x7f09044c;

  public static final int menu_sit_tv = 0x7f09044d;

  public static final int message = 0x7f09044e;

  public static final int message_tv = 0x7f09044f;

  public static final int messenger_send_button = 0x7f090450;

  public static final int middle = 0x7f090451;

  public static final int middle_line_view = 0x7f090452;

  /**
   * Entry 1,107 (0x453); the mine_ names follow because each starts with "mine".
   */
  public static final int mine = 0x7f090453;

  public static final int mine_click_copy_tv = 0x7f090454;

  public static final int mine_code_ll = 0x7f090455;

  public static final int mine_coin_number_tv = 0x7f090456;

  public static final int mine_crown_iv = 0x7f090457;

  public static final int mine_got_coin_tv = 0x7f090458;

  public static final int mine_invite_code_tv = 0x7f090459;

  public static final int mine_join_qq_ll = 0x7f09045a;

  public static final int mine_join_vip_layout = 0x7f09045b;

  public static final int mine_join_vip_tv = 0x7f09045c;

  public static final int mine_login_tip_tv = 0x7f09045d;

  public static final int mine_my_message = 0x7f09045e;

  public static final int mine_my_pets_ll = 0x7f09045f;

  public static final int mine_name_tv = 0x7f090460;

  public static final int mine_personal_sdv = 0x7f090461;

  public static final int mine_pet_ll = 0x7f090462;

  public static final int mine_questions_ll = 0x7f090463;

  public static final int mine_settings_ll = 0x7f090464;

  public static final int mine_show_on_launcher_ll = 0x7f090465;

  public static final int mine_task_expand_iv = 0x7f090466;

  public static final int mine_task_expand_tv = 0x7f090467;

  public static final int mine_task_item_action = 0x7f090468;

  public static final int mine_task_item_subtitle = 0x7f090469;

  public static final int mine_task_item_title = 0x7f09046a;

  public static final int mine_task_list_rv = 0x7f09046b;

  public static final int mine_top_up_tv = 0x7f09046c;

  public static final int mine_upload_pet = 0x7f09046d;

  public static final int mine_user_order = 0x7f09046e;

  public static final int mine_user_profile_layout = 0x7f09046f;

  public static final int mine_vip_desc_tv = 0x7f090470;

  public static final int mine_wallpaper_ll = 0x7f090471;

  /**
   * Entry 1,138 (0x472); mini comes after every mine… name because at the fourth character 'e'
   * (0x65) is below 'i' (0x69).
   */
  public static final int mini = 0x7f090472;

  public static final int money_unit_tv = 0x7f090473;

  public static final int monochrome = 0x7f090474;

  public static final int month_grid = 0x7f090475;

  public static final int month_navigation_bar = 0x7f090476;

  public static final int month_navigation_fragment_toggle = 0x7f090477;

  public static final int month_navigation_next = 0x7f090478;

  public static final int month_navigation_previous = 0x7f090479;

  public static final int month_title = 0x7f09047a;

  public static final int more = 0x7f09047b;

  public static final int motion_base = 0x7f09047c;

  /**
   * The 23 mtrl_ names take entries 1,149 to 1,171 (0x47d to 0x493).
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

  public static final int myRankingText = 0x7f090495;

  public static final int myVoteText = 0x7f090496;

  public static final int my_invite_code_ll = 0x7f090497;

  public static final int name = 0x7f090498;

  public static final int name_et = 0x7f090499;

  public static final int name_input_et = 0x7f09049a;

  public static final int name_tv = 0x7f09049b;

  public static final int navigation_header_container = 0x7f09049c;

  public static final int never = 0x7f09049d;

  public static final int never_display = 0x7f09049e;

  public static final int nickname_et = 0x7f09049f;

  public static final int nickname_tv = 0x7f0904a0;

  public static final int noScroll = 0x7f0904a1;

  /**
   * Entry 1,186 (0x4a2), the lowercase partner of NONE at entry 14.
   */
  public static final int none = 0x7f0904a2;

  /**
   * Entry 1,187 (0x4a3), the lowercase partner of NORMAL at entry 15.
   */
  public static final int normal = 0x7f0904a3;

  public static final int notification_background = 0x7f0904a4;

  public static final int notification_main_column = 0x7f0904a5;

  public static final int notification_main_column_container = 0x7f0904a6;

  public static final int nowrap = 0x7f0904a7;

  public static final int null_network_btn = 0x7f0904a8;

  public static final int null_network_layout = 0x7f0904a9;

  public static final int null_network_text = 0x7f0904aa;

  public static final int numIndicator = 0x7f0904ab;

  public static final int numIndicatorInside = 0x7f0904ac;

  /**
   * off (1,197), okButton (1,198) and on (1,199) follow 'f' < 'k' < 'n' at the second character.
   */
  public static final int off = 0x7f0904ad;

  public static final int okButton = 0x7f0904ae;

  public static final int on = 0x7f0904af;

  public static final int openPermissionActivity = 0x7f0904b0;

  public static final int open_app_ll = 0x7f0904b1;

  public static final int open_app_tv = 0x7f0904b2;

  public static final int open_graph = 0x7f0904b3;

  public static final int open_order_tv = 0x7f0904b4;

  public static final int open_vip_iv = 0x7f0904b5;

  public static final int order_info_ll = 0x7f0904b6;

  public static final int order_name_tv = 0x7f0904b7;

  public static final int order_no_tv = 0x7f0904b8;

  public static final int order_price_tv = 0x7f0904b9;

  public static final int order_price_unit = 0x7f0904ba;

  public static final int order_sdv = 0x7f0904bb;

  public static final int order_status_tv = 0x7f0904bc;

  public static final int order_time_tv = 0x7f0904bd;

  public static final int order_type_tv = 0x7f0904be;

  public static final int other_pay_way_tv = 0x7f0904bf;

  public static final int outline = 0x7f0904c0;

  public static final int outward = 0x7f0904c1;

  public static final int packed = 0x7f0904c2;

  public static final int page = 0x7f0904c3;

  /**
   * page (1,219), pageOne (1,220) and pageTwo (1,221): 'O' (0x4F) is below 'T' (0x54).
   */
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

  public static final int payBy = 0x7f0904ce;

  public static final int pay_dialog_tips_tv = 0x7f0904cf;

  public static final int pay_price_tv = 0x7f0904d0;

  public static final int pay_reason_tv = 0x7f0904d1;

  public static final int pay_result_layout = 0x7f0904d2;

  public static final int pay_result_tv = 0x7f0904d3;

  public static final int pay_status_iv = 0x7f0904d4;

  public static final int pay_way_iv = 0x7f0904d5;

  public static final int pay_way_name_tv = 0x7f0904d6;

  public static final int pay_way_rbtn = 0x7f0904d7;

  public static final int pay_way_select_rl = 0x7f0904d8;

  public static final int pay_way_title_tv = 0x7f0904d9;

  public static final int peekHeight = 0x7f0904da;

  public static final int percent = 0x7f0904db;

  public static final int permission_iv = 0x7f0904dc;

  public static final int petDetailPetBulletScreenLikeOrReport = 0x7f0904dd;

  public static final int pet_alpha_ll = 0x7f0904de;

  public static final int pet_alpha_tv = 0x7f0904df;

  public static final int pet_float_menu_ll = 0x7f0904e0;

  /**
   * Entry 1,249 (0x4e1); a name's length does not affect its value, only its place in the sort
   * order.
   */
  public static final int pet_home_recycler_item_all_pets_recycler_item_bg_id = 0x7f0904e1;

  public static final int pet_image_ll = 0x7f0904e2;

  public static final int pet_line_view = 0x7f0904e3;

  public static final int pet_name_tv = 0x7f0904e4;

  public static final int pet_preview_fl = 0x7f0904e5;

  public static final int pet_preview_ll = 0x7f0904e6;

  public static final int pet_recycler_view = 0x7f0904e7;

  public static final int pet_sdv = 0x7f0904e8;

  public static final int pet_size_ll = 0x7f0904e9;

  public static final int pet_size_tv = 0x7f0904ea;

  public static final int pet_time_type_tv = 0x7f0904eb;

  public static final int phone_number_input_et = 0x7f0904ec;

  public static final int pin = 0x7f0904ed;

  public static final int plans = 0x7f0904ee;

  public static final int popText = 0x7f0904ef;

  public static final int position = 0x7f0904f0;

  public static final int postLayout = 0x7f0904f1;

  public static final int post_sale_iv = 0x7f0904f2;

  public static final int preview_tv = 0x7f0904f3;

  public static final int price_tv = 0x7f0904f4;

  public static final int prize_complete_iv = 0x7f0904f5;

  public static final int prize_sending_tv = 0x7f0904f6;

  public static final int production = 0x7f0904f7;

  public static final int progress_bar = 0x7f0904f8;

  public static final int progress_circular = 0x7f0904f9;

  public static final int progress_horizontal = 0x7f0904fa;

  public static final int ptr_classic_header_rotate_view = 0x7f0904fb;

  public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0904fc;

  public static final int ptr_classic_header_rotate_view_header_text = 0x7f0904fd;

  public static final int ptr_classic_header_rotate_view_header_title = 0x7f0904fe;

  public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0904ff;

  public static final int ptr_layout = 0x7f090500;

  public static final int purchase_history_tv = 0x7f090501;

  public static final int qq_group_iv = 0x7f090502;

  public static final int question_tv = 0x7f090503;

  public static final int quick_open_permission = 0x7f090504;

  public static final int radio = 0x7f090505;

  public static final int ratio = 0x7f090506;

  public static final int recharge_now_tv = 0x7f090507;

  public static final int recommend_pet_layout = 0x7f090508;

  public static final int recommend_pet_rv = 0x7f090509;

  public static final int recommend_pet_sdv = 0x7f09050a;

  public static final int recommend_vip_ll = 0x7f09050b;

  public static final int rectangles = 0x7f09050c;

  /**
   * recycle_view (1,293) and recycler_view (1,294) differ by one letter and one entry; a typo
   * between them still compiles.
   */
  public static final int recycle_view = 0x7f09050d;

  public static final int recycler_view = 0x7f09050e;

  public static final int request = 0x7f09050f;

  public static final int reselect_tv = 0x7f090510;

  public static final int restart = 0x7f090511;

  public static final int revenue_details_status_tv = 0x7f090512;

  public static final int reverse = 0x7f090513;

  public static final int reverseSawtooth = 0x7f090514;

  /**
   * Entry 1,301 (0x515), the lowercase partner of RIGHT at entry 17; rightToLeft follows at 1,302.
   */
  public static final int right = 0x7f090515;

  public static final int rightToLeft = 0x7f090516;

  public static final int right_bottom = 0x7f090517;

  public static final int right_btn_tv = 0x7f090518;

  public static final int right_guild_line = 0x7f090519;

  public static final int right_icon = 0x7f09051a;

  public static final int right_side = 0x7f09051b;

  public static final int right_top = 0x7f09051c;

  public static final int right_tv = 0x7f09051d;

  public static final int rl_pet_preview = 0x7f09051e;

  public static final int rotatePan = 0x7f09051f;

  public static final int rounded = 0x7f090520;

  public static final int row = 0x7f090521;

  public static final int row_index_key = 0x7f090522;

  public static final int row_reverse = 0x7f090523;

  public static final int rtv_msg_tip = 0x7f090524;

  public static final int rule_tv = 0x7f090525;

  /**
   * Entry 1,318 (0x526); rv_icon_list and the other rv_ names follow at 1,319 onward.
   */
  public static final int rv = 0x7f090526;

  public static final int rv_icon_list = 0x7f090527;

  public static final int rv_list = 0x7f090528;

  public static final int rv_message_list = 0x7f090529;

  public static final int sandbox = 0x7f09052a;

  public static final int satellite = 0x7f09052b;

  public static final int save_non_transition_alpha = 0x7f09052c;

  public static final int save_overlay_view = 0x7f09052d;

  public static final int sawtooth = 0x7f09052e;

  public static final int sc_clean_float = 0x7f09052f;

  public static final int sc_pet_tecent = 0x7f090530;

  public static final int sc_pet_tips = 0x7f090531;

  public static final int scale = 0x7f090532;

  public static final int screen = 0x7f090533;

  public static final int screenItem = 0x7f090534;

  public static final int scroll = 0x7f090535;

  public static final int scrollIndicatorDown = 0x7f090536;

  public static final int scrollIndicatorUp = 0x7f090537;

  public static final int scrollView = 0x7f090538;

  public static final int scrollable = 0x7f090539;

  /**
   * The sdv_ names fill entries 1,338 to 1,346 (0x53a to 0x542).
   */
  public static final int sdv_avatar = 0x7f09053a;

  public static final int sdv_banner = 0x7f09053b;

  public static final int sdv_bg = 0x7f09053c;

  public static final int sdv_cover = 0x7f09053d;

  public static final int sdv_pet = 0x7f09053e;

  public static final int sdv_pet_gotten = 0x7f09053f;

  public static final int sdv_portrait = 0x7f090540;

  public static final int sdv_tordara = 0x7f090541;

  public static final int sdv_tordara_cover = 0x7f090542;

  /**
   * Ten search_ names take entries 1,347 to 1,356 (0x543 to 0x54c).
   */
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

  public static final int select_confirm_btn = 0x7f09054d;

  public static final int select_dialog_listview = 0x7f09054e;

  public static final int select_iv = 0x7f09054f;

  public static final int select_like_pet_ll = 0x7f090550;

  public static final int select_pet_bg_iv = 0x7f090551;

  public static final int select_pet_file_iv = 0x7f090552;

  public static final int select_pet_file_ll = 0x7f090553;

  public static final int select_pet_file_name_tv = 0x7f090554;

  public static final int select_pet_sdv = 0x7f090555;

  public static final int select_set_meal_tips_tv = 0x7f090556;

  public static final int selected = 0x7f090557;

  public static final int selectionDetails = 0x7f090558;

  public static final int selection_type = 0x7f090559;

  public static final int set_meal_info_ll = 0x7f09055a;

  public static final int set_meal_old_price_tv = 0x7f09055b;

  public static final int set_meal_original_price_tv = 0x7f09055c;

  public static final int set_meal_rv = 0x7f09055d;

  public static final int set_meal_sub_name_tv = 0x7f09055e;

  public static final int set_meal_time_tv = 0x7f09055f;

  public static final int setting_absorption_ll = 0x7f090560;

  public static final int setting_absorption_tv = 0x7f090561;

  public static final int setting_back_iv = 0x7f090562;

  public static final int setting_back_tv = 0x7f090563;

  public static final int setting_btn_ll = 0x7f090564;

  public static final int setting_sit_ll = 0x7f090565;

  public static final int setting_sit_tv = 0x7f090566;

  public static final int setting_size_ll = 0x7f090567;

  public static final int setting_size_tv = 0x7f090568;

  public static final int setting_video_ll = 0x7f090569;

  public static final int setting_video_tv = 0x7f09056a;

  public static final int sex_tv = 0x7f09056b;

  public static final int share_bounty_tv = 0x7f09056c;

  public static final int share_coin_iv = 0x7f09056d;

  public static final int share_friends_ll = 0x7f09056e;

  public static final int share_title_tv = 0x7f09056f;

  public static final int shortcut = 0x7f090570;

  public static final int showCustom = 0x7f090571;

  public static final int showHome = 0x7f090572;

  public static final int showTitle = 0x7f090573;

  public static final int simple_state_layout = 0x7f090574;

  public static final int sin = 0x7f090575;

  public static final int size_progress_tv = 0x7f090576;

  public static final int size_seek_bar = 0x7f090577;

  public static final int skipCollapsed = 0x7f090578;

  public static final int skip_tv = 0x7f090579;

  public static final int skip_view = 0x7f09057a;

  public static final int slide = 0x7f09057b;

  public static final int slidingTabLayout = 0x7f09057c;

  public static final int small = 0x7f09057d;

  public static final int smallLabel = 0x7f09057e;

  public static final int snackbar_action = 0x7f09057f;

  public static final int snackbar_text = 0x7f090580;

  public static final int snap = 0x7f090581;

  public static final int snapMargins = 0x7f090582;

  public static final int software = 0x7f090583;

  public static final int solution_close_pet_tv = 0x7f090584;

  public static final int solution_open_vip_tv = 0x7f090585;

  public static final int solution_permission_iv = 0x7f090586;

  public static final int solution_pet_gone_tv = 0x7f090587;

  public static final int solution_post_sale_tv = 0x7f090588;

  public static final int space_around = 0x7f090589;

  public static final int space_between = 0x7f09058a;

  public static final int space_evenly = 0x7f09058b;

  public static final int spacer = 0x7f09058c;

  /**
   * speed_fast_ll is entry 1,421 (0x58d) and mTvPetSpeedFast entry 983; ids from different
   * spellings never coincide.
   */
  public static final int speed_fast_ll = 0x7f09058d;

  public static final int speed_fast_tv = 0x7f09058e;

  public static final int speed_middle_ll = 0x7f09058f;

  public static final int speed_middle_tv = 0x7f090590;

  public static final int speed_slow_ll = 0x7f090591;

  public static final int speed_slow_tv = 0x7f090592;

  public static final int splash_holder_iv = 0x7f090593;

  public static final int spline = 0x7f090594;

  public static final int split_action_bar = 0x7f090595;

  public static final int spread = 0x7f090596;

  public static final int spread_inside = 0x7f090597;

  public static final int square = 0x7f090598;

  public static final int src_atop = 0x7f090599;

  public static final int src_in = 0x7f09059a;

  public static final int src_over = 0x7f09059b;

  public static final int standard = 0x7f09059c;

  /**
   * start is entry 1,437 (0x59d) and startToEnd 1,440, while endToStart is 311; paired names land
   * far apart because each sorts by its own first letter.
   */
  public static final int start = 0x7f09059d;

  public static final int startGuideLine = 0x7f09059e;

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

  public static final int strict_sandbox = 0x7f0905ac;

  public static final int submenuarrow = 0x7f0905ad;

  public static final int submit_area = 0x7f0905ae;

  public static final int subscript = 0x7f0905af;

  public static final int surplus_coin_tv = 0x7f0905b0;

  public static final int switcher = 0x7f0905b1;

  public static final int tabMode = 0x7f0905b2;

  public static final int tabText = 0x7f0905b3;

  public static final int tab_icon = 0x7f0905b4;

  public static final int tab_layout = 0x7f0905b5;

  public static final int tab_name = 0x7f0905b6;

  /**
   * Eight tag_ names fill entries 1,463 to 1,470 (0x5b7 to 0x5be).
   */
  public static final int tag_accessibility_actions = 0x7f0905b7;

  public static final int tag_accessibility_clickable_spans = 0x7f0905b8;

  public static final int tag_accessibility_heading = 0x7f0905b9;

  public static final int tag_accessibility_pane_title = 0x7f0905ba;

  public static final int tag_screen_reader_focusable = 0x7f0905bb;

  public static final int tag_transition_group = 0x7f0905bc;

  public static final int tag_unhandled_key_event_manager = 0x7f0905bd;

  public static final int tag_unhandled_key_listeners = 0x7f0905be;

  public static final int terrain = 0x7f0905bf;

  public static final int test = 0x7f0905c0;

  public static final int test_checkbox_android_button_tint = 0x7f0905c1;

  public static final int test_checkbox_app_button_tint = 0x7f0905c2;

  public static final int test_radiobutton_android_button_tint = 0x7f0905c3;

  public static final int test_radiobutton_app_button_tint = 0x7f0905c4;

  /**
   * text (1,477), text2 (1,478) and textEnd (1,479): the digit sorts below the capital, and
   * textView2 precedes text_input… since 'V' is below '_'.
   */
  public static final int text = 0x7f0905c5;

  public static final int text2 = 0x7f0905c6;

  public static final int textEnd = 0x7f0905c7;

  public static final int textSpacerNoButtons = 0x7f0905c8;

  public static final int textSpacerNoTitle = 0x7f0905c9;

  public static final int textStart = 0x7f0905ca;

  public static final int textTop = 0x7f0905cb;

  public static final int textView = 0x7f0905cc;

  public static final int textView2 = 0x7f0905cd;

  public static final int text_input_end_icon = 0x7f0905ce;

  public static final int text_input_error_icon = 0x7f0905cf;

  public static final int text_input_start_icon = 0x7f0905d0;

  public static final int text_member_benefit_1 = 0x7f0905d1;

  public static final int text_member_benefit_2 = 0x7f0905d2;

  public static final int text_member_benefit_3 = 0x7f0905d3;

  public static final int text_my_ranking = 0x7f0905d4;

  public static final int text_my_vote = 0x7f0905d5;

  public static final int text_payment_title = 0x7f0905d6;

  public static final int text_subscript_member = 0x7f0905d7;

  public static final int text_symbol = 0x7f0905d8;

  public static final int text_title = 0x7f0905d9;

  public static final int textinput_counter = 0x7f0905da;

  public static final int textinput_error = 0x7f0905db;

  public static final int textinput_helper_text = 0x7f0905dc;

  public static final int textinput_placeholder = 0x7f0905dd;

  public static final int textinput_prefix_text = 0x7f0905de;

  public static final int textinput_suffix_text = 0x7f0905df;

  public static final int time = 0x7f0905e0;

  public static final int timePicker = 0x7f0905e1;

  public static final int time_tv = 0x7f0905e2;

  public static final int tips_tv = 0x7f0905e3;

  /**
   * Entry 1,508 (0x5e4), 2,131,297,764 in decimal.
   */
  public static final int title = 0x7f0905e4;

  public static final int titleDividerNoCustom = 0x7f0905e5;

  public static final int titleView = 0x7f0905e6;

  public static final int title_back_iv = 0x7f0905e7;

  public static final int title_center_tv = 0x7f0905e8;

  public static final int title_gift_layout = 0x7f0905e9;

  public static final int title_layout = 0x7f0905ea;

  public static final int title_ll = 0x7f0905eb;

  public static final int title_template = 0x7f0905ec;

  public static final int title_tv = 0x7f0905ed;

  /**
   * Entry 1,518 (0x5ee); tl_2 follows title_tv (1,517) because 'l' (0x6c) is above 'i' (0x69).
   */
  public static final int tl_2 = 0x7f0905ee;

  public static final int toast_text_tv = 0x7f0905ef;

  public static final int toggle = 0x7f0905f0;

  public static final int toolbar_center_space = 0x7f0905f1;

  public static final int toolbar_center_title = 0x7f0905f2;

  public static final int toolbar_left_item_1 = 0x7f0905f3;

  public static final int toolbar_left_item_2 = 0x7f0905f4;

  public static final int toolbar_left_title = 0x7f0905f5;

  public static final int toolbar_right_item_1 = 0x7f0905f6;

  public static final int toolbar_right_item_2 = 0x7f0905f7;

  public static final int toolbar_right_item_3 = 0x7f0905f8;

  public static final int toolbar_space = 0x7f0905f9;

  public static final int toolbar_underline = 0x7f0905fa;

  /**
   * Entry 1,531 (0x5fb), the lowercase partner of TOP at entry 24.
   */
  public static final int top = 0x7f0905fb;

  public static final int topPanel = 0x7f0905fc;

  public static final int topRanking = 0x7f0905fd;

  public static final int top_icon = 0x7f0905fe;

  public static final int total_coin_tv = 0x7f0905ff;

  public static final int touch_outside = 0x7f090600;

  public static final int tran_seek_bar = 0x7f090601;

  public static final int transitionToEnd = 0x7f090602;

  public static final int transitionToStart = 0x7f090603;

  public static final int transition_current_scene = 0x7f090604;

  public static final int transition_layout_save = 0x7f090605;

  public static final int transition_position = 0x7f090606;

  public static final int transition_scene_layoutid_cache = 0x7f090607;

  public static final int transition_transform = 0x7f090608;

  /**
   * Entry 1,545 (0x609), the lowercase partner of TRIANGLE at entry 27.
   */
  public static final int triangle = 0x7f090609;

  public static final int tv_author = 0x7f09060a;

  public static final int tv_author_name = 0x7f09060b;

  public static final int tv_bg_btn = 0x7f09060c;

  public static final int tv_check_in = 0x7f09060d;

  /**
   * tv_coin_1 to tv_coin_7 take entries 1,550 to 1,556, so here the single-digit suffix does match
   * the order: tv_coin_N is entry 1,549 + N. tv_coin_num (1,557) follows because 'n' is above
   * every digit.
   */
  public static final int tv_coin_1 = 0x7f09060e;

  public static final int tv_coin_2 = 0x7f09060f;

  public static final int tv_coin_3 = 0x7f090610;

  public static final int tv_coin_4 = 0x7f090611;

  public static final int tv_coin_5 = 0x7f090612;

  public static final int tv_coin_6 = 0x7f090613;

  public static final int tv_coin_7 = 0x7f090614;

  public static final int tv_coin_num = 0x7f090615;

  public static final int tv_coin_unit = 0x7f090616;

  public static final int tv_confirm = 0x7f090617;

  public static final int tv_content = 0x7f090618;

  public static final int tv_date = 0x7f090619;

  public static final int tv_discount = 0x7f09061a;

  public static final int tv_exchange = 0x7f09061b;

  public static final int tv_exchange_later = 0x7f09061c;

  public static final int tv_feedback = 0x7f09061d;

  public static final int tv_give_pet = 0x7f09061e;

  public static final int tv_history = 0x7f09061f;

  public static final int tv_house_widget = 0x7f090620;

  public static final int tv_label = 0x7f090621;

  public static final int tv_message = 0x7f090622;

  public static final int tv_more = 0x7f090623;

  public static final int tv_name = 0x7f090624;

  public static final int tv_num = 0x7f090625;

  public static final int tv_open_notification = 0x7f090626;

  public static final int tv_pet_name = 0x7f090627;

  public static final int tv_price = 0x7f090628;

  public static final int tv_price_unit = 0x7f090629;

  public static final int tv_progress = 0x7f09062a;

  public static final int tv_prompt = 0x7f09062b;

  public static final int tv_status = 0x7f09062c;

  public static final int tv_sub_title = 0x7f09062d;

  public static final int tv_subtitle = 0x7f09062e;

  public static final int tv_tab_title = 0x7f09062f;

  public static final int tv_tag = 0x7f090630;

  public static final int tv_take = 0x7f090631;

  public static final int tv_text = 0x7f090632;

  public static final int tv_time = 0x7f090633;

  public static final int tv_tips = 0x7f090634;

  /**
   * tv_title (1,589), title_tv (1,517), text_title (1,497), mTvTitle (1,010) and mTxtTitle (1,052)
   * are five separate ids.
   */
  public static final int tv_title = 0x7f090635;

  public static final int tv_total_coin = 0x7f090636;

  public static final int tv_use = 0x7f090637;

  public static final int tv_user_coin = 0x7f090638;

  public static final int tv_user_coin_num = 0x7f090639;

  public static final int tv_user_name = 0x7f09063a;

  public static final int tv_user_num = 0x7f09063b;

  public static final int tv_watch_ad = 0x7f09063c;

  public static final int txt_end = 0x7f09063d;

  public static final int txt_start = 0x7f09063e;

  public static final int unchecked = 0x7f09063f;

  public static final int uniform = 0x7f090640;

  public static final int unknown = 0x7f090641;

  public static final int unlabeled = 0x7f090642;

  public static final int up = 0x7f090643;

  public static final int useLogo = 0x7f090644;

  public static final int userName = 0x7f090645;

  public static final int user_avatar_iv = 0x7f090646;

  public static final int user_coin_ll = 0x7f090647;

  public static final int user_total_coin_tv = 0x7f090648;

  public static final int video_bounty_tv = 0x7f090649;

  public static final int video_coin_iv = 0x7f09064a;

  public static final int video_title_tv = 0x7f09064b;

  /**
   * Entry 1,612 (0x64c); viewPager sorts before view_bg (1,613) because 'P' (0x50) is below '_'.
   */
  public static final int viewPager = 0x7f09064c;

  public static final int view_bg = 0x7f09064d;

  public static final int view_color = 0x7f09064e;

  public static final int view_dialog_bg = 0x7f09064f;

  public static final int view_expandable_contentLayout = 0x7f090650;

  public static final int view_expandable_headerlayout = 0x7f090651;

  public static final int view_line = 0x7f090652;

  public static final int view_offset_helper = 0x7f090653;

  public static final int vip_status_iv = 0x7f090654;

  public static final int vip_status_tv = 0x7f090655;

  /**
   * Entry 1,622 (0x656); invisible is 432 and gone 383, so none of these three share a value.
   */
  public static final int visible = 0x7f090656;

  public static final int visible_removing_fragment_view_tag = 0x7f090657;

  public static final int vote = 0x7f090658;

  public static final int watch_video_ll = 0x7f090659;

  public static final int webview = 0x7f09065a;

  public static final int wide = 0x7f09065b;

  public static final int withText = 0x7f09065c;

  public static final int withinBounds = 0x7f09065d;

  /**
   * wrap (1,630), wrap_content (1,631) and wrap_reverse (1,632) follow the prefix rule, then 'c'
   * before 'r'.
   */
  public static final int wrap = 0x7f09065e;

  public static final int wrap_content = 0x7f09065f;

  public static final int wrap_reverse = 0x7f090660;

  /**
   * The last entry, 1,633 (0x661), is 2,131,297,889 in decimal. The 16-bit entry half tops out at
   * 0xffff (65,535), so 63,902 indexes remain before a value would reach into the type byte.
   */
  public static final int zero_corner_chip = 0x7f090661;
}
