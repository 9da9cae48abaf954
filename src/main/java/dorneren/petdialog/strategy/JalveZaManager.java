/*
 * Decides which guide bubble the pet shows and builds it. provide first calls createTextDialog,
 * whose gate shouldShowTextGuide loads the double-tap show record into showData. The text bubble's
 * onShow then updates that record, and saveShowData writes it back as JSON. Without force and
 * without a text bubble, a nickname bubble from createNicknameDialog is offered only once 40
 * minutes have passed since a guide timestamp that both paths stamp. Tapping the nickname bubble's
 * icon runs showNotification, which dismisses the dialog, may bring the app forward, and then
 * posts a ShowNotificationRunnable.
 */
package dorneren.petdialog.strategy;

import android.view.LayoutInflater;
import android.view.View;

import app.pet.dialog.DialogListener;
import app.pet.dialog.PetDialogContent;
import app.pet.dialog.PetDialogManager;
import app.pet.dialog.PetDialogManagerImpl;
import app.pet.dialog.PetDialogView;
import pet.dialog.item.ActionDialogItem;
import pet.dialog.viewholder.ActionViewHolder;
import pet.dialog.viewholder.DialogItem;
import pet.dialog.viewholder.TextDialogItem;
import pet.dialog.viewholder.TextViewHolder;
import app.jalveza.RateDialogPrefs;

import app.base.thread.AppExecutors;
import app.util.ResourceUtils;
import app.util.time.TimeUtil;
import app.router.PageRouter;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.db.CommonDBCache;

import com.dorrolia.core.axis.Axis;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.pet.api.free.IFreePetCommonService;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.PetRole;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.petdialog.pojo.PetDialogGuideShowData;
import com.dranelix.lemonpet.petfree.dorneren.petdialog.provider.DialogContentPriority;
import com.dranelix.lemonpet.petfree.dorneren.petdialog.provider.DialogSourcePriority;

import app.common.JsonUtil;
import app.log.sink.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

// 宠物对话框

public final class JalveZaManager implements DialogProvider {

    /**
     * Dialog manager this provider dismisses through, both when the text bubble is dismissed and
     * when a guide action is tapped.
     */
    public final PetDialogManagerImpl manager;

    /**
     * Double-tap guide record. It stays null until shouldShowTextGuide loads it, is changed by the
     * text bubble's onShow, and is persisted by saveShowData.
     */
    public PetDialogGuideShowData showData;

    public final PetDialogManagerImpl getManager() {
        return manager;
    }

    public JalveZaManager(PetDialogManagerImpl petDialogManagerImpl) {
        manager = petDialogManagerImpl;
    }

    @Override
    public boolean canShow(PetRole petRole) {
        // The shared default returns true, so every role is accepted.
        return DialogProvider.DefaultImpls.canShow(this, petRole);
    }

    // 对话框内容
    @Override
    public PetDialogContent provide(PetAttrBean petAttrBean, boolean force, PetAnimType petAnimType) {
        // This runs before the force check, so its gate (which may reset and save showData) runs
        // even when force is true; with force, this result is returned as is and may be null.
        PetDialogContent createTextDialog = createTextDialog();
        boolean hasCandidates;
        // 宠物对话框内容创建成功
        if (createTextDialog != null) {
            // 缓存宠物显示向导对话框对话框的时间
            CommonDBCache.INSTANCE.put(R.string.db_key_pet_show_guide_time, System.currentTimeMillis());
        }
        if (!force) {
            if (createTextDialog != null) {
                return createTextDialog;
            }
            // When control reaches here, no text bubble was built, so the timestamp comes from an
            // earlier text bubble or nickname pick. Example: stamp at 10:00 and a call at 10:30
            // gives 1,800,000 ms, which is at most 2,400,000, so null; a call at 10:41 passes.
            long currentTimeMillis = System.currentTimeMillis();
            CommonDBCache commonDBCache = CommonDBCache.INSTANCE;
            // 距上次显示向导不足 40 分钟时不显示
            if (currentTimeMillis - commonDBCache.getLong(R.string.db_key_pet_show_guide_time) <= 2400000L) {
                return null;
            }
            // The list holds at most one candidate, so the random pick returns the nickname bubble
            // whenever it exists.
            List<PetDialogContent> step = new ArrayList<>();
            createTextDialog = createNicknameDialog(petAttrBean);
            if (createTextDialog != null) {
                step.add(createTextDialog);
            }
            if (!step.isEmpty()) {
                hasCandidates = true;
            } else {
                hasCandidates = false;
            }
            if (hasCandidates) {
                // The time is stamped only when a candidate exists, so a refused nickname guide
                // does not restart the 40-minute wait.
                commonDBCache.put(R.string.db_key_pet_show_guide_time, System.currentTimeMillis());
                createTextDialog = CollectionsKt.random(step, Random.Default);
            }
        }
        // Without force and with no candidate, this is still null.
        return createTextDialog;
    }

    // 创建对话框
    public final PetDialogContent createGuideDialog(int iconRes, int titleRes, DialogListener dialogListener) {
        // Shared builder for action-style guide bubbles: a four-second duration, with
        // ActionDialogItem content bound by ActionViewHolder on the inflated guide layout.
        DialogSourcePriority dialogSourcePriority = DialogSourcePriority.Guide;
        PetDialogContent petDialogContent = new PetDialogContent(null, dialogSourcePriority, 1, null);
        petDialogContent.setDurationMillis(4000L);
        petDialogContent.setContentView(new ActionDialogItem(iconRes, titleRes, dialogListener));
        // The same listener is set on both the item and the content; ActionClickListener calls its
        // onCreate when the icon is tapped.
        petDialogContent.setListener(dialogListener);
        View inflate = LayoutInflater.from(RuntimeContext.getContext()).inflate(R.layout.pet_dialog_guide, null);
        petDialogContent.setContentHolder(new ActionViewHolder(inflate));
        return petDialogContent;
    }

    // 创建宠物昵称对话框
    public final PetDialogContent createNicknameDialog(PetAttrBean petAttrBean) {
        CommonDBCache commonDBCache = CommonDBCache.INSTANCE;
        // Once the modify-name flag is true, the nickname guide is never offered.
        if (commonDBCache.getBoolean(R.string.db_key_pet_modify_name, false)) {
            return null;
        }
        // Blocks the guide once its count is above 1 and the last show is dated today; see onShow
        // below for how the count moves.
        if (TimeUtil.isToday(commonDBCache.getLong(R.string.db_key_show_nickname_guide_time))
                && commonDBCache.getInt(R.string.db_key_show_nickname_guide_times) > 1) {
            return null;
        }
        return createGuideDialog(R.drawable.pet_dialog_guide_btn_set_nickname, R.string.pet_dialog_guide_set_nickname, new DialogListener() {
            @Override
            public void onClick(PetDialogView petDialogView) {
                DialogListener.DefaultImpls.onClick(this, petDialogView);
            }

            @Override
            public void onCreate(PetDialogView petDialogView) {
                // ActionClickListener invokes onCreate when the icon is tapped, so this is the tap
                // action: it starts the nickname notification flow and logs the click event.
                JalveZaManager.this.showNotification("notification_show_nickname_dialog", petAttrBean, "pet_dialog_set_nickname_click");
            }

            @Override
            public void onShow(PetDialogView petDialogView) {
                CommonDBCache commonDBCache = CommonDBCache.INSTANCE;
                // The count caps shows at two per day. On the first day it goes 0→1→2, and 2 with
                // a show dated today blocks further guides. The next day's first show resets 2 to
                // 1, and the second brings it back to 2.
                commonDBCache.put(R.string.db_key_show_nickname_guide_time, System.currentTimeMillis());
                int timesKey = R.string.db_key_show_nickname_guide_times;
                if (commonDBCache.getInt(timesKey, 0) > 1) {
                    commonDBCache.put(timesKey, 1);
                } else {
                    commonDBCache.put(timesKey, commonDBCache.getInt(timesKey, 0) + 1);
                }
            }

            @Override
            public void onDismiss(PetDialogView petDialogView) {
                DialogListener.DefaultImpls.onDismiss(this, petDialogView);
            }

            @Override
            public void onDismissed(PetDialogView petDialogView, boolean dismissed) {
                DialogListener.DefaultImpls.onDismissed(this, petDialogView, dismissed);
            }
        });
    }

    // 创建文字对话框

    public final PetDialogContent createTextDialog() {
        // Building the text bubble depends entirely on this gate, which also loads showData for
        // the listener below.
        if (!shouldShowTextGuide()) {
            return null;
        }
        DialogSourcePriority dialogSourcePriority = DialogSourcePriority.Guide;
        PetDialogContent petDialogContent = new PetDialogContent(null, dialogSourcePriority, 1, null);
        petDialogContent.setDurationMillis(5000L);
        petDialogContent.setContentPriority(DialogContentPriority.High);
        View inflate = LayoutInflater.from(RuntimeContext.getContext()).inflate(R.layout.pet_dialog_text, null);
        petDialogContent.setContentHolder(new TextViewHolder(inflate));
        String text = ResourceUtils.getString(R.string.pet_dialog_text_double_tap);
        // Mask 2 leaves icon as 0, so TextViewHolder hides the icon view and shows only the text.
        DialogItem textDialogItem = new TextDialogItem(text, 0, 2, null);
        textDialogItem.setLeftResId(R.drawable.pet_dialog_rect_bubble_left);
        textDialogItem.setRightResId(R.drawable.pet_dialog_rect_bubble_right);
        petDialogContent.setContentView(textDialogItem);
        petDialogContent.setListener(new DialogListener() {
            @Override
            public void onClick(PetDialogView petDialogView) {
                DialogListener.DefaultImpls.onClick(this, petDialogView);
            }

            @Override
            public void onCreate(PetDialogView petDialogView) {
                DialogListener.DefaultImpls.onCreate(this, petDialogView);
            }

            @Override
            public void onShow(PetDialogView petDialogView) {
                // showData was loaded by shouldShowTextGuide just before this bubble was built.
                // The count raised here is what limits the bubble to three shows per day.
                PetDialogGuideShowData data = JalveZaManager.this.showData;
                if (data != null) {
                    data.setShowTime(System.currentTimeMillis());
                    data.setShowCount(data.getShowCount() + 1);
                }
                JalveZaManager.this.saveShowData();
            }

            @Override
            public void onDismiss(PetDialogView petDialogView) {
                // Dismissing the bubble also asks the manager to dismiss the dialog through its
                // default-argument helper.
                PetDialogManager.DefaultImpls.dismissDialog$default(JalveZaManager.this.getManager(), false, 1, null);
            }

            @Override
            public void onDismissed(PetDialogView petDialogView, boolean dismissed) {
                DialogListener.DefaultImpls.onDismissed(this, petDialogView, dismissed);
            }
        });
        return petDialogContent;
    }

    // 引导按钮点击时调用

    public final void showNotification(String action, PetAttrBean petAttrBean, String eventName) {
        // 关闭对话框
        this.manager.dismissDialog(true);
        // The delay stays 0 unless the app is opened below.
        long delayMillis = 0L;
        // 打开应用
        IFreePetCommonService iFreePetCommonService = Axis.Companion.getService(IFreePetCommonService.class);
        // A missing service is treated as foreground, so no page is opened and there is no delay.
        if (iFreePetCommonService != null && !iFreePetCommonService.isAppInForeground()) {
            PageRouter.openExternal(RuntimeContext.getContext(),
                    "petapp://m.petapp.example/share?pageType=com.dranelix.lemonpet.gp.home.fragment.HomeViewPagerFragment&pullUpFrom=pet_dialog");
            // When the app page was opened here, the notification is posted 2000 ms later instead
            // of at once.
            delayMillis = 2000L;
        }
        // 延迟多久时间后执行 Runnable.run()
        AppExecutors.postDelayed(new ShowNotificationRunnable(action, petAttrBean), delayMillis);
        // The event is logged right away, whatever the delay.
        StatisticsUtil.onEvent(eventName);
    }

    public final boolean shouldShowTextGuide() {
        CommonDBCache commonDBCache = CommonDBCache.INSTANCE;
        // Once the menu-shown flag is true, the text guide never shows.
        if (commonDBCache.getBoolean(R.string.db_pet_showed_menu, false)) {
            return false;
        }
        // The record is reloaded on every call, replacing any copy held in memory.
        this.showData = RateDialogPrefs.instance.getDoubleTapData();
        PetDialogGuideShowData petDialogGuideShowData = this.showData;
        // First show of a day: there must be no show dated today and the app must have been opened
        // today. Count and time are reset to zero and saved, so onShow starts the day's count at
        // 1.
        if (!TimeUtil.isToday(petDialogGuideShowData.getShowTime())) {
            PetDialogGuideShowData petDialogGuideShowData2 = this.showData;
            if (TimeUtil.isToday(petDialogGuideShowData2.getOpenAppTime())) {
                PetDialogGuideShowData petDialogGuideShowData3 = this.showData;
                if (petDialogGuideShowData3 != null) {
                    petDialogGuideShowData3.setShowCount(0);
                    petDialogGuideShowData3.setShowTime(0L);
                }
                saveShowData();
                return true;
            }
        }
        PetDialogGuideShowData petDialogGuideShowData4 = this.showData;
        // Later shows on the same day need a count below 3 and more than one hour since the last
        // show. Example: shown at 10:00 (count 1), asked at 10:30, false; asked at 11:05, true
        // (count 2); after a third show the count is 3 and every later call that day returns
        // false.
        if (petDialogGuideShowData4.getShowCount() < 3) {
            PetDialogGuideShowData petDialogGuideShowData5 = this.showData;
            if (TimeUtil.isToday(petDialogGuideShowData5.getShowTime())) {
                long currentTimeMillis = System.currentTimeMillis();
                PetDialogGuideShowData petDialogGuideShowData6 = this.showData;
                // 距上次显示超过 1 小时
                if (currentTimeMillis - petDialogGuideShowData6.getShowTime() > 3600000L) {
                    return true;
                }
            }
        }
        // Also reached when the app was not opened today and nothing was shown today.
        return false;
    }

    public final void saveShowData() {
        // Nothing is written while showData is still null.
        if (this.showData != null) {
            CommonDBCache commonDBCache = CommonDBCache.INSTANCE;
            int key = R.string.db_gp_pet_dialog_double_tap_data;
            PetDialogGuideShowData petDialogGuideShowData = this.showData;
            commonDBCache.put(key, JsonUtil.INSTANCE.toJson(petDialogGuideShowData));
        }
    }
}
