/*
 * Reports how long something took as a coarse bucket. logDuration measures the time since
 * startTime and sends "<tag>: <bucket>" to StatisticsUtil under the given event name.
 */
package app.common;

import app.log.sink.StatisticsUtil;

public final class LogUtil {
    public static final LogUtil INSTANCE = new LogUtil();

    public static final void logDuration(String event, long startTime, String tag) {
        long duration = System.currentTimeMillis() - startTime;
        StatisticsUtil.onEventWithLabel(event, tag + ": " + INSTANCE.formatDurationBucket(duration));
    }

    public final String formatDurationBucket(long durationMs) {
        // Seconds are truncated: 2999 ms gives 2, which is "1-3"; 10999 ms gives 10, which is
        // "5-10"; 11000 ms gives ">10". From 0 to 999 ms, and for any negative duration, the
        // result is "<1".
        long seconds = durationMs / 1000;

        return (1 <= seconds && 2 >= seconds ? "1-3" :
                (3 <= seconds && 4 >= seconds) ? "3-5" :
                        (5 <= seconds && 10 >= seconds) ? "5-10" :
                                (seconds > 10) ? ">10" : "<1");
    }

};
