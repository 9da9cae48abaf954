/*
 * Integer identifiers for string resources; code turns them into text with getString, or passes
 * them to setText, which accepts a resource id directly.
 */
package cn.com.dranelix.genericframework;

public final class R$string {
   public static final int app_name = 0x7f110023; // int
   public static final int hello_world = 0x7f110144; // int
   public static final int menu_settings = 0x7f110169; // int
   public static final int module_name = 0x7f110191; // int
   public static final int rbtn_discover = 0x7f1102ed; // int
   public static final int rbtn_home = 0x7f1102ee; // int
   public static final int rbtn_mine = 0x7f1102ef; // int
}
