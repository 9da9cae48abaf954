/*
 * Turns durations and timestamps into display text. formatDuration gives a coarse string with
 * Chinese units, formatSeconds gives a zero-padded clock string, and formatDateLabel gives a
 * today, yesterday or date label. The methods are static, so instance and Companion (the same
 * object) only serve callers that want a reference.
 */
package app.jalveza;

import com.dranelix.lemonpet.petfree.R;

import app.util.ResourceUtils;

import app.util.time.TimeUtil;

/**
 * 时间格式化工具
 */
public final class TimeFormatter {
    public static final TimeFormatter instance = new TimeFormatter();
    /** The same formatter, for callers that name it Companion. */
    public static final TimeFormatter Companion = instance;

    // Applies the default value of showSeconds when bit 1 of the mask is set.
    public static String formatDuration$default(TimeFormatter timeFormatter, long totalSeconds, boolean showSeconds, int mask, Object unused) {
        // When bit 2 of mask is set, the passed showSeconds is ignored and false is used.
        return timeFormatter.formatDuration(totalSeconds, (mask & 2) != 0 ? false : showSeconds);
    }

    public static boolean isRecent(long timeMillis) {
        // True when timeMillis is no more than 4000 ms in the past, and also for any time in the
        // future.
        return System.currentTimeMillis() - timeMillis <= ((long) 4000);
    }

    /** showSeconds defaults to false. */
    public static String formatDuration(long totalSeconds) {
        return formatDuration(totalSeconds, false);
    }

    public static String formatDuration(long totalSeconds, boolean showSeconds) {
        // For 90061 s: days 1, remainder 3661, hours 1, minutes 1, seconds 1, giving "1天1小时",
        // because minutes and seconds are dropped once days is positive. Under one minute without
        // showSeconds, including 0, the result is "1分钟". A negative input leaves seconds negative,
        // so nothing is appended and the result is empty.
        long days = (totalSeconds / 86400);
        long afterDays = totalSeconds - (86400 * days);
        long hours = (afterDays / 3600);
        long afterHours = afterDays - (3600 * hours);
        long minutes = (afterHours / 60);
        long seconds = afterHours - (60 * minutes);
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days + "天");
        }
        if (hours > 0) {
            sb.append(hours + "小时");
        }
        if (minutes > 0 && days <= 0) {
            sb.append(minutes + "分钟");
        }
        if (seconds >= 0 && minutes <= 0 && hours <= 0 && days <= 0) {
            if (showSeconds) {
                sb.append(seconds + "秒");
            } else {
                sb.append("1分钟");
            }
        }
        return sb.toString();
    }

    /**
     * 3725 gives "01:02:05", 65 gives "01:05", 30 gives "00:30", 3600 gives "01:00:00" and 0 gives
     * an empty string. Hours appear only when positive, and values above 9 are not padded.
     */
    public static String formatSeconds(int totalSeconds) {
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        StringBuilder sb = new StringBuilder();
        if (1 > hours || 9 < hours) {
            if (hours > 9) {
                sb.append(hours + ":");
            }
        } else {
            sb.append("0");
            sb.append(hours + ":");
        }
        if (1 > minutes || 9 < minutes) {
            if (minutes > 9) {
                sb.append(minutes + ":");
            } else if (minutes == 0 && (hours > 0 || seconds > 0)) {
                sb.append("00:");
            }
        } else {
            sb.append("0");
            sb.append(minutes + ":");
        }
        if (seconds > 9) {
            sb.append(seconds);
        } else if (seconds > 0) {
            sb.append("0");
            sb.append(seconds);
        } else if ((minutes > 0 || hours > 0) && seconds == 0) {
            sb.append("00");
        }
        return sb.toString();
    }

    /**
     * Today and yesterday use localized resource strings; any other day falls back to TimeUtil's
     * year-month-day format.
     */
    public static String formatDateLabel(long timeMillis) {
        if (TimeUtil.isToday(timeMillis)) {
            return ResourceUtils.getString(R.string.time_today);
        }
        if (TimeUtil.isYesterday(timeMillis)) {
            return ResourceUtils.getString(R.string.time_yesterday);
        }
        return TimeUtil.formatYearMonthDay(timeMillis);
    }
}
