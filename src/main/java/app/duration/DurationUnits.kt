/*
 * Maps unit designators to kotlin.time DurationUnit values through two static lookups, one for
 * ISO-8601 duration letters and one for short lowercase names. Both lookups throw
 * IllegalArgumentException for any input they do not match, so callers must catch the exception or
 * check the input first.
 */
package app.duration

import kotlin.time.DurationUnit

/**
 * [DurationUnit] lookups by ISO-8601 unit characters and by short unit names.
 */
internal abstract class DurationUnits {
    companion object {
        /**
         * The isTimeUnit flag picks the table. Before the ISO 'T' separator only 'D' is accepted,
         * and after it 'H', 'M' and 'S' are. So 'M' resolves to MINUTES only when isTimeUnit is
         * true and throws otherwise.
         */
        @JvmStatic
        fun fromIsoUnit(isoUnit: Char, isTimeUnit: Boolean) =
            when (isTimeUnit) {
                false -> when (isoUnit) {
                    'D' -> DurationUnit.DAYS
                    else -> throw IllegalArgumentException(
                        "Invalid or unsupported duration ISO non-time unit: $isoUnit"
                    )
                }

                else -> when (isoUnit) {
                    'H' -> DurationUnit.HOURS
                    'M' -> DurationUnit.MINUTES
                    'S' -> DurationUnit.SECONDS
                    else -> throw IllegalArgumentException(
                        "Invalid duration ISO time unit: $isoUnit"
                    )
                }
            }

        /**
         * Matching is exact and case-sensitive on the whole string. For example, "ms" gives
         * MILLISECONDS, while "MS" or " ms" throws.
         */
        @JvmStatic
        fun fromShortName(shortName: String) =
            when (shortName) {
                "d" -> DurationUnit.DAYS
                "h" -> DurationUnit.HOURS
                "m" -> DurationUnit.MINUTES
                "s" -> DurationUnit.SECONDS
                "ms" -> DurationUnit.MILLISECONDS
                "us" -> DurationUnit.MICROSECONDS
                "ns" -> DurationUnit.NANOSECONDS
                else -> throw IllegalArgumentException("Unknown duration unit short name: $shortName")
            }
    }
}
