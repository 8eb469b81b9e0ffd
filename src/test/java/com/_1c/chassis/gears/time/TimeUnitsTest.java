/*
 * Tests TimeUnits conversions. Every TimeUnit maps to a ChronoUnit and back unchanged, and every
 * such ChronoUnit survives formatting then parsing. Parsing accepts several spellings and gives
 * null for unknown or null input, and WEEKS is refused with IllegalArgumentException.
 */
package com._1c.chassis.gears.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.time.temporal.ChronoUnit;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TimeUnitsTest {

	@Test
	public void convertsTimeUnitToChronoUnitAndBack() {
		for (TimeUnit unit : TimeUnit.values()) {
			assertEquals(unit, TimeUnits.timeUnit(TimeUnits.chronoUnit(unit)));
		}
		assertEquals(ChronoUnit.MICROS, TimeUnits.chronoUnit(TimeUnit.MICROSECONDS));
	}

	@Test
	public void formatsAndParsesChronoUnits() {
		for (TimeUnit timeUnit : TimeUnit.values()) {
			ChronoUnit unit = TimeUnits.chronoUnit(timeUnit);
			assertEquals(unit, TimeUnits.chronoUnitFromString(TimeUnits.chronoUnitToString(unit)));
		}
		// Formatting gives short forms such as "min", yet parsing also accepts "Hours", "SEC" and
		// "nanosecond".
		assertEquals("min", TimeUnits.chronoUnitToString(ChronoUnit.MINUTES));
		assertEquals(ChronoUnit.HOURS, TimeUnits.chronoUnitFromString("Hours"));
		assertEquals(ChronoUnit.SECONDS, TimeUnits.chronoUnitFromString("SEC"));
		assertEquals(ChronoUnit.NANOS, TimeUnits.chronoUnitFromString("nanosecond"));
		assertNull(TimeUnits.chronoUnitFromString("fortnight"));
		assertNull(TimeUnits.chronoUnitFromString(null));
	}

	@Test
	public void refusesWeeks() {
		// TimeUnit has no weeks, so both converting and formatting WEEKS throw.
		assertThrows(IllegalArgumentException.class, () -> TimeUnits.timeUnit(ChronoUnit.WEEKS));
		assertThrows(IllegalArgumentException.class, () -> TimeUnits.chronoUnitToString(ChronoUnit.WEEKS));
	}
}
