/*
 * Binds a presenter to this fragment's lifecycle and routes the view-state calls to the stateful
 * layout from the base wrapper. In onCreate the presenter is created through a lazily built
 * MvpDelegate and then attached with the saved state. Start, resume, pause and stop are passed on
 * to the presenter after the framework call, and onDestroy detaches the view first. The lifecycle
 * overrides read the presenter field, so they rely on onCreate having filled it.
 */
package com.dranelix.appbase.adapter.framework.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper;

import app.mvp.BasePresenter;
import app.mvp.MvpDelegate;
import app.mvp.PresenterView;
import app.mvp.ViewProvider;

/**
 * 框架层
 * 基础MVP Fragment
 *
 * @param <P> 自定义Presenter
 * @param <V> 自定义View
 */
public abstract class BaseMvpFragment<P extends BasePresenter<V>, V extends PresenterView> extends BaseFragmentWrapper implements ViewProvider<P, V>, PresenterView {
    // presenter
    public P presenter;
    // 代理
    public MvpDelegate<P, V> mvpDelegate;

    /**
     * 展示内容
     */
    @Override
    public void showContent() {
        // This and the other view-state methods pass straight through to the layout returned by
        // getStatefulLayout.
        getStatefulLayout().showContent();
    }

    @Override
    public V getMvpView() {
        // Unchecked cast: it only holds when the concrete subclass also implements V. Otherwise
        // the ClassCastException appears wherever the caller uses the result as V.
        return (V) this;
    }

    /**
     * 展示加载中
     */
    @Override
    public void showLoading() {
        getStatefulLayout().showLoading();
    }

    /**
     * 隐藏加载中
     */
    @Override
    public void hideLoading() {
        getStatefulLayout().hideLoading();
    }

    /**
     * 展示错误
     */
    @Override
    public void showError() {
        getStatefulLayout().showError();
    }

    /**
     * 获取P
     */
    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void showEmpty() {
        getStatefulLayout().showEmpty();
    }

    /**
     * 获取P的代理。用于绑定P的生命周期
     */
    public MvpDelegate<P, V> getMvpDelegate() {
        // The delegate is built on first use and then reused, so createPresenter and
        // attachPresenter act on the same instance.
        if (mvpDelegate == null) {
            mvpDelegate = new MvpDelegate<>(this);
        }
        return mvpDelegate;
    }

    /**
     * 初始化P
     */
    public P initPresenter() {
        // The guard makes repeat calls return the existing presenter instead of creating a new
        // one.
        if (presenter == null) {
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
        // The presenter has to exist before attachPresenter runs. savedInstanceState is null on a
        // first creation.
        initPresenter();
        getMvpDelegate().attachPresenter(savedInstanceState);
    }

    /**
     * Fragment销毁
     */
    @Override
    public void onDestroy() {
        // The presenter is detached before super.onDestroy, the reverse of onCreate where super
        // runs first.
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
        // In each of pause, resume, start and stop the presenter is told after the framework
        // callback.
        getPresenter().onPause();
    }

    /**
     * 获取焦点
     */
    @Override
    public void onResume() {
        super.onResume();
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
