/*
 * A FrameLayout that treats every child except its three state views as content, and shows either
 * all the content or exactly one state view. State views are inflated lazily on first get, and
 * replaceStateView adds them at full size and hidden, so the show methods only switch visibility.
 * Replacing a view removes the old one first. The retry listener and the error view can be set in
 * either order, because both setters call bindRetry.
 */
package cn.com.dranelix.uilib.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranelix.appbase.R;

/**
 * A frame whose own children are the content, with a loading, an empty and an error view laid over
 * them: one state shows at a time. The empty and error views can be replaced; the error view's
 * retry control (id stateful_error_retry, else the whole view) calls the retry listener.
 */
public class SimpleStatefulLayout extends FrameLayout {
    /**
     * Each of these stays null until its getter or setter adds it. show tells state views apart
     * from content only by comparing each child with these three references.
     */
    public View loadingView;
    public View emptyView;
    public View errorView;
    public OnClickListener errorRetryListener;

    public SimpleStatefulLayout(Context context) {
        this(context, null);
    }

    public SimpleStatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleStatefulLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEmptyView(View view) {
        // A null view only removes the old empty view, and the next getEmptyView then inflates the
        // default one again.
        emptyView = replaceStateView(emptyView, view);
    }

    public View getEmptyView() {
        if (emptyView == null) {
            // Inflated with attachToRoot false, so that replaceStateView adds it exactly once,
            // with MATCH_PARENT params and hidden.
            setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.stateful_layout_empty, this, false));
        }
        return emptyView;
    }

    public void setErrorView(View view) {
        errorView = replaceStateView(errorView, view);
        // Rebinding attaches a listener that was set earlier to the new view's retry control.
        bindRetry();
    }

    public View getErrorView() {
        if (errorView == null) {
            setErrorView(LayoutInflater.from(getContext()).inflate(R.layout.stateful_layout_error, this, false));
        }
        return errorView;
    }

    public View getLoadingView() {
        if (loadingView == null) {
            loadingView = replaceStateView(null, LayoutInflater.from(getContext()).inflate(R.layout.stateful_layout_progress, this, false));
        }
        return loadingView;
    }

    public void setErrorRetryOnClickListener(OnClickListener listener) {
        errorRetryListener = listener;
        bindRetry();
    }

    public void setEmptyText(int textRes) {
        setEmptyText(getContext().getString(textRes));
    }

    public void setEmptyText(CharSequence text) {
        // This creates the default empty view if none exists. A custom empty view without
        // stateful_empty_text keeps its text unchanged.
        TextView textView = getEmptyView().findViewById(R.id.stateful_empty_text);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setEmptyImageResource(int drawableRes) {
        ImageView imageView = getEmptyView().findViewById(R.id.stateful_empty_image);
        if (imageView != null) {
            imageView.setImageResource(drawableRes);
        }
    }

    public void showContent() {
        show(null);
    }

    public void showLoaded() {
        showContent();
    }

    public void showLoading() {
        show(getLoadingView());
    }

    public void hideLoading() {
        // Acts only while the loading view is visible, so it never undoes an empty or error state
        // that was shown in the meantime.
        if (loadingView != null && loadingView.getVisibility() == VISIBLE) {
            showContent();
        }
    }

    /**
     * Leaves the loading state once the content is in place.
     */
    public void updateState() {
        showContent();
    }

    public void showEmpty() {
        show(getEmptyView());
    }

    public void showError() {
        show(getErrorView());
    }

    /**
     * Shows the given state view over hidden content, or the content when it is null.
     */
    public void show(View stateView) {
        // Example: with content children A and B plus the error view, show(errorView) hides A and
        // B and shows the error view. show(null) shows A and B and hides every state view.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == loadingView || child == emptyView || child == errorView;
            if (stateView == null) {
                child.setVisibility(isState ? GONE : VISIBLE);
            } else {
                child.setVisibility(child == stateView ? VISIBLE : GONE);
            }
        }
    }

    public View replaceStateView(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            // Added hidden so that creating a state view never covers the content until a show
            // call picks it.
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    public void bindRetry() {
        if (errorView == null) {
            return;
        }
        View retry = errorView.findViewById(R.id.stateful_error_retry);
        (retry != null ? retry : errorView).setOnClickListener(errorRetryListener);
    }
}
