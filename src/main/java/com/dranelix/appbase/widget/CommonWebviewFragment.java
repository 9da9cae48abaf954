/*
 * Shows a web page in a fragment with a toolbar, configured from fragment data. onCreate reads the
 * title and user-agent flags before the view exists; onCreateContent then wires the web clients
 * and loads the url. ChromeClient shows and advances the progress bar, and WebClient slides it
 * away when a page finishes. WebClient also records the last error code and decides how each
 * navigation is handled: share urls go to PageRouter, http and file urls load in place, and
 * anything else opens through an external VIEW intent. A back press steps through WebView history
 * before the default handling.
 */
package com.dranelix.appbase.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.dranelix.appui.ObservableWebView;

import com.dranelix.appbase.R;
import com.dranelix.appbase.adapter.framework.BaseFragmentWithToolbar;
import com.dranelix.appbase.adapter.framework.BaseResizeActivityWrapper;

import app.ui.base.BaseToolbar;
import app.util.DeviceUtil;
import app.router.PageRouter;
import app.router.UrlUtils;
import app.util.Logger;

public class CommonWebviewFragment extends BaseFragmentWithToolbar {

    /**
     * Both flags are assigned in onCreate. setupWebView and configureToolbar read them later, so
     * that order must hold.
     */
    public boolean showTitle = false;
    public boolean originalUa = false;
    public ObservableWebView webView;
    public ProgressBar progressBar;
    @Override
    public int getLayoutResId() {
        return R.layout.common_webview_fragment;
    }

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content layout must be set before the lookups, which search rootView.
        setContentLayout(R.layout.widget_common_webview_fragment);
        webView = rootView.findViewById(R.id.webview);
        progressBar = rootView.findViewById(R.id.progress_bar);
        setupWebView();

        // Without a url nothing is loaded and the WebView stays blank.
        String url = getFragmentData().getString("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void configureToolbar(@NonNull BaseToolbar toolbar) {
        super.configureToolbar(toolbar);
        String title = getFragmentData().getString("title");
        // The title is applied only when show_title is true and the title text is non-empty.
        if (showTitle && !TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
    }

    public final void setupWebView() {
        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new WebClient());
        // Only with original_ua is the user agent replaced by the DeviceUtil one; otherwise the
        // WebView default stays.
        if (originalUa) {
            WebSettings settings = webView.getSettings();
            settings.setUserAgentString(DeviceUtil.getUserAgent(getHostActivity()));
        }
    }

    /**
     * 是否是文件协议
     */
    public final boolean isFileScheme(String url) {
        return url.startsWith("file://");
    }

    /**
     * 是否是HTTP(s)协议
     */
    public final boolean isHttpScheme(String url) {
        return url.startsWith("http");
    }

    /**
     * ProgressBar从0%动画到100%的过程，隐藏它
     */
    public static void hideProgressAnimated(CommonWebviewFragment commonWebviewFragment) {
        // The static helpers let the inner client classes reach these methods.
        commonWebviewFragment.animateProgressOut();
    }

    public static boolean isHttpUrl(CommonWebviewFragment commonWebviewFragment, String url) {
        return commonWebviewFragment.isHttpScheme(url);
    }

    public static boolean isFileUrl(CommonWebviewFragment commonWebviewFragment, String url) {
        return commonWebviewFragment.isFileScheme(url);
    }


    /**
     * 进度条隐藏动画
     */
    public final void animateProgressOut() {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(progressBar, "translationX", 0.0F, progressBar.getWidth());// 水平移动
        ObjectAnimator translationYAni = ObjectAnimator.ofFloat(progressBar, "translationY", 0.0F, -progressBar.getHeight());// 垂直移动

        AnimatorSet set = new AnimatorSet();
        set.setDuration(500L);
        set.play(alphaAnimator).with(translationYAni);
        set.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                // Position and progress are reset after hiding, so the next load starts the bar at
                // 0 in its usual place.
                progressBar.setVisibility(View.GONE);
                progressBar.setTranslationX(0.0F);
                progressBar.setTranslationY(0.0F);
                progressBar.setProgress(0);
            }
        });
        set.start();
    }

    public class WebClient extends WebViewClient {

        /**
         * Holds the last reported error code. It is 0 until an error arrives and is never reset
         * here.
         */
        public int errorCode = 0;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.debug("WebView onPageFinished: " + url);
            hideProgressAnimated(CommonWebviewFragment.this);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.debug("WebView onPageStarted: " + url);
        }

        /**
         * Returning true stops the WebView's own load, so http and file urls are reloaded
         * explicitly. A url like "tel:123" is sent as an ACTION_VIEW intent with NEW_TASK. That
         * still returns true when the activity is missing or finishing and the intent is skipped.
         * If starting it throws, for example when no app handles it, false lets the WebView try
         * the url itself.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (UrlUtils.isShareUrl(url)) {
                PageRouter.dispatchUrl(view, url);
            } else if (isHttpUrl(CommonWebviewFragment.this, url) || isFileUrl(CommonWebviewFragment.this, url)) {
                view.loadUrl(url);
            } else {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Activity activity = getHostActivity();
                    if (activity != null && !activity.isFinishing()) {
                        activity.startActivity(intent);
                    }
                    return true;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return false;
            }
            return true;
        }

        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (error != null) {
                errorCode = error.getErrorCode();
            }
        }

        public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webview, errorCode, description, failingUrl);
            this.errorCode = errorCode;
        }
    }

    public class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Each update makes the bar visible again, so it reappears for every new load after
            // being hidden.
            if (newProgress <= 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public Class getPageClass() {
        // Sets which host activity class this page is shown in.
        return BaseResizeActivityWrapper.class;
    }

    @Override
    public boolean shouldInterceptBack() {
        // While there is history, a back press navigates the page instead of leaving the fragment.
        if (webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.shouldInterceptBack();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle = getFragmentData().getBoolean("show_title", false);
        originalUa = getFragmentData().getBoolean("original_ua", false);
    }
}
