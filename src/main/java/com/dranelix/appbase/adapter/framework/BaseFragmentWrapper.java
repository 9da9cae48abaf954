/*
 * Fragment base that builds its view from a bit set of flags and reuses rootView once it is set.
 * onCreateView inflates the pull-to-refresh or normal layout, adds a toolbar to the header when
 * asked, wires the stateful layout's empty, error and retry views, styles the toolbar, sets up
 * pull-to-refresh and then calls onCreateContent. Flags go through setFragmentFlags before the
 * first onCreateView. A loading overlay is created on demand and dismissed in onDestroy, and page
 * show, destroy, start and end events go to StatisticsUtil.
 */
package com.dranelix.appbase.adapter.framework;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;

import cn.com.dranelix.genericframework.ui.BaseFragment;
import cn.com.dranelix.uilib.stateview.SimpleStatefulLayout;

import com.dranelix.appbase.R;

import app.ui.base.BaseToolbar;
import app.ui.base.ToolbarListener;
import app.ui.base.ToolbarListenerAdapter;
import app.ui.base.loading.LoadingOverlay;
import app.util.KeyboardUtils;
import app.util.ResourceUtils;
import app.util.net.NetworkUtil;
import app.log.sink.StatisticsUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class BaseFragmentWrapper extends BaseFragment {

    /**
     * Set true at the start of the first view build, after which setFragmentFlags throws, because
     * the layout, toolbar and refresh choices have already been made from flags.
     */
    public boolean viewCreating = false;

    /**
     * Used as is when setFragmentFlags is never called: 18 is 0x12, which has neither 0x04 nor
     * 0x80, so no header toolbar is added and the normal layout is inflated.
     */
    public int flags = 18;

    /**
     * Last layout passed to setContentLayout; zero or below means nothing was inflated into the
     * content container.
     */
    public int contentLayoutId;


    {
        // This instance initializer runs on every construction, before the body of any subclass
        // constructor, so subclasses can still change these settings there.
        setKeepAlive(true);
        setAnimations(R.anim.open_slide_in, R.anim.open_slide_out, 0, R.anim.close_slide_out);
    }

    // 0x80 selects the pull-to-refresh layout
    @LayoutRes public int getLayoutResId() {
        return (flags & 0x80) != 0 ? R.layout.base_fragment_wrapper_ptr : R.layout.base_fragment_wrapper_normal;
    }

    public SimpleStatefulLayout getStatefulLayout() {
        return statefulLayout;
    }

    public BaseToolbar getToolbar() {
        return toolbar;
    }

    public void dismissLoading() {
        if (loader != null) loader.hide();
    }

    // 0x08 selects the sub toolbar
    public BaseToolbar createToolbar(LayoutInflater inflater, ViewGroup container) {

        // Inflated with attachToRoot false so the caller decides where it goes; setupHeader adds
        // it to the header container.
        return (flags & 0x08) != 0 ? (BaseToolbar) inflater.inflate(R.layout.common_sub_toolbar, container, false)
                : (BaseToolbar) inflater.inflate(R.layout.common_toolbar, container, false);
    }

    public void setFragmentFlags(int flags) {
        // Once onCreateView has set viewCreating, the view was already built from the old flags,
        // so a late change is refused.
        if (viewCreating) {
            throw new RuntimeException(ResourceUtils.getString2(R.string.exception_request_fragment));
        }
        // check flags consistency: each pair of bits gets a default when none of it is set
        if ((flags & 0x06) == 0) flags |= 0x04;

        if ((flags & 0x18) == 0) flags |= 0x10;

        if ((flags & 0x60) == 0) flags |= 0x20;

        if ((flags & 0x180) == 0) flags |= 0x80;

        // Trace: passing 0 adds 0x04, 0x10, 0x20 and 0x80, storing 0xB4; passing 0x08 keeps the
        // sub-toolbar bit and adds the other three defaults, storing 0xAC.
        this.flags = flags;
    }

    /**
     * set Content Layout ID
     */
    public void setContentLayout(@LayoutRes int layoutId) {
        contentLayoutId = layoutId;
        // Zero skips inflation, but ButterKnife still binds against rootView so fields in the base
        // layout resolve; layoutInflater and rootView both come from onCreateView.
        if (contentLayoutId > 0) {
            ViewGroup fl = findView(R.id.fragment_content_container);
            // Given a parent, this inflate overload attaches the new views to the content
            // container directly.
            layoutInflater.inflate(contentLayoutId, fl);
        }
        ButterKnife.bind(this, rootView);
    }

    public abstract void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Does nothing when the inflated layout has no ptr_layout view.
     */
    public final void setupPtrLayout() {
        if (ptrLayout == null) return;

        final View headerView = getHeaderView();
        if (headerView != null) {
            ptrLayout.setHeaderView(headerView);
        }

        PtrHandler ptrHandler = getPtrHandler();
        if (ptrHandler == null) {
            // Fallback handler: checkCanDoRefresh returns false, so pulling does not start a
            // refresh and onRefreshBegin has nothing to do.
            ptrLayout.setPtrHandler(new PtrHandler() {
                @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return false;
                }

                @Override public void onRefreshBegin(PtrFrameLayout frame) {
                    // not implemented
                }
            });
        } else {
            ptrLayout.setPtrHandler(ptrHandler);
        }
    }

    /**
     * Hook for subclasses; null leaves pull-to-refresh inert through the fallback handler in
     * setupPtrLayout.
     */
    public PtrHandler getPtrHandler() {
        return null;
    }

    public PtrFrameLayout getPtrFrame() {
        return ptrLayout;
    }

    /**
     * Hook; a non-null view replaces the refresh layout's header, while null keeps the layout's
     * own.
     */
    public View getHeaderView() {
        return null;
    }

    public void configureToolbar(BaseToolbar toolbar) {
        // The sub-toolbar branch only installs a back action and leaves colors and icons
        // untouched.
        if ((flags & 0x08) != 0) {
            toolbar.setActionListener(new ToolbarListenerAdapter() {
                @Override public void onLeftItem1Click(View v) {
                    super.onLeftItem1Click(v);

                    if (rootView != null) {
                        // The keyboard is hidden first, using the root view, before the activity
                        // handles back.
                        KeyboardUtils.hideKeyboard(getActivity(), rootView);
                    }
                    getActivity().onBackPressed();
                }
            });
        } else {
            // The common-toolbar branch applies colors, a centered title and the back icon, and
            // maps the left button to finishHostIfIdle; the other buttons do nothing.
            toolbar.setBgColor(ResourceUtils.getColor2(R.color.toolbar_bg_color));
            toolbar.setTitleAlignCenter(true);
            toolbar.setmSectionTitleColor(ResourceUtils.getColor2(R.color.toolbar_title_color));
            toolbar.setBgColorRgb(0, 1, R.drawable.cm_back_icon_white_n);
            toolbar.setActionListener((new ToolbarListener() {
                @Override public void onLeftItem1Click(View v) {
                    finishHostIfIdle();
                }

                @Override public void onRightItem1Click(View v) {
                    // not implemented
                }

                @Override public void onRightItem2Click(View v) {
                    // not implemented
                }

                @Override public void onRightItem3Click(View v) {
                    // not implemented
                }

                @Override public void onLeftItem2Click(View v) {
                    // not implemented
                }

                @Override public void onTitleClick(View v) {
                    // not implemented
                }
            }));
        }
    }

    public void showLoading2() {
        showLoadingMessage(null);
    }

    public void showLoadingMessage(String msg) {
        // The first call creates and shows the overlay; later calls reuse it and only change the
        // text through showMessage. showLoading2 passes a null message.
        if (loader == null) {
            loader = new LoadingOverlay(getActivity());
            loader.show(getActivity());
        }
        loader.showMessage(msg);
    }

    public void showContent() {
        // Both this and onRetry are no-ops when the layout has no state_layout.
        if (getStatefulLayout() != null) getStatefulLayout().showContent();
    }

    public void onRetry() {
        // Switches the stateful layout to its loading state; the error view's retry button calls
        // onRetry2, not this.
        if (getStatefulLayout() != null) getStatefulLayout().showLoading();
    }

    /**
     * Hook for the error view's retry button, reached only while NetworkUtil reports a connection.
     */
    public void onRetry2() {
        // sublass impl
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("UIWrapper", getClass().getName() + "#onCreateView()");

        // Building happens only while rootView is null; afterwards the same root is returned
        // again.
        if (rootView == null) {

            viewCreating = true;
            // Saved for setContentLayout, which needs an inflater after onCreateView has returned.
            layoutInflater = inflater;

            rootView = inflater.inflate(getLayoutResId(), container, false);
            // 0x04 adds the header toolbar
            if ((flags & 0x04) != 0) setupHeader();

            // The stateful layout is optional; when present, fresh empty and error views are
            // inflated without a parent and handed to it.
            statefulLayout = findView(R.id.state_layout);
            if (statefulLayout != null) {
                View statefulLayout_empty = inflater.inflate(R.layout.stateful_layout_empty, null);
                View statefulLayout_error = inflater.inflate(R.layout.stateful_layout_error, null);
                statefulLayout.setErrorView(statefulLayout_error);
                statefulLayout.setEmptyView(statefulLayout_empty);
                statefulLayout.setErrorRetryOnClickListener(new View.OnClickListener() {

                    @Override public void onClick(View view) {
                        // Taps while offline are ignored, so the error view stays up.
                        if (!NetworkUtil.isNetworkConnected(getActivity())) return;
                        onRetry2();
                    }
                });
            }

            // Only setupHeader sets toolbar, so configureToolbar runs only when flag 0x04 added a
            // header.
            if (toolbar != null) {
                configureToolbar(toolbar);
            }

            // Null when the chosen layout has no ptr_layout, which skips refresh setup.
            ptrLayout = this.<PtrClassicFrameLayout>findView(R.id.ptr_layout);
            if (ptrLayout != null) {
                setupPtrLayout();
            }
            // Called last, once the header, state views and refresh layout exist, so subclasses
            // can use them and call setContentLayout.
            onCreateContent(inflater, container, savedInstanceState);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // A reused root may still sit in its previous container; a View can have only one
            // parent, so it is detached before being returned.
            if (parent != null) parent.removeView(rootView);
        }

        // Sent on every call, reuse included.
        StatisticsUtil.onEventWithLabel("PageShow", getClass().getSimpleName());
        return rootView;
    }


    @Override public void onDestroy() {
        Log.d("UIWrapper", getClass().getName() + "#onDestroy()");

        // Dismissed only if showLoadingMessage ever created it.
        if (loader != null) loader.dismiss(getActivity());
        StatisticsUtil.onEventWithLabel("PageDestroy", getClass().getSimpleName());
        super.onDestroy();
    }

    @Override public void onDestroyView() {
        Log.d("UIWrapper", getClass().getName() + "#onDestroyView()");
        super.onDestroyView();
    }

    @Override public Class getPageClass() {
        return null;
    }

    @Override public void onPause() {
        super.onPause();
        // Together with onResume, times the page per concrete class: start on resume, end on
        // pause.
        StatisticsUtil.onPageEnd(getClass());
    }

    @Override public void onResume() {
        super.onResume();
        StatisticsUtil.onPageStart(getClass());
    }

    // key helper methods

    public <T extends View> T findView(@IdRes int resId) {
        // Unchecked cast to the caller's type; returns null before the first build or when the id
        // is absent, and a mismatched type fails with ClassCastException where the result is
        // assigned.
        return rootView != null ? (T) rootView.findViewById(resId) : null;
    }
    // UI magic

    public final void setupHeader() {
        // The header container must exist in the inflated layout; the toolbar is inflated against
        // it for layout params, then added explicitly.
        ViewGroup flHeader = findView(R.id.fragment_header_container);
        toolbar = createToolbar(layoutInflater, flHeader);
        if (toolbar != null) {
            flHeader.addView(toolbar);
        }
    }

    public View rootView;

    public View getMRootView() {
        return rootView;
    }

    public void showLoading() {
        // showLoading and showLoadingView both route to showLoading2, and hideLoadingView to
        // dismissLoading.
        showLoading2();
    }

    public void showLoadingView() {
        showLoading2();
    }

    public void hideLoadingView() {
        dismissLoading();
    }

    public LayoutInflater layoutInflater;

    public BaseToolbar toolbar;

    public SimpleStatefulLayout statefulLayout;

    public PtrClassicFrameLayout ptrLayout;

    /**
     * Created lazily by showLoadingMessage and dismissed in onDestroy; dismissLoading only hides
     * it.
     */
    public LoadingOverlay loader;

}
