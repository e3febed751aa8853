/*
 * Converts the server's time text to epoch milliseconds and a count of remaining milliseconds to a
 * day, hour, minute and second label.
 */
package com.telvilor.jztq.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {
    /**
     * 接口返回的时间文本（如会员到期时间 "2026-12-31 23:59:59"）转成毫秒时间戳；无法解析时返回 0
     */
    public static long getDate(String time) {
        try {
            // Parsed in the device's default time zone; a null argument throws instead of
            // returning 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 剩余毫秒数转成显示文本，如 90061000 -> "1天01时01分01秒"
     */
    public static String checkTime(long millis) {
        // The sub-second remainder is dropped, e.g. 3725999 gives 3725 seconds, shown as 0 days,
        // 01 hours, 02 minutes and 05 seconds.
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%d天%02d时%02d分%02d秒",
                seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
