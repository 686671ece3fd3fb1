package com.lanletra.wdom.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 字符串处理
 */
public class StringUtils {

    /**
     * 金额，保留两位小数，如 "0.00"
     */
    public static String format(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 整数
     */
    public static String formatInt(BigDecimal value) {
        return value.setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Sort key of a name, one character per character of the name. There is no pinyin table
     * here: Latin letters become upper case, every other character (Chinese ones too) is kept
     * as it is.
     */
    public static String converterToFirstSpell(String name) {
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                sb.append(Character.toUpperCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 是否全为中文
     */
    public static boolean checkNameChese(String name) {
        return name.matches("[\\u4e00-\\u9fa5]+");
    }
}
