/*
 * Declares five constant int identifiers for XML resources describing a standalone badge and its
 * gravity and offset variants; callers reference them by name.
 */
package com.dranelix.lemonpet.mine;

public final class R$xml {

    public static final int standalone_badge = 0x7f140005;

    public static final int standalone_badge_gravity_bottom_end = 0x7f140006;

    public static final int standalone_badge_gravity_bottom_start = 0x7f140007;

    public static final int standalone_badge_gravity_top_start = 0x7f140008;

    public static final int standalone_badge_offset = 0x7f140009;
}
