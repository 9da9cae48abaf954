/*
 * Acts as the RouteManager that Framework.init builds. It forwards navigation to a
 * FragmentNavigator, messages and requests to a RouteRegistrar, and events to a
 * NotificationCenter, each injected through a setter before use. It also tracks live activities:
 * taskStacks holds one stack per Android task id, and taskOrder lists task ids with the most
 * recently touched one on top. addActivity, removeActivity and clearStack keep the two in step,
 * and getTopActivity reads the top task's top activity from them. The activity methods are
 * synchronized on this object; the forwarding methods are not.
 */
package app.core.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import app.navigation.BaseActivity;
import app.navigation.FragmentNavigator;
import app.params.FragmentParams;
import app.util.Logger;
import app.util2.ReflectionUtil;
import cn.com.dranelix.genericframework.basic.IResultListener;
import cn.com.dranelix.genericframework.ui.BaseFragment;

import java.util.Iterator;
import java.util.Stack;

/**
 * ClassName	: EnvironmentImpl
 * Function	: 运行时环境
 */
public final class EnvironmentImpl implements RouteManager {

    public Context context;
    public FragmentNavigator fragmentManager;
    public RouteRegistrar router;
    public NotificationCenter notificationCenter;

    // activity管理
    public SparseArray<Stack<Activity>> taskStacks = new SparseArray<>();
    /**
     * pushTask keeps each id here at most once. For example, [1, 2] after pushTask(1) becomes [2,
     * 1].
     */
    public Stack<Integer> taskOrder = new Stack<>();
    /**
     * Written only by addActivity and not cleared by removeActivity, so getTopActivity's fallback
     * can return an activity that was already removed.
     */
    public Activity currentActivity;

    /**
     * Forwards to router.fetchBundle; Framework.init calls this once as its last step.
     */
    public Bundle loadBundle(String msg) {
        return router.fetchBundle(msg);
    }

    public void setContext(final Context context) {
        this.context = context;
    }

    public void setFragmentManager(FragmentNavigator fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setRouter(RouteRegistrar router) {
        this.router = router;
    }

    public void setNotificationCenter(NotificationCenter notificationCenter) {
        this.notificationCenter = notificationCenter;
    }

    @Override
    public synchronized void removeActivity(final Activity activity) {
        Logger.debug("EnvironmentImpl", "removeActivity activity = " + activity);

        if (taskStacks.size() == 0) {
            // 没有记录的时候直接退出
            return;
        }

        int taskId = activity.getTaskId();
        Stack<Activity> taskStack = taskStacks.get(taskId);
        if (taskStack == null || taskStack.size() <= 0) {
            return;
        }
        // Stack.remove drops the first matching entry; an activity not in the stack leaves it
        // unchanged.
        taskStack.remove(activity);
        // An emptied task loses both its map entry and its place in taskOrder.
        if (taskStack.size() == 0) {
            taskStacks.remove(taskId);
            removeTask(taskId);
        }
    }

    @Override
    public void addFragment(final Fragment fragment) {
        fragmentManager.attachHost(fragment);
    }

    @Override
    public synchronized SparseArray<Stack<Activity>> getActivityStack() {
        return taskStacks;
    }

    @Override
    public void sendMessage(final String msg, final Bundle bundle) {
        router.sendMessage(msg, bundle);
    }

    @Override
    public void dispatchEvent(final Notification2 notification) {
        notificationCenter.post(notification);
    }

    @Override
    public void postMessage(final String msg, final Bundle bundle) {
        // Treats msg as a fragment tag and starts it with mode 0, finishing the current activity
        // when the config's isFinishOnExit is true. This needs Framework's config, which init
        // sets.
        navigateWithFlags(msg, bundle, Framework.getInstance().getConfig().isFinishOnExit(), 0);
    }

    /**
     * Records the activity on top of its task's stack, creating the stack on first use. It moves
     * the task to the top of taskOrder and makes the activity currentActivity.
     */
    @Override
    public synchronized void addActivity(final Activity activity) {
        Logger.debug("EnvironmentImpl", "pushToActivityStack activity = " + activity);

        int taskId = activity.getTaskId();
        if (taskStacks.get(taskId) == null) {
            taskStacks.put(taskId, new Stack<Activity>());
        }
        taskStacks.get(taskId).push(activity);
        pushTask(taskId);
        currentActivity = activity;
    }

    @Override
    public void unregisterListener(final String handler, final NotificationListener listener) {
        notificationCenter.removeObserver(handler, listener);
    }

    /**
     * Finishes every recorded activity and drops each task id from taskOrder. The per-task stacks
     * are emptied but keep their map entries, so countActivities then returns 0.
     */
    @Override
    public synchronized void clearStack() {
        // 移除任务栈
        try {
            for (int i = 0; i < taskStacks.size(); i++) {
                int taskId = taskStacks.keyAt(i);
                Stack<Activity> stack = taskStacks.get(taskId);
                if (stack != null) {
                    Iterator<Activity> iterator = stack.iterator();
                    while (iterator.hasNext()) {
                        Activity activity = iterator.next();
                        // Removing through the iterator while walking the stack avoids a
                        // ConcurrentModificationException.
                        iterator.remove();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
                removeTask(taskId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestFor(String fragmentTag, Bundle args, final IResultListener listener) {
        final boolean finishCurrentActivity = Framework.getInstance().getConfig().isFinishOnExit();
        // Unlike requestWithCallback, this starts a fragment with mode 0 and attaches the listener
        // first.
        launchWithListener(fragmentTag, args, listener, finishCurrentActivity, 0);
    }

    /**
     * 启动一个Fragment 并监听 其改变状态
     *
     * @param fragmentTag            目标页面标识
     * @param data                   数据
     * @param listener               监听器
     * @param finishCurrentActivity 是否移除上一个的Activity
     * @param fragmentFlag           启动方式
     */
    public void launchWithListener(String fragmentTag, Bundle data, IResultListener listener, boolean finishCurrentActivity, int fragmentFlag) {
        // Runs before startFragment, so getTopFragment still returns the fragment that was on top
        // before this launch.
        attachListener(listener);
        fragmentManager.startFragment(fragmentTag, data, listener, finishCurrentActivity, fragmentFlag);
    }

    public void launchWithFlags(String fragmentTag, Bundle data, boolean finishCurrentActivity) {
        // The constant 8 is passed unchanged as standOnStack, whereas postMessage and requestFor
        // pass 0.
        final int normal = 8;
        navigateWithFlags(fragmentTag, data, finishCurrentActivity, normal);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void registerListener(final String handler, final NotificationListener listener) {
        notificationCenter.addObserver(handler, listener);
    }

    @Override
    public void navigateWithFlags(final String fragmentTag, final Bundle data, final boolean finishCurrentActivity, int standOnStack) {
        fragmentManager.startFragment(fragmentTag, data, null, finishCurrentActivity, standOnStack);
    }

    @Override
    public void navigateTo(final String fragmentTag, final Bundle data) {
        // Opens the tag as a dialog fragment with no listener, not through startFragment.
        navigateForResult(fragmentTag, data, null);
    }

    @Override
    public void replaceRoute(final String fragmentTag, final Bundle data) {
        final FragmentParams manager = Framework.getInstance().getConfig();
        boolean finish = manager.isFinishOnExit();
        // Uses launchWithFlags, so the fragment starts with mode 8 and the configured finish flag.
        launchWithFlags(fragmentTag, data, finish);
    }

    @Override
    public void navigateForResult(final String fragmentTag, final Bundle data, final IResultListener listener) {
        fragmentManager.showDialogFragment(fragmentTag, data, listener);
    }

    @Override
    public void removeRoute(final String msg) {
        // Starts the fragment tagged msg with null data through postMessage, so with mode 0.
        postMessage(msg, null);
    }

    /**
     * Re-records the activity. If any task is recorded, it is first removed and then pushed again,
     * so it ends on top of its task's stack, its task moves to the top of taskOrder, and it
     * becomes currentActivity.
     */
    @Override
    public synchronized void finishActivity(final Activity activity) {
        if (taskStacks.size() > 0) {
            removeActivity(activity);
        }
        addActivity(activity);
    }

    @Override
    public BaseFragment getFragment(final String tag) {
        return createFragmentWithArgs(tag, null);
    }

    /**
     * With no recorded activities it falls back to currentActivity. Otherwise it peeks the top
     * task id and returns the top of that task's stack, or null when that id has no stack.
     */
    @Override
    public synchronized Activity getTopActivity() {
        Activity topActivity = null;
        if (countActivities() == 0) {
            topActivity = currentActivity;
        } else {
            Integer taskId = taskOrder.peek();
            Stack<Activity> stack = taskStacks.get(taskId);
            if (stack != null) {
                topActivity = stack.peek();
            }
        }
        return topActivity;
    }


    @Override
    public void requestWithCallback(final String fragmentTag, final Bundle data, final IResultListener listener) {
        // Hands the request to the router; no fragment is started here.
        router.request(fragmentTag, data, listener);
    }

    /**
     * Moves taskId to the top of taskOrder unless it is already there. For example, [3, 5] with
     * pushTask(3) becomes [5, 3], and pushTask(3) again changes nothing.
     */
    public final void pushTask(int taskId) {
        if (taskOrder.size() == 0) {
            taskOrder.push(taskId);
            return;
        }
        int topTaskId = taskOrder.peek();
        if (topTaskId == taskId) {
            return;
        }
        removeTask(taskId);
        taskOrder.push(taskId);
    }

    public final void attachListener(IResultListener listener) {
        // Only a BaseActivity on top with a non-null top fragment receives the listener; in every
        // other case the listener is not stored.
        if (getTopActivity() instanceof BaseActivity) {
            BaseFragment f = ((BaseActivity)getTopActivity()).getTopFragment();
            if (f != null) {
                f.setLegacyResultListener(listener);
            }
        }
    }

    /**
     * Removes only the first occurrence, comparing by unboxed int value.
     */
    public final void removeTask(int taskId) {
        Iterator<Integer> iterator = taskOrder.iterator();
        while (iterator.hasNext()) {
            Integer task = iterator.next();
            if (task == taskId) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Sums the sizes of all task stacks, so empty stacks left by clearStack count as zero.
     */
    public synchronized int countActivities() {
        int count = 0;
        for (int i = 0; i < taskStacks.size(); i++) {
            int taskId = taskStacks.keyAt(i);
            Stack<Activity> stack = taskStacks.get(taskId);
            if (stack != null) {
                count += stack.size();
            }
        }
        return count;
    }

    /**
     * Instantiates target by reflection; an instance that is not a BaseFragment throws
     * ClassCastException, and a null result is returned as is. A created fragment gets this
     * environment and, when args is non-null, its data.
     */
    public BaseFragment createFragmentWithArgs(String target, Bundle args) {
        BaseFragment fragment = (BaseFragment) ReflectionUtil.createInstance(target);
        if (fragment != null) {
            fragment.attachEnvironment(this);
            if (args != null) {
                fragment.setFragmentData(args);
            }
        }
        return fragment;
    }
}
