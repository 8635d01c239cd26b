/*
 * Converts a Gregorian date to a Jalali year, month and day using integer arithmetic on Julian day
 * numbers. setDate turns the date into a day number, and computeJalali turns that back into a
 * Gregorian year. computeLeapInfo then finds that year's start offset and leap-cycle position from
 * a table of break years, and the day count from that start picks the month and day. The private
 * helpers communicate through shared fields, so their call order in computeJalali matters; the
 * getters return zero until setDate runs.
 */
package com.ixlemex.merchant.util;

import java.util.Locale;

public class JalaliCalendar {
    /**
     * year, month and day hold the last setDate result; the other fields are scratch values for
     * the helpers.
     */
    private int year;

    private int month;

    private int day;

    private int gregorianYear;

    private int gregorianMonth;

    private int gregorianDay;

    private int jalaliYear;

    private int jalaliMonth;

    private int jalaliDay;

    private int cycleIndex;

    private int leapOffset;

    public JalaliCalendar() {
    }

    /**
     * Returns an integer Julian day number for a 1-based Gregorian month; flags of 0, the only
     * value passed in this class, applies the second correction term.
     */
    private int toJulianDay(int year, int month, int day, int flags) {
        int jDay = (year + 4800 + (month - 14) / 12) * 1461 / 4
                + (month - 2 - (month - 14) / 12 * 12) * 367 / 12
                - (year + 4900 + (month - 14) / 12) / 100 * 3 / 4 + day - 32075;
        if (flags == 0) {
            jDay -= (year + 100100 + (month - 8) / 6) / 100 * 3 / 4 - 752;
        }
        return jDay;
    }

    /**
     * Inverse of toJulianDay: fills gregorianYear, gregorianMonth and gregorianDay from a day
     * number.
     */
    private void computeGregorian(int jDay, int flags) {
        int p = jDay * 4 + 139361631;
        if (flags == 0) {
            p += (jDay * 4 + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        }
        int q = p % 1461 / 4 * 5 + 308;
        this.gregorianDay = q % 153 / 5 + 1;
        this.gregorianMonth = q / 153 % 12 + 1;
        this.gregorianYear = p / 1461 - 100100 + (8 - this.gregorianMonth) / 6;
    }

    private void computeJalali(int jd) {
        this.computeGregorian(jd, 0);
        // Tentative Jalali year, lowered by one below when the day falls before that year's start.
        this.jalaliYear = this.gregorianYear - 621;
        this.computeLeapInfo(this.jalaliYear);
        // k counts days from the Jalali year start, placed in March of gregorianYear at day
        // leapOffset; computeLeapInfo rewrote gregorianYear to the same value it already held.
        int k = jd - this.toJulianDay(this.gregorianYear, 3, this.leapOffset, 0);
        if (k >= 0) {
            // The first six months have 31 days and the rest 30: k 0 gives month 1 day 1, k 185
            // gives month 6 day 31, and k 186 gives month 7 day 1.
            if (k <= 185) {
                this.jalaliMonth = 1 + k / 31;
                this.jalaliDay = k % 31 + 1;
            } else {
                k -= 186;
                this.jalaliMonth = 7 + k / 30;
                this.jalaliDay = k % 30 + 1;
            }
        } else {
            --this.jalaliYear;
            // A day before the year start belongs to the previous year's second half: k -1 becomes
            // 178, giving month 12 day 29, or day 30 when cycleIndex is 1.
            k += 179;
            if (this.cycleIndex == 1) {
                ++k;
            }
            this.jalaliMonth = 7 + k / 30;
            this.jalaliDay = k % 30 + 1;
        }

    }

    private void computeLeapInfo(int jalYear) {
        // Both outputs start at zero and stay zero if jalYear is not below the last table entry,
        // because the loop then never matches.
        this.leapOffset = 0;
        this.cycleIndex = 0;
        int[] breaks = new int[]{-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};
        this.gregorianYear = jalYear + 621;
        int leapAdj = -14;
        int jp = breaks[0];

        // Walks consecutive table entries, adding each full span's count to leapAdj, until it
        // reaches the span that contains jalYear.
        for (int i = 1; i <= 19; ) {
            int jm = breaks[i];
            int jump = jm - jp;
            if (jalYear < jm) {
                int N = jalYear - jp;
                leapAdj += N / 33 * 8 + (N % 33 + 3) / 4;
                if (jump % 33 == 4 && jump - N == 4) {
                    ++leapAdj;
                }

                int leapG = this.gregorianYear / 4 - ((this.gregorianYear / 100 + 1) * 3) / 4 - 150;
                int march = leapAdj + 20;
                this.leapOffset = march - leapG;
                if (jump - N < 6) {
                    N = N - jump + (jump + 4) / 33 * 33;
                }

                // Ranges from 0 to 4, with -1 remapped to 4; computeJalali only checks for 1.
                this.cycleIndex = ((N + 1) % 33 - 1) % 4;
                if (this.cycleIndex == -1) {
                    this.cycleIndex = 4;
                }
                break;
            }

            leapAdj += jump / 33 * 8 + jump % 33 / 4;
            ++i;
            jp = jm;
        }

    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d-%02d-%02d", getYear(), getMonth(), getDay());
    }

    public String formatSlash() {
        return String.format(Locale.US, "%04d/%02d/%02d", getYear(), getMonth(), getDay());
    }

    // 0-indexed month like standard Calendar
    public void setDate(int year, int month, int date) {
        // month arrives 0-based, so 1 is added because toJulianDay expects 1 to 12.
        int jalaliDate = this.toJulianDay(year, month + 1, date, 0);
        this.computeJalali(jalaliDate);
        this.year = this.jalaliYear;
        this.month = this.jalaliMonth;
        this.day = this.jalaliDay;
    }

    public int getDay() {
        return this.day;
    }

    public int getMonth() {
        return this.month;
    }

    public int getYear() {
        return this.year;
    }
}
