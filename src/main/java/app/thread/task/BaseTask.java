package app.thread.task;

import cn.com.dranelix.appbase.thread.excutor.task.NGRunnableEnum;

/**
 * A named unit of work for AppExecutors; its type says on which thread it runs.
 */
public abstract class BaseTask implements Runnable {
    private final String name;
    private final NGRunnableEnum type;

    public BaseTask(NGRunnableEnum type) {
        this(null, type);
    }

    public BaseTask(String name, NGRunnableEnum type) {
        this.name = name != null ? name : getClass().getName();
        this.type = type;
    }

    public NGRunnableEnum getType() {
        return type;
    }
}
