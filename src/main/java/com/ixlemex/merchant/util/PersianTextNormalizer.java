/*
 * Normalizes text for comparison: it swaps two characters for their counterparts in corrects,
 * turns the digits that DigitConverter handles into ASCII, and lowercases the result; null becomes
 * an empty string.
 */
package com.ixlemex.merchant.util;

import java.util.Locale;

public class PersianTextNormalizer {
    public static String normalizePersian(String text) {
        if (text == null) {
            text = "";
        } else {
            String incorrects = "\u064a\u0643";
            String corrects = "\u06cc\u06a9";

            for (int i = 0; i < corrects.length(); i++) {
                text = text.replace(incorrects.charAt(i), corrects.charAt(i));
            }

            text = DigitConverter.toEnglishDigits(text);
            // Locale.US keeps lowercasing the same whatever the device locale.
            text = text.toLowerCase(Locale.US);
        }
        return text;
    }
}
