/*
 * Content item holding text and an icon resource. TextViewHolder hides the text view when the text
 * is null or empty, and the icon view when the icon is 0. Equality and hash use only text and
 * icon, never the bubble ids.
 */
package pet.dialog.viewholder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 文字弹出
 */

public final class TextDialogItem extends DialogItem {

    public String text;

    public int icon;

    public final int getIcon() {
        return icon;
    }

    public final String getText() {
        return text;
    }

    public TextDialogItem(String text, int icon) {
        super(0, 0, 3, null);
        this.text = text;
        this.icon = icon;
    }

    // 掩码中对应位被置位的参数取默认值
    public TextDialogItem(String text, int icon, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask 1 gives null text and mask 2 gives icon 0; the no-argument constructor passes 3,
        // giving (null, 0).
        this((defaultsMask & 1) != 0 ? null : text, (defaultsMask & 2) != 0 ? 0 : icon);
    }

    public TextDialogItem() {
        this(null, 0, 3, null);
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once; otherwise both fields must match, with null text
        // equal to null text.
        if (this != obj) {
            if (obj instanceof TextDialogItem) {
                TextDialogItem petDialogCommonData = (TextDialogItem) obj;
                if (Intrinsics.areEqual(text, petDialogCommonData.text) && icon == petDialogCommonData.icon) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: null text with icon 5 hashes to 5, and text "a" with icon 0 hashes to 97 × 31 =
        // 3007.
        return (text != null ? text.hashCode() : 0) * 31 + icon;
    }

    @Override
    public String toString() {
        return "PetDialogCommonData(text=" + text + ", icon=" + icon + ")";
    }
}
