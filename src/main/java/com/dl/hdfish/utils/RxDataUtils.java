package com.dl.hdfish.utils;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * 数据格式化工具类
 */
public class RxDataUtils {

    private RxDataUtils() {
    }

    /**
     * null、空字符串、空集合、空 Map、空数组都算空。
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    /**
     * 保留 1 位小数，如 2.345 → "2.3"（距离 km）
     */
    public static String decimalFormatEnd1(double value) {
        return format("0.0", value);
    }

    /**
     * 保留 8 位小数（经纬度）
     */
    public static String decimalFormatEnd8(double value) {
        return format("0.00000000", value);
    }

    private static String format(String pattern, double value) {
        // 固定用 "." 作小数点，不随系统语言变成 ","
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * 取后 4 位，如手机号 13812345678 → "5678"；不足 4 位原样返回。
     */
    public static String formatCardEnd4(String str) {
        if (str == null || str.length() <= 4) {
            return str;
        }
        return str.substring(str.length() - 4);
    }

    /**
     * 取前 7 位，如秒级时间戳 "1734400000" → "1734400"；不足 7 位原样返回。
     */
    public static String formatTimeStart7(String str) {
        if (str == null || str.length() <= 7) {
            return str;
        }
        return str.substring(0, 7);
    }

    /**
     * 隐藏手机号中间 4 位，如 13812345678 → "138****5678"；不足 11 位原样返回。
     */
    public static String hideMobilePhone4(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
