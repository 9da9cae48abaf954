/*
 * Picks one server notice from the pet's tips and wraps it in a bubble for the main pet, or
 * returns null. provide rejects sleep time, then buildNoticeDialog draws a random notice and
 * applies two limits kept in CommonDBCache. The first is a show counter stored under the notice
 * date plus "times" and capped by the notice level. The second is a last-show timestamp stored
 * under the date itself, compared with an interval in minutes taken from the notice type. The
 * listener writes both values, so each show tightens the next check, and the notice count chooses
 * the rectangular or the cloud bubble layout.
 */
package dorneren.petdialog.strategy;

import android.view.LayoutInflater;
import android.view.View;

import app.pet.dialog.DialogListener;
import app.pet.dialog.PetDialogContent;
import app.pet.dialog.PetDialogManagerImpl;
import app.pet.dialog.PetDialogView;
import app.router.PageRouter;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.db.CommonDBCache;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.pet.api.bean.PetTipsBean;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.PetRole;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.petdialog.holder.PetDialogNoticeRectBubbleHolder;
import com.dranelix.lemonpet.petfree.dorneren.petdialog.holder.PetDialogNoticeRectCloudBubbleHolder;
import com.dranelix.lemonpet.petfree.dorneren.petdialog.provider.DialogContentPriority;
import com.dranelix.lemonpet.petfree.dorneren.petdialog.provider.DialogSourcePriority;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import pet.dialog.item.NoticeDialogItem;
import pet.dialog.viewholder.DialogItem;
import pet.dialog.viewholder.DialogViewHolder;

/**
 * 公告来源提供者
 */
public final class NoticeDialogProvider implements DialogProvider {
    /**
     * Manager used by the onCreate callback to dismiss the bubble after routing the notice URL.
     */
    public final PetDialogManagerImpl manager;

    public NoticeDialogProvider(PetDialogManagerImpl manager) {
        Intrinsics.checkNotNullParameter(manager, "petDialogManager");
        this.manager = manager;
    }

    @Override // dorneren.petdialog.strategy.DialogProvider
    public boolean canShow(PetRole petRole) {
        Intrinsics.checkNotNullParameter(petRole, "petRole");
        // Only the main pet role shows notices; every other role gets false.
        return petRole == PetRole.Main;
    }

    @Override // dorneren.petdialog.strategy.DialogProvider
    public PetDialogContent provide(PetAttrBean petAttrBean, boolean isInSleepTime, PetAnimType animType) {
        Intrinsics.checkNotNullParameter(petAttrBean, "petAttrBean");
        // During sleep time no notice is offered, before any tips or cache are read.
        if (isInSleepTime) {
            return null;
        }
        return buildNoticeDialog(petAttrBean);
    }

    public final PetDialogContent buildNoticeDialog(PetAttrBean petAttrBean) {
        Collection<PetTipsBean.NoticesBean> notices;
        PetTipsBean petTips = petAttrBean.getPetTipsBean();
        // A null tips bean, a null notice list or an empty list all collapse to null; the empty
        // case must be filtered because Kotlin's random throws on an empty collection.
        if (petTips == null || (notices = petTips.getNotices()) == null || !(!notices.isEmpty())) {
            notices = null;
        }
        if (notices != null) {
            // One notice is chosen uniformly per call, so the limits below apply only to that
            // notice; a different notice may pass on the next call.
            final PetTipsBean.NoticesBean noticesBean = (PetTipsBean.NoticesBean) CollectionsKt.random(notices, Random.Default);
            CommonDBCache commonDBCache = CommonDBCache.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(noticesBean, "notice");
            // The counter reads 0 when absent. With level 3 the notice can be shown three times
            // and the fourth attempt returns null; a level of 0 or less blocks it entirely.
            if (commonDBCache.getInt(noticesBean.getDate() + "times", 0) >= noticesBean.getLevel()) {
                return null;
            }
            // An absent timestamp reads 0, which skips the interval check for a never-shown
            // notice. The type counts minutes: a type of 30 gives 30 × 60000 = 1800000 ms, so a
            // notice shown 20 minutes ago is rejected.
            long lastShowTime = commonDBCache.getLong(noticesBean.getDate(), 0L);
            // 距上次显示未超过间隔（分钟）时不显示
            if (lastShowTime > 0 && System.currentTimeMillis() - lastShowTime < noticesBean.getType() * 60000L) {
                return null;
            }
            PetDialogContent petDialogContent = new PetDialogContent(null, null, 3, null);
            final DialogListener dialogListener = new DialogListener() {
                @Override // app.pet.dialog.DialogListener
                public void onCreate(PetDialogView dialog) {
                    Intrinsics.checkNotNullExpressionValue(noticesBean, "notice");
                    // Routes the notice URL, then stores the level itself as the counter, which
                    // makes the cap check fail for this notice on every later call, and finally
                    // dismisses the bubble.
                    PageRouter.handleUrl(noticesBean.getUrl());
                    CommonDBCache commonDBCache2 = CommonDBCache.INSTANCE;
                    Intrinsics.checkNotNullExpressionValue(noticesBean, "notice");
                    String str = noticesBean.getDate() + "times";
                    Intrinsics.checkNotNullExpressionValue(noticesBean, "notice");
                    commonDBCache2.put(str, noticesBean.getLevel());
                    getManager().dismissDialog(true);
                }

                @Override // app.pet.dialog.DialogListener
                public void onShow(PetDialogView dialog) {
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    CommonDBCache commonDBCache2 = CommonDBCache.INSTANCE;
                    Intrinsics.checkNotNullExpressionValue(noticesBean, "notice");
                    String key = noticesBean.getDate();
                    // The timestamp is written on show, not at build time, so content that is
                    // built but never shown does not start the interval.
                    commonDBCache2.put(key, System.currentTimeMillis());
                    CommonDBCache commonDBCache3 = CommonDBCache.INSTANCE;
                    Intrinsics.checkNotNullExpressionValue(noticesBean, "notice");
                    String tKey = noticesBean.getDate() + "times";
                    Intrinsics.checkNotNullExpressionValue(noticesBean, "notice");
                    // Reads the current count (0 if absent) and stores it plus one; with level 3,
                    // moving from 2 to 3 stops further shows.
                    int tIntVal = commonDBCache3.getInt(noticesBean.getDate() + "times", 0) + 1;
                    commonDBCache3.put(tKey, tIntVal);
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
                    DialogListener.DefaultImpls.onClick(this, dialog);
                }
            };
            petDialogContent.setListener(dialogListener);
            // The same listener instance goes to both the content and the item, so both share its
            // callbacks and the captured notice.
            NoticeDialogItem dialogItem = new NoticeDialogItem(noticesBean, dialogListener);
            petDialogContent.setContentView(dialogItem);
            DialogViewHolder<DialogItem> dialogViewHolder;
            // A count of exactly 1 uses the plain rectangular bubble; any other count, including
            // 0, uses the cloud bubble.
            if (noticesBean.getCount() == 1) {
                View view = LayoutInflater.from(RuntimeContext.getContext()).inflate(R.layout.pet_dialog_notice_rect_bubble, null);
                Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(Runt\u2026notice_rect_bubble, null)");
                dialogViewHolder = new PetDialogNoticeRectBubbleHolder(view);
            } else {
                View view = LayoutInflater.from(RuntimeContext.getContext()).inflate(R.layout.pet_dialog_notice_rect_cloud_bubble, null);
                Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(Runt\u2026_rect_cloud_bubble, null)");
                dialogViewHolder = new PetDialogNoticeRectCloudBubbleHolder(view);
            }
            petDialogContent.setContentHolder(dialogViewHolder);
            // Shown for 4000 ms with high content priority and server source priority.
            petDialogContent.setDurationMillis(4000L);
            petDialogContent.setContentPriority(DialogContentPriority.High);
            petDialogContent.setSourcePriority(DialogSourcePriority.Server);
            return petDialogContent;
        }
        return null;
    }

    public final PetDialogManagerImpl getManager() {
        return this.manager;
    }
}
