/*
 * Content item wrapping one notice from the pet tips data, together with the listener to call for
 * it. Unlike the action, app and text items, it uses the cloud-shaped left and right bubble
 * backgrounds.
 */
package pet.dialog.item;

import app.pet.dialog.DialogListener;
import pet.dialog.viewholder.DialogItem;

import com.dranelix.lemonpet.pet.api.bean.PetTipsBean;
import com.dranelix.lemonpet.petfree.R;

// 弹出的信息类

public final class NoticeDialogItem extends DialogItem {

    public final DialogListener listener;

    public final PetTipsBean.NoticesBean notice;

    public final DialogListener getListener() {
        return listener;
    }

    public final PetTipsBean.NoticesBean getNotice() {
        return notice;
    }

    public NoticeDialogItem(PetTipsBean.NoticesBean noticesBean, DialogListener dialogListener) {
        // Mask 3 zeroes both bubble ids before the cloud pair is set.
        super(0, 0, 3, null);
        notice = noticesBean;
        listener = dialogListener;
        setLeftResId(R.drawable.pet_dialog_rect_cloud_left);
        setRightResId(R.drawable.pet_dialog_rect_cloud_right);
    }
}
