/*
 * Content item describing an app: icon drawable, name, description and package name, plus a
 * listener that setListener can replace later. Its values are read only through getters. Its
 * bubble backgrounds are the rectangular left and right pair, the same as the action and text
 * items.
 */
package pet.dialog.item;

import android.graphics.drawable.Drawable;

import app.pet.dialog.DialogListener;
import pet.dialog.viewholder.DialogItem;

import com.dranelix.lemonpet.petfree.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

// 应用类型弹出框

public final class AppDialogItem extends DialogItem {

    public Drawable icon;

    public String name;

    public String description;

    public DialogListener listener;

    public String packageName;

    public final Drawable getIcon() {
        return icon;
    }

    public final String getDescription() {
        return description;
    }

    public final DialogListener getListener() {
        return listener;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getName() {
        return name;
    }

    public final void setListener(DialogListener dialogListener) {
        listener = dialogListener;
    }

    public AppDialogItem(Drawable icon, String name, String description, String packageName, DialogListener dialogListener) {
        // Both bubble ids start at 0 through mask 3, then the setters assign the rectangular pair.
        super(0, 0, 3, null);
        this.icon = icon;
        this.name = name;
        this.description = description;
        this.packageName = packageName;
        listener = dialogListener;
        setLeftResId(R.drawable.pet_dialog_rect_bubble_left);
        setRightResId(R.drawable.pet_dialog_rect_bubble_right);
    }

    // 掩码第 5 位被置位时监听器取默认值 null
    public AppDialogItem(Drawable icon, String name, String description, String packageName, DialogListener dialogListener, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: mask 0x10 passes null whatever listener is given, while mask 0 passes the given
        // listener. No bit changes the other four arguments.
        this(icon, name, description, packageName, (defaultsMask & 0x10) != 0 ? null : dialogListener);
    }
}
