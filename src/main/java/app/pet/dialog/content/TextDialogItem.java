/*
 * A dialog item that holds only a string resource id, which a view holder later reads to set its
 * text.
 */
package app.pet.dialog.content;

import pet.dialog.viewholder.DialogItem;

public final class TextDialogItem extends DialogItem {
    public final int textRes;

    public TextDialogItem(int textRes) {
        // Every text item passes the same fixed superclass arguments.
        super(0, 0, 3, null);
        this.textRes = textRes;
    }

    public final int getTextRes() {
        return this.textRes;
    }
}
