/*
 * Estimates server time in seconds by recording the server timestamp together with the
 * boot-elapsed clock at sync, then adding the time elapsed since.
 */
package app.config;

import android.os.SystemClock;

public class ServerTime {

    public static long serverTimeSeconds;  //服务器时间

    //收到服务器时间时的开机时长，秒
    public static long bootElapsedSeconds;

    /**
     * @return 当前服务器时间秒值，未同步服务器时间前返回本地时间秒值
     */
    public static long now() {
        // Before any sync both fields are 0, so the device clock is used.
        if(serverTimeSeconds == 0 || bootElapsedSeconds ==0){
            return System.currentTimeMillis()/1000;
        }
        long bootElapsed = SystemClock.elapsedRealtime()/1000;
        // Example: synced at server time 1000 s when 50 s had passed since boot; at 80 s since
        // boot this returns 1030.
        long nowSecs = serverTimeSeconds + (bootElapsed - bootElapsedSeconds);
        return  nowSecs;
    }

    /**
     * 设置当前收到服务器端时间时的开机时长（秒）
     */
    public static void setBootElapsedSeconds(long seconds) {
        bootElapsedSeconds = seconds;
    }


    public static void syncServerTime(long serverSeconds) {
        ServerTime.serverTimeSeconds = serverSeconds/1000;
        setBootElapsedSeconds(SystemClock.elapsedRealtime()/1000);
    }
}
