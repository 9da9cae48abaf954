/*
 * Integer identifiers for color resources, resolved to colors or color state lists at runtime.
 */
package cn.com.dranelix.genericframework;

public final class R$color {
   public static final int blue_text = 0x7f060023; // color
   public static final int text_color_gray_and_orange_selector = 0x7f060135; // color
}
