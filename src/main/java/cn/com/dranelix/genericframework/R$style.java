/*
 * Identifier of a style resource, applied through theme or view style parameters.
 */
package cn.com.dranelix.genericframework;

public final class R$style {
   public static final int home_bottom_nav = 0x7f12030b; // style
}
