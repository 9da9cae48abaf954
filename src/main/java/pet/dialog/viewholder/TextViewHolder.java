/*
 * Binds a TextDialogItem to the text bubble layout, showing or hiding the text view and the icon
 * view independently of each other. Other item types are only stored by the base bind, so
 * applyBubbleBackground still works for them while the views stay as they were.
 */
package pet.dialog.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.view.ViewExtensionsKt;

import com.dranelix.lemonpet.petfree.R;

// 文字弹出框的视图

public final class TextViewHolder extends DialogViewHolder<DialogItem> {

    public TextViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(DialogItem dialogItem) {
        // The base bind runs first so the bubble background can use the item whatever its type.
        super.bind(dialogItem);
        if (dialogItem instanceof TextDialogItem) {
            boolean hasText = false;
            // Null and empty text are treated alike: "" hides the text view, while "hi" sets it
            // and makes it visible.
            if (((TextDialogItem)dialogItem).getText() != null && ((TextDialogItem)dialogItem).getText().length() > 0) {
                hasText = true;
            }
            if (hasText) {
                TextView textView = (TextView) getItemView().findViewById(R.id.tv_text);
                if (textView != null) {
                    textView.setText(((TextDialogItem)dialogItem).getText());
                }
                TextView textView2 = (TextView) getItemView().findViewById(R.id.tv_text);
                if (textView2 != null) {
                    ViewExtensionsKt.setVisible(textView2);
                }
            } else {
                TextView textView3 = (TextView) getItemView().findViewById(R.id.tv_text);
                if (textView3 != null) {
                    ViewExtensionsKt.setGone(textView3);
                }
            }
            // Icon 0 means no icon, so the icon view is hidden; the bubble from createTextDialog
            // passes 0, so only its text shows.
            if (((TextDialogItem)dialogItem).getIcon() != 0) {
                ImageView imageView = (ImageView) getItemView().findViewById(R.id.iv_icon);
                if (imageView != null) {
                    imageView.setImageResource(((TextDialogItem)dialogItem).getIcon());
                }
                ImageView imageView2 = (ImageView) getItemView().findViewById(R.id.iv_icon);
                if (imageView2 != null) {
                    ViewExtensionsKt.setVisible(imageView2);
                    return;
                }
                return;
            }
            ImageView imageView3 = (ImageView) getItemView().findViewById(R.id.iv_icon);
            if (imageView3 != null) {
                ViewExtensionsKt.setGone(imageView3);
            }
        }
    }
}
