/*
 * Normalises BigDecimal amounts and formats them as rupee strings. Both rupee formatters render
 * the value with two decimals using US symbols, then strip the sign and insert commas in the
 * Indian pattern. The sign is added back at the end, and the zero variant drops the fraction.
 * getIntRoundBigValue rounds to whole units, then passes the result through
 * getTwoDecimalBigDecimal to get scale two. A null input maps to zero in every method.
 */
package com.elsavo.utils.global;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.util.Locale;

public class NumberFormatter {

    /**
     * Returns zero for null and otherwise returns the argument as given.
     */
    public static BigDecimal NullCheckBIG(BigDecimal data) {
        try {
            if (data == null) {
                data = new BigDecimal(0);
            } else if (data.equals("")) {
                data = new BigDecimal(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public BigDecimal getIntRoundBigValue(BigDecimal bigDecimal) throws Exception {

        BigDecimal iVal = new BigDecimal(0);
        try {

            if (bigDecimal == null) {
                bigDecimal = new BigDecimal(0);
            }
            // Any zero, whatever its scale, returns early as an unscaled zero.
            if (bigDecimal.doubleValue() == 0.00) {
                return new BigDecimal(0.00);
            }
            // Rounds half-up to whole units, so 12.5 becomes 13 and -12.5 becomes -13.
            // getTwoDecimalBigDecimal then gives the result scale two, so 13 becomes 13.00.
            iVal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
            iVal = getTwoDecimalBigDecimal(iVal);

        } catch (Exception e) {
            e.printStackTrace();
            ;
        }
        return iVal;
    }

    public String getTwoBigDecimalRupees(BigDecimal bigDecimalVal) throws Exception {

        if (bigDecimalVal == null) {
            return "0.00";
        }

        // equals also compares scale, so only a scale-0 zero takes this branch. A value of 0.00
        // goes through formatting and still prints "0.00".
        if (bigDecimalVal.equals(new BigDecimal(0))) {
            return "0.00";
        } else {
            DecimalFormat df = new DecimalFormat("###0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String dec = df.format(bigDecimalVal);
            String[] decimalSplit = dec.split("[.]");
            String num = "0";
            String decimalPart = "00";
            if (decimalSplit.length > 0) {
                num = decimalSplit[0];
            }
            if (decimalSplit.length > 1) {
                decimalPart = decimalSplit[1];
            }
            boolean isNegative = false;
            if (bigDecimalVal.signum() < 0) {
                isNegative = true;
                if (num.equals("-")) {
                    num = "-0";
                }
                // Negating the integer part removes its minus sign, so the grouping loop sees only
                // digits. The sign is restored in the return.
                num = String.valueOf(new BigDecimal(num).multiply(new BigDecimal(-1)));
            }
            String temp = "";
            int len = num.length();
            // Indian digit grouping: last three digits, then groups of two
            int flag = 1;
            // For 1234567 (len 7, flag 1), commas go after indices 1 and 3, giving 12,34,567. For
            // 123456 (len 6, flag 0), they go after indices 0 and 2, giving 1,23,456.
            if (len % 2 == 0) {
                flag = 0;
            }
            for (int i = 0; i < len; i++) {
                temp = temp + num.charAt(i);
                if (((len - 3) > i) && i % 2 == flag) {
                    temp = temp + ",";
                }
            }
            if (isNegative) {
                return "-" + temp + "." + decimalPart;
            } else {
                return temp + "." + decimalPart;
            }
        }
    }

    public BigDecimal getTwoDecimalBigDecimal(BigDecimal value) throws Exception {
        if (value == null) {
            return new BigDecimal(0.00);
        }
        if (value.equals(new BigDecimal(0))) {
            return new BigDecimal(0.00);
        } else {
            // Forces exactly two fraction digits with DecimalFormat's default HALF_EVEN rounding,
            // so 2.345 becomes 2.34. Since no integer digit is required, 0.5 formats as ".50",
            // which BigDecimal parses as 0.50.
            Format formatter = new DecimalFormat("####.00", DecimalFormatSymbols.getInstance(Locale.US));
            return new BigDecimal(formatter.format(value));
        }

    }

    /**
     * Returns only the grouped integer part of the two-decimal rendering, so 1234.56 gives
     * "1,234". Formatting rounds first, so 999.999 becomes 1000.00 and returns "1,000".
     */
    public String getZeroBigDecimalRupees(BigDecimal bigDecimalVal) throws Exception {

        if (bigDecimalVal == null) {
            return "0";
        }

        DecimalFormat df = new DecimalFormat("###0.00", DecimalFormatSymbols.getInstance(Locale.US));
        String dec = df.format(bigDecimalVal);
        String[] decimalSplit = dec.split("[.]");
        String num = decimalSplit[0];
        String decimalPart = df.format(bigDecimalVal).split("[.]")[1];
        boolean isNegative = false;
        if (bigDecimalVal.signum() < 0) {
            isNegative = true;
            if (num.equals("-")) {
                num = "-0";
            }
            num = String.valueOf(new BigDecimal(num).multiply(new BigDecimal(-1)));
        }
        String temp = "";
        int len = num.length();
        // Indian digit grouping: last three digits, then groups of two
        int flag = 1;
        if (len % 2 == 0) {
            flag = 0;
        }
        for (int i = 0; i < len; i++) {
            temp = temp + num.charAt(i);
            if (((len - 3) > i) && i % 2 == flag) {
                temp = temp + ",";
            }
        }
        if (isNegative) {
            return "-" + temp;
        } else {
            return temp;
        }
    }
}
