/*
 * Checks how DurationUnits maps ISO-8601 duration letters, where the flag says whether the letter
 * comes from the time part after 'T'. It also checks unit short names and the exact messages of
 * the IllegalArgumentExceptions thrown for rejected input.
 */
package app.duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import kotlin.time.DurationUnit;

import org.junit.Test;

public class DurationUnitsTest {

    /**
     * Passes only when the call throws IllegalArgumentException with exactly this message; the
     * AssertionError from fail() is not caught.
     */
    private static void assertRejected(Runnable call, String message) {
        try {
            call.run();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void isoUnitsDependOnTheTimePart() {
        assertEquals(DurationUnit.DAYS, DurationUnits.fromIsoUnit('D', false));
        assertEquals(DurationUnit.HOURS, DurationUnits.fromIsoUnit('H', true));
        assertEquals(DurationUnit.MINUTES, DurationUnits.fromIsoUnit('M', true));
        // Before 'T', an M would mean months, which is rejected.
        assertRejected(() -> DurationUnits.fromIsoUnit('M', false),
                "Invalid or unsupported duration ISO non-time unit: M");
        assertRejected(() -> DurationUnits.fromIsoUnit('D', true), "Invalid duration ISO time unit: D");
    }

    @Test
    public void shortNamesMatchExactly() {
        assertEquals(DurationUnit.MICROSECONDS, DurationUnits.fromShortName("us"));
        assertEquals(DurationUnit.MILLISECONDS, DurationUnits.fromShortName("ms"));
        // Matching is case-sensitive.
        assertRejected(() -> DurationUnits.fromShortName("MS"), "Unknown duration unit short name: MS");
    }
}
