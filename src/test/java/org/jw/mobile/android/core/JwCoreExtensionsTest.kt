/*
 * Checks that compareToVersion orders dotted versions by number, and that byte, KB and MB
 * conversions round so that a nonzero size never shows as zero.
 */
package org.jw.mobile.android.core

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class JwCoreExtensionsTest {
    @Test
    fun versionsCompareByNumberNotText() {
        assertTrue("1.9".compareToVersion("1.10") < 0)
        assertTrue("".compareToVersion("1.0") < 0)
        assertEquals(0, "2.6".compareToVersion("2.6"))
    }

    @Test
    fun sizesNeverShowAnEmptyFileAsZero() {
        assertEquals(1L, 500L.convertBytesToKBs())
        assertEquals(0L, 0L.convertBytesToKBs())
        // 1550 KB gives 1.6 at scale one; BigDecimal equals compares scale as well as value.
        assertEquals(BigDecimal("1.6"), 1550L.convertKBsToMBs())
        assertEquals(1L, 0.5f.roundMBsToPracticalValue())
    }
}
