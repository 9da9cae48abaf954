/*
 * Builds one animator per animation type from a pet's frame lists and chooses which one plays
 * next. The constructor maps each frame list to an animator class and gives each animator its
 * standing frame. nextAnim returns the sick animator for a hungry or dirty pet, as reported by the
 * pet info service. Otherwise it picks uniformly among the successors the finished animator lists,
 * filtered by the cached motionUnlocked flag that updateAttr refreshes.
 */
package app.pet.anim2;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dorrolia.core.axis.Axis;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;
import com.dranelix.lemonpet.petfree.petservice.info.IPetInfoService;

import app.pet.desktop.PetAnimDrawableData;
import app.pet.anim.PetAnimator;
import app.pet.anim.type.RandomMotionAnim;
import app.pet.anim.type.RandomMotionLoopAnim;
import app.pet.anim.type.WalkAnim;
import app.pet.anim.type.WalkRandomAnim;

import pet.attr2.PetAttrManager;

import kotlin.random.Random;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * Pet动画控制器
 */
public final class PetAnimController {

    /**
     * Mutated in place by updateAttr. Its pet size fixes every animator's width and height at
     * construction, so later size changes are not seen.
     */
    public final PetAttrBean attrBean;
    public final Rect activeRect;
    /**
     * When true, nextAnim never returns the sick animator, even for a hungry or dirty pet.
     */
    public final boolean ignoreSick;

    /**
     * Only types whose frames were present, and which have a case below, get an entry; lookups for
     * any other type return null.
     */
    public final Map<PetAnimType, PetAnimator> animsByType = new LinkedHashMap<>();
    /**
     * Cached result of isMotionUnlocked, set in the constructor and in updateAttr. While false,
     * nextAnim never picks RANDOM_ONE or RANDOM_TWO.
     */
    public boolean motionUnlocked;

    public PetAnimController(PetAttrBean mAttrBean, Rect mActiveRect,
                             PetAnimDrawableData animDrawableData, boolean ignoreSick) {
        this.attrBean = mAttrBean;
        this.activeRect = mActiveRect;
        this.ignoreSick = ignoreSick;
        motionUnlocked = isMotionUnlocked();
        // 解析初始化动画
        for (Map.Entry<PetAnimType, ArrayList<BitmapDrawable>> item : animDrawableData.getFrameMap()
            .entrySet()) {
            ArrayList<BitmapDrawable> drawableList = item.getValue();
            if (drawableList == null) {
                throw new NullPointerException();
            }
            final PetSpeed speed = PetSpeed.NORMAL;
            final int petSize = attrBean.getPetSize();
            // Types without a case here get no animator, even if frames exist for them.
            switch (item.getKey()) {
                case WALK_LEFT:
                    animsByType.put(item.getKey(),
                        new RandomMotionAnim(mActiveRect, petSize, petSize, drawableList, speed));
                    break;
                case WALK_RIGHT:
                    animsByType.put(item.getKey(),
                        new RandomMotionLoopAnim(mActiveRect, petSize, petSize, drawableList,
                            speed));
                    break;
                case SICK:
                    // The first sick frame replaces the fall frame in the shared drawable data, so
                    // it becomes the sick animator's standing frame below. An empty list keeps the
                    // previous fall frame.
                    if (!drawableList.isEmpty()) {
                        animDrawableData.setFallFrame(drawableList.get(0));
                    }
                    animsByType.put(item.getKey(),
                        new WalkRandomAnim(mActiveRect, petSize, petSize, drawableList, speed));
                    break;
                // addAll doubles the list in place, e.g. 4 frames become 8. This list belongs to
                // the frame map, so building a second controller from the same PetAnimDrawableData doubles
                // it again.
                case RANDOM_ONE:
                    // 帧序列重复一遍
                    drawableList.addAll(drawableList);
                    animsByType.put(item.getKey(),
                        new WalkAnim(0, mActiveRect, petSize, petSize, drawableList, speed));
                    break;
                case RANDOM_TWO:
                    drawableList.addAll(drawableList);
                    animsByType.put(item.getKey(),
                        new WalkAnim(1, mActiveRect, petSize, petSize, drawableList, speed));
                    break;
                case RANDOM_THREE:
                    drawableList.addAll(drawableList);
                    animsByType.put(item.getKey(),
                        new WalkAnim(2, mActiveRect, petSize, petSize, drawableList, speed));
                    break;
            }
        }
        // 配置待机动画
        BitmapDrawable drawable = animDrawableData.getLeftFrame();
        PetAnimator petAnimator = animsByType.get(PetAnimType.WALK_LEFT);
        if (petAnimator != null) {
            petAnimator.setPendingDrawable(drawable);
        }
        petAnimator = animsByType.get(PetAnimType.WALK_RIGHT);
        if (petAnimator != null) {
            petAnimator.setPendingDrawable(drawable);
        }
        petAnimator = animsByType.get(PetAnimType.RANDOM_ONE);
        if (petAnimator != null) {
            petAnimator.setPendingDrawable(drawable);
        }
        petAnimator = animsByType.get(PetAnimType.RANDOM_TWO);
        if (petAnimator != null) {
            petAnimator.setPendingDrawable(drawable);
        }
        petAnimator = animsByType.get(PetAnimType.RANDOM_THREE);
        if (petAnimator != null) {
            petAnimator.setPendingDrawable(drawable);
        }
        petAnimator = animsByType.get(PetAnimType.SICK);
        if (petAnimator != null) {
            petAnimator.setPendingDrawable(animDrawableData.getFallFrame());
        }
    }

    public PetAnimator getAnim(PetAnimType type) {
        return this.animsByType.get(type);
    }

    public boolean isMotionUnlocked() {
        return PetAttrManager.INSTANCE.isPetAvailable(attrBean.getPetDetailBean());
    }

    /**
     * Requires a non-null lastAnim, since its successor list drives the choice. Returns null when
     * no successor remains or the chosen type has no animator.
     */
    public PetAnimator nextAnim(PetAnimator lastAnim) {
        IPetInfoService service = Axis.Companion.getService(IPetInfoService.class);
        AdoptedPetBean petInfo = null;
        if (service != null) {
            String petId = attrBean.getPetId();
            if (petId == null) {
                throw new NullPointerException();
            }
            petInfo = service.getAdoptedPetInfo(petId);
        }
        // A hungry or dirty pet wins over the random choice only when a sick animator exists and
        // ignoreSick is false; otherwise the pet falls through to a normal successor.
        if (petInfo != null && petInfo.isHungry() || petInfo != null && petInfo.isDirty()) {
            if (animsByType.get(PetAnimType.SICK) != null && !ignoreSick) {
                return animsByType.get(PetAnimType.SICK);
            }
        }

        // The list is copied so the filtering below cannot alter the list the animator returned.
        List<PetAnimType> availableAnims = CollectionsKt.toMutableList(lastAnim.getAvailableAnims());
        // Locked motion removes RANDOM_ONE and RANDOM_TWO but keeps RANDOM_THREE. For example,
        // after WALK_LEFT the five candidates shrink to RANDOM_THREE, WALK_LEFT and WALK_RIGHT.
        if (!motionUnlocked) {
            List<PetAnimType> list = new ArrayList<>();
            for (PetAnimType animType : availableAnims) {
                boolean b = animType == PetAnimType.RANDOM_ONE || animType == PetAnimType.RANDOM_TWO;
                if (!b) {
                    list.add(animType);
                }
            }
            availableAnims = CollectionsKt.toMutableList(list);
        }

        PetAnimator petAnim = null;
        if (!availableAnims.isEmpty()) {
            PetAnimType animType =
                availableAnims.get(Random.Default.nextInt(availableAnims.size()));
            petAnim = animsByType.get(animType);
            if (petAnim != null) {
                PetAnimType nextType = petAnim.getAnimType();
                if (nextType != null) {
                    switch (nextType) {
                        case RANDOM_ONE:
                        case RANDOM_TWO:
                        case RANDOM_THREE:
                            // 设置在动画执行之前
                            boolean sideways = lastAnim.getAnimType() == PetAnimType.WALK_RIGHT;
                            petAnim.setSideways(sideways);
                    }
                }
            }
        }

        return petAnim;
    }

    /**
     * 更新宠物的信息. 包括宠物的状态
     *
     * @param attrBean 新的宠物属性
     */
    public void updateAttr(PetAttrBean attrBean) {
        // Only the motion-bought and bought flags are copied into the held bean, and the rest of
        // the new bean is ignored.
        this.attrBean.getPetDetailBean().setMotionBuyed(attrBean.getPetDetailBean().isMotionBuyed());
        this.attrBean.getPetDetailBean().setBuyed(attrBean.getPetDetailBean().isBuyed());
        motionUnlocked = isMotionUnlocked();
    }
}
