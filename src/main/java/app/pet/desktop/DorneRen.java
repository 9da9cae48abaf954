/*
 * Concrete desktop pet that chooses which animation follows each event. playShowAnim brings an
 * IDLE pet on screen with SHOW, and startAnim resumes after a show or pause. The drag, release and
 * fling callbacks switch to TOUCH, move on, or throw, and onFinished chains the next animation
 * when one ends. Attribute flags are checked first through handleSitOrAbsorption, so a sitting or
 * absorbing pet stays in that pose whatever the event.
 */
package app.pet.desktop;

import android.graphics.Rect;

import app.pet.anim.AbsorptionAnim;
import app.pet.anim.PetAnimator;
import app.pet.anim.ThrowAnim;
import app.overlay.window.FloatWindowView;
import app.util.Logger;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.petfree.dorneren.PetStatus;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimPosition;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;

import kotlin.jvm.internal.Intrinsics;

/**
 * desktop pet
 */
public final class DorneRen extends BasePet {
    public DorneRen(PetStatus2 petController, PetAttrBean petAttr, PetWindowManager windowManager, Rect activeRect, PetAnimDrawableData petAnimDrawableData) {
        super(petController, petAttr, windowManager, activeRect, petAnimDrawableData);
        Intrinsics.checkNotNullParameter(petController, "petController");
        Intrinsics.checkNotNullParameter(petAttr, "petAttr");
        Intrinsics.checkNotNullParameter(windowManager, "windowManager");
        Intrinsics.checkNotNullParameter(activeRect, "activeRect");
        Intrinsics.checkNotNullParameter(petAnimDrawableData, "petAnimDrawableData");
    }

    /**
     * Registers this pet as the layout listener before adding the window, so touches on the new
     * window reach these callbacks; SHOW then starts synchronously.
     */
    public void playShowAnim() {
        if (getStatus() != PetStatus.IDLE) {
            return;
        }
        setStatus(PetStatus.PLAYING);
        this.getPetLayout().setMPetLayoutListener(this);
        this.getWindowManager().addWindow(this.getPetLayout());
        playAnimByType(PetAnimType.SHOW, 0L);
    }

    @Override
    public void playAbsorptionAnim(boolean noWaitPre, long delayTime) {
        // The noWaitPre flag is passed to setMirrored; if the controller returns something other
        // than an AbsorptionAnim, null reaches doPlayAnim and nothing plays.
        PetAnimator absorAnim = getAnimManager().getAnim(PetAnimType.ABSORPTION);
        AbsorptionAnim absorptionAnim = (AbsorptionAnim) (absorAnim instanceof AbsorptionAnim ? absorAnim : null);
        if (absorptionAnim != null) {
            absorptionAnim.setMirrored(noWaitPre);
        }
        doPlayAnim(absorptionAnim, delayTime);
    }

    @Override
    public void startAnim() {
        Logger.debugWithTag("DorneRen", "startAnim status=" + getStatus() + ", anim type=" + (getCurrentAnim() != null ? this.getAnimType() : null));
        // Hidden or destroyed pets are ignored; otherwise any pending start is dropped and the
        // status returns to PLAYING, which lifts a pause.
        if (getStatus() != PetStatus.DESTROY && getStatus() != PetStatus.HIDE) {
            cancelPendingAnim();
            setStatus(PetStatus.PLAYING);
            if (handleSitOrAbsorption(getPetAttr())) {
                return;
            } else if (getCurrentAnim() == null || this.getAnimType() == PetAnimType.TOUCH) {
                playAnimByType(PetAnimType.FALL, 0L);
                return;
            }
            // A sit or absorption pose resumes with the type it names as forced; a null forced
            // type throws.
            if (this.getAnimType() == PetAnimType.ABSORPTION || this.getAnimType() == PetAnimType.SIT) {
                PetAnimator switchAnim = getCurrentAnim();
                if (switchAnim == null)
                    Intrinsics.throwNpe();
                PetAnimType forcedType = switchAnim.getForcedAnim();
                if (forcedType == null)
                    Intrinsics.throwNpe();
                PetAnimType nextAnim = forcedType;
                playAnimByType(nextAnim, 0L);
                return;
            }
            PetAnimator baseAnim = getCurrentAnim();
            if (baseAnim == null)
                Intrinsics.throwNpe();
            // Otherwise the controller picks what follows the current animation.
            playAnimBaseOnLast(baseAnim, 0L);
        }
    }

    /**
     * Sit wins over absorption. Returns true whenever either flag is set, even when that pose is
     * already playing and nothing new starts, so callers stop their own handling.
     */
    public final boolean handleSitOrAbsorption(PetAttrBean petAttr) {
        boolean sit = petAttr.isSit();
        if (sit) {
            PetAnimator mCurrentAnim = getCurrentAnim();
            if ((mCurrentAnim != null ? mCurrentAnim.getAnimType() : null) != PetAnimType.SIT) {
                playAnimByType(PetAnimType.SIT, 0L);
            }
            return true;
        } else if (petAttr.isAbsorption()) {
            PetAnimator mCurrentAnim = getCurrentAnim();
            if ((mCurrentAnim != null ? mCurrentAnim.getAnimType() : null) != PetAnimType.ABSORPTION) {
                playAbsorptionAnim$default(this, false, 0L, 2, null);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onReleased() {
        Logger.debug("drag release=" + (getCurrentAnim() != null ? this.getAnimType() : null));
        // Only a pet left in TOUCH moves on: the animation's position is synced to where the
        // window was dropped, and a sick pet stays in the touch pose.
        if (handleSitOrAbsorption(getPetAttr())) return;
        if (getCurrentAnim() != null && this.getAnimType() == PetAnimType.TOUCH) {
            PetAnimator mCurrentAnim = getCurrentAnim();
            if (mCurrentAnim != null) {
                mCurrentAnim.syncPosition(getPetLayout().getMPetWindowInfo());
            }
            if (!getPetController().isSick()) {
                PetAnimator lastAnim = getCurrentAnim();
                if (lastAnim == null)
                    Intrinsics.throwNpe();
                playAnimBaseOnLast(lastAnim, 0L);
            }
        }
    }

    @Override
    public void onFling(float velocityX, float velocityY) {
        if (handleSitOrAbsorption(getPetAttr())) {
            return;
        } else {
            Logger.debug("执行抛物品动画，上一个动画=" + (getCurrentAnim() != null ? this.getAnimType() : null));
            // The velocities are set before doPlayAnim, which starts the throw at once with them.
            PetAnimator throwAnim = getAnimManager().getAnim(PetAnimType.THROW);
            ThrowAnim throwingAnim = (ThrowAnim) (throwAnim instanceof ThrowAnim ? throwAnim : null);
            if (throwingAnim != null) {
                throwingAnim.setVelocityX(velocityX);
                throwingAnim.setVelocityY(velocityY);
            }
            doPlayAnim(throwAnim, 0L);
        }
    }

    @Override
    public void onDragged(FloatWindowView floatWindowView) {
        Intrinsics.checkNotNullParameter(floatWindowView, "floatWindowView");
        // The first drag event swaps in TOUCH; later events of the same drag only sync its
        // position to the window.
        if (getCurrentAnim() == null || this.getAnimType() != PetAnimType.TOUCH) {
            cancelPendingAnim();
            PetAnimator anim = getCurrentAnim();
            if (anim != null) {
                anim.stop();
            }
            playAnimByType(PetAnimType.TOUCH, 0L);
        }
        PetAnimator touchAnim = getCurrentAnim();
        if (touchAnim != null) {
            touchAnim.syncPosition(getPetLayout().getMPetWindowInfo());
        }
        getWindowManager().updateWindow(floatWindowView);
        PetActionListener listener = getListener();
        if (listener != null) {
            listener.onLongPress(this);
        }
    }

    @Override
    public boolean isVisible() {
        // Visible unless the current type ends at Top or Other; with no animation both lookups
        // give null, so the result is true.
        PetAnimType animType = getCurrentAnim() != null ? this.getAnimType() : null;
        PetAnimPosition animEndPos = animType != null ? animType.getAnimEndPos() : null;
        if (animEndPos != PetAnimPosition.Top) {
            PetAnimType endType = getCurrentAnim() != null ? this.getAnimType() : null;
            if ((endType != null ? endType.getAnimEndPos() : null) != PetAnimPosition.Other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFinished(PetAnimator lastAnim) {
        Intrinsics.checkNotNullParameter(lastAnim, "lastAnim");
        PetActionListener listener = getListener();
        if (listener != null) {
            listener.onTouchUp(this);
        }
        if (tryPlayAbsorption())
            return;
        // After an absorption ends with no flag set, the pet falls once the absorption's base
        // duration has passed; after any other animation, the next one is picked from lastAnim and
        // delayed by its base duration.
        if (getCurrentAnim() instanceof AbsorptionAnim) {
            if (handleSitOrAbsorption(getPetAttr())) {
                return;
            }
            PetAnimator currentAnim = getCurrentAnim();
            playAnimByType(PetAnimType.FALL, currentAnim != null ? currentAnim.getBaseDuration() : 0L);
        } else {
            playAnimBaseOnLast(lastAnim, lastAnim.getBaseDuration());
        }
    }
}
