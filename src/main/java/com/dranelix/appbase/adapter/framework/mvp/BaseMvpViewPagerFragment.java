/*
 * Gives a view-pager fragment the same presenter wiring as the plain MVP fragment. The view-state
 * calls go directly to the inherited statefulLayout field instead of a getter. onCreate lazily
 * builds the MvpDelegate, creates the presenter and attaches it with the saved state. Start,
 * resume, pause and stop are forwarded after super, and onDestroy detaches the view before super.
 */
package com.dranelix.appbase.adapter.framework.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dranelix.appbase.adapter.framework.BaseViewPagerFragmentWrapper;

import app.mvp.BasePresenter;
import app.mvp.MvpDelegate;
import app.mvp.PresenterView;
import app.mvp.ViewProvider;

/**
 * 基础MVP Fragment
 *
 * @param <P> 自定义Presenter
 * @param <V> 自定义View
 */
public abstract class BaseMvpViewPagerFragment<P extends BasePresenter<V>, V extends PresenterView> extends BaseViewPagerFragmentWrapper implements ViewProvider<P, V>, PresenterView {
    // 代理
    public MvpDelegate<P, V> mvpDelegate;
    // presenter
    public P presenter;

    @Override
    public V getMvpView() {
        // The cast is unchecked and is only valid if the subclass implements V.
        return (V) this;
    }

    @Override
    public void showContent() {
        // statefulLayout is read directly, so these calls need the wrapper to have assigned it
        // first.
        statefulLayout.showContent();
    }

    @Override
    public void showLoading() {
        statefulLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        statefulLayout.hideLoading();
    }

    @Override
    public void showError() {
        statefulLayout.showError();
    }

    @Override
    public void showEmpty() {
        statefulLayout.showEmpty();
    }

    /**
     * 获取P
     */
    @Override
    public P getPresenter() {
        return presenter;
    }

    /**
     * 获取P的代理。用于绑定P的生命周期
     */
    public MvpDelegate<P, V> getMvpDelegate() {
        // The delegate is created once and shared by createPresenter and attachPresenter.
        if (mvpDelegate == null) {
            mvpDelegate = new MvpDelegate<>(this);
        }
        return mvpDelegate;
    }

    /**
     * 初始化P
     */
    public P initPresenter() {
        if (presenter == null) {
            // Only the first call creates a presenter; later calls return the same one.
            presenter = getMvpDelegate().createPresenter();
        }
        return presenter;
    }

    /**
     * Fragment创建
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creation has to come before attachPresenter, which receives the possibly null saved
        // state.
        initPresenter();
        getMvpDelegate().attachPresenter(savedInstanceState);
    }

    /**
     * Fragment销毁
     */
    @Override
    public void onDestroy() {
        // The view is detached before the framework teardown, mirroring onCreate's order.
        getPresenter().detachView();
        super.onDestroy();
    }

    /**
     * 视图销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 失去焦点
     */
    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onPause();
    }

    /**
     * 获取焦点
     */
    @Override
    public void onResume() {
        super.onResume();
        // The presenter callback always follows the framework's own resume.
        getPresenter().onResume();
    }

    /**
     * 界面可见
     */
    @Override
    public void onStart() {
        super.onStart();
        getPresenter().onStart();
    }

    /**
     * 界面不可见
     */
    @Override
    public void onStop() {
        super.onStop();
        getPresenter().onStop();
    }
}
