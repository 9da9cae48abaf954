/*
 * Builds one animator per frame list for a pet and picks the next animation when the current one
 * ends. The constructor maps each PetAnimType in the drawable data to its animator class, sizes
 * every animator from the pet size and gives it a PetSpeed derived from the pet's time type, then
 * assigns the data's extra frames as pending drawables. nextAnim runs a sickness check first, then
 * lets the outgoing animator choose among its own candidates and weights, optionally filtered.
 * updateAttr pushes a new area size and speed into every animator and recomputes the filter flag.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dorrolia.core.axis.Axis;
import com.dranelix.lemonpet.pet.api.bean.PetActionListBean;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;
import com.dranelix.lemonpet.petfree.petservice.info.IPetInfoService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import pet.attr2.PetAttrManager;
import app.pet.desktop.PetAnimDrawableData;
import app.util.Logger;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PetAnimController {
    @Deprecated
    public static final Companion COMPANION = new Companion(null);
    /**
     * This is when SICK was last returned. isSick reports false for 900000 ms (15 minutes)
     * afterwards, so SICK is not picked back to back.
     */
    public long lastSickTime;
    public PetAttrBean petAttr;

    /**
     * Holds one animator per PetAnimType. A type missing from the frame map has no entry, so
     * getAnim and setDrawable can meet null.
     */
    public final HashMap<PetAnimType, PetAnimator> animMap;
    /**
     * When false, nextAnim strips RANDOM_ONE and RANDOM_TWO from the candidates. Its value comes
     * from PetAttrManager.isPetAvailable.
     */
    public boolean skipRandom;

    public PetAnimController(Rect activeRect, PetAttrBean attrBean, PetAnimDrawableData data) {
        this.petAttr = attrBean;
        this.animMap = new HashMap<>();
        // This reads the pet details, so it must follow the assignment of petAttr above.
        this.skipRandom = shouldSkipRandom();
        for (Map.Entry<PetAnimType, ArrayList<BitmapDrawable>> entry : data.getFrameMap().entrySet()) {
            Object value = entry.getValue();
            // A null frame list stops construction here instead of reaching an animator.
            if (value == null) {
                throw new NullPointerException();
            }
            ArrayList arrayList = (ArrayList) value;
            // Recomputed per entry from the same time type, so every animator that takes a speed
            // gets an equal one.
            PetSpeed petSpeed = PetAttrManager.INSTANCE.toPetSpeed(this.petAttr.getTimeType());
            PetAnimator anim;
            // Every frame key needs a branch; an unmatched type throws
            // NoWhenBranchMatchedException and aborts construction.
            switch (entry.getKey()) {
                case SIT:
                    anim = new WalkAnim(activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, petSpeed);
                    break;
                case TOUCH:
                    anim = new TouchAnim(activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, petSpeed);
                    break;
                case JUMP_LEFT:
                    anim = new LeftJumpAnim(activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, petSpeed);
                    break;
                case JUMP_RIGHT:
                    anim = new RightJumpAnim(activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, petSpeed);
                    break;
                case CLIMB_LEFT:
                    anim = new ClimbLeftAnim(activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, petSpeed);
                    break;
                case CLIMB_RIGHT:
                    anim = new ClimbRightAnim(activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, petSpeed);
                    break;
                case WALK_LEFT:
                    anim = new WalkLeftAnim(activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, petSpeed);
                    break;
                case WALK_RIGHT:
                    anim = new WalkRightAnim(activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, petSpeed);
                    break;
                case FALL:
                    anim = new FallAnim(activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, petSpeed);
                    break;
                case THROW:
                    anim = new ThrowAnim(activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, petSpeed);
                    break;
                case RANDOM_ONE:
                    // Mask 32: the speed takes its default
                    anim = new BitmapCycleAnimator(0, activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, null, 32, null);
                    break;
                case RANDOM_TWO:
                    anim = new BitmapCycleAnimator(1, activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, null, 32, null);
                    break;
                case RANDOM_THREE:
                    anim = new BitmapCycleAnimator(2, activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, null, 32, null);
                    break;
                case ABSORPTION:
                    // Absorption is the only branch without the shared speed, apart from the three
                    // cycle animators.
                    anim = new AbsorptionAnim(activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList);
                    break;
                case JUMP_TOP:
                    anim = new JumpUpAnim(activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, petSpeed);
                    break;
                case JUMP_DOWN_LEFT:
                    anim = new JumpDownLeftAnim(activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, petSpeed);
                    break;
                case JUMP_DOWN_RIGHT:
                    anim = new JumpDownRightAnim(activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, petSpeed);
                    break;
                case SHOW:
                    anim = new ShowAnim(activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, petSpeed);
                    break;
                case LEFT_CLIMB_UP:
                    anim = new LeftClimbUpAnim(activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, petSpeed);
                    break;
                case LEFT_CLIMB_DOWN:
                    // Both climb-down animators read the rolled flag from the pet detail's action
                    // list.
                    int size3 = this.petAttr.getPetSize();
                    int size4 = this.petAttr.getPetSize();
                    PetDetailBean petDetailBean2 = this.petAttr.getPetDetailBean();
                    PetActionListBean actionBean2 = petDetailBean2.getActionBean();
                    anim = new LeftClimbDownAnim(activeRect, size3, size4, arrayList, petSpeed, actionBean2.isRolled());
                    break;
                case RIGHT_CLIMB_UP:
                    anim = new ClimbUpAnimator(activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, petSpeed);
                    break;
                case RIGHT_CLIMB_DOWN:
                    int size = this.petAttr.getPetSize();
                    int size2 = this.petAttr.getPetSize();
                    PetDetailBean petDetailBean = this.petAttr.getPetDetailBean();
                    PetActionListBean actionBean = petDetailBean.getActionBean();
                    anim = new ClimbDownAnimator(activeRect, size, size2, arrayList, petSpeed, actionBean.isRolled());
                    break;
                case SICK:
                    anim = new SickAnim(activeRect, this.petAttr.getPetSize(), this.petAttr.getPetSize(), arrayList, petSpeed);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            putAnim(entry.getKey(), anim);
        }
        // The data's left frame becomes the pending drawable for nine types, while jump-up, sit,
        // absorption and sick each get a different frame. Types without an animator are skipped by
        // setDrawable.
        BitmapDrawable fallFrame = data.getLeftFrame();
        setDrawable(PetAnimType.WALK_LEFT, fallFrame);
        setDrawable(PetAnimType.WALK_RIGHT, fallFrame);
        setDrawable(PetAnimType.FALL, fallFrame);
        setDrawable(PetAnimType.SHOW, fallFrame);
        setDrawable(PetAnimType.RANDOM_ONE, fallFrame);
        setDrawable(PetAnimType.RANDOM_TWO, fallFrame);
        setDrawable(PetAnimType.RANDOM_THREE, fallFrame);
        setDrawable(PetAnimType.JUMP_DOWN_RIGHT, fallFrame);
        setDrawable(PetAnimType.JUMP_DOWN_LEFT, fallFrame);
        setDrawable(PetAnimType.JUMP_TOP, data.getRightFrame());
        setDrawable(PetAnimType.SIT, data.getTopFrame());
        setDrawable(PetAnimType.ABSORPTION, data.getBottomFrame());
        setDrawable(PetAnimType.SICK, data.getFallFrame());
    }

    public final void putAnim(PetAnimType petAnimType, PetAnimator petAnimator) {
        // A second animator for the same type replaces the first.
        this.animMap.put(petAnimType, petAnimator);
    }

    /**
     * Reports sickness when the adopted-pet info marks the pet hungry or dirty, but only after 15
     * minutes have passed since lastSickTime. It returns false when there is no petId, no service
     * or no bean, and it leaves lastSickTime alone; nextAnim sets it.
     */
    public final boolean isSick() {
        // lastSickTime starts at 0, so the first check is not held back by the wait.
        if (System.currentTimeMillis() - this.lastSickTime < 900000) {
            return false;
        }
        boolean result = false;
        if (petAttr.getPetId() != null) {
            // The lookup can yield null, in which case bean stays null and the result stays false.
            IPetInfoService petInfoService = Axis.Companion.getService(IPetInfoService.class);
            AdoptedPetBean bean = null;
            if (petInfoService != null) {
                String petId = petAttr.getPetId();
                if (petId == null) {
                    throw new NullPointerException();
                }
                bean = petInfoService.getAdoptedPetInfo(petId);
            }
            // Each flag is logged as null when no bean was found.
            Logger.log(new StringBuilder().append("hungry:")
                    .append(bean != null ? Boolean.valueOf(bean.isHungry()) : null)
                    .append(", dirty:").append(bean != null ? Boolean.valueOf(bean.isDirty()) : null)
                    .toString());
            if ((bean != null && bean.isHungry()) || (bean != null && bean.isDirty())) {
                result = true;
            }
        }
        return result;
    }

    public final PetAnimator getAnim(PetAnimType petAnimType) {
        return animMap.get(petAnimType);
    }

    /**
     * Called at construction and again after each updateAttr, so the flag follows the current pet
     * details.
     */
    public final boolean shouldSkipRandom() {
        PetAttrManager petAttrManager = PetAttrManager.INSTANCE;
        PetDetailBean petDetailBean = petAttr.getPetDetailBean();
        return petAttrManager.isPetAvailable(petDetailBean);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
    /**
     * Picks the successor to the given animator: SICK when isSick holds and a SICK animator
     * exists, otherwise whatever the outgoing animator's selectAnim returns from its candidates
     * and weights. Null comes back when selectAnim yields null, and also when the chosen type has
     * no animator.
     */
    public final PetAnimator nextAnim(PetAnimator petAnimator) {
        if (isSick()) {
            PetAnimator anim = getAnim(PetAnimType.SICK);
            if (anim != null) {
                // Stamped only when SICK is actually returned, so a missing SICK animator does not
                // start the 15-minute wait.
                lastSickTime = System.currentTimeMillis();
                return anim;
            }
        }

        ArrayList<PetAnimType> availableAnims = petAnimator.getAvailableAnims();
        HashMap<PetAnimType, Integer> animWeights = petAnimator.getAnimWeights();

        // Only RANDOM_ONE and RANDOM_TWO are removed, from both the candidate list and the
        // weights; RANDOM_THREE stays eligible.
        if (!skipRandom) {
            ArrayList<PetAnimType> filteredAnims = new ArrayList<>();
            for (Object anim : availableAnims) {
                boolean isRandom = (anim == PetAnimType.RANDOM_ONE || anim == PetAnimType.RANDOM_TWO);
                if (!isRandom) {
                    filteredAnims.add((PetAnimType) anim);
                }
            }

            // LinkedHashMap keeps the remaining weights in the order the source map yielded them.
            HashMap<PetAnimType, Integer> filteredWeights = new LinkedHashMap<>();
            for (Map.Entry<PetAnimType, Integer> entry : animWeights.entrySet()) {
                boolean isRandom = (entry.getKey() == PetAnimType.RANDOM_ONE || entry.getKey() == PetAnimType.RANDOM_TWO);
                if (!isRandom) {
                    filteredWeights.put(entry.getKey(), entry.getValue());
                }
            }

            availableAnims = filteredAnims;
            animWeights = filteredWeights;
        }

        PetAnimType selectedAnimType = petAnimator.selectAnim(availableAnims, animWeights);
        if (selectedAnimType != null) {
            PetAnimator selectedAnim = getAnim(selectedAnimType);

            // The type is read back from the animator, not taken from selectedAnimType.
            PetAnimType type = (selectedAnim != null) ? selectedAnim.getAnimType() : null;
            if (type != null) {
                // For the three random motions, facing follows whether the outgoing
                // animation was a rightward walk.
                switch (type) {
                    case RANDOM_ONE:
                    case RANDOM_TWO:
                    case RANDOM_THREE:
                        selectedAnim.setSideways(petAnimator.getAnimType() == PetAnimType.WALK_RIGHT);
                        break;
                    default:
                        break;
                }
            }

            return selectedAnim;
        }

        return null;
    }
    public final void setDrawable(PetAnimType petAnimType, BitmapDrawable bitmapDrawable) {
        PetAnimator anim = this.animMap.get(petAnimType);
        // A type without an animator is silently ignored.
        if (anim != null) {
            anim.setPendingDrawable(bitmapDrawable);
        }
    }

    /**
     * Every animator gets the new area size and speed first, then petAttr is replaced and
     * skipRandom recomputed. Null animators are skipped.
     */
    public final void updateAttr(PetAttrBean petAttr, int newAreaWidth, int newAreaHeight, PetSpeed petSpeed) {
        for (HashMap.Entry<PetAnimType, PetAnimator> entry : this.animMap.entrySet()) {
            PetAnimator value = entry.getValue();
            if (value != null) {
                // Mask 8: the last argument takes its default
                PetAnimator.updatePetInfoWithDefaults(value, newAreaWidth, newAreaHeight, petSpeed, null, 8, null);
            }
        }
        // Must come before refreshSkipRandom, which reads the detail bean from petAttr.
        this.petAttr = petAttr;
        refreshSkipRandom();
    }

    public final void refreshSkipRandom() {
        this.skipRandom = shouldSkipRandom();
    }
}
