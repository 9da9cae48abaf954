/*
 * Wraps a content view in a touch-forwarding FrameLayout and drives it as a floating overlay
 * through the shared OverlayManager. show and hide register and unregister it with the manager,
 * and they fire the onShown and onHidden hooks on each visibility change. Position changes are
 * also delegated to the manager. applyLayoutParams turns the stored content params into the params
 * the host uses: it resolves match-parent sizes against the screen and sets the window focus and
 * touch flags. The inner Container routes its touch callbacks back through overridable methods
 * here, which by default fall through to FrameLayout.
 */
package app.overlay2;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.util.display.ScreenUtil;

public class FloatingView {
    public final Context context;
    /**
     * Root view that owns the content. getPosition reads its layout params, so a position exists
     * only after a host has attached it.
     */
    public final Container container;
    public final OverlayManager manager;
    public View contentView;
    /**
     * Caller-supplied tag, 0 for the one-argument constructor; this class only stores and returns
     * it.
     */
    public final int type;
    /**
     * Both flags are read only in applyLayoutParams, so changing them affects a window only the
     * next time its params are built there.
     */
    public boolean focusable;
    public boolean touchable = true;
    /**
     * Set by show and cleared by hide; it guards the lifecycle hooks so each one fires once per
     * transition.
     */
    public boolean showing;
    /**
     * Captured in setContent; applyLayoutParams copies size, margins and gravity from it.
     */
    public ViewGroup.LayoutParams contentLayoutParams;

    public FloatingView(Context context) {
        this(context, 0);
    }

    public FloatingView(Context context, int type) {
        this.type = type;
        this.context = context;
        this.manager = OverlayManager.getInstance();
        this.container = new Container(context);
        // Focusable in touch mode so that requestFocus in show can succeed. Clickable so that the
        // container consumes taps the content does not handle.
        this.container.setFocusableInTouchMode(true);
        this.container.setClickable(true);
    }

    /**
     * Returns true for every activity here; a subclass can override it to refuse some hosts.
     */
    public boolean canShow(Activity activity) {
        return true;
    }

    public void moveBy(int dx, int dy) {
        // Example: at (100, 200), moveBy(10, -5) asks the manager for (110, 195).
        int[] position = this.getPosition();
        this.updatePosition(position[0] + dx, position[1] + dy);
    }

    public int[] getPosition() {
        int[] result = new int[2];
        ViewGroup.LayoutParams params = this.container.getLayoutParams();
        // Margin params, from an in-activity host, are checked before window params.
        // WindowManager.LayoutParams is not a MarginLayoutParams, so the two branches never
        // overlap. With neither, for example before attachment, the result stays (0, 0).
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            result[0] = marginParams.leftMargin;
            result[1] = marginParams.topMargin;
        } else if (params instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) params;
            result[0] = windowParams.x;
            result[1] = windowParams.y;
        }
        return result;
    }

    public void updatePosition(int x, int y) {
        this.manager.updateOverlayPosition(this, x, y);
    }

    public ViewGroup.LayoutParams applyLayoutParams(ViewGroup.LayoutParams params) {
        // Without stored content params, only the match-parent and flag steps below apply.
        if (null != this.contentLayoutParams) {
            params.width = this.contentLayoutParams.width;
            params.height = this.contentLayoutParams.height;
            // Margins are copied only when both the source and the target params support them.
            if (this.contentLayoutParams instanceof ViewGroup.MarginLayoutParams && params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) this.contentLayoutParams;
                ViewGroup.MarginLayoutParams newParams = (ViewGroup.MarginLayoutParams) params;
                newParams.leftMargin = contentParams.leftMargin;
                newParams.rightMargin = contentParams.rightMargin;
                newParams.topMargin = contentParams.topMargin;
                newParams.bottomMargin = contentParams.bottomMargin;
            }

            // Gravity is copied into either frame or window params; any other target keeps its own
            // gravity.
            if (this.contentLayoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) this.contentLayoutParams;
                if (params instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams newParams = (FrameLayout.LayoutParams) params;
                    newParams.gravity = contentParams.gravity;
                } else if (params instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) params;
                    windowParams.gravity = contentParams.gravity;
                }
            }
        }

        // -1 is MATCH_PARENT and is replaced with an absolute size. Example: a screen width of
        // 1080 with margins of 16 and 16 gives 1048. Window params have no margins, so they get
        // the full screen width.
        if (params.width == -1) {
            int width = ScreenUtil.getScreenWidth();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                width -= marginParams.leftMargin + marginParams.rightMargin;
            }

            params.width = width;
        }

        // Height follows the same rule, using the top and bottom margins.
        if (params.height == -1) {
            int height = ScreenUtil.getScreenHeight();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                height -= marginParams.topMargin + marginParams.bottomMargin;
            }

            params.height = height;
        }

        if (params instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) params;
            // 8: FLAG_NOT_FOCUSABLE
            if (this.focusable) {
                // -9 is ~8, so this clears only the not-focusable bit and keeps every other flag.
                windowParams.flags &= -9;
            } else {
                windowParams.flags |= 8;
            }

            // 16: FLAG_NOT_TOUCHABLE
            if (!this.touchable) {
                windowParams.flags |= 16;
            } else {
                // -17 is ~16, so this clears only the not-touchable bit.
                windowParams.flags &= -17;
            }
        }

        return params;
    }

    public void show() {
        // Registration and onShown happen only on the first show. Repeated calls still raise the
        // container and, when focusable, refocus it.
        if (!this.showing) {
            this.manager.register(this);
            this.showing = true;
            this.notifyShown();
        }

        this.container.bringToFront();
        if (this.focusable) {
            this.container.requestFocus();
        }

    }

    public void hide() {
        // Unregisters even when not showing, while onHidden fires only on a real shown-to-hidden
        // transition.
        this.manager.unregister(this);
        if (this.showing) {
            this.showing = false;
            this.notifyHidden();
        }

    }

    public void onShown() {
    }

    public void onHidden() {
    }

    public final void notifyShown() {
        this.onShown();
    }

    public final void notifyHidden() {
        this.onHidden();
    }


    public void setContentLayout(int layout) {
        // Inflated with the container as parent but not attached. The XML layout attributes
        // therefore become FrameLayout params, which setContentView passes on.
        View contentView = LayoutInflater.from(this.context).inflate(layout, this.container, false);
        this.setContentView(contentView);
    }

    public void setContentView(View view) {
        ViewGroup.LayoutParams params = view == null ? null : view.getLayoutParams();
        this.setContent(view, params);
    }

    public void setContent(View contentView, ViewGroup.LayoutParams params) {
        // Setting the same view again does nothing, even if the params differ. A null view empties
        // the container but keeps the previous contentLayoutParams.
        if (contentView != this.contentView) {
            this.contentView = contentView;
            this.container.removeAllViews();
            if (contentView != null) {
                ViewParent parent = contentView.getParent();
                // A view can have only one parent, so it is detached from any previous parent
                // before addView.
                if (parent != null && parent instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) parent;
                    group.removeView(contentView);
                }

                this.contentLayoutParams = params;
                // Missing params mean match-parent in both directions, and the content is always
                // centred in the container.
                int width = this.contentLayoutParams == null ? -1 : this.contentLayoutParams.width;
                int height = this.contentLayoutParams == null ? -1 : this.contentLayoutParams.height;
                this.container.addView(contentView, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
            }

        }
    }

    public View getContentView() {
        return this.contentView;
    }

    public boolean handleTouch(MotionEvent event) {
        return this.container.superTouchEvent(event);
    }

    public boolean dispatchTouch(MotionEvent event) {
        return this.container.superDispatchTouchEvent(event);
    }

    public boolean interceptTouch(MotionEvent event) {
        return this.container.superInterceptTouchEvent(event);
    }

    public Context getContext() {
        return this.context;
    }

    public FrameLayout getContainer() {
        return this.container;
    }

    public int getType() {
        return this.type;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * Each touch callback calls out to a FloatingView hook, and by default the hook calls back in
     * through a super method. FrameLayout behaviour is therefore kept unless a FloatingView
     * subclass overrides dispatchTouch, interceptTouch or handleTouch.
     */
    public class Container extends FrameLayout {
        public Container(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            return FloatingView.this.dispatchTouch(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return FloatingView.this.interceptTouch(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return FloatingView.this.handleTouch(event);
        }

        /**
         * The outer class cannot call the container's super methods directly, so these methods
         * expose them.
         */
        public boolean superDispatchTouchEvent(MotionEvent event) {
            return super.dispatchTouchEvent(event);
        }

        public boolean superInterceptTouchEvent(MotionEvent event) {
            return super.onInterceptTouchEvent(event);
        }

        public boolean superTouchEvent(MotionEvent event) {
            return super.onTouchEvent(event);
        }
    }
}
