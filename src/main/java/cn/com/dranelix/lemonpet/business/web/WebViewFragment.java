/*
 * Hosts a WebView page whose url, title and show_title flag come from fragment data.
 * onCreateContent sets the layout, installs the two client classes, loads the url if there is one
 * and picks the first toolbar title. WebChromeClientImpl then drives mProgressBar and page titles.
 * WebViewClientImpl slides the bar away when a page finishes and decides where each navigated URL
 * goes. Back presses step through WebView history before reaching the fragment's default handling.
 * Both client classes are inner classes, so they read the fragment's fields and toolbar directly.
 */
package cn.com.dranelix.lemonpet.business.web;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.com.dranelix.appui.ObservableWebView;
import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.widget.BaseFragmentWithToolbar;

import com.dranelix.appbase.adapter.framework.BaseResizeActivityWrapper;

import app.ui.base.BaseToolbar;
import app.util.Logger;
import app.router.PageRouter;
import app.router.UrlUtils;

public class WebViewFragment extends BaseFragmentWithToolbar {

    @BindView(R.id.mWebView)
    public ObservableWebView mWebView;

    @BindView(R.id.mProgressBar)
    public ProgressBar mProgressBar;

    /**
     * Read from fragment data under "url"; when it is null nothing is loaded.
     */
    public String url;
    /**
     * When true, every page title replaces the toolbar title; when false, a page title is used
     * only while the toolbar title is empty.
     */
    public boolean showTitle = false;

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(2131493302);
        // Installs the clients before loadUrl so the first page's progress and finish events reach
        // them.
        initWebView();
        this.url = getFragmentData().getString("url");
        if (this.url != null) {
            mWebView.loadUrl(this.url);
        }
        this.showTitle = getFragmentData().getBoolean("show_title", false);

        String title = getFragmentData().getString("title");
        if (!TextUtils.isEmpty(title)) {
            getToolbar().setTitle(title);
        } else {
            // TextUtils.isEmpty guards a null url before contains is called; a url containing
            // "faq" gets a fixed title string.
            if (!TextUtils.isEmpty(url) && url.contains("faq")) {
                getToolbar().setTitle("\u95ee\u9898\u8be6\u60c5");
            } else {
                // An empty title lets onReceivedTitle fill in the page's own title later.
                getToolbar().setTitle("");
            }
        }
    }

    @Override
    public void configureToolbar(BaseToolbar toolbar) {
        super.configureToolbar(toolbar);
    }

    @Override
    public boolean shouldInterceptBack() {
        // Consumes the back press while the WebView has history, so back walks pages before
        // leaving the fragment.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return super.shouldInterceptBack();
        }
    }

    public final void initWebView() {
        mWebView.setWebChromeClient(new WebChromeClientImpl());
        mWebView.setWebViewClient(new WebViewClientImpl());
    }

    public final boolean isHttpUrl(String url) {
        if (url.startsWith("http")) {
            return true;
        }
        return false;
    }

    public final boolean isFileUrl(String url) {
        if (url.startsWith("file://")) {
            return true;
        }
        return false;
    }

    public final void animateProgressOut() {
        final ProgressBar view = mProgressBar;
        // Over 500 ms the bar slides right by its own width and up by its own height.
        ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", 0.0F, (float)view.getWidth());
        ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "translationY", 0.0F, (float)(-view.getHeight()));
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500L);
        animatorSet.play(translateX).with(translateY);
        animatorSet.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                // Hides the bar and resets its position and progress so the next onProgressChanged
                // shows it in place, starting from 0.
                mProgressBar.setVisibility(View.GONE);
                mProgressBar.setTranslationX(0.0F);
                mProgressBar.setTranslationY(0.0F);
                mProgressBar.setProgress(0);
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationStart(Animator animation) {
            }
        });
        animatorSet.start();
    }

    public class WebViewClientImpl extends WebViewClient {
        /**
         * Holds the code of the last load error, or 0 if no error has arrived.
         */
        public int errorCode = 0;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.d("WebView onPageFinished: " + url);
            animateProgressOut();

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.d("WebView onPageStarted: " + url);
        }

        /**
         * The WebResourceError overload used from API 23; the older overload below gets the code
         * as a plain int.
         */
        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (error != null) {
                this.errorCode = error.getErrorCode();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            this.errorCode = errorCode;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Share URLs go to PageRouter, and returning true keeps the WebView from loading them.
            if (UrlUtils.isShareUrl(url)) {
                PageRouter.dispatchUrl(view, url);
                return true;
            }
            // http, https and file URLs load in this same WebView.
            if (isHttpUrl(url) || isFileUrl(url)) {
                view.loadUrl(url);
                return true;
            }
            // other schemes are handed to an external app
            try {
                Uri parse = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                // Uses FLAG_ACTIVITY_NEW_TASK for the external app.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Activity activity = getActivity();
                // With no activity, or one that is finishing, the intent is dropped, yet true is
                // still returned, so the WebView does not load the URL.
                if (activity != null && !activity.isFinishing()) {
                    activity.startActivity(intent);
                }
                return true;

            } catch (final Exception e) {
                e.printStackTrace();
                return false;
            }

        }
    }

    public class WebChromeClientImpl extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress runs from 0 to 100, so every update shows the bar, including 100;
            // onPageFinished then animates it out.
            if (newProgress <= 100) {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            if (showTitle) {
                getToolbar().setTitle(title);
            }
            // Fills in the title only when the toolbar has none; when showTitle is true the branch
            // above has already set it.
            if (TextUtils.isEmpty(getToolbar().getTitle())) {
                getToolbar().setTitle(title);
            }
        }
    }

    @Override
    public Class getPageClass() {
        // Names the activity class this page is hosted in.
        return BaseResizeActivityWrapper.class;
    }
}
