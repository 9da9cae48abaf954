/*
 * Drives one pet's floating view inside a motion area. It builds a PetFloatView and a
 * PetAnimController limited to the area's measured size, then chains animations on that view.
 * attachToLayout must run first: it adds the view at index 0, sets the nickname and starts a sick
 * or random walk animation. When an animation finishes, onFinished notifies animFinishedListener,
 * asks the renderer for the next animation and schedules it after the finished one's base
 * duration. Scheduling goes through the single PetMoveRunnable posted on the view, and each
 * schedule or stop first removes that runnable, so at most one delayed start is pending.
 */
package app.pet.hometop.floatwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.ViewGroup;

import cn.com.dranelix.appbase.env.RuntimeContext;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.view.PetLayout;

import app.pet.anim.AnimFrame;
import app.pet.anim.PetAnimListener;
import app.pet.anim.PetAnimator;
import app.pet.anim2.PetAnimController;
import app.pet.desktop.PetAnimDrawableData;
import app.overlay.window.FloatWindowView;
import app.top.pet.TopPetParam;
import app.util.Logger;
import app.util.display.DensityUtil;
import app.util.display.ScreenUtil;

import pet.attr2.PetAttrManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class PetFloatController implements PetAnimListener, PetWindowHolder {

    public static final Companion Companion = new Companion(null);
    public final PetFloatView petView;
    public final ViewGroup motionArea;
    public final PetAnimController animRenderer;
    /**
     * Screen width, read once; attachToLayout uses it to pick the right-hand start x.
     */
    public final int moveRange;
    /**
     * Measured width by measured height minus 82dp in pixels. It is read once in the constructor,
     * so the motion area must already be measured.
     */
    public final Rect bounds;
    public PetAnimationListener animFinishedListener;
    public PetMoveRunnable animRunnable;
    public PetAnimator currentAnim;
    public PetLayout.PetLayoutListener petLayoutListener;
    /**
     * Only setPaused and resumeAnim change this, and in this class only isPaused reads it.
     */
    public boolean paused;
    public PetAttrBean petAttr;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Starts the pending animation from the pet view's current position
    public final class PetMoveRunnable implements Runnable {

        /**
         * Not cleared after run, so running the runnable again restarts the same animator.
         */
        public PetAnimator pendingAnim;

        public final void setPendingAnim(PetAnimator anim) {
            pendingAnim = anim;
        }

        @Override
        public void run() {
            PetAnimator anim = pendingAnim;
            if (anim == null) {
                return;
            }
            // Recorded as current before starting, so getPetAnimType already reports it when the
            // first frames arrive.
            setCurrentAnim(anim);
            PetAnimator pending = pendingAnim;
            if (pending != null) {
                PetFloatController controller = PetFloatController.this;
                // Starts at the view's present window position, so the new animation continues
                // from where the previous one left the pet; the controller receives its frames.
                pending.start(controller, petViewOf(controller).getWindowInfoX(), petViewOf(PetFloatController.this).getWindowInfoY());
            }
        }
    }

    public PetFloatController(PetAttrBean mPetAttrBean, ViewGroup mPetTopMotionArea, PetAnimDrawableData animDrawableData) {

        this.petAttr = mPetAttrBean;
        this.motionArea = mPetTopMotionArea;
        this.bounds = new Rect(0, 0,
                mPetTopMotionArea.getMeasuredWidth(),
                this.motionArea.getMeasuredHeight() - DensityUtil.dipToPx(82.0f));
        PetAttrBean attr = this.petAttr;
        this.animRenderer = new PetAnimController(attr, this.bounds, animDrawableData, false);
        this.animRunnable = new PetMoveRunnable();
        this.moveRange = ScreenUtil.getScreenWidth();
        Context ctx = RuntimeContext.getApplicationContext();

        PetAttrBean petAttrBean = this.petAttr;
        String id = petAttrBean.getPetId();
        RectF fact = new RectF(
                0.0f,
                0.0f,
                ((float) 44),
                ((float) 8));
        TopPetParam param = new TopPetParam(id, this.bounds, fact, 54.0f, this.motionArea, null);
        attr = this.petAttr;
        this.petView = new PetFloatView(ctx, attr, param);
    }

    /**
     * Static accessor for the inner runnable to reach the view.
     */
    public static final PetFloatView petViewOf(PetFloatController controller) {
        return controller.petView;
    }

    // Default-argument bridge: bit 2 set means the delay was omitted
    public static void scheduleAnim$default(PetFloatController controller, PetAnimator anim, long delay, int mask, Object obj) {
        if ((mask & 2) != 0) {
            delay = 0;
        }
        // With the delay dropped it becomes 0, which makes scheduleAnim start the animation
        // synchronously.
        controller.scheduleAnim(anim, delay);
    }

    @Override
    public FloatWindowView getPetWindow() {
        return this.petView;
    }

    public final void scheduleAnim(PetAnimator anim, long delayMillis) {
        // Cancels any earlier posted start so a new schedule replaces it; with a null animation
        // this cancellation is all that happens.
        removePendingCallbacks();
        if (anim != null) {
            animRunnable.setPendingAnim(anim);
            long delay = delayMillis;
            if (0 == delay) {
                // A zero delay starts the animation immediately on the calling thread instead of
                // posting it.
                animRunnable.run();
            } else {
                PetFloatView view = this.petView;
                Runnable runnable = animRunnable;
                // Posted on the pet view, so removePendingCallbacks on the same view can cancel
                // it.
                view.postDelayed(runnable, delay);
            }
        }
    }

    public PetAnimType getPetAnimType() {
        PetAnimType type;
        PetAnimator current = currentAnim;
        if (current != null) {
            type = current.getAnimType();
        } else {
            type = null;
        }
        return type;
    }

    public final PetAnimator getCurrentAnim() {
        return currentAnim;
    }

    public final boolean isPaused() {
        return this.paused;
    }

    public final void stopCurrentAnim() {
        stopAnim(this.currentAnim);
    }

    @Override
    public void onFrame(AnimFrame updateParam) {
        petView.updatePet(updateParam);
    }

    public final void stopAnim(PetAnimator petBaseAnim) {
        removePendingCallbacks();
        if (petBaseAnim != null) {
            // The listener is detached before stop(), so any finish callback raised by stopping
            // cannot reach onFinished and chain another animation.
            petBaseAnim.setListener(null);
        }
        if (petBaseAnim != null) {
            petBaseAnim.stop();
        }
    }

    public final void removePendingCallbacks() {
        PetFloatView view = this.petView;
        Runnable runnable = this.animRunnable;
        view.removeCallbacks(runnable);
    }

    @Override
    public void onFinished(PetAnimator petBaseAnim) {

        Logger.debug("动画" + String.valueOf(petBaseAnim.getAnimType()) + "播放完毕");
        PetAnimationListener listener = animFinishedListener;
        if (listener != null) {
            listener.onAnimationFinished(this);
        }
        // Example: if the finished animation has a base duration of 1000 ms, the next one starts
        // 1000 ms later; a null next animation only cancels pending starts, ending the chain.
        PetAnimator next = animRenderer.nextAnim(petBaseAnim);
        long duration = petBaseAnim.getBaseDuration();
        scheduleAnim(next, duration);
    }

    public final void removePet() {
        removePendingCallbacks();
        // Only the pending start is cancelled here; the current animator is left as it is.
        this.motionArea.removeView(this.petView);
    }

    public final void setCurrentAnim(PetAnimator rendererAnim) {
        this.currentAnim = rendererAnim;
    }

    public final void setAnimFinishedListener(PetAnimationListener listener) {
        animFinishedListener = listener;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final void attachToLayout(PetLayout.PetLayoutListener petLayoutListener, boolean resetStatus, boolean toLeft) {
        PetAnimator contrAnim;

        this.petLayoutListener = petLayoutListener;
        // indexOfChild returns -1 when the view is not a child; removing it first keeps a repeated
        // attach from adding the view twice.
        if (this.motionArea.indexOfChild(this.petView) != -1) {
            this.motionArea.removeView(this.petView);
        }
        updateNickname();
        this.petView.bindListener(petLayoutListener);

        // Index 0 places the pet beneath the area's other children in drawing order; -2 is
        // WRAP_CONTENT for both sizes.
        this.motionArea.addView(this.petView, 0,
                new ViewGroup.LayoutParams(-2,
                        -2));

        // Show the sick animation if available, otherwise walk in a random direction
        if (resetStatus) {
            contrAnim = animRenderer.getAnim(PetAnimType.SICK);
            if (contrAnim == null) {
                contrAnim = animRenderer.getAnim(CollectionsKt.random(CollectionsKt.listOf(new PetAnimType[]{PetAnimType.WALK_LEFT, PetAnimType.WALK_RIGHT}), kotlin.random.Random.Default));
            }
        } else {
            contrAnim = animRenderer.getAnim(CollectionsKt.random(CollectionsKt.listOf(new PetAnimType[]{PetAnimType.WALK_LEFT, PetAnimType.WALK_RIGHT}), kotlin.random.Random.Default));
        }
        // Stored even when null, in which case nothing starts and later scheduling calls only
        // cancel callbacks.
        currentAnim = contrAnim;
        if (contrAnim != null) {
            int y = this.petView.getWindowInfoY();
            int moveRangeParam = this.moveRange - 50;
            int posX = 50;
            // Example: on a 1080px-wide screen the pet starts at x=50 when toLeft is true and at
            // x=1030 otherwise, keeping the view's current y.
            contrAnim.start(this, toLeft ? posX : moveRangeParam, y);
        }
    }

    public final void resumeAnim() {
        if (paused) {
            paused = false;
        }
        // The mask clears the delay, so the current animation restarts at once from the view's
        // position; a null current animation only cancels pending starts.
        scheduleAnim$default(this, currentAnim, 0, 2, null);
    }

    public final void nextAnim() {
        // The listener is notified as if the animation had finished, but the running animator is
        // not stopped here.
        removePendingCallbacks();
        PetAnimationListener listener = animFinishedListener;

        if (listener != null) {
            listener.onAnimationFinished(this);
        }
        PetAnimator anim = currentAnim;
        if (anim != null) {
            PetAnimator next = animRenderer.nextAnim(anim);
            // Replaced before scheduling; the runnable then sets the same value again when it
            // runs.
            currentAnim = next;
        }
        scheduleAnim$default(this, currentAnim, 0, 2, null);
    }

    // Shows the saved nickname when it differs from the pet's name, otherwise the name
    public final void updateNickname() {
        PetAttrManager petAttrManager = PetAttrManager.INSTANCE;
        PetDetailBean petD1 = petAttr.getPetDetailBean();
        String id = petD1.getId();
        String petStr = petAttrManager.getNickname(id);
        // A missing nickname, or one equal to the detail name, falls through to showing the name.
        if (petStr != null) {
            PetDetailBean petD2 = petAttr.getPetDetailBean();
            if (!Intrinsics.areEqual(petD2.getName(), petStr)) {
                this.petView.setNickname(petStr);
                return;
            }
        }
        PetFloatView view = petView;
        PetDetailBean petD3 = petAttr.getPetDetailBean();
        String name = petD3.getName();
        view.setNickname(name);
    }
}
