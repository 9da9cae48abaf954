/*
 * Immutable description of one task entry: icon resource, badge flag, click callback, optional
 * label and enabled flag.
 */
package app.pet.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TopTaskItem {
    public final int iconRes;
    public final boolean badge;
    public final Function0<Unit> onClick;
    public final String label;
    public final boolean enabled;

    public final Function0<Unit> getOnClick() {
        return this.onClick;
    }

    public TopTaskItem(int iconRes, boolean badge, Function0<Unit> onClick, String label, boolean enabled) {
        // onClick must be non-null, while label may be null.
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.iconRes = iconRes;
        this.badge = badge;
        this.onClick = onClick;
        this.label = label;
        this.enabled = enabled;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final boolean hasBadge() {
        return this.badge;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * Fills in defaults for the arguments whose bits are set in the mask.
     */
    public TopTaskItem(int iconRes, boolean badge, Function0 onClick, String label, boolean enabled, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask bits 2, 8 and 16 reset badge, label and enabled to false, null and false. For
        // example, mask 0x18 keeps badge but clears label and enabled, while iconRes and onClick
        // are always taken as given.
        this(iconRes, (defaultsMask & 2) != 0 ? false : badge, onClick, (defaultsMask & 8) != 0 ? null : label, (defaultsMask & 0x10) != 0 ? false : enabled);
    }
}
