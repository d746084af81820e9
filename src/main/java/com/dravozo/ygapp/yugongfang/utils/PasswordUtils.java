/*
 * Checks passwords against a length window of 8 to 16 characters and, in isStrongPassword, for a
 * mix of digits, upper-case and lower-case letters.
 */
package com.dravozo.ygapp.yugongfang.utils;

/**
 * 校验密码
 */
public class PasswordUtils {

    public static boolean isStrongPassword(String password) {
        boolean containDigit = false;
        boolean containUpperCase = false;
        boolean containLowerCase = false;

        // Each character counts for at most one class; symbols and spaces count for none but still
        // add to the length, e.g. "Abc1234!" is strong.
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isDigit(c)) {
                containDigit = true;
            } else if (Character.isUpperCase(c)) {
                containUpperCase = true;
            } else if (Character.isLowerCase(c)) {
                containLowerCase = true;
            }
        }
        boolean isStrong = containUpperCase && containLowerCase && containDigit
                           && (password.length() >= 8 && password.length() <= 16);

        return isStrong;
    }

    /**
     * A null password throws NullPointerException here, as it does in isStrongPassword.
     */
    public static boolean isValidLength(String password) {
        return password.length() >= 8 && password.length() <= 16;
    }
}
