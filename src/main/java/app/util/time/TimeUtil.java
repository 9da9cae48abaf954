/*
 * Turns timestamps and durations into Chinese-style text and compares dates by calendar day.
 * Several formatters and two Calendar objects are static fields shared by all callers.
 * formatRelativeTime and formatYearMonthDay hold the class monitor while they use the shared ones,
 * while formatDate and formatDateTime create their format lazily on first use. The day checks
 * build fresh Calendars in the default time zone and compare YEAR and DAY_OF_YEAR rather than
 * elapsed milliseconds. getInstance lazily creates one shared instance, which only getCurrentDate
 * needs.
 */
package app.util.time;

import cn.com.dranelix.appbase.R;

import app.util.ResourceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间相关工具方法
 */
public class TimeUtil {
    public static TimeUtil instance;

    public static SimpleDateFormat dateFormat;
    public static SimpleDateFormat dateTimeFormat;

    /**
     * xx小时xx分钟xx秒
     */
    public static String formatDuration(long secondDuration) {
        // Splits the duration into whole parts and skips any part that is zero. For example, 3725
        // gives 1小时2分钟5秒, 3600 gives 1小时, and 0 gives an empty string.
        long hour = secondDuration / 3600;
        long minute = (secondDuration % 3600) / 60;
        long second = secondDuration % 60;

        String timeStr = "";
        if (hour != 0) {
            timeStr += hour + "小时";
        }

        if (minute != 0) {
            timeStr += minute + "分钟";
        }

        if (second != 0) {
            timeStr += second + "秒";
        }

        return timeStr;
    }

    /**
     * 月日小时分钟
     */
    public static String formatDateTime(long time) {
        if (dateTimeFormat == null) {
            // The pattern is built without a locale, so it uses the default one. It is created
            // once and then reused.
            dateTimeFormat = new SimpleDateFormat("M月d日 HH:mm");
        }

        return dateTimeFormat.format(time);
    }

    /**
     * In formatRelativeTime, calendarNow is loaded with the input time and calendarOther with the
     * current time.
     */
    public static Calendar calendarNow = Calendar.getInstance(Locale.CHINA);
    public static Calendar calendarOther = Calendar.getInstance(Locale.CHINA);
    public static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static String justNow = "刚刚";
    // xx分钟前
    // xx小时前
    // 昨天
    // yyyy年M月d日
    public static SimpleDateFormat fullDateFormat =
            new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
    public static SimpleDateFormat monthDayFormat =
            new SimpleDateFormat("M月d日", Locale.CHINA);
    public static SimpleDateFormat wholeHourFormat =
            new SimpleDateFormat("HH:00:00", Locale.CHINA);

    /**
     * 获取输入时间的相对时间
     *
     * @param time 时间戳，毫秒为单位
     * @return 输入时间的相对时间
     */
    public static synchronized String formatRelativeTime(long time) {
        long currentTime = System.currentTimeMillis();
        // A future timestamp is clamped to now, so it shows as just now.
        if (time > currentTime) {
            time = currentTime;
        }

        calendarNow.setTimeInMillis(time);
        calendarOther.setTimeInMillis(currentTime);

        String formatText;
        if (calendarOther.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)) {
            if (calendarOther.get(Calendar.DAY_OF_YEAR) ==
                    calendarNow.get(Calendar.DAY_OF_YEAR)) {
                // 同一天
                long intervalSec =
                        (calendarOther.getTimeInMillis() - calendarNow.getTimeInMillis()) / 1000;
                // Up to and including 60 seconds shows as just now. From 61 to 3599 seconds, whole
                // minutes are shown: 150 s gives 2 followed by the minutes-ago string.
                if (intervalSec <= 60) {
                    formatText = justNow;
                } else if (intervalSec < 60 * 60) {
                    formatText = (intervalSec / 60) + ResourceUtils.getString(R.string.time_util_minutes_ago);
                } else {
                    int otherHour = calendarOther.get(Calendar.HOUR_OF_DAY);
                    int lastHour = calendarNow.get(Calendar.HOUR_OF_DAY);
                    // A time in an hour band (0–6, 6–12 or 12–18) that is more than two hours old,
                    // seen once the clock has passed that band's end, shows as that band's label
                    // plus HH:mm. For example, input 05:30 seen at 09:00 is 12600 s old, with
                    // lastHour 5 and otherHour 9, so it shows the early-morning label and 05:30.
                    if (lastHour >= 0 && lastHour < 6 && intervalSec > 2 * 60 * 60 && otherHour >= 6) {
                        formatText = ResourceUtils.getString(R.string.time_util_early_morning) +
                                hourMinuteFormat.format(calendarNow.getTime());
                    } else if (lastHour >= 6 && lastHour < 12 &&
                            intervalSec > 2 * 60 * 60 && otherHour >= 12) {
                        formatText = ResourceUtils.getString(R.string.time_util_morning) + " " +
                                hourMinuteFormat.format(calendarNow.getTime());
                    } else if (lastHour >= 12 && lastHour < 18 && intervalSec > 2 * 60 * 60 && otherHour >= 18) {
                        formatText = ResourceUtils.getString(R.string.time_util_afternoon) + " " +
                                hourMinuteFormat.format(calendarNow.getTime());
                    } else {
                        // Otherwise whole hours are shown. Input 19:00 seen at 22:30 matches no
                        // band and gives 3 followed by the hours-ago string.
                        formatText = (intervalSec / 3600) + ResourceUtils.getString(R.string.time_util_hour_ago);
                    }
                }
            } else {
                // The input was clamped to now, so this is at least 1. A difference of 1 shows
                // yesterday plus HH:mm, and 2 or more shows M月d日.
                int day = calendarOther.get(Calendar.DAY_OF_YEAR) -
                        calendarNow.get(Calendar.DAY_OF_YEAR);
                if (day == 1) {
                    //昨天
                    formatText = ResourceUtils.getString(R.string.time_util_yesterday) + " " +
                            hourMinuteFormat.format(calendarNow.getTime());
                } else {
                    // 其他
                    formatText = monthDayFormat.format(calendarNow.getTime());
                }
            }
        } else {
            // 非同一年
            formatText = fullDateFormat.format(calendarNow.getTime());
        }

        return formatText;
    }

    /**
     * 将格式为 yyyy-MM-dd HH:mm:ss 的时间转换为毫秒值
     */
    public static long parseDateTime(String dateTime) {
        // A new format is built on each call. A string that fails to parse returns 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0L;
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDate(long time) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }

        return dateFormat.format(time);
    }

    /**
     * yyyy年M月d日
     */
    public static String formatYearMonthDay(long time) {
        // Takes the same monitor as formatRelativeTime, because both use fullDateFormat.
        synchronized (TimeUtil.class) {
            return fullDateFormat.format(time);
        }
    }

    /**
     * 判断传进来的时间与今天相差几天
     */
    public static int daysBetween(long day) {
        // Past days give a positive count, today gives 0, and future days give a negative count.
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));

        Calendar other = Calendar.getInstance();
        other.setTime(new Date(day));
        if (other.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return today.get(Calendar.DAY_OF_YEAR) - other.get(Calendar.DAY_OF_YEAR);
        } else {
            // The length of every year from the earlier date's up to the later date's is added, and
            // a future date gives a negative count. 30 Dec (day 364 of 365) seen on 2 Jan gives 3.
            int sign = other.before(today) ? 1 : -1;
            // earlier and later point at the two local calendars, so the loop below moves one of
            // them forward in place. Neither calendar is read after the loop.
            Calendar earlier = sign > 0 ? other : today;
            Calendar later = sign > 0 ? today : other;
            int days = later.get(Calendar.DAY_OF_YEAR) - earlier.get(Calendar.DAY_OF_YEAR);
            int laterYear = later.get(Calendar.YEAR);
            while (earlier.get(Calendar.YEAR) < laterYear) {
                days += earlier.getActualMaximum(Calendar.DAY_OF_YEAR);
                earlier.add(Calendar.YEAR, 1);
            }
            return sign * days;
        }
    }

    /**
     * 判断时间是否为昨天
     */
    public static boolean isYesterday(long millis) {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));

        Calendar other = Calendar.getInstance();
        other.setTime(new Date(millis));
        // Stepping today back one day before comparing handles the year change. On 1 Jan, a time
        // on 31 Dec of the previous year matches both YEAR and DAY_OF_YEAR of the shifted
        // calendar.
        today.add(Calendar.DAY_OF_YEAR, -1);
        return other.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                (other.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 0);
    }

    /**
     * 判断时间是否是今天
     */
    public static boolean isToday(long millis) {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));

        Calendar other = Calendar.getInstance();
        other.setTime(new Date(millis));

        return other.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                (other.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 0);
    }

    public String getCurrentDate() {
        // An instance method with a fresh Locale.CHINA formatter on each call, reached through
        // getInstance.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String strCurDate = formatter.format(curDate);
        return strCurDate;
    }

    public static TimeUtil getInstance() {
        // The instance is created on first call and then reused.
        if (instance == null) {
            instance = new TimeUtil();
        }
        return instance;
    }
}
