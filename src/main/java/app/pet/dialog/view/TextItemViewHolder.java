/*
 * A view holder that runs the base bind, then writes a text item's string resource into the
 * mTvText view. Items of any other type get only the base bind.
 */
package app.pet.dialog.view;

import android.view.View;
import android.widget.TextView;

import pet.dialog.viewholder.DialogItem;
import pet.dialog.viewholder.DialogViewHolder;
import app.pet.dialog.content.TextDialogItem;

import com.dranelix.lemonpet.petfree.R;

import kotlin.jvm.internal.Intrinsics;

public final class TextItemViewHolder extends DialogViewHolder<DialogItem> {
    public TextItemViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    @Override
    public void bind(DialogItem t) {
        Intrinsics.checkNotNullParameter(t, "t");
        super.bind(t);
        // Non-text items are left as the base bind set them, so this holder tolerates any
        // DialogItem.
        if (t instanceof TextDialogItem) {
            ((TextView) getItemView().findViewById(R.id.mTvText)).setText(((TextDialogItem) t).getTextRes());
        }
    }
}
