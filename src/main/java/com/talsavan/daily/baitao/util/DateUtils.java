/*
 * Formats millisecond timestamps as text in the device's default time zone and locale, either as
 * date plus minute-precision time or as an eight-digit date without separators.
 */
package com.talsavan.daily.baitao.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期工具类
 */
public class DateUtils {

    public static String formatDateTime(long timeStamp) {
        Calendar calc = Calendar.getInstance();
        calc.setTimeInMillis(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(calc.getTime());
    }

    public static String formatDate(long timeStamp) {
        Calendar calc = Calendar.getInstance();
        calc.setTimeInMillis(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(calc.getTime());
    }
}
