// Stand-in for AndroidUtilCode 1.x TimeUtils (not served): millisecond times to and from text.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class TimeUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String millis2String(long millis, DateFormat format) {
        return format.format(millis);
    }

    /** Returns -1 when the text does not parse. */
    public static long string2Millis(String time) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /** 刚刚, N秒前, N分钟前, 今天HH:mm, 昨天HH:mm, else yyyy-MM-dd. */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long now = System.currentTimeMillis();
        long span = now - millis;
        // A future time skips these checks and ends as yyyy-MM-dd, unlike AndroidUtilCode, which
        // returns it formatted with %tc.
        if (span >= 0 && span < 1000) return "刚刚";
        if (span >= 0 && span < 60000) return span / 1000 + "秒前";
        if (span >= 0 && span < 3600000) return span / 60000 + "分钟前";
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long dayStart = day.getTimeInMillis();
        if (millis >= dayStart && millis <= now) return String.format(Locale.getDefault(), "今天%tR", millis);
        if (millis >= dayStart - 86400000L && millis < dayStart) return String.format(Locale.getDefault(), "昨天%tR", millis);
        return String.format(Locale.getDefault(), "%tF", millis);
    }
}
