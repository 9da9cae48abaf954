/*
 * Plays a short frame-by-frame item animation above the pet, then a Lottie exit animation, and
 * finally removes itself. playFeedAnimation adds this view full-size to the given container,
 * places the animation container near the pet's window position and drives the frames with a
 * ValueAnimator. When that animator ends or is cancelled, exitImageAnimation hides the frame image
 * and playLottieExit plays the Lottie view. When the Lottie animation ends or is cancelled,
 * finishExit clears the dim, runs the callback and detaches this view. Detaching from the window
 * cancels the frame animator, which also starts that exit path.
 */
package app.pet.home.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.overlay.window.PetWindowInfo;
import app.jalveza.RateDialogPrefs;
import app.util.display.DensityUtil;
import app.view.ViewExtensionsKt;

import com.airbnb.lottie.LottieAnimationView;
import com.dranelix.lemonpet.petfree.R;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;
import java.util.Map;

public final class PetFeedAnimView extends FrameLayout {
    /**
     * Maps view ids to child views; created on the first lookup by findCachedViewById.
     */
    public HashMap viewCache;
    /**
     * Kept so onDetachedFromWindow can cancel it; null before playFeedAnimation and after
     * detaching.
     */
    public ValueAnimator animator;
    // Animation frames for each item id.
    public final Map<Long, Integer[]> frameResources = MapsKt.mapOf(TuplesKt.to(1000L, new Integer[]{Integer.valueOf(R.drawable.feed_cookie_0), Integer.valueOf(R.drawable.feed_cookie_1), Integer.valueOf(R.drawable.feed_cookie_2), Integer.valueOf(R.drawable.feed_cookie_3), Integer.valueOf(R.drawable.feed_cookie_4)}), TuplesKt.to(1001L, new Integer[]{Integer.valueOf(R.drawable.feed_rice_0), Integer.valueOf(R.drawable.feed_rice_1), Integer.valueOf(R.drawable.feed_rice_2), Integer.valueOf(R.drawable.feed_rice_3), Integer.valueOf(R.drawable.feed_rice_4)}), TuplesKt.to(1002L, new Integer[]{Integer.valueOf(R.drawable.feed_burger_0), Integer.valueOf(R.drawable.feed_burger_1), Integer.valueOf(R.drawable.feed_burger_2), Integer.valueOf(R.drawable.feed_burger_3), Integer.valueOf(R.drawable.feed_burger_4)}), TuplesKt.to(1100L, new Integer[]{Integer.valueOf(R.drawable.clean_soap_0), Integer.valueOf(R.drawable.clean_soap_1), Integer.valueOf(R.drawable.clean_soap_2), Integer.valueOf(R.drawable.clean_soap_3), Integer.valueOf(R.drawable.clean_soap_4)}), TuplesKt.to(1101L, new Integer[]{Integer.valueOf(R.drawable.clean_sanitizer_0), Integer.valueOf(R.drawable.clean_sanitizer_1), Integer.valueOf(R.drawable.clean_sanitizer_2), Integer.valueOf(R.drawable.clean_sanitizer_3), Integer.valueOf(R.drawable.clean_sanitizer_4)}), TuplesKt.to(1102L, new Integer[]{Integer.valueOf(R.drawable.clean_shower_gel_0), Integer.valueOf(R.drawable.clean_shower_gel_1), Integer.valueOf(R.drawable.clean_shower_gel_2), Integer.valueOf(R.drawable.clean_shower_gel_3), Integer.valueOf(R.drawable.clean_shower_gel_4)}));

    /**
     * Delegates down to the three-argument constructor, which inflates the layout.
     */
    public PetFeedAnimView(Context context) {
        this(context, null);
    }

    /**
     * Hides the frame image, then starts the Lottie exit; the callback and removal of this view
     * happen later, from finishExit.
     */
    public final void exitImageAnimation(ViewGroup container, FrameLayout overlayLayout, Function0<Unit> callback) {
        ViewExtensionsKt.setGone((ImageView) findCachedViewById(R.id.mImageView));
        playLottieExit(container, overlayLayout, callback);
    }

    /**
     * Clears the dim to transparent, hides the Lottie view, runs the callback, then removes this
     * view; the indexOfChild check makes removal a no-op once this view is no longer a child of
     * container.
     */
    public final void finishExit(ViewGroup container, FrameLayout overlayLayout, Function0<Unit> callback) {
        if (overlayLayout != null) {
            overlayLayout.setBackgroundColor(0);
        }
        ViewExtensionsKt.setGone((LottieAnimationView) findCachedViewById(R.id.mLottieAnim));
        callback.invoke();
        if (container.indexOfChild(this) != -1) {
            container.removeView(this);
        }
    }

    /**
     * Cancel and end both lead to finishExit, so the callback runs even if the Lottie animation is
     * stopped early.
     */
    public final void playLottieExit(final ViewGroup container, final FrameLayout overlayLayout, final Function0<Unit> callback) {
        ViewExtensionsKt.setVisible((LottieAnimationView) findCachedViewById(R.id.mLottieAnim));
        ((LottieAnimationView) findCachedViewById(R.id.mLottieAnim)).addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                finishExit(container, overlayLayout, callback);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finishExit(container, overlayLayout, callback);
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        ((LottieAnimationView) findCachedViewById(R.id.mLottieAnim)).playAnimation();
    }

    public PetFeedAnimView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PetFeedAnimView(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        // Inflates the layout with this view as parent, so the ids looked up through
        // findCachedViewById are children of this view.
        FrameLayout.inflate(context, R.layout.pet_home_top_feed_anim, this);
    }

    public final void playFeedAnimation(long itemId, final FrameLayout overlayLayout, final ViewGroup containerView, PetWindowInfo petWindowInfo, final Function0<Unit> callback) {
        // #66000000 is black at alpha 0x66, about 40% opacity. The dim is skipped while RateDialogPrefs
        // reports first use and when no overlay is given.
        if (!RateDialogPrefs.instance.isFirstUseProduct() && overlayLayout != null) {
            overlayLayout.setBackgroundColor(Color.parseColor("#66000000"));
        }
        int x = petWindowInfo.getX();
        // Example: with the pet at y=300 and 44dp equal to 88px, the animation container's Y
        // becomes 212.
        int y = petWindowInfo.getY() - DensityUtil.dipToPx(44.0f);
        // -1 is MATCH_PARENT for both sides, so this view covers the whole container.
        containerView.addView(this, new ViewGroup.LayoutParams(-1, -1));
        FrameLayout animContainer = (FrameLayout) findCachedViewById(R.id.mAnimContainer);
        // With x=100 and 2px per dp this gives 100 + 184 / 4 = 146.
        animContainer.setX((float) x + DensityUtil.dipToPx(92.0f) / 4);
        FrameLayout animContainer2 = (FrameLayout) findCachedViewById(R.id.mAnimContainer);
        animContainer2.setY(y);
        ViewExtensionsKt.setVisible(this);
        // Null for an id missing from frameResources; the animator still runs and exits but never
        // sets an image.
        final Integer[] frames = this.frameResources.get(itemId);
        // A single value makes the animator count from 0 to 5. Over 2000ms each index from 0 to 4
        // holds for about 400ms (halfway gives 2.5, truncated to 2), and 5 appears only at the
        // very end, where the length check skips it.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(5);
        valueAnimator.setDuration(2000L);
        valueAnimator.setInterpolator(new LinearInterpolator());
        // One repeat in RESTART mode (1) plays the frames twice, 4000ms in all, jumping back to
        // frame 0 between runs.
        valueAnimator.setRepeatCount(1);
        valueAnimator.setRepeatMode(1);
        // Steps through the item's frames as the animated index advances.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                Object animatedValue = animation.getAnimatedValue();
                Integer index = animatedValue instanceof Integer ? (Integer) animatedValue : null;
                if (index != null) {
                    int intValue = index.intValue();
                    // Guards against both a missing frame list and index 5, which is past the last
                    // frame.
                    if (frames != null && intValue < frames.length) {
                        ((ImageView) findCachedViewById(R.id.mImageView)).setImageResource(frames[intValue]);
                    }
                }
            }
        });
        // Whichever of cancel and end comes first starts the exit, once, so detaching
        // mid-animation still reaches the callback.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean exitStarted;

            private void exitOnce() {
                if (!exitStarted) {
                    exitStarted = true;
                    exitImageAnimation(containerView, overlayLayout, callback);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                exitOnce();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                exitOnce();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Shows the frame image when the animator starts, after any earlier exit has
                // hidden it.
                ViewExtensionsKt.setVisible((ImageView) findCachedViewById(R.id.mImageView));
            }
        });
        this.animator = valueAnimator;
        if (valueAnimator != null) {
            valueAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancel runs before removeAllListeners so the cancel listener still starts the exit and
        // reaches the callback; reversing the two steps would drop it.
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        ValueAnimator valueAnimator2 = this.animator;
        if (valueAnimator2 != null) {
            valueAnimator2.removeAllListeners();
        }
        this.animator = null;
    }

    // Looks up a child view once and caches it by id.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // On a miss the result of findViewById is stored; a stored null reads back as a miss, so
        // that id is looked up again.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
