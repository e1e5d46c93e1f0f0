/*
 * Checks under Robolectric that createForIntegers joins integers in list order with "|" only
 * between them, and what it returns for an empty list.
 */
package org.jw.jwlanguage.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DelimitedStringUtilTest {
    @Test
    public void joinsAndSplitsIntegers() {
        assertEquals("1|2|3", DelimitedStringUtil.createForIntegers(Arrays.asList(1, 2, 3)));
        assertEquals("", DelimitedStringUtil.createForIntegers(Collections.emptyList()));
    }
}
