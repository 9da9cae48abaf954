/*
 * Base for a floating desktop pet: it owns the pet's window layout and animation controller, keeps
 * a lifecycle status, and sends every animation start through one shared AnimRunnable. Callers
 * pick an animation by type or by what follows the previous one. doPlayAnim then either runs the
 * runnable at once or posts it on the layout, and run() checks the status and the soft keyboard
 * before starting it at the window's position. show, hide, pause and destroy change the status and
 * add or remove the window. The listener callbacks turn frames and taps into window updates and
 * PetActionListener events.
 */
package app.pet.desktop;

import android.content.Context;
import android.graphics.Rect;

import app.pet.anim.AbsorptionAnim;
import app.pet.anim.AnimFrame;
import app.pet.anim.PetAnimController;
import app.pet.anim.PetAnimListener;
import app.pet.anim.PetAnimator;
import app.pet.anim.TouchAnim;
import app.overlay.window.FloatWindowView;
import app.util.KeyboardUtils;
import app.util.Logger;
import cn.com.dranelix.appbase.env.RuntimeContext;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.petfree.dorneren.PetStatus;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;
import com.dranelix.lemonpet.petfree.dorneren.view.PetLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import pet.attr2.PetAttrManager;

/**
 * 桌面宠物
 */
public abstract class BasePet implements PetItem, PetLayout.PetLayoutListener, PetAnimListener {

    public static final Companion COMPANION = new Companion(null);
    public final PetStatus2 petController;
    /**
     * Read by AnimRunnable.run on each attempt, so changing it before a posted run fires decides
     * whether that run starts anything.
     */
    public PetStatus status;
    /**
     * Set only in AnimRunnable.run when an animation actually starts; isSelected, isTouchable and
     * getAnimType read it and treat null as no animation.
     */
    public PetAnimator currentAnim;
    public final PetAnimController animManager;
    public PetAttrBean petAttr;
    public final PetLayout petLayout;
    public PetActionListener listener;
    public final PetWindowManager windowManager;
    /**
     * One instance is reused for every request: its anim is overwritten and any pending post is
     * cancelled first, so at most one delayed start is queued.
     */
    public AnimRunnable animRunnable;
    /**
     * The same rectangle is given to both the layout and the animation controller at construction.
     */
    public final Rect activeRect;


    public abstract void playAbsorptionAnim(boolean noWaitPre, long delayTime);

    /**
     * Default-argument bridge: bit 2 of mask means delayTime falls back to 0.
     */
    public static void playAbsorptionAnim$default(BasePet pet, boolean noWaitPre, long delayTime, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playAbsorptionAnim");
        }
        pet.playAbsorptionAnim(noWaitPre, (mask & 2) != 0 ? 0L : delayTime);
    }

    public abstract void startAnim();

    /**
     * Carries the animation chosen by doPlayAnim and decides, when it runs, whether to start it,
     * drop it or swap it for absorption.
     */
    public final class AnimRunnable implements Runnable {

        public PetAnimator anim;

        public final void setAnim(PetAnimator value){
            anim = value;
        }

        @Override
        public void run() {
            // A hidden or destroyed pet has no window, so the request is dropped and currentAnim
            // is left as it was.
            if (anim == null || getStatus() == PetStatus.HIDE || getStatus() == PetStatus.DESTROY) {
                Logger.debug( "new Anim null or current status=" + getStatus());
                return;
            }
            // While paused only a TouchAnim may start, so the TOUCH animation that
            // DorneRen.onDragged plays still runs on a paused pet.
            if (getStatus() == PetStatus.PAUSE && !(anim instanceof TouchAnim)) {
                Logger.debug( "status pause and anim not touch, " + (anim != null ? anim.getAnimType() : null));
                return;
            }
            // With the keyboard up, any other animation is replaced. In DorneRen,
            // playAbsorptionAnim ends in doPlayAnim with delay 0, which re-enters run() with an
            // AbsorptionAnim that passes this check. Touch is exempt, so an ongoing drag keeps its
            // animation.
            if (KeyboardUtils.isKeyboardShown(RuntimeContext.getApplicationContext()) && !(anim instanceof AbsorptionAnim) && !(anim instanceof TouchAnim)) {
                Logger.debug("change to absorption anim because keyboard show=" + (anim != null ? anim.getAnimType() : null));
                playAbsorptionAnim(true, 0L);
                return;
            } else {
                Logger.debug( "do play anim=" + (anim != null ? anim.getAnimType() : null));
                setCurrentAnim(anim);
                // The pet itself is passed to start together with the layout's current window
                // coordinates, so the animation begins where the window already is.
                anim.start(BasePet.this, BasePet.this.getPetLayout().getPetWindowInfo().getX(), BasePet.this.getPetLayout().getPetWindowInfo().getY());
                return;
            }
        }
    }

    public boolean isVisible2() {
        return (getStatus() != PetStatus.DESTROY && getStatus() != PetStatus.HIDE);
    }
    /**
     * Builds the PetLayout with this pet as its listener, and the PetAnimController from the same
     * rect and attributes; all five arguments must be non-null.
     */
    public BasePet(PetStatus2 mPetController, PetAttrBean mPetAttr, PetWindowManager mWindowManager, Rect mActiveRect, PetAnimDrawableData petAnimDrawableData) {
        super();
        Intrinsics.checkNotNullParameter(mPetController, "mPetController");
        Intrinsics.checkNotNullParameter(mPetAttr, "mPetAttr");
        Intrinsics.checkNotNullParameter(mWindowManager, "mWindowManager");
        Intrinsics.checkNotNullParameter(mActiveRect, "mActiveRect");
        Intrinsics.checkNotNullParameter(petAnimDrawableData, "petAnimDrawableData");
        petController = mPetController;
        this.petAttr = mPetAttr;
        this.windowManager = mWindowManager;
        this.activeRect = mActiveRect;
        Object petLayoutCompanion = PetLayout.Companion;
        Context context = RuntimeContext.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "RuntimeContext.getApplicationContext()");
        this.petLayout = new PetLayout(context, this, this.petAttr, mActiveRect);
        this.animManager = new PetAnimController(mActiveRect,this.petAttr,petAnimDrawableData);
        // Every pet starts IDLE. DorneRen.playShowAnim only acts from this state.
        this.status = PetStatus.IDLE;
        this.animRunnable = new AnimRunnable();
    }

    public void destroy() {
        // The posted run is cancelled and the status is set before stopping, so any later run()
        // returns early. A hidden or destroyed pet has no window left to remove.
        cancelPendingAnim();
        PetStatus last = this.status;
        this.status = PetStatus.DESTROY;
        PetAnimator anim = this.currentAnim;
        if (anim != null) {
            anim.stop();
        }

        if (last != PetStatus.HIDE && last != PetStatus.DESTROY) {
            this.windowManager.removeWindow(this.petLayout);
        }
    }

    /**
     * Asks the controller which animation follows lastAnim and schedules it with the given delay;
     * a null answer is only logged by doPlayAnim.
     */
    public final void playAnimBaseOnLast(PetAnimator lastAnim, long delayTime) {
        Intrinsics.checkNotNullParameter(lastAnim, "lastAnim");
        doPlayAnim(this.animManager.nextAnim(lastAnim), delayTime);
    }

    /**
     * Uses the same mask rule: mask 2 drops delayTime to 0, so the next animation starts at once.
     */
    public static void playAnimBaseOnLast$default(BasePet mPet, PetAnimator lastAnim, long delayTime, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playAnimBaseOnLast");
        } else {
            delayTime = (mask & 2) != 0 ? 0L : delayTime;
            mPet.playAnimBaseOnLast(lastAnim, delayTime);
        }
    }

    /**
     * Looks up the controller's animation for the type; with delay 0 it is started before this
     * method returns.
     */
    public final void playAnimByType(PetAnimType animType, long delayTime) {
        Intrinsics.checkNotNullParameter(animType, "animType");
        this.doPlayAnim(this.animManager.getAnim(animType), delayTime);
    }

    public static void playAnimByType$default(BasePet m_pet, PetAnimType animType, long delayTime, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playAnimByType");
        } else {
            if ((mask & 2) != 0) {
                delayTime = 0L;
            }

            m_pet.playAnimByType(animType, delayTime);
        }
    }

    /**
     * Only removes a still-posted animRunnable and does not stop an animation already started;
     * hide, pause and destroy call stop() for that.
     */
    public final void cancelPendingAnim() {
        this.petLayout.removeCallbacks(this.animRunnable);
    }

    public final void setStatus(PetStatus status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setCurrentAnim(PetAnimator currentAnim) {
        this.currentAnim = currentAnim;
    }

    public final void setListener(PetActionListener listener) {
        this.listener = listener;
    }

    /**
     * Example: doPlayAnim(fall, 0) runs run() on the calling thread at once, while
     * doPlayAnim(fall, 500) posts it to the layout's queue for 500 ms. Cancelling first keeps an
     * older delayed request from firing with the new anim.
     */
    public final void doPlayAnim(PetAnimator anim, long delayTime) {
        if (anim == null) {
            Logger.debug("doPlayAnim null");
        } else {
            this.cancelPendingAnim();
            this.animRunnable.setAnim(anim);
            if (delayTime == 0L) {
                this.animRunnable.run();
            } else {
                this.petLayout.postDelayed(this.animRunnable, delayTime);
            }
        }
    }

    public static void doPlayAnim$default(BasePet pet, PetAnimator anim, long delayTime, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doPlayAnim");
        } else {
            if ((mask & 2) != 0) {
                delayTime = 0L;
            }

            pet.doPlayAnim(anim, delayTime);
        }
    }

    public void show() {
        // Only a hidden pet can be shown again; an IDLE pet first appears through
        // DorneRen.playShowAnim.
        if (status != PetStatus.HIDE) {
            return;
        }
        // The status must leave HIDE before startAnim, since startAnim and AnimRunnable.run ignore
        // a hidden pet.
        status = PetStatus.PLAYING;
        windowManager.addWindow(petLayout);
        startAnim();
    }

    /**
     * Works from any state except DESTROY and HIDE, so a window is not removed twice.
     */
    public void hide() {
        if (status == PetStatus.DESTROY || status == PetStatus.HIDE) {
            return;
        }
        cancelPendingAnim();
        status = PetStatus.HIDE;
        PetAnimator anim = currentAnim;
        if (anim != null) {
            anim.stop();
        }
        windowManager.removeWindow(petLayout);
    }

    /**
     * Keeps the window on screen but stops the current animation; from PAUSE only a TouchAnim can
     * start until the status changes, as DorneRen.startAnim does when it sets PLAYING.
     */
    public void pause() {
        if (status == PetStatus.DESTROY || status == PetStatus.HIDE) {
            return;
        }
        cancelPendingAnim();
        status = PetStatus.PAUSE;
        PetAnimator anim = currentAnim;
        if (anim != null) {
            anim.stop();
        }
    }

    /**
     * The layout and animation controller get the new attributes before the window is updated, and
     * only then does the running animation redraw with them.
     */
    public void updatePetAttr(PetAttrBean attr) {
        Intrinsics.checkNotNullParameter(attr, "attr");
        Logger.debug("updatePetAttr " + attr);
        petAttr = attr;

        petLayout.updatePetAttr(attr);
        // The speed comes from the attribute's time type, and the pet size is passed for both size
        // arguments.
        PetSpeed speed = PetAttrManager.INSTANCE.toPetSpeed(petAttr.getTimeType());
        animManager.updateAttr(attr, attr.getPetSize(), attr.getPetSize(),speed);
        windowManager.updateWindow(petLayout);
        PetAnimator anim = currentAnim;
        if (anim != null) {
            anim.redraw();
        }
    }


    @Override
    public FloatWindowView getPetView() {
        return petLayout;
    }

    @Override
    public void onPressed(FloatWindowView floatWindowView) {
        Intrinsics.checkNotNullParameter(floatWindowView, "floatWindowView");
        // Defers to the interface's default press handling; no pet state changes here.
        PetLayout.PetLayoutListener.DefaultImpls.onPressed(this, floatWindowView);
    }

    /**
     * Selected while the current animation loops; false when there is none.
     */
    @Override
    public boolean isSelected() {
        PetAnimator anim = currentAnim;
        return anim != null && anim.isLooping();
    }

    @Override
    public void onDoubleTapped(FloatWindowView floatWindowView) {
        Intrinsics.checkNotNullParameter(floatWindowView, "floatWindowView");
        PetActionListener listener = this.listener;
        if (listener != null) {
            listener.onDoubleTap(this);
        }
    }

    @Override
    public void onSingleTapped(FloatWindowView floatWindowView) {
        Intrinsics.checkNotNullParameter(floatWindowView, "floatWindowView");
        PetActionListener listener = this.listener;
        if (listener != null) {
            listener.onSingleTap(this);
        }
    }

    /**
     * Touch is accepted only while the current animation allows interruption; false when there is
     * no animation.
     */
    @Override
    public boolean isTouchable() {
        PetAnimator anim = currentAnim;
        return anim != null && anim.isInterruptible();
    }

    /**
     * Called for each animation frame. It applies image flips and alpha, then the window position,
     * then the bitmap, and the listener's onDrag fires on every frame, not only during a drag.
     */
    @Override
    public void onFrame(AnimFrame updateParam) {
        Intrinsics.checkNotNullParameter(updateParam, "updateParam");
        petLayout.applyImageState(updateParam.isFlipHorizontal(), updateParam.isFlipVertical(), updateParam.getAlpha());
        petLayout.updateWindowPosition(updateParam.getLeft(), updateParam.getTop());
        windowManager.updateWindow(petLayout);
        petLayout.setPetBitmapDrawable(updateParam.getDrawable());
        PetActionListener listener = this.listener;
        if (listener != null) {
            listener.onDrag(this);
        }
    }

    /**
     * Returns true when the keyboard is shown and absorption was scheduled. An absorption already
     * running is requested again after 3000 ms; any other animation is replaced at once (mask 2
     * makes the delay 0).
     */
    public final boolean tryPlayAbsorption() {
        boolean kbShow = KeyboardUtils.isKeyboardShown(RuntimeContext.getApplicationContext());
        if (!kbShow) {
            return false;
        } else {
            if (currentAnim instanceof AbsorptionAnim) {
                playAbsorptionAnim(true, 3000L);
            } else {
                playAbsorptionAnim$default(this, true, 0L, 2, null);
            }
            return true;
        }
    }

    public PetAnimType getAnimType() {
        PetAnimator anim = currentAnim;
        return anim != null ? anim.getAnimType() : null;

    }

    public final PetStatus getStatus() {
        return status;
    }

    public final PetAnimator getCurrentAnim() {
        return currentAnim;
    }

    public final PetAnimController getAnimManager() {
        return animManager;
    }

    public final PetAttrBean getPetAttr() {
        return petAttr;
    }

    public final PetStatus2 getPetController() {
        return petController;
    }

    public final PetLayout getPetLayout() {
        return petLayout;
    }

    public final PetActionListener getListener() {
        return listener;
    }

    public final PetWindowManager getWindowManager() {
        return windowManager;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
