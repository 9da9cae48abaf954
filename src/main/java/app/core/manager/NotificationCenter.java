/*
 * Delivers named notifications to observers registered per name, holding each through a
 * WeakReference so this map alone does not keep it reachable. post dispatches directly on the main
 * thread. From other threads it sends a message with what = 2 to handler, whose callback calls
 * dispatch on the handler's looper thread. handler is null until initHandler runs, so an
 * off-main-thread post needs it first; Framework.init calls it on the main thread.
 */
package app.core.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通知中心，观察者模式
 */

public class NotificationCenter {

    /**
     * The map is concurrent, but each per-name list is a plain ArrayList. Entries whose observer
     * was collected are skipped by dispatch and removeObserver and are not pruned.
     */
    public Map<String, ArrayList<WeakReference<NotificationListener>>> listeners = new ConcurrentHashMap<>();
    public Handler handler;

    // 处理消息分发到主线程
    public static void postDispatch(NotificationCenter center, Notification2 notification) {
        center.dispatch(notification);
    }

    public final void dispatch(final Notification2 notification) {
        // 遍历提交
        ArrayList<WeakReference<NotificationListener>> copy = listeners.get(notification.name);

        // A name with no registered observers is ignored.
        if (copy == null) {
            return;
        }

        // This is a snapshot of the list held in the map. Its size is read once before the loop. An
        // exception outside onNotify ends delivery and is only logged.
        copy = new ArrayList<>(copy);
        final int size = copy.size();
        try {
            for (int i = 0; i < size; i++) {

                final WeakReference<NotificationListener> listenerWeakReference = copy.get(i);

                if (listenerWeakReference == null) {
                    continue;
                }

                final NotificationListener listener = listenerWeakReference.get();

                if (listener == null) {
                    continue;
                }

                try {
                    listener.onNotify(notification);
                } catch (Exception e) {
                    Log.e("NotificationCenter", e.toString());
                }
            }
        } catch (Exception e) {
            Log.e("NotificationCenter", e.toString());
        }
    }

    public void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                final int what = msg.what;
                // Only what == 2, the code post sends, is handled; other messages return false so
                // they are left unhandled.
                if (what == 2) {
                    NotificationCenter.postDispatch(NotificationCenter.this, (Notification2) msg.obj);
                    return true;
                }
                return false;
            }
        });
    }

    public final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 添加观察者
     */
    public void addObserver(final String name, final NotificationListener observer) {
        // A null name or observer is ignored.
        if (name == null || observer == null) {
            return;
        }

        ArrayList<WeakReference<NotificationListener>> list = listeners.get(name);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(name, list);
        }
        // Duplicates are not checked, so adding one observer twice notifies it twice per post and
        // needs two removeObserver calls to remove it.
        list.add(new WeakReference<>(observer));
    }

    /**
     * 提交通知
     */
    public void post(Notification2 notification) {

        if (isMainThread()) {
            dispatch(notification);
        } else {
            handler.sendMessage(handler.obtainMessage(2, notification));
        }
    }

    /**
     * 移除观察者
     */
    public void removeObserver(final String name, final NotificationListener listener) {
        ArrayList<WeakReference<NotificationListener>> array = listeners.get(name);

        if (array == null)
            return;

        // The size is read once, so the method returns right after remove; it stops at the first
        // entry whose referent is listener.
        final int size = array.size();
        for (int i = 0; i < size; i++) {
            final WeakReference<NotificationListener> listenerWeakReference = array.get(i);

            if (listenerWeakReference == null) {
                continue;
            }

            final NotificationListener handler = listenerWeakReference.get();

            if (handler == null) {
                continue;
            }

            if (handler == listener) {
                array.remove(listenerWeakReference);
                return;
            }

        }
    }
}
