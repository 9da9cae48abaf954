/*
 * Gives each named string a fixed int identifier, so code can refer to a string resource by a
 * constant instead of by its text. Every field is a public static final int with a constant
 * initializer. Java therefore copies the value into any class that reads it at compile time, and a
 * changed value only reaches those callers once they are recompiled.
 */
package com.dorrolia.facebook;

/**
 * Declared final so it cannot be subclassed; it has no methods or instance state, so it is only
 * read through its static fields.
 */
public final class R$string {
    /**
     * Within this block each value is one more than the last, in the same order as the names sort,
     * and no two fields in the class share a value, so each id selects exactly one string.
     */
    public static final int abc_action_bar_home_description = 0x7f110000;
    public static final int abc_action_bar_up_description = 0x7f110001;
    public static final int abc_action_menu_overflow_description = 0x7f110002;
    public static final int abc_action_mode_done = 0x7f110003;
    public static final int abc_activity_chooser_view_see_all = 0x7f110004;
    public static final int abc_activitychooserview_choose_application = 0x7f110005;
    public static final int abc_capital_off = 0x7f110006;
    public static final int abc_capital_on = 0x7f110007;
    public static final int abc_menu_alt_shortcut_label = 0x7f110008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;
    public static final int abc_menu_delete_shortcut_label = 0x7f11000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f11000b;
    public static final int abc_menu_function_shortcut_label = 0x7f11000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f11000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f11000e;
    public static final int abc_menu_space_shortcut_label = 0x7f11000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f110010;
    public static final int abc_prepend_shortcut_label = 0x7f110011;
    public static final int abc_search_hint = 0x7f110012;
    public static final int abc_searchview_description_clear = 0x7f110013;
    public static final int abc_searchview_description_query = 0x7f110014;
    public static final int abc_searchview_description_search = 0x7f110015;
    public static final int abc_searchview_description_submit = 0x7f110016;
    public static final int abc_searchview_description_voice = 0x7f110017;
    public static final int abc_shareactionprovider_share_with = 0x7f110018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110019;
    public static final int abc_toolbar_collapse_description = 0x7f11001a;
    /**
     * The sequence jumps here from 0x7f11001a to 0x7f110036, so no field in this class holds any
     * of the values in between.
     */
    public static final int com_facebook_device_auth_instructions = 0x7f110036;
    public static final int com_facebook_image_download_unknown_error = 0x7f110037;
    public static final int com_facebook_internet_permission_error_message = 0x7f110038;
    public static final int com_facebook_internet_permission_error_title = 0x7f110039;
    public static final int com_facebook_like_button_liked = 0x7f11003a;
    public static final int com_facebook_like_button_not_liked = 0x7f11003b;
    public static final int com_facebook_loading = 0x7f11003c;
    public static final int com_facebook_loginview_cancel_action = 0x7f11003d;
    public static final int com_facebook_loginview_log_in_button = 0x7f11003e;
    public static final int com_facebook_loginview_log_in_button_continue = 0x7f11003f;
    public static final int com_facebook_loginview_log_in_button_long = 0x7f110040;
    public static final int com_facebook_loginview_log_out_action = 0x7f110041;
    public static final int com_facebook_loginview_log_out_button = 0x7f110042;
    public static final int com_facebook_loginview_logged_in_as = 0x7f110043;
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f110044;
    public static final int com_facebook_send_button_text = 0x7f110045;
    public static final int com_facebook_share_button_text = 0x7f110046;
    public static final int com_facebook_smart_device_instructions = 0x7f110047;
    public static final int com_facebook_smart_device_instructions_or = 0x7f110048;
    public static final int com_facebook_smart_login_confirmation_cancel = 0x7f110049;
    public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f11004a;
    public static final int com_facebook_smart_login_confirmation_title = 0x7f11004b;
    public static final int com_facebook_tooltip_default = 0x7f11004c;
    /**
     * From here on the values are no longer consecutive but still rise in name order, so callers
     * should use the field rather than a hard-coded number.
     */
    public static final int facebook_app_id = 0x7f1100d9;
    public static final int fb_login_protocol_scheme = 0x7f1100da;
    public static final int messenger_send_button_text = 0x7f11016b;
    public static final int search_menu_title = 0x7f1102f7;
    /**
     * Last field and the largest id in the class.
     */
    public static final int status_bar_notification_info_overflow = 0x7f11031c;
}
