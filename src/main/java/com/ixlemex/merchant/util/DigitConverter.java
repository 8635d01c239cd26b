/*
 * Converts between ASCII digits and the ten characters held in the parallel persianDigits string,
 * in either direction. Null becomes an empty string, and every other character passes through
 * unchanged.
 */
package com.ixlemex.merchant.util;

public class DigitConverter {

    public static String toPersianDigits(long number) {
        // Only the digits change, so -12 keeps its ASCII minus sign.
        return toPersianDigits(String.valueOf(number));
    }

    public static String toPersianDigits(String numbers) {
        if (numbers == null) {
            numbers = "";
        } else {
            String persianDigits = "\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9";
            String englishDigits = "0123456789";

            // Character i of one string maps to character i of the other, with one whole-string
            // replace per digit and ten passes in all.
            for (int i = 0; i < englishDigits.length(); i++) {
                numbers = numbers.replace(englishDigits.charAt(i), persianDigits.charAt(i));
            }
        }
        return numbers;
    }

    public static String toEnglishDigits(String numbers) {
        if (numbers == null) {
            numbers = "";
        } else {
            String persianDigits = "\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9";
            String englishDigits = "0123456789";

            for (int i = 0; i < persianDigits.length(); i++) {
                numbers = numbers.replace(persianDigits.charAt(i), englishDigits.charAt(i));
            }
        }
        return numbers;
    }
}
