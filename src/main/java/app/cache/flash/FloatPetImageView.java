/*
 * Image view that serves as a full-screen, non-draggable floating window: it returns itself as its
 * view, uses its hash code as window id, and stretches any drawable to its bounds with FIT_XY.
 */
package app.cache.flash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.overlay.window.FloatWindowView;
import app.overlay.window.PetWindowInfo;
import app.util.display.ScreenUtil;

import cn.com.dranelix.appbase.env.RuntimeContext;

/**
 * AppCompatImageView capable of hosting floating windows.
 */
public final class FloatPetImageView extends androidx.appcompat.widget.AppCompatImageView implements FloatWindowView {

    /**
     * Starts at the origin, sized to screen width and real screen height minus the status bar,
     * computed once per instance; EdgeFlashController.setPaused may resize it later.
     */
    public final PetWindowInfo petWindowInfo = new PetWindowInfo(0, 0, ScreenUtil.getScreenWidth(), ScreenUtil.getRealScreenHeight() - ScreenUtil.getStatusBarHeight(RuntimeContext.getApplicationContext()));

    @Override()
    public int getFloatWindowId() {
        // The window manager keys windows by this id, so each instance maps to its own entry.
        return this.hashCode();
    }

    @Override()
    public PetWindowInfo getPetWindowInfo() {
        return this.petWindowInfo;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isDraggable() {
        return false;
    }

    public FloatPetImageView(Context context) {
        this(context, null);
    }

    public FloatPetImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatPetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_XY);
    }


    public interface Listener {
        void onDetached(FloatPetImageView view);

        void onAttached(FloatPetImageView view);
    }
}
