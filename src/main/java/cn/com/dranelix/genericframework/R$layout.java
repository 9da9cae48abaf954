/*
 * Integer identifiers for layout resources, passed to LayoutInflater.inflate or setContentView to
 * build a view hierarchy. The value names only the layout; the views inside it are reached
 * separately through the matching view ids.
 */
package cn.com.dranelix.genericframework;

public final class R$layout {
   public static final int activity_launcher = 0x7f0c001d; // layout
   public static final int dialog_fragment_one = 0x7f0c005c; // layout
   public static final int fragment_dynamic_load = 0x7f0c0068; // layout
   public static final int fragment_home = 0x7f0c006c; // layout
   public static final int fragment_one = 0x7f0c006f; // layout
   public static final int fragment_three = 0x7f0c0072; // layout
   public static final int fragment_two = 0x7f0c0073; // layout
   public static final int include_module_title = 0x7f0c00d5; // layout
   public static final int input_fragment = 0x7f0c00d6; // layout
   public static final int mylayout = 0x7f0c012d; // layout
   public static final int page_one = 0x7f0c0140; // layout
   public static final int page_three = 0x7f0c0141; // layout
   public static final int page_two = 0x7f0c0142; // layout
}
