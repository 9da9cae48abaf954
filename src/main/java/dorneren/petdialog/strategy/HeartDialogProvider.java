/*
 * Builds the desktop-pet bubble saying hearts (love) can be collected, or returns null when it
 * should not appear. provide ignores its sleep-time and animation arguments and delegates to
 * buildHeartDialog. That method checks the time since feeding, the pet info service and a stored
 * show flag, then fills a PetDialogContent with text, drawables, a holder view, priorities and a
 * listener. The flag under db_key_show_heart_dialog is shared state: it must be true for the
 * bubble to be built, and the listener clears it once the bubble is shown. A click dismisses
 * through the injected manager, opens the home page externally and logs a statistics event.
 */
package dorneren.petdialog.strategy;

import android.view.LayoutInflater;
import android.view.View;

import app.log.sink.StatisticsUtil;
import app.pet.dialog.DialogListener;
import app.pet.dialog.PetDialogContent;
import app.pet.dialog.PetDialogManagerImpl;
import app.pet.dialog.PetDialogView;
import app.router.PageRouter;
import app.util.ResourceUtils;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.db.CommonDBCache;

import com.dorrolia.core.axis.Axis;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.PetRole;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.petdialog.provider.DialogContentPriority;
import com.dranelix.lemonpet.petfree.dorneren.petdialog.provider.DialogSourcePriority;
import com.dranelix.lemonpet.petfree.petservice.info.IPetInfoService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import pet.dialog.viewholder.DialogItem;
import pet.dialog.viewholder.TextDialogItem;
import pet.dialog.viewholder.TextViewHolder;

/**
 * 发现可领取爱心气泡来源提供者
 */
public final class HeartDialogProvider implements DialogProvider {

    @Deprecated
    public static final Companion Companion = new Companion(null);
    /**
     * Injected dialog manager; only the click listener uses it, to dismiss the current bubble
     * before navigating.
     */
    public final PetDialogManagerImpl manager;

    public HeartDialogProvider(PetDialogManagerImpl manager) {
        // Kotlin's null check throws if manager is null, so the field is never null after
        // construction.
        Intrinsics.checkNotNullParameter(manager, "petDialogManager");
        this.manager = manager;
    }

    @Override // dorneren.petdialog.strategy.DialogProvider
    public boolean canShow(PetRole petRole) {
        Intrinsics.checkNotNullParameter(petRole, "petRole");
        // Defers to the DialogProvider default implementation instead of limiting the bubble to
        // one role.
        return DialogProvider.DefaultImpls.canShow(this, petRole);
    }

    @Override // dorneren.petdialog.strategy.DialogProvider
    public PetDialogContent provide(PetAttrBean petAttrBean, boolean isInSleepTime, PetAnimType animType) {
        Intrinsics.checkNotNullParameter(petAttrBean, "petAttrBean");
        // Sleep time and animation type are not consulted, so this bubble can be built during
        // sleep time too.
        return buildHeartDialog();
    }

    /**
     * The stored feed time defaults to the current time, so when no feed time was ever written the
     * gap is about 0 ms and the method returns null. The limit of 300000 ms is 5 minutes: a feed 4
     * minutes ago gives 240000 < 300000 and blocks the bubble.
     */
    public final PetDialogContent buildHeartDialog() {
        // 宠物投喂时间间隔小于5分钟时，不显示对话框
        if (System.currentTimeMillis() - CommonDBCache.INSTANCE.getLong(R.string.db_key_feed_time, System.currentTimeMillis()) < ((long) 300000)) {
            return null;
        }
        IPetInfoService iPetInfoService = Axis.Companion.getService(IPetInfoService.class);
        // All three must hold: a registered IPetInfoService, hearts available, and the show flag
        // true. A missing service, or a flag that is false or absent (default false), gives null.
        if (iPetInfoService != null && iPetInfoService.isHeartAvailable() && CommonDBCache.INSTANCE.getBoolean(R.string.db_key_show_heart_dialog, false)) {
            PetDialogContent petDialogContent = new PetDialogContent(null, null, 3, null);
            petDialogContent.setContentPriority(DialogContentPriority.High);
            petDialogContent.setSourcePriority(DialogSourcePriority.LOVE);
            // Text comes from a string resource paired with the love icon; the left and right
            // drawables give the bubble its cloud-shaped ends.
            DialogItem noticeDialogItem = new TextDialogItem(ResourceUtils.getString(R.string.pet_desktop_love_can_collect_tips), R.drawable.pet_desktop_love_icon);
            noticeDialogItem.setLeftResId(R.drawable.pet_dialog_rect_cloud_left);
            noticeDialogItem.setRightResId(R.drawable.pet_dialog_rect_cloud_right);
            petDialogContent.setContentView(noticeDialogItem);
            // Stays for 5000 ms, longer than the 4000 ms used by the notice and operation bubbles.
            petDialogContent.setDurationMillis(5000L);
            // Inflated without a parent from the application context; the holder wraps this view
            // to render the text item.
            View inflate = LayoutInflater.from(RuntimeContext.getContext()).inflate(R.layout.pet_dialog_love_tips_holder_layout, null);
            Intrinsics.checkNotNullExpressionValue(inflate, "itemLayout");
            petDialogContent.setContentHolder(new TextViewHolder(inflate));
            petDialogContent.setListener(new DialogListener() {
                @Override // app.pet.dialog.DialogListener
                public void onCreate(PetDialogView dialog) {
                    DialogListener.DefaultImpls.onCreate(this, dialog);
                }

                @Override // app.pet.dialog.DialogListener
                public void onShow(PetDialogView dialog) {
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    // Clearing the flag on show makes the bubble one-shot: later buildHeartDialog
                    // calls return null until the flag is stored as true again.
                    CommonDBCache.INSTANCE.put(R.string.db_key_show_heart_dialog, false);
                }

                @Override // app.pet.dialog.DialogListener
                public void onDismissed(PetDialogView dialog, boolean isManual) {
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    DialogListener.DefaultImpls.onDismissed(this, dialog, isManual);
                }

                @Override // app.pet.dialog.DialogListener
                public void onDismiss(PetDialogView dialog) {
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    DialogListener.DefaultImpls.onDismiss(this, dialog);
                }

                @Override // app.pet.dialog.DialogListener
                public void onClick(PetDialogView dialog) {
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    // Dismisses before opening the page, so the bubble is gone when navigation
                    // starts.
                    getManager().dismissDialog(false);
                    PageRouter.openExternal(RuntimeContext.getContext(), "samplefp://m.sample.example/share?pageType=cn.com.dranelix.lemonpet.business.home.HomeFragment&pullUpFrom=pet_dialog");
                    // The click event is recorded after navigation has been requested.
                    StatisticsUtil.onEvent("pet_desktop_love_tips_dialog_click");
                }
            });
            return petDialogContent;
        }
        return null;
    }

    public final PetDialogManagerImpl getManager() {
        return this.manager;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
