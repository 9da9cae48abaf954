/*
 * Maps string entry names to int ids: each public static final int field pairs one name with one
 * number, and callers read the field to get that id. Fields initialized in their declarations are
 * compile-time constants, so referencing code copies the value in when it is compiled, and a
 * changed value only reaches code recompiled against this class. The last four fields are assigned
 * in the static block instead, so their values are read when the code runs. The initialized ids
 * ascend in declaration order but with gaps, so no id can be worked out from a neighbor.
 */
package com.dorrolia.loginaboard;

/**
 * Holds only static int fields and no methods, so callers never create an instance; each field
 * name is the lookup name, and its value is the key. Being final, the class cannot be subclassed
 * to add or override entries.
 */
public final class R$string {
    /**
     * The abc_ entries form one unbroken run, each one above the last, from 2131820544 here to
     * 2131820570 at abc_toolbar_collapse_description. For example, abc_action_bar_up_description
     * is 2131820545, exactly one above this field.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * The run breaks here: abc_toolbar_collapse_description is 2131820570 but ad is 2131820576,
     * skipping five values. Code must look ids up by field name and never by adding an offset to a
     * neighboring id.
     */
    public static final int ad = 2131820576;
    /**
     * app_name is 2131820579, three above ad, so the gaps are uneven and cannot be predicted from
     * the names.
     */
    public static final int app_name = 2131820579;
    public static final int appbar_scrolling_view_behavior = 2131820582;
    public static final int bottom_sheet_behavior = 2131820583;
    public static final int bottomsheet_action_expand_halfway = 2131820584;
    /**
     * The four brvah_ entries run 2131820585 to 2131820588 without a gap, in the same order as
     * their names.
     */
    public static final int brvah_app_name = 2131820585;
    public static final int brvah_load_end = 2131820586;
    public static final int brvah_load_failed = 2131820587;
    public static final int brvah_loading = 2131820588;
    /**
     * btn_cancel and btn_confirm are adjacent ids, 2131820589 and 2131820590, distinct from
     * str_dialog_cancel at 2131821342, so the two cancel entries are separate keys and are not
     * interchangeable.
     */
    public static final int btn_cancel = 2131820589;
    public static final int btn_confirm = 2131820590;
    public static final int character_counter_content_description = 2131820591;
    public static final int character_counter_overflowed_content_description = 2131820592;
    public static final int character_counter_pattern = 2131820593;
    public static final int chip_text = 2131820595;
    public static final int clear_text_end_icon_content_description = 2131820596;
    /**
     * The com_facebook_ entries are 23 consecutive ids, 2131820598 through 2131820620, one per
     * line from here to com_facebook_tooltip_default, with no value shared between two names.
     */
    public static final int com_facebook_device_auth_instructions = 2131820598;
    public static final int com_facebook_image_download_unknown_error = 2131820599;
    public static final int com_facebook_internet_permission_error_message = 2131820600;
    public static final int com_facebook_internet_permission_error_title = 2131820601;
    public static final int com_facebook_like_button_liked = 2131820602;
    public static final int com_facebook_like_button_not_liked = 2131820603;
    public static final int com_facebook_loading = 2131820604;
    public static final int com_facebook_loginview_cancel_action = 2131820605;
    public static final int com_facebook_loginview_log_in_button = 2131820606;
    public static final int com_facebook_loginview_log_in_button_continue = 2131820607;
    public static final int com_facebook_loginview_log_in_button_long = 2131820608;
    public static final int com_facebook_loginview_log_out_action = 2131820609;
    public static final int com_facebook_loginview_log_out_button = 2131820610;
    public static final int com_facebook_loginview_logged_in_as = 2131820611;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131820612;
    public static final int com_facebook_send_button_text = 2131820613;
    public static final int com_facebook_share_button_text = 2131820614;
    public static final int com_facebook_smart_device_instructions = 2131820615;
    public static final int com_facebook_smart_device_instructions_or = 2131820616;
    public static final int com_facebook_smart_login_confirmation_cancel = 2131820617;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2131820618;
    public static final int com_facebook_smart_login_confirmation_title = 2131820619;
    public static final int com_facebook_tooltip_default = 2131820620;
    /**
     * The com_ entries that follow continue directly from 2131820621 to 2131820628, with no gap
     * after com_facebook_tooltip_default at 2131820620.
     */
    public static final int com_hot = 2131820621;
    public static final int com_limited_time_free = 2131820622;
    public static final int com_load_data_failed_tips = 2131820623;
    public static final int com_new = 2131820624;
    public static final int com_num_to_using_pet = 2131820625;
    public static final int com_use_immediately = 2131820626;
    public static final int com_vip_or_pay = 2131820627;
    public static final int com_vip_privileges = 2131820628;
    /**
     * common_back and common_check_your_network are 2131820629 and 2131820630, but common_no_data
     * jumps to 2131820646, a gap of 16.
     */
    public static final int common_back = 2131820629;
    public static final int common_check_your_network = 2131820630;
    public static final int common_no_data = 2131820646;
    /**
     * The three content_ entries run 2131820650 to 2131820652.
     */
    public static final int content_file_not_exist = 2131820650;
    public static final int content_parameter_error = 2131820651;
    public static final int content_up_file_fail = 2131820652;
    /**
     * The nine cube_ptr_ entries run 2131820653 through 2131820661 consecutively.
     */
    public static final int cube_ptr_hours_ago = 2131820653;
    public static final int cube_ptr_last_update = 2131820654;
    public static final int cube_ptr_minutes_ago = 2131820655;
    public static final int cube_ptr_pull_down = 2131820656;
    public static final int cube_ptr_pull_down_to_refresh = 2131820657;
    public static final int cube_ptr_refresh_complete = 2131820658;
    public static final int cube_ptr_refreshing = 2131820659;
    public static final int cube_ptr_release_to_refresh = 2131820660;
    public static final int cube_ptr_seconds_ago = 2131820661;
    /**
     * The db_ entries are not consecutive: db_app_launch_num is 2131820662 and the next,
     * db_key_read_upload_protocol, is 2131820702. The blank final db_key_gp_login_oauth, assigned
     * 2131820677 in the static block, falls numerically inside this gap even though it is declared
     * at the end.
     */
    public static final int db_app_launch_num = 2131820662;
    public static final int db_key_read_upload_protocol = 2131820702;
    public static final int db_pet_attr_bean_list = 2131820725;
    public static final int db_pet_preview_setting = 2131820727;
    public static final int db_pet_showed_menu = 2131820728;
    public static final int db_pet_tips = 2131820729;
    public static final int db_splash_clicked_ad_list = 2131820731;
    public static final int db_splash_showed_ad_list = 2131820732;
    /**
     * db_static_domain and db_static_domain2 are separate ids, 2131820733 and 2131820734, so each
     * must be looked up on its own.
     */
    public static final int db_static_domain = 2131820733;
    public static final int db_static_domain2 = 2131820734;
    public static final int db_website = 2131820739;
    public static final int download_fail = 2131820750;
    public static final int empty_content = 2131820751;
    public static final int error_icon_content_description = 2131820753;
    /**
     * The four exception_ entries run 2131820754 to 2131820757 consecutively.
     */
    public static final int exception_api_use = 2131820754;
    public static final int exception_input_true_parameter = 2131820755;
    public static final int exception_repeat_content = 2131820756;
    public static final int exception_request_fragment = 2131820757;
    public static final int exposed_dropdown_menu_content_description = 2131820758;
    public static final int fab_transformation_scrim_behavior = 2131820759;
    public static final int fab_transformation_sheet_behavior = 2131820760;
    public static final int facebook_app_id = 2131820761;
    public static final int fb_login_protocol_scheme = 2131820762;
    /**
     * gp_login_facebook_account and gp_login_google_account are adjacent at 2131820824 and
     * 2131820825, while gp_sing_in, spelled as it stands, is 2131820861; code referring to it must
     * use that exact field name.
     */
    public static final int gp_login_facebook_account = 2131820824;
    public static final int gp_login_google_account = 2131820825;
    public static final int gp_sing_in = 2131820861;
    public static final int hello_world = 2131820868;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820869;
    public static final int icon_content_description = 2131820873;
    public static final int input_can_not_be_empty = 2131820874;
    public static final int item_view_role_description = 2131820877;
    /**
     * loading is 2131820879. The blank finals login_failed, login_logout and login_successful,
     * assigned 2131820882, 2131820885 and 2131820886 below, sort between this id and
     * material_clock_display_divider at 2131820887.
     */
    public static final int loading = 2131820879;
    /**
     * The material_ entries are 15 consecutive ids, 2131820887 through 2131820901.
     */
    public static final int material_clock_display_divider = 2131820887;
    public static final int material_clock_toggle_content_description = 2131820888;
    public static final int material_hour_selection = 2131820889;
    public static final int material_hour_suffix = 2131820890;
    public static final int material_minute_selection = 2131820891;
    public static final int material_minute_suffix = 2131820892;
    public static final int material_slider_range_end = 2131820893;
    public static final int material_slider_range_start = 2131820894;
    public static final int material_timepicker_am = 2131820895;
    public static final int material_timepicker_clock_mode_description = 2131820896;
    public static final int material_timepicker_hour = 2131820897;
    public static final int material_timepicker_minute = 2131820898;
    public static final int material_timepicker_pm = 2131820899;
    public static final int material_timepicker_select_time = 2131820900;
    public static final int material_timepicker_text_input_mode_description = 2131820901;
    public static final int menu_settings = 2131820905;
    public static final int messenger_send_button_text = 2131820907;
    public static final int module_name = 2131820945;
    /**
     * The mtrl_ entries are 35 consecutive ids, 2131820946 through 2131820980, ending at
     * mtrl_picker_toggle_to_year_selection.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820946;
    public static final int mtrl_chip_close_icon_content_description = 2131820947;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820948;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820949;
    public static final int mtrl_picker_a11y_next_month = 2131820950;
    public static final int mtrl_picker_a11y_prev_month = 2131820951;
    public static final int mtrl_picker_announce_current_selection = 2131820952;
    public static final int mtrl_picker_cancel = 2131820953;
    public static final int mtrl_picker_confirm = 2131820954;
    public static final int mtrl_picker_date_header_selected = 2131820955;
    public static final int mtrl_picker_date_header_title = 2131820956;
    public static final int mtrl_picker_date_header_unselected = 2131820957;
    public static final int mtrl_picker_day_of_week_column_header = 2131820958;
    public static final int mtrl_picker_invalid_format = 2131820959;
    public static final int mtrl_picker_invalid_format_example = 2131820960;
    public static final int mtrl_picker_invalid_format_use = 2131820961;
    public static final int mtrl_picker_invalid_range = 2131820962;
    public static final int mtrl_picker_navigate_to_year_description = 2131820963;
    public static final int mtrl_picker_out_of_range = 2131820964;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820965;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820966;
    public static final int mtrl_picker_range_header_selected = 2131820967;
    public static final int mtrl_picker_range_header_title = 2131820968;
    public static final int mtrl_picker_range_header_unselected = 2131820969;
    public static final int mtrl_picker_save = 2131820970;
    public static final int mtrl_picker_text_input_date_hint = 2131820971;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820972;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820973;
    public static final int mtrl_picker_text_input_day_abbr = 2131820974;
    public static final int mtrl_picker_text_input_month_abbr = 2131820975;
    public static final int mtrl_picker_text_input_year_abbr = 2131820976;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820977;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820978;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820979;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820980;
    /**
     * password_toggle_content_description and the four path_ entries run 2131820996 through
     * 2131821000.
     */
    public static final int password_toggle_content_description = 2131820996;
    public static final int path_password_eye = 2131820997;
    public static final int path_password_eye_mask_strike_through = 2131820998;
    public static final int path_password_eye_mask_visible = 2131820999;
    public static final int path_password_strike_through = 2131821000;
    /**
     * The pref_ entries start at 2131821245, a jump of 245 from path_password_strike_through at
     * 2131821000. Within them there are smaller gaps, for example 2131821249 to 2131821252 and
     * 2131821260 to 2131821272.
     */
    public static final int pref_dev_ad_disable = 2131821245;
    public static final int pref_dev_custom_domain = 2131821246;
    public static final int pref_dev_domain_type = 2131821247;
    public static final int pref_dev_open_framework_stack_debug = 2131821248;
    public static final int pref_first_launch_time = 2131821249;
    public static final int pref_key_is_test_address = 2131821252;
    public static final int pref_key_last_exclusive_tips_time = 2131821257;
    public static final int pref_key_last_greetings_afternoon_time = 2131821258;
    public static final int pref_key_last_greetings_morning_hour = 2131821259;
    public static final int pref_key_last_greetings_night_time = 2131821260;
    public static final int pref_key_open_framework_stack_debug = 2131821272;
    public static final int pref_key_open_screen_time = 2131821273;
    public static final int pref_key_test_domain_type = 2131821277;
    public static final int pref_launch_count = 2131821278;
    public static final int pref_open_pet_orientation_visitable = 2131821279;
    public static final int pref_open_pet_tips_visitable = 2131821280;
    /**
     * The three rbtn_ entries run 2131821293 to 2131821295.
     */
    public static final int rbtn_discover = 2131821293;
    public static final int rbtn_home = 2131821294;
    public static final int rbtn_mine = 2131821295;
    public static final int search_menu_title = 2131821303;
    public static final int setting_privacy_policy = 2131821310;
    public static final int setting_user_agreement = 2131821311;
    public static final int settings_link_share_download = 2131821321;
    public static final int settings_share_title = 2131821322;
    public static final int sfl_default_placeholder_empty = 2131821325;
    public static final int sfl_default_placeholder_offline = 2131821326;
    public static final int sfl_retry = 2131821327;
    public static final int status_bar_notification_info_overflow = 2131821340;
    /**
     * str_dialog_cancel is 2131821342, and the str_error_ entries resume at 2131821370, then run
     * consecutively to 2131821374.
     */
    public static final int str_dialog_cancel = 2131821342;
    public static final int str_error_null_network = 2131821370;
    public static final int str_error_parser_biz_data = 2131821371;
    public static final int str_error_parser_data = 2131821372;
    public static final int str_error_service = 2131821373;
    public static final int str_error_unknown = 2131821374;
    /**
     * time_now is 2131821389, and the time_util_ entries start at 2131821391. The 17 time_util_
     * ids then run without a gap to 2131821407, so the weekday and relative-time names are not
     * grouped by meaning in their numbering.
     */
    public static final int time_now = 2131821389;
    public static final int time_util_afternoon = 2131821391;
    public static final int time_util_early_morning = 2131821392;
    public static final int time_util_friday = 2131821393;
    public static final int time_util_hour_ago = 2131821394;
    public static final int time_util_minutes_ago = 2131821395;
    public static final int time_util_monday = 2131821396;
    public static final int time_util_morning = 2131821397;
    public static final int time_util_night = 2131821398;
    public static final int time_util_nowadays = 2131821399;
    public static final int time_util_saturday = 2131821400;
    public static final int time_util_second_ago = 2131821401;
    public static final int time_util_sunday = 2131821402;
    public static final int time_util_thursday = 2131821403;
    public static final int time_util_tomorrow = 2131821404;
    public static final int time_util_tuesday = 2131821405;
    public static final int time_util_wednesday = 2131821406;
    public static final int time_util_yesterday = 2131821407;
    /**
     * title and title_tips are adjacent at 2131821409 and 2131821410; toast_no_app_shop follows at
     * 2131821411, then toast_start_download jumps to 2131821414.
     */
    public static final int title = 2131821409;
    public static final int title_tips = 2131821410;
    public static final int toast_no_app_shop = 2131821411;
    public static final int toast_start_download = 2131821414;
    public static final int toolbar_back = 2131821415;
    public static final int toolbar_close = 2131821416;
    /**
     * These four fields have no initializer, so they are blank finals and not constant
     * expressions. Java requires each to be assigned exactly once in the static block; deleting or
     * duplicating an assignment fails compilation. Because they are not constants, they cannot
     * serve as switch case labels, unlike the fields above.
     */
    public static final int login_failed;
    public static final int login_logout;
    public static final int login_successful;
    public static final int db_key_gp_login_oauth;

    // Assigned at class initialization so these ids are not inlined as compile-time constants
    static {
        // The order of these assignments does not matter, because none reads another field. The
        // values do not follow declaration order: db_key_gp_login_oauth is declared last but
        // assigned first, with the lowest value of the four.
        db_key_gp_login_oauth = 2131820677;
        // The login_ values are 2131820882, 2131820885 and 2131820886. Neither 2131820883 nor
        // 2131820884 is used by any field here, so the three are not one unbroken run.
        login_failed = 2131820882;
        login_logout = 2131820885;
        login_successful = 2131820886;
    }
}
