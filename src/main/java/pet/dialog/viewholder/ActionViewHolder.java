/*
 * Binds an ActionDialogItem to the inflated guide layout. The title string resource goes into the
 * text view, and the icon goes into the image view, which also gets the tap handler. Any other
 * item type is stored by the base bind but leaves the views unchanged.
 */
package pet.dialog.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranelix.lemonpet.petfree.R;

import pet.dialog.item.ActionDialogItem;

// 功能按钮处理类

public final class ActionViewHolder extends DialogViewHolder<DialogItem> {
    public ActionViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(DialogItem dialogItem) {
        super.bind(dialogItem);
        Object obj;
        if (dialogItem instanceof ActionDialogItem) {
            obj = dialogItem;
        } else {
            obj = null;
        }
        ActionDialogItem actionDialogItem = (ActionDialogItem) obj;
        if (actionDialogItem != null) {
            // A view missing from the layout is skipped rather than failing.
            TextView textView = (TextView) getItemView().findViewById(R.id.mTvText);
            if (textView != null) {
                textView.setText(actionDialogItem.getTitleRes());
            }
            ImageView imageView = (ImageView) getItemView().findViewById(R.id.mIvAction);
            if (imageView != null) {
                imageView.setImageResource(actionDialogItem.getIconRes());
                // Each bind attaches a new handler, replacing the one set for a previous item.
                imageView.setOnClickListener(new ActionClickListener(actionDialogItem));
            }
        }
    }
}
