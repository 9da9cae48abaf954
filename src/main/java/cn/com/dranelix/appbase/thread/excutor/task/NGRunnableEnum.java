package cn.com.dranelix.appbase.thread.excutor.task;

/**
 * The kind of work a task does: UI runs on the main thread, the others on the background pool.
 */
public enum NGRunnableEnum {
    UI, IO, NETWORK, OTHER
}
