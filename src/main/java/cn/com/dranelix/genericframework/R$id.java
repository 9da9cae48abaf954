/*
 * Integer identifiers for views declared in layout files, used to look up a specific widget with
 * findViewById. Each constant is static final with a literal value, so it is a compile-time
 * constant that may also appear as a switch case label, for example when one click handler tells
 * buttons apart.
 */
package cn.com.dranelix.genericframework;

public final class R$id {
   public static final int Three = 0x7f09001c; // id
   public static final int asyn_request = 0x7f090071; // id
   public static final int btn_check_odex = 0x7f090091; // id
   public static final int btn_msg_controller2 = 0x7f090099; // id
   public static final int btn_ok = 0x7f09009b; // id
   public static final int btn_send_messageSyn = 0x7f09009e; // id
   public static final int btn_send_message_2_module_two = 0x7f09009f; // id
   public static final int btn_send_message_and_send_messageSyn = 0x7f0900a0; // id
   public static final int btn_send_message_and_send_messageSyn_delay = 0x7f0900a1; // id
   public static final int btn_send_message_load_multi_module = 0x7f0900a2; // id
   public static final int btn_send_message_load_multi_module_in_dif_process = 0x7f0900a3; // id
   public static final int btn_send_message_to_controller_one = 0x7f0900a4; // id
   public static final int btn_send_multi_messages_to_controller_one = 0x7f0900a5; // id
   public static final int btn_show_dialog = 0x7f0900a6; // id
   public static final int btn_show_view_pager = 0x7f0900a7; // id
   public static final int btn_start_dynamic_load_page = 0x7f0900a8; // id
   public static final int btn_start_fragment = 0x7f0900a9; // id
   public static final int btn_start_fragment_after_send_message = 0x7f0900aa; // id
   public static final int btn_start_fragment_dialog = 0x7f0900ab; // id
   public static final int btn_start_fragment_one_new_task = 0x7f0900ac; // id
   public static final int btn_start_module_one_fragment = 0x7f0900ad; // id
   public static final int btn_start_multi_fragment_in_module_one = 0x7f0900ae; // id
   /**
    * Generic names such as button, textView and textView2 identify views only within whichever
    * layout declares them; the constant alone does not say which layout that is.
    */
   public static final int button = 0x7f0900af; // id
   public static final int change_button = 0x7f0900c6; // id
   public static final int discover = 0x7f090121; // id
   public static final int edt_phone_number = 0x7f090131; // id
   public static final int fragment_in_other = 0x7f090169; // id
   public static final int fragment_one_again = 0x7f09016a; // id
   public static final int go_to_green = 0x7f09017b; // id
   public static final int home = 0x7f09019a; // id
   public static final int home_container = 0x7f09019d; // id
   public static final int inputMessage = 0x7f0901af; // id
   public static final int message = 0x7f09044e; // id
   public static final int mine = 0x7f090453; // id
   public static final int pageOne = 0x7f0904c4; // id
   public static final int pageTwo = 0x7f0904c5; // id
   public static final int request = 0x7f09050f; // id
   public static final int start_fragment_for_result_button = 0x7f0905a2; // id
   public static final int textView = 0x7f0905cc; // id
   public static final int textView2 = 0x7f0905cd; // id
}
