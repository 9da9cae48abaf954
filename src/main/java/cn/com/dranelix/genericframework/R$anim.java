/*
 * Integer identifiers for animation resources; as compile-time constants they can be passed
 * wherever an anim resource id is expected, such as fragment transition setters.
 */
package cn.com.dranelix.genericframework;

public final class R$anim {
   public static final int close_slide_in = 0x7f010019; // int
   public static final int close_slide_in_2 = 0x7f01001a; // int
   public static final int close_slide_out = 0x7f01001b; // int
   public static final int custom_fragment_anim = 0x7f01001c; // int
   public static final int open_slide_in = 0x7f010031; // int
   public static final int open_slide_out = 0x7f010032; // int
}
