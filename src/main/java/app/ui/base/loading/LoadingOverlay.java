/*
 * Full-screen loading overlay that inflates its own progress layout and attaches itself on top of
 * an activity's content frame. show adds it, and showMessage makes it visible and starts the
 * spinner with optional text. hide only makes it gone and leaves it attached, while dismiss stops
 * the spinner and detaches it. It is clickable by default, so it consumes taps meant for the views
 * beneath it.
 */
package app.ui.base.loading;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranelix.appbase.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 加载中
 */
public class LoadingOverlay extends RelativeLayout {

    public AVLoadingIndicatorView indicatorView;
    public TextView messageView;
    public boolean clickable = true;

    public LoadingOverlay(Context context) {
        this(context, null);
    }

    public LoadingOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as root, so the layout's children are added directly here and
        // the findViewById lookups below can find them.
        inflate(context, R.layout.stateful_layout_progress, this);
        indicatorView = findViewById(R.id.loading_indicator_view);
        messageView = findViewById(R.id.loading_tv);
        indicatorView.setIndicator("BallSpinFadeLoaderIndicator");
        setClickableState(clickable);
    }

    public void show(Activity activity) {
        if (activity == null) return;
        // Added last to the content frame, so it draws above the activity's own views. Calling
        // show again without dismiss would add a view that already has a parent, which addView
        // rejects with an exception.
        FrameLayout contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void dismiss(Activity activity) {
        FrameLayout contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        indicatorView.smoothToHide();
        contentView.removeView(this);
    }

    public void hide() {
        indicatorView.smoothToHide();
        setVisibility(View.GONE);
    }

    public void setClickableState(boolean clickable) {
        this.clickable = clickable;
        setClickable(clickable);
    }

    public void showMessage(String message) {
        setVisibility(View.VISIBLE);
        // Empty or null text hides the message line instead of showing a blank one.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
        indicatorView.smoothToShow();
    }
}
