package com.talsavan.daily.baitao.util;

/**
 * 格式化工具类
 */
public class FormatUtils {
    /**
     * Divides cents by 100 with two decimals, e.g. 1999 gives "19.99"; the separator follows the
     * default locale.
     */
    public static String formatPrice(int priceInCent) {
        return String.format("%.2f", priceInCent / 100f);
    }

    public static String maskName(String name) {
        if (name.length() > 0) {
            // Keeps the first character and, above two characters, the last: "abcd" becomes "a*d",
            // "ab" becomes "a*". A null name throws.
            return name.substring(0, 1) + "*" + (name.length() > 2 ? name.substring(name.length() - 1) : "");
        }
        return name;
    }
}
