/*
 * Identifier of an integer resource, read at runtime with Resources.getInteger.
 */
package cn.com.dranelix.genericframework;

public final class R$integer {
   public static final int anim_duration = 0x7f0a0002; // int
}
