/*
 * Checks three text helpers against fixed examples: the password length and strength rules, whole
 * numbers written as Chinese numerals, and how a message timestamp is shown depending on how far
 * back it lies.
 */
package com.dravozo.ygapp.yugongfang.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TextRulesTest {

    @Test
    public void passwordsNeedEightToSixteenCharsAndStrongOnesAllThreeKinds() {
        assertTrue(PasswordUtils.isValidLength("12345678"));
        // Seven and seventeen characters lie one outside each end of the eight-to-sixteen range,
        // so both must fail.
        assertFalse(PasswordUtils.isValidLength("1234567"));
        assertFalse(PasswordUtils.isValidLength("12345678901234567"));
        assertTrue(PasswordUtils.isStrongPassword("Abcdefg1"));
        // Lower case and digits without an upper-case letter is not strong, and the next case
        // shows that all three kinds in four characters still fails.
        assertFalse(PasswordUtils.isStrongPassword("abcdefg1"));
        assertFalse(PasswordUtils.isStrongPassword("Abc1"));
    }

    @Test
    public void chineseNumbersDropTheLeadingOneOfTensAndKeepInnerZeros() {
        assertEquals("零", ChineseNumberUtils.toChineseNumber(0));
        // Ten and fifteen drop the leading 一, but 110 keeps 一十 because a higher unit stands before
        // it.
        assertEquals("十", ChineseNumberUtils.toChineseNumber(10));
        assertEquals("十五", ChineseNumberUtils.toChineseNumber(15));
        assertEquals("一百一十", ChineseNumberUtils.toChineseNumber(110));
        // 10001 skips thousands, hundreds and tens yet writes a single 零, and 100000 has no 一
        // before 十万.
        assertEquals("一万零一", ChineseNumberUtils.toChineseNumber(10001));
        assertEquals("十万", ChineseNumberUtils.toChineseNumber(100000));
    }

    @Test
    public void timestampsShowTimeTodayYesterdayOrTheFullDate() {
        long now = System.currentTimeMillis();
        // One day back is expected as 昨天 plus the time, three days back as the full date and time.
        long day = 24 * 3600 * 1000L;
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(now)), DateUtils.formatTimestamp(now));
        assertEquals("昨天" + new SimpleDateFormat("HH:mm").format(new Date(now - day)), DateUtils.formatTimestamp(now - day));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now - 3 * day)), DateUtils.formatTimestamp(now - 3 * day));
    }
}
