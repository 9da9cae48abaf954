/*
 * Plays a frame-by-frame flash animation for a pet in a floating full-screen overlay, keeping all
 * playback state in static fields shared through one singleton. A request either reads the latest
 * resource URL and pet id from CommonDBCache or receives them directly. It then reuses frames
 * already in FRAME_CACHE, decodes them on an IO task from a local directory, or downloads the
 * resource first and then decodes. Decoding finishes on the main thread, which runs the caller's
 * callback and starts the animator. Each animator tick swaps the overlay's drawable, and the
 * animator's end removes the overlay and clears the playing flag.
 */
package app.cache.flash;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.LinearInterpolator;

import app.config.UrlResolver;
import app.overlay.window.PetWindowInfo;
import app.pet.desktop.PetWindowManager;
import app.thread.task.BaseTask;
import app.util.Logger;
import app.util.ResourceUtils;
import app.util.display.ScreenUtil;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.appbase.thread.excutor.task.NGRunnableEnum;
import cn.com.dranelix.db.CommonDBCache;

import com.dranelix.lemonpet.petfree.R;

import app.base.thread.AppExecutors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Edge flash orchestration helper for managing local cache, downloads and animation playback.
 */
public final class EdgeFlashController implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Declared before the static block so that INSTANCE is already set when the block registers it
     * as update listener, since static fields initialize in textual order.
     */
    public static final EdgeFlashController INSTANCE = new EdgeFlashController();
    public static final PetWindowManager WINDOW_MANAGER = new PetWindowManager(RuntimeContext.getApplicationContext());
    public static final FloatPetImageView FLOAT_WINDOW = new FloatPetImageView(RuntimeContext.getApplicationContext());
    /**
     * Emits the integers 0 through 40 linearly over the 3000 ms set below; each value is mapped to
     * a frame by modulo, so frames repeat when there are fewer than 41.
     */
    public static final ValueAnimator mValueAnimator = ValueAnimator.ofInt(0, 40);
    /**
     * Decoded frames per pet id, filled by FrameLoadTask and reused by later plays of the same
     * pet.
     */
    public static final Map<String, ArrayList<BitmapDrawable>> FRAME_CACHE = new LinkedHashMap<>();
    /**
     * Frames of the current play, copied from FRAME_CACHE by startAnimation and read on every
     * animator tick.
     */
    public static final ArrayList<BitmapDrawable> mFlashFrames = new ArrayList<>();
    /**
     * Set as soon as a play is accepted, before any download or decode, so overlapping requests
     * are turned away; cleared by stopAnimation, by a failed download, or when startAnimation
     * finds no frames.
     */
    public static boolean mIsFlashPlaying;
    /**
     * Checked only by playLatestFlash; playPetResource does not look at it.
     */
    public static boolean IS_PAUSED;
    public static String mPetId;
    public static FloatPetImageView.Listener sListener;


    static {

        mValueAnimator.addUpdateListener(INSTANCE);
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Runs both when the animator completes and when stopAnimation cancels it, because
                // ValueAnimator.cancel also reports the end; the second entry returns early since
                // the playing flag is already false.
                INSTANCE.stopAnimation();
            }
        });
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(3000);
    }

    private EdgeFlashController() {
    }


    public void playLatestFlash() {
        playLatestFlash(null);
    }

    /**
     * Returns silently while paused or when either stored value is null or empty, and the callback
     * is not run in those cases.
     */
    public void playLatestFlash(Function0<Unit> callback) {
        if (IS_PAUSED) {
            return;
        }
        String lastResourceUrl = CommonDBCache.INSTANCE.getString(R.string.db_key_latest_edge_flash_resource_url);
        String lastPetId = CommonDBCache.INSTANCE.getString(R.string.db_key_latest_edge_flash_pet_id);
        if (lastResourceUrl == null || lastResourceUrl.isEmpty() || lastPetId == null || lastPetId.isEmpty()) {
            return;
        }

        playPetResource(lastResourceUrl, lastPetId, callback);
    }

    /**
     * Each path runs the callback once: immediately when a play is already in progress or frames
     * are cached, after decoding, or after a failed download.
     */
    public static void playPetResource(String resourceUrl, String petId, Function0<Unit> callback) {
        if (mIsFlashPlaying) {
            if (callback != null) {
                Unit invoke = callback.invoke();
            }
            return;
        }
        FlashResourceCache cache = FlashResourceCache.instance;
        String localPath = cache.buildCachePath(resourceUrl, petId);
        // startAnimation later looks this id up in FRAME_CACHE, so it must be set before any path
        // can reach it.
        mPetId = petId;
        mIsFlashPlaying = true;

        File file = new File(localPath);
        // Frames are read from this derived directory, while the existence test below is made on
        // localPath itself.
        String framesDir = cache.stripZipSuffix(localPath);

        if (file.exists()) {
            Logger.debug("file exist");
            Collection<BitmapDrawable> frames = FRAME_CACHE.get(petId);
            // A cached but empty list is treated like a missing entry and triggers a fresh decode.
            if (frames == null || frames.isEmpty()) {
                INSTANCE.runFrameLoadTask(petId, framesDir, callback);
            } else {
                INSTANCE.startAnimation();
                if (callback != null) {
                    Unit invoke = callback.invoke();
                }
            }
        } else {
            Logger.debug("file doesn't exist");
            // The download source comes from UrlResolver, while the local target stays the path
            // built from the raw URL.
            cache.downloadFile(
                    localPath,
                    UrlResolver.instance.resolveResourceUrl(resourceUrl, petId),
                    new DownloadCallback(framesDir, localPath, petId, callback, resourceUrl)
            );
        }
    }

    /**
     * Decoding runs as an IO-mode executor task; playback starts from that task's main-thread
     * step.
     */
    public void runFrameLoadTask(String petId, String framesDir, Function0<Unit> callback) {
        AppExecutors.execute(new FrameLoadTask(framesDir, petId, callback, NGRunnableEnum.IO));
    }


    /**
     * On resume, resets the overlay's stored size to full screen width and to real screen height
     * minus the status bar whenever the stored height differs; for example, 2400 px with an 80 px
     * status bar gives 2320.
     */
    public static void setPaused(boolean isPaused) {
        IS_PAUSED = isPaused;
        if (!isPaused && FLOAT_WINDOW.getPetWindowInfo().getHeight() != ScreenUtil.getRealScreenHeight() - ScreenUtil.getStatusBarHeight(RuntimeContext.getApplicationContext())) {
            PetWindowInfo petWindowInfo = FLOAT_WINDOW.getPetWindowInfo();
            petWindowInfo.setWidth(ScreenUtil.getScreenWidth());
            petWindowInfo.setHeight(ScreenUtil.getRealScreenHeight() - ScreenUtil.getStatusBarHeight(RuntimeContext.getApplicationContext()));
        }
    }

    public void startAnimation() {
        // Rebuilt for every play so frames of a previously played pet are not shown.
        mFlashFrames.clear();
        ArrayList<BitmapDrawable> drawables = FRAME_CACHE.get(mPetId);
        if (drawables != null) {
            mFlashFrames.addAll(drawables);
        }
        // With no frames, for instance when the directory could not be listed, the play ends here
        // and the flag is freed without showing the overlay.
        if (mFlashFrames.isEmpty()) {
            mIsFlashPlaying = false;
            return;
        }
        WINDOW_MANAGER.addWindow(FLOAT_WINDOW);
        mValueAnimator.start();
        WINDOW_MANAGER.clearAll();
        if (sListener != null) {
            sListener.onAttached(FLOAT_WINDOW);
        }
    }

    /**
     * Returns at once unless a play is in progress; the flag is cleared before cancel because
     * cancel re-enters this method through onAnimationEnd.
     */
    public static void stopAnimation() {
        if (!mIsFlashPlaying) {
            return;
        }
        mIsFlashPlaying = false;
        WINDOW_MANAGER.removeWindow(FLOAT_WINDOW);
        mValueAnimator.cancel();
        if (sListener != null) {
            sListener.onDetached(FLOAT_WINDOW);
        }
    }


    @Override
    public void onAnimationUpdate(android.animation.ValueAnimator animation) {
        // Ticks that arrive with no frames loaded are ignored, which also avoids a modulo by zero
        // below.
        if (animation == null || mFlashFrames.isEmpty()) {
            return;
        }
        Object animatedValue = animation.getAnimatedValue();
        Integer integer = animatedValue instanceof Integer ? (Integer) animatedValue : null;
        if (integer != null) {
            int value = integer.intValue();
            Logger.debug("animator value : " + value);
            // Maps the animator value onto the frame list cyclically; with 12 frames, value 25
            // shows frame 25 % 12 = 1.
            BitmapDrawable drawable = mFlashFrames.get(value % mFlashFrames.size());
            FLOAT_WINDOW.setImageDrawable(drawable);
        }
    }

    /**
     * Adapts the two-argument Kotlin function passed to downloadFile, whose first argument is the
     * success flag and second a String, to onDownloadResult.
     */
    public static final class DownloadCallback implements Function2 {
        public final String framesDir;
        public final String localPath;
        public final String petId;
        public final Function0<Unit> callback;
        public final String resourceUrl;

        public DownloadCallback(String framesDir, String localPath, String petId, Function0<Unit> callback, String resourceUrl) {
            this.framesDir = framesDir;
            this.localPath = localPath;
            this.petId = petId;
            this.callback = callback;
            this.resourceUrl = resourceUrl;
        }

        public void onDownloadResult(boolean success, String uri) {
            Logger.debug("download status " + success);
            // On success, decoding and playback continue as on the cached-file path; on failure
            // the caller is released and the flag cleared so a later request can start.
            if (success) {
                INSTANCE.runFrameLoadTask(petId, framesDir, callback);
            } else {
                if (callback != null) {
                    Unit invoke = callback.invoke();
                }
                mIsFlashPlaying = false;
            }
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            onDownloadResult(((Boolean) p1).booleanValue(), (String) p2);
            return Unit.INSTANCE;
        }
    }

    /**
     * Decodes every file in the frame directory, in the order returned by sortFilesByNumber, into
     * drawables stored under the pet id, then moves to the main thread to start playback.
     */
    public static final class FrameLoadTask extends BaseTask {
        public final String framesDir;
        public final String petId;
        public final Function0<Unit> callback;

        public FrameLoadTask(String framesDir, String petId, Function0<Unit> callback, NGRunnableEnum threadMode) {
            super(threadMode);
            this.framesDir = framesDir;
            this.petId = petId;
            this.callback = callback;
        }

        @Override
        public void run() {
            File directory = new File(framesDir);
            File[] files = directory.listFiles();
            // listFiles gives null when the path is not a readable directory; nothing is stored
            // then, and unless frames are already cached for this pet, startAnimation ends the
            // play.
            if (files != null) {
                ArrayList<BitmapDrawable> drawables = new ArrayList<>();
                for (File file : FlashResourceCache.instance.sortFilesByNumber(files)) {
                    long start = System.currentTimeMillis();
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    BitmapDrawable drawable = new BitmapDrawable(ResourceUtils.getResources2(), bitmap);
                    drawables.add(drawable);
                    Logger.debug(file.getAbsolutePath() + ", duration=" + (System.currentTimeMillis() - start));
                }
                // Replaces any earlier list for this pet.
                FRAME_CACHE.put(petId, drawables);
            }
            // The callback runs before startAnimation, both on the main thread.
            AppExecutors.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        Unit invoke = callback.invoke();
                    }
                    INSTANCE.startAnimation();
                }
            });
        }
    }
}
