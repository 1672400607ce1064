/*
 * Checks that CommonUtils.percentage returns a whole percent, with 29 of 100 giving 29, and that
 * 57 of 100 still gives 57 while Germany's locale is the default.
 */
package com.syvenex.wxjy.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

/** The learning history's "已学习 N %" label rests on percentage. */
public class CommonUtilsTest {

    @Test
    public void percentageIsWholeAndReadsInAnyLocale() {
        assertEquals(29, CommonUtils.percentage(29, 100));
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(57, CommonUtils.percentage(57, 100));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
