/*
 * Simple input checks. checkAmount reports through a ValidationResult whose code 0 means the check
 * passed, and isValidPhone returns a plain boolean.
 */
package com.jallalin.marketing.core2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validators {
    public static ValidationResult checkAmount(double amount) {
        ValidationResult rt = new ValidationResult();
        // Zero and negative amounts give code 1 with a message. A positive amount leaves code 0
        // and message null, and NaN also passes because NaN <= 0 is false.
        if (amount <= 0) {
            rt.setCode(1);
            rt.setMessage("金额需要大于0");
        }
        return rt;
    }

    public static boolean isValidPhone(String phone) {
        // Requires exactly eleven digits: a 1, then a digit from 3 to 9, then nine more. For
        // example, 13812345678 matches, while 12812345678 and 1381234567 do not; phone must be
        // non-null.
        String regex = "^1[3-9]\\d{9}$";
        Pattern pt = Pattern.compile(regex);
        Matcher mc = pt.matcher(phone);
        if (mc.matches()) {
            return true;
        }
        return false;
    }

    public static class ValidationResult {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
