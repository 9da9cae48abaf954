/*
 * Click handler that ActionViewHolder puts on an action item's icon; a tap calls the item
 * listener's onCreate with a null view.
 */
package pet.dialog.viewholder;

import android.view.View;

import pet.dialog.item.ActionDialogItem;

public final class ActionClickListener implements View.OnClickListener {

    public final ActionDialogItem item;

    public ActionClickListener(ActionDialogItem actionDialogItem) {
        this.item = actionDialogItem;
    }

    @Override
    public final void onClick(View view) {
        this.item.getListener().onCreate(null);
    }
}
