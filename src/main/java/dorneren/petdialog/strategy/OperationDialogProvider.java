/*
 * Offers a server operation passage as a text bubble for the main pet, or returns null.
 * buildOperationDialog draws a random passage from the pet's tips and applies three checks in
 * order. First a show cap (the id plus "times" counter against showTime), then a per-passage
 * interval in minutes (a timestamp under the id), then a random gate combined with a 5-minute gap
 * since the last dialog time. Only when all pass is the content built; the listener's onShow
 * updates the counter and timestamp that the first two checks read.
 */
package dorneren.petdialog.strategy;

import android.view.LayoutInflater;
import android.view.View;

import app.pet.dialog.DialogListener;
import app.pet.dialog.PetDialogContent;
import app.pet.dialog.PetDialogManagerImpl;
import app.pet.dialog.PetDialogView;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.db.CommonDBCache;

import com.dranelix.lemonpet.pet.api.bean.OperationPassage;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.pet.api.bean.PetTipsBean;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.PetRole;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.petdialog.provider.DialogContentPriority;
import com.dranelix.lemonpet.petfree.dorneren.petdialog.provider.DialogSourcePriority;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import pet.dialog.viewholder.DialogItem;
import pet.dialog.viewholder.TextDialogItem;
import pet.dialog.viewholder.TextViewHolder;

/**
 * Each instance is bound to one dialog manager, used only to dismiss the bubble on click.
 */
public final class OperationDialogProvider implements DialogProvider {
    public final PetDialogManagerImpl manager;

    public OperationDialogProvider(PetDialogManagerImpl manager) {
        Intrinsics.checkNotNullParameter(manager, "petDialogManager");
        this.manager = manager;
    }

    @Override // dorneren.petdialog.strategy.DialogProvider
    public boolean canShow(PetRole petRole) {
        Intrinsics.checkNotNullParameter(petRole, "petRole");
        // Operation passages are limited to the main pet role.
        return petRole == PetRole.Main;
    }

    @Override // dorneren.petdialog.strategy.DialogProvider
    public PetDialogContent provide(PetAttrBean petAttrBean, boolean isInSleepTime, PetAnimType animType) {
        Intrinsics.checkNotNullParameter(petAttrBean, "petAttrBean");
        // Sleep time returns null before any random draw or cache read.
        if (isInSleepTime) {
            return null;
        }
        return buildOperationDialog(petAttrBean);
    }

    public final PetDialogContent buildOperationDialog(PetAttrBean petAttrBean) {
        Collection<OperationPassage> operationPassages;
        PetTipsBean petTipsBean = petAttrBean.getPetTipsBean();
        // A null tips bean, a null list or an empty list become null, which also keeps Kotlin's
        // random from throwing on an empty collection.
        if (petTipsBean == null || (operationPassages = petTipsBean.getOperationPassages()) == null || !(!operationPassages.isEmpty())) {
            operationPassages = null;
        }
        if (operationPassages == null) {
            return null;
        }
        // The same Random instance picks the passage and later draws the probability gate.
        Random.Default defaultRandom = Random.Default;
        OperationPassage operation = (OperationPassage) CollectionsKt.random(operationPassages, defaultRandom);
        CommonDBCache commonDBCache = CommonDBCache.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(operation, "operation");
        String id = operation.getId();
        // The counter reads 0 when absent. With showTime 2 a passage shows at most twice, and zero
        // or negative showTime blocks it.
        if (commonDBCache.getInt(id + "times", 0) >= operation.getShowTime()) {
            return null;
        }
        // An absent timestamp reads 0, so never-shown passages skip the interval check. Otherwise
        // showInterval 10 requires 10 × 60000 = 600000 ms since the last show.
        long lastShowTime = commonDBCache.getLong(operation.getId(), 0L);
        // 距上次显示未超过间隔（分钟）时不显示
        if (lastShowTime > 0 && System.currentTimeMillis() - lastShowTime < operation.getShowInterval() * 60000L) {
            return null;
        }
        // 30%概率显示，且距上次显示对话框已超过5分钟
        int random = defaultRandom.nextInt(10);
        // nextInt(10) yields 0 to 9 and only 0, 1 or 2 pass, a 3 in 10 chance. The gap since the
        // last dialog must also exceed 300000 ms; because the test is <=, a gap of exactly 5
        // minutes still blocks.
        if (random >= 3 || System.currentTimeMillis() - CommonDBCache.INSTANCE.getLong(R.string.db_key_last_show_dialog_time) <= 300000) {
            return null;
        }
        PetDialogContent petDialogContent = new PetDialogContent(null, null, 3, null);
        DialogItem text = new TextDialogItem(operation.getContent(), 0, 2, null);
        // A showStyle of 1 selects the rectangular bubble ends; any other value gets the cloud
        // ends.
        if (operation.getShowStyle() == 1) {
            text.setLeftResId(R.drawable.pet_dialog_rect_bubble_left);
            text.setRightResId(R.drawable.pet_dialog_rect_bubble_right);
        } else {
            text.setLeftResId(R.drawable.pet_dialog_rect_cloud_left);
            text.setRightResId(R.drawable.pet_dialog_rect_cloud_right);
        }
        petDialogContent.setContentView(text);
        View inflate = LayoutInflater.from(RuntimeContext.getContext()).inflate(R.layout.pet_dialog_operation, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "itemLayout");
        // The holder wraps the operation layout, which is inflated without a parent.
        petDialogContent.setContentHolder(new TextViewHolder(inflate));
        petDialogContent.setDurationMillis(4000L);
        petDialogContent.setContentPriority(DialogContentPriority.High);
        petDialogContent.setSourcePriority(DialogSourcePriority.Server);
        petDialogContent.setListener(new DialogListener() {
            @Override // app.pet.dialog.DialogListener
            public void onCreate(PetDialogView dialog) {
                DialogListener.DefaultImpls.onCreate(this, dialog);
            }

            @Override // app.pet.dialog.DialogListener
            public void onShow(PetDialogView dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                CommonDBCache commonDBCache2 = CommonDBCache.INSTANCE;
                OperationPassage operation2 = operation;
                Intrinsics.checkNotNullExpressionValue(operation2, "operation");
                // The show time is stored under the passage id and feeds the interval check on
                // later calls.
                commonDBCache2.put(operation2.getId(), System.currentTimeMillis());
                CommonDBCache commonDBCache3 = CommonDBCache.INSTANCE;
                StringBuilder sb = new StringBuilder();
                OperationPassage operation3 = operation;
                Intrinsics.checkNotNullExpressionValue(operation3, "operation");
                sb.append(operation3.getId());
                sb.append("times");
                String sb2 = sb.toString();
                OperationPassage operation4 = operation;
                Intrinsics.checkNotNullExpressionValue(operation4, "operation");
                // Increments the counter from its current value (0 if absent); once it reaches
                // showTime the passage is no longer offered.
                commonDBCache3.put(sb2, commonDBCache3.getInt(operation4.getId() + "times", 0) + 1);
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
                // A click only dismisses the bubble; this listener does no navigation and logs no
                // event.
                getManager().dismissDialog(true);
            }
        });
        return petDialogContent;
    }

    public final PetDialogManagerImpl getManager() {
        return this.manager;
    }
}
