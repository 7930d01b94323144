/*
 * Null-tolerant string helpers: null counts as empty, two nulls are equal, and splitting null
 * returns null.
 */
package com.britero.water.utils;

import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean equals(String str1, String str2) {
        // Two nulls are equal; null against any non-null string is not.
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * 按分隔符拆分字符串，空段保留；null 返回 null
     */
    public static String[] stringAnalytical(String str, char separator) {
        if (str == null) {
            return null;
        }
        // Pattern.quote makes separators such as '.' or '|' literal, and limit -1 keeps trailing
        // empty parts. For example, "a,,b," split on ',' gives ["a", "", "b", ""].
        return str.split(Pattern.quote(String.valueOf(separator)), -1);
    }
}
