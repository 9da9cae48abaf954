/*
 * Builds the dialog content for one notification item, which is shown for 4000 ms. The item is set
 * as the content view, and a rect-bubble holder wraps a freshly inflated notification layout.
 */
package app.pet.dialog.notification;

import android.view.LayoutInflater;
import android.view.View;

import cn.com.dranelix.appbase.env.RuntimeContext;

import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.petdialog.holder.PetDialogNotificationRectBubbleHolder;

import app.pet.dialog.PetDialogContent;
import pet.dialog.item.AppDialogItem;

import kotlin.jvm.internal.Intrinsics;

public final class PetDialogNotificationFactory {

    public final PetDialogContent createDialogNotification(AppDialogItem dialogNotificationData) {
        Intrinsics.checkNotNullParameter(dialogNotificationData, "dialogNotificationData");
        PetDialogContent petDialogContent = new PetDialogContent(null, null, 3, null);
        petDialogContent.setDurationMillis(4000);
        petDialogContent.setContentView(dialogNotificationData);
        // The layout is inflated with the application context and no parent, so the layout params
        // of its root are not applied here.
        View contentHolder = LayoutInflater.from(RuntimeContext.getApplicationContext()).inflate(R.layout.pet_dialog_notification, null);
        Intrinsics.checkNotNullExpressionValue(contentHolder, "LayoutInflater.from(Runt…ialog_notification, null)");
        petDialogContent.setContentHolder(new PetDialogNotificationRectBubbleHolder(contentHolder));
        return petDialogContent;
    }
}
