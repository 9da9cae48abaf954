/*
 * Base class for framework pages. It carries a data Bundle, navigation flags and transition
 * animation ids, ties the fragment to a RouteManager, and forwards a result to an IResultListener
 * when the page ends. onCreate hands the fragment to the global environment's addFragment if no
 * RouteManager was injected, then registers it as a listener for each module name in its
 * ModuleListCompat annotation. onDestroy posts any pending result to the main thread and then
 * unregisters the same names. finishHostWithResult stores a bundle on the listener and asks a
 * BaseActivity host to pop, and the stored bundle is delivered from onDestroy.
 */
package cn.com.dranelix.genericframework.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import cn.com.dranelix.genericframework.basic.IResultListener;

import app.core.manager.EnvironmentAware;
import app.core.manager.Framework;
import app.core.manager.NotificationListener;
import app.core.manager.Notification2;
import app.core.manager.ModuleListCompat;
import app.core.manager.RouteManager;
import app.util.Logger;
import app.navigation.BaseActivity;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, EnvironmentAware, NotificationListener {
    /**
     * Page input; it starts as an empty Bundle and is null only if setFragmentData is given null.
     */
    public Bundle fragmentData;
    /**
     * Cleared to null after its result is posted in deliverPendingResult, so each listener fires
     * once.
     */
    public IResultListener resultListener;
    @Deprecated
    public IResultListener legacyResultListener;//不再使用此接口 用resultListener代替

    /**
     * These three flags are only set and read through the accessors below; nothing in this class
     * acts on them.
     */
    public boolean keepAlive;
    public boolean skipAnimation;
    public boolean resultPending;

    public RouteManager controller;

    /**
     * Stored only by setAnimations; this class never applies them itself.
     */
    public int enterAnim;//入场动画
    public int exitAnim;//退场动画
    public int popEnterAnim;//返回入场动画
    public int popExitAnim;//返回退场动画

    /**
     * Milliseconds of the last accepted click; starting at 0 lets the first click always pass
     * canClick.
     */
    public long lastClickTime = 0;

    public BaseFragment() {
        this.fragmentData = new Bundle();
    }

    @Override
    public void attachEnvironment(RouteManager environment) {
        this.controller = environment;
    }

    /**
     * 键盘是否打开<br/>
     * 返回true,说明键盘打开，且隐藏键盘<br/>
     * 返回false,说明键盘未打开
     * @param act
     * @param windowToken
     */
    public final boolean hideKeyboard(Context act, IBinder windowToken) {
        InputMethodManager inputMethodManager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the input method reports no active view there is nothing to hide, so false is
        // returned without a hide request.
        if(inputMethodManager != null && inputMethodManager.isActive()){
            return inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
        return false;
    }

    /**
     * Reads module names from a ModuleListCompat annotation on the runtime class, so a subclass's
     * own annotation counts. Without one, or if reading fails, the empty array makes the register
     * and unregister loops do nothing.
     */
    public final String[] getAnnotationValues(){
        String[] arrays = new String[]{};
        try {
            Class<?> cls = getClass();
            ModuleListCompat annotation = (ModuleListCompat) cls.getAnnotation(ModuleListCompat.class);//获取类上的注解
            if (annotation != null) {
                arrays = annotation.value();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrays;
    }

    public final void deliverPendingResult() {
        // A controller is needed whenever a listener is set; with no top activity nothing is
        // posted, and the listener keeps its bundle.
        if (this.resultListener != null && controller.getTopActivity() != null) {
            // Posting defers onResult until after the current callback, e.g. after onDestroy
            // returns. The listener is read again inside the Runnable because it may have been
            // replaced or cleared meanwhile. After notifying, both its bundle and this fragment's
            // reference are cleared, so the result goes out at most once.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (resultListenerOf(BaseFragment.this) != null) {
                        resultListenerOf(BaseFragment.this).notifyResult();
                        resultListenerOf(BaseFragment.this).setResultBundle(null);
                        setResultListenerOf(BaseFragment.this, null);
                    }
                }
            });
        }
    }

    /**
     * Only compares and never records. Example: with the last accepted click at 1000 ms, a click
     * at 1400 gives 400 < 500 and fails, while one at 1500 passes.
     */
    public final boolean canClick() {
        long time = System.currentTimeMillis();
        if(time - lastClickTime >= 500){
            return true;
        }else{
            return false;
        }
    }

    public Bundle getFragmentData() {
        return fragmentData;
    }

    public RouteManager getController() {
        return controller;
    }

    /**
     * getController, getEnvironment, getNotifier and getNavigator all return the same controller
     * field; getBundleArguments likewise returns fragmentData.
     */
    public RouteManager getEnvironment() {
        return controller;
    }

    public RouteManager getNotifier() {
        return controller;
    }

    public RouteManager getNavigator() {
        return controller;
    }

    public Bundle getBundleArguments() {
        return fragmentData;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Hands the bundle to the result listener and closes this page.
     */
    public void finishHostWithResult(Bundle bundle) {
        // The bundle is only stored here, and dropped if no listener is set. onResult sees it
        // later when deliverPendingResult runs from onDestroy, and the page closes only if
        // finishHostIfIdle's conditions hold.
        setResultBundle(bundle);
        finishHostIfIdle();
    }

    public String getClassName() {
        return getClass().getName();
    }

    public void hideSoftInput(){
        Activity act = null;
        if(controller != null){
            // Prefers the controller's top activity. Falls back to getActivity() when there is no controller
            // or no top activity.
            act = controller.getTopActivity();
        }
        if(act == null){
            act = getActivity();
        }
        // Without a focused view there is no window token, so the keyboard is left as is.
        if (act != null && null != act.getCurrentFocus()) {
            IBinder windowToken = act.getCurrentFocus().getWindowToken();
            if(windowToken != null){
                hideKeyboard(act, windowToken);
            }
        }
    }

    public boolean isResultPending() {
        return resultPending;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public boolean isSkipAnimation() {
        return skipAnimation;
    }

    public BaseFragment findFragment(String pascal) {
        return controller.getFragment(pascal);
    }

    public void onCover() {
        Logger.debug("BaseFragment", String.format("onCover class=%s", new Object[]{getClass().getSimpleName()}) + ", ref=" + this);
    }

    public void onUncover() {
        Logger.debug("BaseFragment", String.format("onUncover class=%s", new Object[]{getClass().getSimpleName()}) + ", ref=" + this);
    }

    public void finishHostIfIdle() {
        // Acts only for a BaseActivity host that is started and not already finishing; any other
        // host, or none, makes this a no-op.
        if (this.getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) this.getActivity();
            if (activity.isStarted() && !activity.isFinishing()) {
                activity.popOrExit();
            }
        }
    }

    /**
     * Does nothing while controller is null; onCreate calls it right after the optional
     * addFragment step.
     */
    public final void registerToController(){
        String[] moduleNames = getAnnotationValues();
        if(controller != null){
            for (int i = 0; i < moduleNames.length; i++) {
                controller.registerListener(moduleNames[i], this);
            }
        }
    }

    public final void unregisterFromController(){
        String[] moduleNames = getAnnotationValues();
        if(controller != null){
            for (int i = 0; i < moduleNames.length; i++) {
                controller.unregisterListener(moduleNames[i], this);
            }
        }
    }

    public boolean shouldInterceptBack() {
        return false;
    }

    public boolean handleKey(int keyCode, KeyEvent event) {
        return false;
    }

    public abstract Class getPageClass();

    public void onReceiveResult(Bundle bundle) {

    }

    @Override
    public void onNotify(Notification2 notification) {

    }

    /**
     * 设置数据包
     * @param fragmentData
     */
    public void setFragmentData(Bundle fragmentData) {
        this.fragmentData = fragmentData;
    }

    public void setResultPending(boolean resultPending) {
        this.resultPending = resultPending;
    }

    /**
     * 设置页进入和退出的动画
     * @param enterAnim
     * @param exitAnim
     * @param popEnterAnim
     * @param popExitAnim
     */
    public void setAnimations(int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.popEnterAnim = popEnterAnim;
        this.popExitAnim = popExitAnim;
    }

    /**
     * 设置交给结果监听器的数据
     * @param bundle
     */
    public void setResultBundle(Bundle bundle){
        // With no listener the bundle is silently dropped.
        if (resultListener != null) {
            resultListener.setResultBundle(bundle);
        }
    }

    ////////////////////////////////////////////////////////////////////////系统回调

    @Override
    public void onAttach(Context context) {
        Logger.debug("BaseFragment", String.format("onAttach class=%s", new Object[]{getClass().getSimpleName()}) + ", ref=" + this);
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        // Because this records the time, a subclass that calls super.onClick before canClick sees
        // false, so it should check canClick first.
        if (canClick()) {//距上次记录的点击超过500ms时更新点击时间
            lastClickTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("BaseFragment", String.format("onCreate class=%s", new Object[]{getClass().getSimpleName()}));
        super.onCreate(savedInstanceState);
        // Self-registration happens only when attachEnvironment has not already run; listener
        // registration follows either way.
        if(controller == null){
            Framework.getInstance().getEnvironment().addFragment(this);
        }
        registerToController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug("BaseFragment", String.format("onCreateView class=%s", new Object[]{getClass().getSimpleName()}));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        try {
            // Delivery only posts work, so onResult runs after this method finishes. An exception
            // here, for example a listener set while controller is null, is printed so that
            // super.onDestroy and unregistration still run.
            deliverPendingResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        unregisterFromController();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Logger.debug("BaseFragment", String.format("onDetach class=%s", new Object[]{getClass().getSimpleName()}) + ", ref=" + this);
        super.onDetach();
    }

    @Override
    public void onResume() {
        Logger.debug("BaseFragment", String.format("onResume class=%s", new Object[]{getClass().getSimpleName()}));
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置根布局为可点击的
        view.setClickable(true);
    }

    /**
     * 设置结果监听器
     *
     * @param resultListener
     */
    public void setResultListener(IResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * 设置结果监听器（旧版本兼容）
     * @deprecated
     */
    @Deprecated
    public void setLegacyResultListener(IResultListener legacyResultListener) {
        this.legacyResultListener = legacyResultListener;
    }

    /**
     * 设置是否持久化
     * @param keepAlive
     */
    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    /**
     * 设置是否跳过动画
     * @param skipAnimation
     */
    public void setSkipAnimation(Boolean skipAnimation) {
        // The boxed argument is unboxed on assignment, so null throws NullPointerException.
        this.skipAnimation = skipAnimation;
    }

    /**
     * 禁止使用
     * @param args
     */
    @Deprecated
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    /**
     * Static accessors used from the posted Runnable in deliverPendingResult; the setter returns
     * the value it assigned.
     */
    public static IResultListener resultListenerOf(BaseFragment fragment) {
        return fragment.resultListener;
    }

    public static IResultListener setResultListenerOf(BaseFragment fragment, IResultListener resultListener) {
        return fragment.resultListener = resultListener;
    }
}
