/*
 * Writes a non-negative int as Chinese numerals. toChineseNumber cuts the number into four-digit
 * sections from the low end and has sectionToChinese spell each one with the digit and small-unit
 * tables. It joins the sections with the big units, inserts zeros between them where needed, and
 * then trims a leading "一十".
 */
package com.dravozo.ygapp.yugongfang.utils;

/**
 * 数字转中文的工具类
 */
public class ChineseNumberUtils {

    private static String[] digitChars = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    // 个十百千
    private static String[] smallUnits = {"", "十", "百", "千"};

    // 个、万、亿
    private static String[] bigUnits = {"", "万", "亿"};

    /**
     * A negative input skips the loop and returns an empty string.
     */
    public static String toChineseNumber(int number) {
        if (number == 0) {
            return "零";
        }

        String result = "";
        boolean addZero = false;
        int index = 0;

        while (number > 0) {
            int section = number % 10000;

            // addZero comes from the lower section just handled: if that section was 1 to 999, its
            // thousands place is empty, so a zero goes before it. E.g. 10001: the low section 1
            // gives "一", which becomes "零一" and then "一万零一".
            if (addZero) {
                result = digitChars[0] + result;
            }

            String sectionStr = sectionToChinese(section);
            if (section != 0) {
                result = sectionStr + bigUnits[index] + result;
            } else
                result = sectionToChinese(section) + result;
            addZero = (section < 1000) && (section > 0);

            number = number / 10000;
            index++;
        }
        // Short results turn "一十" into "十", so 15 becomes "十五" and 100000 becomes "十万".
        if ((result.length() == 2 || result.length() == 3) && result.contains("一十")) {
            result = result.substring(1, result.length());
        }
        // Longer results that start with "一十" are handled here, e.g. 150000 gives "一十五万" and
        // becomes "十五万".
        if ((result.indexOf("一十")) == 0) {
            result = result.replaceFirst("一十", "十");
        }

        return result;
    }

    /**
     * Spells 0 to 9999 starting from the lowest digit; 0 gives an empty string. A run of zeros
     * below a non-zero digit becomes one "零", and trailing zeros add nothing, e.g. 1010 gives
     * "一千零一十" and 1000 gives "一千".
     */
    public static String sectionToChinese(int section) {
        StringBuilder sBuilder = new StringBuilder();
        boolean addZero = true;
        int index = 0;

        while (section > 0) {
            int v = section % 10;
            if (v == 0) {
                if (!addZero) {
                    addZero = true;
                    sBuilder.insert(0, digitChars[0]);
                }
            } else {
                addZero = false;
                sBuilder.insert(0, smallUnits[index]);
                sBuilder.insert(0, digitChars[v]);
            }
            index++;
            section = section / 10;
        }

        return sBuilder.toString();
    }
}
