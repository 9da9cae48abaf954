/*
 * Runs startup install checks one at a time from a queue. init queues the two checks, start hands
 * the first one the application context, and each check calls onNext when done to run the next.
 * When the queue is empty, runNextTask calls onComplete, which does nothing here.
 */
package cn.com.dranelix.lemonpet.business.startup.pop;

import app.install.check.InstallCheck;
import app.install.check.SettingsInstallCheck;
import app.install.check.SkipInstallCheck;
import app.core.manager.Framework;

import java.util.LinkedList;
import java.util.Queue;

public enum StartUpManager implements InstallCheck.Callback{

    INSTANCE;

    private Queue<InstallCheck> mTaskList;
    /**
     * Makes start run at most once until init resets it; init also adds two more checks on each
     * call.
     */
    private boolean mStart = false;

    StartUpManager() {
        mTaskList = new LinkedList<InstallCheck>();
    }

    public final void enqueueTasks() {
        mTaskList.offer(new SkipInstallCheck());
        mTaskList.offer(new SettingsInstallCheck());

    }

    public void init() {
        this.mStart = false;
        enqueueTasks();
    }

    @Override
    public void onNext() {
        runNextTask();
    }

    public final void runNextTask() {
        if (!mTaskList.isEmpty()) {
            mTaskList.poll().handle(Framework.getInstance().getEnvironment().getContext(), this);
        } else {
            onComplete();
        }
    }

    public void onComplete() {

    }

    public void start() {
        if (mStart) {
            return;
        }

        mStart = true;
        if (!mTaskList.isEmpty()) {
            mTaskList.poll().handle(Framework.getInstance().getEnvironment().getContext(), this);
        }
    }

}
