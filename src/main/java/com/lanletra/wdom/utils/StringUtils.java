/*
 * Formats BigDecimal amounts, decodes URL-encoded names and builds sort keys for names.
 * converterToFirstSpell maps each Chinese character to the first letter of its pinyin through
 * pinyin4j, upper-cases Latin letters and keeps other characters. checkNameChese tests that a name
 * has only characters from the common CJK block.
 */
package com.lanletra.wdom.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;

/**
 * 字符串处理
 */
public class StringUtils {

    /**
     * 金额，保留两位小数，如 "0.00"
     */
    public static String format(BigDecimal value) {
        // HALF_UP rounds ties away from zero: 2.345 gives "2.35" and 2.344 gives "2.34";
        // toPlainString avoids exponent notation.
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 整数
     */
    public static String formatInt(BigDecimal value) {
        return value.setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 服务器传来的 URL 编码姓名解码为原文；解不了时原样返回
     */
    public static String decodeName(String name) {
        try {
            // URLDecoder also turns "+" into a space; a malformed % escape throws
            // IllegalArgumentException to the caller.
            return URLDecoder.decode(name, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return name;
        }
    }

    /**
     * 姓名排序用：每个汉字取拼音首字母（大写），英文字母转大写，其他字符不变
     */
    public static String converterToFirstSpell(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyin != null && pinyin.length > 0) {
                // Only the first reading of a character with several readings is used, and only
                // its first letter: "ZHANG" gives "Z".
                sb.append(pinyin[0].charAt(0));
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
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
        // The + needs at least one character, so an empty name gives false.
        return name.matches("[\\u4e00-\\u9fa5]+");
    }
}
