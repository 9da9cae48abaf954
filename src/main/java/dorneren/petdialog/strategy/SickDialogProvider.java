/*
 * Builds the bubble shown while the pet plays its sick animation, signalling with an icon whether
 * it needs washing or food. provide looks up the adopted pet through the IPetInfoService obtained
 * from Axis and passes its hungry and dirty flags to createFeedStatusDialog. That method returns a
 * high-priority icon bubble whose click dismisses it, may open the app's home page, and logs an
 * event.
 */
package dorneren.petdialog.strategy;

import android.view.LayoutInflater;
import android.view.View;

import cn.com.dranelix.appbase.env.RuntimeContext;

import com.dorrolia.core.axis.Axis;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.pet.api.free.IFreePetCommonService;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.PetRole;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.petdialog.provider.DialogContentPriority;
import com.dranelix.lemonpet.petfree.dorneren.petdialog.provider.DialogSourcePriority;
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;
import com.dranelix.lemonpet.petfree.petservice.info.IPetInfoService;

import app.log.sink.StatisticsUtil;
import app.pet.dialog.DialogListener;
import app.pet.dialog.PetDialogContent;
import app.pet.dialog.PetDialogManagerImpl;
import app.pet.dialog.PetDialogView;
import app.router.PageRouter;

import pet.dialog.viewholder.DialogItem;
import pet.dialog.viewholder.TextDialogItem;
import pet.dialog.viewholder.TextViewHolder;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 提供宠物生病时的对白弹框
 */
public final class SickDialogProvider implements DialogProvider {
    /**
     * Manager used by the click listener to dismiss the bubble; it is set once in the constructor.
     */
    public final PetDialogManagerImpl dialogManager;

    public SickDialogProvider(PetDialogManagerImpl petDialogManager) {
        this.dialogManager = petDialogManager;
    }

    @Override
    public boolean canShow(@NotNull PetRole petRole) {
        return DialogProvider.DefaultImpls.canShow(this,petRole);
    }

    @Override
    @Nullable
    public PetDialogContent provide(@NotNull PetAttrBean petAttrBean, boolean isFp, PetAnimType type) {
        // Any other animation type gets no bubble from this provider.
        if (type != PetAnimType.SICK) return null;
        IPetInfoService service = Axis.Companion.getService(IPetInfoService.class);
        if (service != null) {
            // requireNonNull throws NullPointerException when the pet id is missing rather than
            // querying with null; an unknown pet or a missing service yields null.
            AdoptedPetBean petBean = service.getAdoptedPetInfo(Objects.requireNonNull(petAttrBean.getPetId()));
            if (petBean != null) {
                return createFeedStatusDialog(petBean.isHungry(), petBean.isDirty());
            }

        }
        return null;
    }

    public final PetDialogManagerImpl getDialogManager() {
        return dialogManager;
    }

    /**
     * 饥饿、脏，宠物提示对话
     */
    @NotNull
    public final PetDialogContent createFeedStatusDialog(boolean isHungry, boolean isDirty) {
        // Content priority and source priority are set explicitly below, after construction.
        PetDialogContent dialogContent = new PetDialogContent(null, null, 3, null);
        dialogContent.setContentPriority(DialogContentPriority.High);
        dialogContent.setSourcePriority(DialogSourcePriority.FEED);

        // Dirty wins over hungry: with both flags true the soap icon shows, and the hamburger
        // shows whenever the pet is not dirty, even if it is not hungry either.
        int iconResId = isDirty ? R.drawable.pet_icon_soap_bar : R.drawable.pet_icon_hamburg;

        // Carries no text, only the icon; its cloud-shaped edges differ from the rectangular
        // speech bubbles.
        DialogItem contentView = new TextDialogItem(null,iconResId,1,null);
        contentView.setLeftResId(R.drawable.pet_dialog_rect_cloud_left);
        contentView.setRightResId(R.drawable.pet_dialog_rect_cloud_right);

        dialogContent.setContentView(contentView);
        // Stays up for 10000 ms, longer than the 4000 ms used for speech text.
        dialogContent.setDurationMillis(10000L);

        View itemLayout = LayoutInflater.from(RuntimeContext.getContext()).inflate(R.layout.pet_dialog_feed_status_holder_layout, null);
        dialogContent.setContentHolder(new TextViewHolder(itemLayout));

        dialogContent.setListener(new DialogListener() {
            @Override
            public void onCreate(PetDialogView dialog) {
                DialogListener.DefaultImpls.onCreate(this, dialog);
            }

            @Override
            public void onShow(@NotNull PetDialogView dialog) {
                DialogListener.DefaultImpls.onShow(this, dialog);
            }

            @Override
            public void onDismissed(@NotNull PetDialogView dialog, boolean byUser) {
                DialogListener.DefaultImpls.onDismissed(this, dialog, byUser);
            }

            @Override
            public void onDismiss(@NotNull PetDialogView dialog) {
                DialogListener.DefaultImpls.onDismiss(this, dialog);
            }

            @Override public void onClick(@NotNull PetDialogView dialog) {
                // Dismisses with false, unlike the speech bubble's true, before handling the rest
                // of the click.
                SickDialogProvider.this.getDialogManager().dismissDialog(false);

                IFreePetCommonService service = Axis.Companion.getService(IFreePetCommonService.class);
                // The home page is opened through an external link only when the app is not in the
                // foreground; a missing service skips the link.
                if (service != null && (!service.isAppInForeground())) {
                    PageRouter.openExternal(RuntimeContext.getContext(),"petappfp://m.petapp.example/share?pageType=cn.com.dranelix.lemonpet.business.home.HomeFragment&pullUpFrom=pet_dialog");
                }
                // The click is counted whether or not the link was opened.
                StatisticsUtil.onEvent("pet_desktop_sick_dialog_click");
            }
        });
        return dialogContent;
    }
}
