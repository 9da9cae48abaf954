/*
 * Picks one text bubble for the pet from three pools carried by PetAttrBean: sugar lines, dialogue
 * lines and tips. provide first builds a sugar candidate and a dialogue candidate, keeps one of
 * them at random, and falls back to a tips candidate only when that yields nothing. Each builder
 * drops null and blank strings, picks a random survivor, and returns null when its pool is empty
 * or its random draw fails. The isFp flag makes every draw more likely. Before it is returned, the
 * chosen content gets click-to-dismiss behaviour, bubble backgrounds and a text view holder.
 */
package dorneren.petdialog.strategy;

import android.view.LayoutInflater;
import android.view.View;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.db.CommonDBCache;

import com.dranelix.lemonpet.pet.api.bean.PetActionListBean;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;
import com.dranelix.lemonpet.pet.api.bean.PetTipsBean;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.PetRole;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.petdialog.provider.DialogSourcePriority;

import app.pet.dialog.DialogListener;
import app.pet.dialog.PetDialogContent;
import app.pet.dialog.PetDialogManagerImpl;
import app.pet.dialog.PetDialogView;

import pet.dialog.viewholder.TextDialogItem;
import pet.dialog.viewholder.TextViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 提供宠物相关的1）撒糖、2）对白 弹框
 */
public final class PetSpeechDialogProvider implements DialogProvider {

    public static final class Companion {
    }
    @Deprecated
    public static final Companion companion = new Companion();

    /**
     * Manager used by the click listener to dismiss the shown bubble; it is set once in the
     * constructor and never replaced.
     */
    public final PetDialogManagerImpl dialogManager;

    public PetSpeechDialogProvider(PetDialogManagerImpl petDialogManager) {
        this.dialogManager = petDialogManager;
    }

    @Override
    public boolean canShow(@NotNull PetRole petRole) {
        // Defers to the interface's default rule for whether this pet role may show a bubble.
        return DialogProvider.DefaultImpls.canShow(this,petRole);
    }

    @Override
    //    这里可能有撒糖和对白同时存在的情况，需要处理
    @Nullable
    public PetDialogContent provide(@NotNull PetAttrBean petAttrBean, boolean isFp, PetAnimType type) {
        // Sugar and dialogue candidates are pooled so that, when both exist, each has an equal
        // chance of being chosen.
        List<PetDialogContent> sugarAndDialogues = new ArrayList<>();
        PetDialogContent sugarDialog = createSugarDialog(petAttrBean, isFp);
        if (sugarDialog != null) {
            sugarAndDialogues.add(sugarDialog);
        }
        PetDialogContent dialogueDialog = createDialogueDialog(petAttrBean, isFp);
        if (dialogueDialog != null) {
            sugarAndDialogues.add(dialogueDialog);
        }

        if (!sugarAndDialogues.isEmpty()) {
            // Gate on showing a pooled candidate. With isFp the bound is 3, so nextInt always
            // returns below 3 and the pool always wins. Otherwise only 0, 1 or 2 out of 0..9 pass,
            // a 3 in 10 chance, and a failed draw clears the choice so tips can be tried.
            int i = isFp ? 3 : 10;
            int f = Random.Default.nextInt(i);
            if (f < 3) {
                dialogueDialog = CollectionsKt.random(sugarAndDialogues, Random.Default);
            } else {
                dialogueDialog = null;
            }
        }
        // Tips are only a fallback, reached when both pooled builders returned null or the draw
        // above failed.
        if (dialogueDialog == null) {
            dialogueDialog = createTipsDialog(petAttrBean,isFp);
        }
        if (dialogueDialog != null) {
            // Only onClick differs from the interface defaults: a tap dismisses the bubble through
            // the shared manager, passing true.
            dialogueDialog.setListener(new DialogListener() {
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

                @Override
                public void onClick(@NotNull PetDialogView dialog) {
                    PetSpeechDialogProvider.this.getDialogManager().dismissDialog(true);
                }
            });

            // Each call is guarded against a null content view; the left and right images draw the
            // rectangular bubble edges.
            if (dialogueDialog.getContentView() != null) dialogueDialog.getContentView().setLeftResId(R.drawable.pet_dialog_rect_bubble_left);
            if (dialogueDialog.getContentView() != null) dialogueDialog.getContentView().setRightResId(R.drawable.pet_dialog_rect_bubble_right);
            // Inflated from the application context without a parent; a fresh layout is made on
            // every call, so each returned content gets its own holder view.
            View itemLayout = LayoutInflater.from(RuntimeContext.getContext()).inflate(R.layout.pet_dialog_text, null);

            dialogueDialog.setContentHolder(new TextViewHolder(itemLayout));

            return dialogueDialog;
        }

        return null;
    }
    /**
     * 对话
     */
    @Nullable
    public final PetDialogContent createDialogueDialog(@NotNull PetAttrBean petAttrBean, boolean isFp) {
        // Dialogue exists only in the isFp case; otherwise null is returned at once, so outside
        // isFp provide never gets a dialogue candidate.
        if (isFp) {
            List<String> contents = null;
            PetDetailBean detailBean = petAttrBean.getPetDetailBean();
            PetActionListBean actionBean;
            PetActionListBean.PetDialogue petDialogue;
            List<String> dialogueList;
            // Walks the detail, action and dialogue beans, stopping at the first null, and copies
            // only non-null, non-blank lines; for example ["hi", " ", null] becomes ["hi"].
            if (detailBean != null && (actionBean = detailBean.getActionBean()) != null
                    && (petDialogue = actionBean.getPetDialogue()) != null
                    && (dialogueList = petDialogue.getContent()) != null) {
                contents = new ArrayList<>();
                for (String content : dialogueList) {
                    if (content != null && !StringsKt.isBlank(content)) {
                        contents.add(content);
                    }
                }
            }
            // An empty filtered list is treated like missing data and yields null.
            if (contents != null && !contents.isEmpty()) {
                // 服务端返回的对话数据
                PetDialogContent dialogContent = new PetDialogContent(null, DialogSourcePriority.Server,1,null);

                PetDetailBean petDetailBean = petAttrBean.getPetDetailBean();
                if (petDetailBean != null) {
                    PetActionListBean petActionBean = petDetailBean.getActionBean();
                    if (petActionBean != null) {
                        PetActionListBean.PetDialogue dialogue = petActionBean.getPetDialogue();
                        if (dialogue != null) {
                            List<String> dialogueContents = contents;
                            if (dialogueContents != null) {
                                // Uniform pick over the filtered lines; the size is at least 1
                                // here, so nextInt gets a positive bound.
                                int i = Random.Default.nextInt(dialogueContents.size());
                                dialogContent.setContentView(new TextDialogItem(dialogueContents.get(i),0,2,null));

                                // Dialogue bubbles stay up for 4000 ms.
                                dialogContent.setDurationMillis(4000L);
                            }
                        }
                    }
                }
                return dialogContent;
            }
        }
        return null;
    }

    public final PetDialogManagerImpl getDialogManager() {
        return dialogManager;
    }

    /**
     * 创建撒糖
     */
    @Nullable
    public final PetDialogContent createSugarDialog(@NotNull PetAttrBean petAttrBean, boolean isFp) {
        List<String> sugarList = null;
        PetTipsBean petTipsBean = petAttrBean.getPetTipsBean();
        List<String> sugar;
        // Uses the same null and blank filtering as the dialogue builder, applied to the sugar
        // lines of the tips bean.
        if (petTipsBean != null && (sugar = petTipsBean.getSugar()) != null) {
            sugarList = new ArrayList<>();
            for (String item : sugar) {
                if (item != null && !StringsKt.isBlank(item)) {
                    sugarList.add(item);
                }
            }
        }

        if (sugarList == null || sugarList.isEmpty()) return null;

        // With isFp the bound is 5, which makes r below 5 certain. Otherwise the bound is 15 and 5
        // of the 15 values pass, a one in three chance; for example, a non-isFp draw of r = 7
        // fails and returns null.
        int i = isFp ? 5 : 15;

        int r = Random.Default.nextInt(i);
        if (r < 5) {
            // Outside isFp, sugar also needs more than 300000 ms (five minutes) since the time
            // stored under db_key_last_show_dialog_time; isFp skips this check.
            if (isFp || System.currentTimeMillis() - CommonDBCache.INSTANCE.getLong(R.string.db_key_last_show_dialog_time) > 300000L) {
                PetDialogContent dialogContent = new PetDialogContent(null, DialogSourcePriority.Server,1,null);
                List<String> sugarTexts = sugarList;
                // Same 4000 ms display time as dialogue bubbles.
                dialogContent.setDurationMillis(4000L);
                dialogContent.setContentView(new TextDialogItem(sugarTexts.get(Random.Default.nextInt(sugarTexts.size())),0,2,null));
                return dialogContent;
            }
        }
        return null;
    }
    /**
     * 提示
     */
    @Nullable
    public final PetDialogContent createTipsDialog(@NotNull PetAttrBean petAttrBean, boolean isFp) {
        List<String> tipsList = null;
        PetTipsBean petTipsBean = petAttrBean.getPetTipsBean();
        List<String> tips;
        if (petTipsBean != null && (tips = petTipsBean.getTips()) != null) {
            tipsList = new ArrayList<>();
            for (String item : tips) {
                if (item != null && !StringsKt.isBlank(item)) {
                    tipsList.add(item);
                }
            }
        }
        if (tipsList == null || tipsList.isEmpty()) return null;

        // With isFp the bound is 10, so r is always below 10 and tips always show if any exist.
        // Otherwise 10 of 70 values pass, one in seven; for example r = 42 returns null.
        int min = isFp ? 10 : 70;

        int r = Random.Default.nextInt(min);
        if (r < 10) {
            // Unlike sugar and dialogue, no display duration is set here.
            PetDialogContent dialogContent = new PetDialogContent(null,DialogSourcePriority.Server,1,null);
            List<String> tipTexts = tipsList;
            dialogContent.setContentView(new TextDialogItem(tipTexts.get(Random.Default.nextInt(tipTexts.size())),0,2,null));
            return dialogContent;
        }
        return null;
    }
}
