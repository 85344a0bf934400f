/*
 * Checks getTextWidth: ASCII counts half, other characters one, rounded up, so "abc" gives 2 and
 * "ab日本" gives 3.
 */
package ixvetec.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextWidthUtilsTest {

    @Test
    public void asciiCountsHalfAndRoundsUp() {
        assertEquals(2, TextWidthUtils.getTextWidth("abc"));
        assertEquals(3, TextWidthUtils.getTextWidth("ab日本"));
    }
}
