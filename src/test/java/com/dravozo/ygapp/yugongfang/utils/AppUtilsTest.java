/*
 * Checks AppUtils' pure helpers under Robolectric: MD5 hex output, phone encoding with random
 * padding, mobile number checks, pay-password rules and masking of phones and emails.
 */
package com.dravozo.ygapp.yugongfang.utils;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The Robolectric runner supplies android.util.Base64 on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void md5GivesLowerHexWithLeadingZeros() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", AppUtils.md5("123456"));
        // The hash of "a" begins with 0, so a dropped leading zero would fail here.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", AppUtils.md5("a"));
    }

    @Test
    public void encodeWithRandomPaddingWrapsFourDigitsEachSide() throws Exception {
        String decoded = new String(Base64.decode(AppUtils.encodeWithRandomPadding("13800001111"), Base64.NO_WRAP), "utf-8");
        // The decoded text is 4 + 11 + 4 = 19 characters.
        assertEquals(19, decoded.length());
        assertEquals("13800001111", decoded.substring(4, 15));
        // Each side must be a four-digit number from 1000 to 9999.
        assertTrue(decoded.substring(0, 4).matches("[1-9]\\d{3}") && decoded.substring(15).matches("[1-9]\\d{3}"));
    }

    @Test
    public void mobileNumbersNeedElevenDigitsAndAKnownPrefix() {
        assertTrue(AppUtils.isMobileNumber("13812345678"));
        assertFalse(AppUtils.isMobileNumber("12812345678"));
        assertFalse(AppUtils.isMobileNumber("1381234567"));
    }

    @Test
    public void payPasswordRejectsShortSameAndSteppedRuns() {
        assertEquals("", AppUtils.validatePayPassword("135790"));
        assertEquals("密码必须为6位数字", AppUtils.validatePayPassword("12345"));
        assertEquals("支付密码不可以为相同数字", AppUtils.validatePayPassword("888888"));
        // A descending run is refused just like an ascending one.
        assertEquals("支付密码不可以为连续数字", AppUtils.validatePayPassword("654321"));
    }

    @Test
    public void masksHideTheMiddle() {
        assertEquals("138****5678", AppUtils.maskPhone("13812345678"));
        assertEquals("a***e@mail.com", AppUtils.maskEmail("abcde@mail.com"));
    }
}
