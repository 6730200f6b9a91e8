/*
 * Checks that shareRewardNotice takes the point count as its format argument, so 20 appears in its
 * reward line, followed by a newline.
 */
package com.pridefen.shoppingguide.page.point.pointhelp;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PointHelpTextsTest {

    @Test
    public void shareRewardNoticeTakesThePoints() {
        assertTrue(String.format(PointHelpTexts.shareRewardNotice, 20).contains("获得 20 积分\n"));
    }
}
