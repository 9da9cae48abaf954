/*
 * Places floating views into one of three kinds of host and moves them between hosts as activities
 * come and go. register records a view and attaches it. attach picks a target with selectTarget,
 * removes the view from its old target, adds it to the new one and records the pairing in
 * overlayTargets. The lifecycle callbacks update currentActivity and reattach every registered
 * view. Hosts are the current activity's decor view, a window added through WindowManagerCompat,
 * or a system WindowManager window, and each converts the view's earlier layout params so its
 * position carries over.
 */
package app.overlay2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.com.dranelix.appbase.env.RuntimeContext;

import java.util.ArrayList;
import java.util.HashMap;

import window.WindowManagerCompat;

/**
 * 悬浮窗管理
 */
public class OverlayManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Created lazily by getInstance; each construction registers another set of lifecycle
     * callbacks.
     */
    public static OverlayManager instance;

    /**
     * Registered views, reattached on every activity change.
     */
    public final ArrayList<FloatingView> overlays = new ArrayList<>();
    /**
     * Holds only views that were added to a target; attach, detach and updateOverlayPosition all
     * look views up here.
     */
    public final HashMap<FloatingView, OverlayTarget> overlayTargets = new HashMap<>();
    public final Context context;
    public final WindowManagerOverlay windowManagerOverlay;
    public final ApplicationOverlay applicationOverlay;

    /**
     * Null when no activity is current, which leaves type 1 views and the last fallback of
     * selectTarget without a host.
     */
    public Activity currentActivity;

    public static OverlayManager getInstance() {
        if (instance == null) {
            synchronized (OverlayManager.class) {
                if (instance == null) {
                    instance = new OverlayManager();
                }
            }
        }
        return instance;
    }

    public OverlayManager() {
        // The cast requires RuntimeContext to return the Application, which is needed to register
        // lifecycle callbacks.
        context = (Application) RuntimeContext.getApplicationContext();
        windowManagerOverlay = new WindowManagerOverlay(context);
        applicationOverlay = new ApplicationOverlay(context);
        // Seeded from ActivityTracker because the callbacks only report activities that change
        // after registration.
        currentActivity = ActivityTracker.getCurrentActivity();

        ((Application) context).registerActivityLifecycleCallbacks(this);
    }

    public void register(FloatingView overlay) {
        // A view that could not be attached is still kept in the list and retried on the next
        // activity change.
        attach(overlay);
        if (!overlays.contains(overlay)) {
            overlays.add(overlay);
        }
    }

    public void attach(FloatingView overlay) {
        OverlayTarget oldTarget = overlayTargets.get(overlay);
        OverlayTarget newTarget = selectTarget(overlay.getType());
        // Identity matches only the shared application and window-manager targets; selectTarget
        // builds a new ActivityOverlay each time, so activity-hosted views are always removed and
        // added again.
        if (oldTarget != null && oldTarget == newTarget) {
            return;
        }

        // A refused view stays where it was. When no activity is current, canShow is not asked.
        if (currentActivity != null && !overlay.canShow(currentActivity)) {
            return;
        }
        if (oldTarget != null) {
            // 从旧的移除
            oldTarget.removeView(overlay.getContainer());
            overlayTargets.remove(overlay);
        }

        // A null target, such as a type 1 view with no activity, leaves the view removed and
        // unmapped.
        if (newTarget != null) {
            // 添加到新的，并实时更新布局位置
            ViewGroup.LayoutParams params = overlay.applyLayoutParams(newTarget.createLayoutParams(overlay.getContainer().getLayoutParams()));
            newTarget.addView(overlay.getContainer(), params);
            // After a failed add the view stays unmapped, so updateOverlayPosition ignores it and
            // the next attach treats it as new.
            if (overlay.getContainer().getParent() != null) {
                overlayTargets.put(overlay, newTarget);
            }
        }
    }

    /**
     * For other types the order of preference is the WindowManagerCompat window, then a system
     * overlay window if permission is granted, then the current activity.
     */
    public OverlayTarget selectTarget(final int type) {
        // 类型1仅挂载到当前Activity
        if (type == 1) {
            if (currentActivity != null) {
                return new ActivityOverlay(currentActivity);
            }
            return null;
        }

        if (applicationOverlay.canDrawOverlay()) {
            return applicationOverlay;
        }

        if (OverlayPermission.canDrawOverlays(context)) {
            return windowManagerOverlay;
        }

        if (currentActivity != null) {
            return new ActivityOverlay(currentActivity);
        }
        return null;
    }

    /**
     * Tells whether a view could be shown outside an activity, using the same first two checks as
     * selectTarget.
     */
    public boolean canShowOverlay() {
        boolean canShow = false;
        if (applicationOverlay.canDrawOverlay()) {
            canShow  = true;
        } else {
            canShow = OverlayPermission.canDrawOverlays(context);
        }
        return canShow;
    }

    public void reattachAll(Activity activity) {
        // The activity argument is not used; every view is resolved against currentActivity.
        for (FloatingView overlay : overlays) {
            attach(overlay);
        }
    }

    public void unregister(FloatingView overlay) {
        detach(overlay);
        overlays.remove(overlay);
    }

    /**
     * Removes the view only when the container has a parent and a target is recorded. The map
     * entry is cleared in every case.
     */
    public void detach(FloatingView overlay) {
        ViewParent parent = overlay.getContainer().getParent();
        OverlayTarget target = overlayTargets.get(overlay);
        if (parent != null && target != null) {
            target.removeView(overlay.getContainer());
        }
        overlayTargets.remove(overlay);
    }


    /**
     * Does nothing for unmapped views, and errors from the target are dropped.
     */
    public void updateOverlayPosition(FloatingView floatingView, int newX, int newY) {
        OverlayTarget target = overlayTargets.get(floatingView);
        if (target != null) {
            try {
                target.updateLayout(floatingView.getContainer(), newX, newY);
            } catch (Throwable ignore) {
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed switch to the new activity; the identity check keeps a resume
        // that follows a start from reattaching twice.
        if (currentActivity != activity) {
            Activity origin = currentActivity;
            currentActivity = activity;
            reattachAll(origin);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (currentActivity != activity) {
            Activity origin = currentActivity;
            currentActivity = activity;
            reattachAll(origin);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only the current activity's stop clears it, so stopping an older activity after a newer
        // one started changes nothing. Reattaching with no activity removes every activity-hosted
        // view, moving views other than type 1 to a window when one is allowed.
        if (activity == currentActivity) {
            currentActivity = null;
            reattachAll(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the reference is cleared; views are not reattached here.
        if (activity == currentActivity) {
            currentActivity = null;
        }
    }

    /**
     * The parameter type lets each host convert any layout params into the kind its addView needs.
     */
    public interface OverlayTarget<T extends ViewGroup.LayoutParams> {

        void updateLayout(View v, int newX, int newY);

        // 显示到具体的容器中
        void addView(View view, T params);

        // 转换params类型
        T createLayoutParams(ViewGroup.LayoutParams params);

        void removeView(View view);
    }

    // 前台Activity
    public static class ActivityOverlay implements OverlayTarget<FrameLayout.LayoutParams> {
        public final FrameLayout decorView;

        public ActivityOverlay(Activity activity) {
            // The decor view is cast to FrameLayout; margins then place the view relative to its
            // top-left corner.
            decorView = (FrameLayout) activity.getWindow().getDecorView();
        }

        @Override
        public void updateLayout(View v, int newX, int newY) {
            try {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
                if (params != null) {
                    params.leftMargin = newX;
                    params.topMargin = newY;
                    // The margins serve as the x and y offsets inside the decor view.
                    decorView.updateViewLayout(v, params);
                }
            } catch (Throwable ignore) {
            }
        }

        @Override
        public void addView(View view, FrameLayout.LayoutParams params) {
            try {
                decorView.addView(view, params);
            } catch (Throwable ignore) {
            }
        }

        @Override
        public FrameLayout.LayoutParams createLayoutParams(ViewGroup.LayoutParams params) {
            FrameLayout.LayoutParams result = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // FrameLayout params are margin params, so views coming from another activity keep
            // their margins; window params supply x and y instead.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
                result.leftMargin = mlp.leftMargin;
                result.topMargin = mlp.topMargin;
            } else if (params instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) params;
                result.leftMargin = lp.x;
                result.topMargin = lp.y;
            }
            return result;
        }

        @Override
        public void removeView(View view) {
            try {
                decorView.removeView(view);
            } catch (Throwable ignore) {
            }
        }
    }

    public abstract static class BaseOverlayAdapter implements OverlayTarget<WindowManager.LayoutParams> {
        @Override
        public WindowManager.LayoutParams createLayoutParams(ViewGroup.LayoutParams params) {
            WindowManager.LayoutParams result = new WindowManager.LayoutParams();
            result.format = PixelFormat.RGBA_8888;
            result.width = WindowManager.LayoutParams.WRAP_CONTENT;
            result.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Touches outside the view go to windows behind it, and the window may extend past the
            // screen edges.
            result.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | 1 << 24;
            // With top-start gravity, x and y are offsets from the top-left corner.
            result.gravity = Gravity.START | Gravity.TOP;
            // From API 26, overlay windows must use TYPE_APPLICATION_OVERLAY; older versions use
            // the system alert type.
            if (Build.VERSION.SDK_INT >= 26) {
                result.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                result.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }

            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
                result.x = mlp.leftMargin;
                result.y = mlp.topMargin;
            } else if (params instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) params;
                result.x = lp.x;
                result.y = lp.y;
            }
            return result;
        }
    }

    public static class WindowManagerOverlay extends BaseOverlayAdapter {
        public final WindowManager windowManager;

        public WindowManagerOverlay(Context context) {
            // Obtained from the application context, so it is not tied to any activity.
            this.windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }

        @Override
        public void updateLayout(View v, int newX, int newY) {
            try {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) v.getLayoutParams();
                if (params != null) {
                    params.x = newX;
                    params.y = newY;
                    windowManager.updateViewLayout(v, params);
                }
            } catch (Throwable ignore) {
            }
        }

        @Override
        public void addView(View view, WindowManager.LayoutParams params) {
            try {
                // Failures are swallowed here; attach records this target only if the view got a parent.
                windowManager.addView(view, params);
            } catch (Throwable ignore) {
            }
        }

        @Override
        public void removeView(View view) {
            try {
                // Removes synchronously, so the view has no parent when this returns.
                windowManager.removeViewImmediate(view);
            } catch (Throwable ignore) {
            }
        }
    }

    public static class ApplicationOverlay extends BaseOverlayAdapter {
        public final Context context;

        public ApplicationOverlay(Context context) {
            this.context = context;
            // Runs at construction, before any canDrawOverlay or add call goes through
            // WindowManagerCompat.
            WindowManagerCompat.initStrategy();
        }

        @Override
        public void updateLayout(View v, int newX, int newY) {
            // 向上查找持有WindowManager.LayoutParams的视图
            View mWindow = v;
            WindowManager.LayoutParams params = null;
            // Climbs View parents from v until one carries WindowManager.LayoutParams, stopping at
            // the first parent that is not a View; if none is found nothing moves.
            while (mWindow != null) {
                ViewGroup.LayoutParams layoutParams = mWindow.getLayoutParams();
                if (layoutParams instanceof WindowManager.LayoutParams) {
                    params = (WindowManager.LayoutParams) layoutParams;
                    break;
                }
                ViewParent parent = mWindow.getParent();
                if (parent instanceof View) {
                    mWindow = (View) parent;
                } else {
                    mWindow = null;
                }
            }
            if (params != null) {
                params.x = newX;
                params.y = newY;
                WindowManagerCompat.updateViewLayout(v, params);
            }
        }

        @Override
        public void addView(View view, WindowManager.LayoutParams params) {
            WindowManagerCompat.addView(view, params);
        }

        public boolean canDrawOverlay() {
            // Decides whether selectTarget and canShowOverlay use this host first.
            return WindowManagerCompat.canShowWindow(context);
        }

        @Override
        public void removeView(View view) {
            WindowManagerCompat.removeView(view);
        }
    }
}
