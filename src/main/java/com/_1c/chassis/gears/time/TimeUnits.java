/*
 * Converts between TimeUnit and ChronoUnit, and between ChronoUnit and short text names.
 * chronoUnit and timeUnit are mirror switches over the seven units from nanoseconds to days.
 * chronoUnitToString emits a unit's default abbreviation. chronoUnitFromString lowercases its
 * input and looks it up in alias sets that each contain that abbreviation, so the two round-trip
 * for every supported unit.
 */
package com._1c.chassis.gears.time;

import com.google.common.base.Preconditions;
import com.google.common.collect.Sets;

import java.time.temporal.ChronoUnit;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

/** Утилиты для работы с единицами измерения времени */
public final class TimeUnits {

	@Nonnull
	public static ChronoUnit chronoUnit(TimeUnit unit) {
		// Null is rejected with IllegalArgumentException here, before the switch, which would
		// otherwise throw NullPointerException.
		Preconditions.checkArgument(unit != null, "unit must not be null");
		switch (unit) {
			case NANOSECONDS:
				return ChronoUnit.NANOS;

			case MICROSECONDS:
				return ChronoUnit.MICROS;

			case MILLISECONDS:
				return ChronoUnit.MILLIS;

			case SECONDS:
				return ChronoUnit.SECONDS;
			case MINUTES:
				return ChronoUnit.MINUTES;

			case HOURS:
				return ChronoUnit.HOURS;

			case DAYS:
				return ChronoUnit.DAYS;

			// The seven cases cover every TimeUnit constant, so this branch only guards against
			// unexpected values.
			default:
				throw new IllegalArgumentException("Unknown TimeUnit constant: " + unit);
		}
	}

	public static TimeUnit timeUnit(ChronoUnit unit) {
		Preconditions.checkArgument(unit != null, "unit must not be null");
		switch (unit) {
			case NANOS:
				return TimeUnit.NANOSECONDS;

			case MICROS:
				return TimeUnit.MICROSECONDS;

			case MILLIS:
				return TimeUnit.MILLISECONDS;

			case SECONDS:
				return TimeUnit.SECONDS;

			case MINUTES:
				return TimeUnit.MINUTES;

			case HOURS:
				return TimeUnit.HOURS;

			case DAYS:
				return TimeUnit.DAYS;

			// ChronoUnit also has units TimeUnit cannot express, such as WEEKS, MONTHS or
			// HALF_DAYS; these all end here.
			default:
				throw new IllegalArgumentException("ChronoUnit cannot be converted to TimeUnit: " + unit);
		}
	}

	public static String chronoUnitToString(ChronoUnit timeUnit) {
		// equals is called on the constants, so a null argument matches nothing and falls through
		// to the exception.
		if (ChronoUnit.NANOS.equals(timeUnit)) {
			return DEFAULT_NANOSECONDS_ABBR;
		} else if (ChronoUnit.MICROS.equals(timeUnit)) {
			return DEFAULT_MICROSECONDS_ABBR;
		} else if (ChronoUnit.MILLIS.equals(timeUnit)) {
			return DEFAULT_MILLISECONDS_ABBR;
		} else if (ChronoUnit.SECONDS.equals(timeUnit)) {
			return DEFAULT_SECONDS_ABBR;
		} else if (ChronoUnit.MINUTES.equals(timeUnit)) {
			return DEFAULT_MINUTES_ABBR;
		} else if (ChronoUnit.HOURS.equals(timeUnit)) {
			return DEFAULT_HOURS_ABBR;
		} else if (ChronoUnit.DAYS.equals(timeUnit)) {
			return DEFAULT_DAYS_ABBR;
		} else {
			throw new IllegalArgumentException(String.format("ChronoUUnit %s is not supported by API", timeUnit));
		}
	}

	public static ChronoUnit chronoUnitFromString(String chronoUnit) {
		if (chronoUnit == null) {
			return null;
		}

		// Lowercasing makes the lookup case-insensitive, e.g. "MS" becomes "ms" and maps to
		// MILLIS.
		chronoUnit = chronoUnit.toLowerCase();
		// The alias sets share no strings, so the order of these checks does not change the
		// result.
		if (DAYS.contains(chronoUnit)) {
			return ChronoUnit.DAYS;
		} else if (HOURS.contains(chronoUnit)) {
			return ChronoUnit.HOURS;
		} else if (MINUTES.contains(chronoUnit)) {
			return ChronoUnit.MINUTES;
		} else if (SECONDS.contains(chronoUnit)) {
			return ChronoUnit.SECONDS;
		} else if (MILLISECONDS.contains(chronoUnit)) {
			return ChronoUnit.MILLIS;
		} else if (MICROSECONDS.contains(chronoUnit)) {
			return ChronoUnit.MICROS;
		} else if (NANOSECONDS.contains(chronoUnit)) {
			return ChronoUnit.NANOS;
		}
		// Unrecognised text, including an empty string, yields null just like null input, so
		// callers must check for null.
		return null;
	}

	/**
	 * These abbreviations are both the output of chronoUnitToString and members of the matching
	 * alias sets below.
	 */
	static final String DEFAULT_DAYS_ABBR = "d";
	static final String DEFAULT_HOURS_ABBR = "h";
	static final String DEFAULT_MINUTES_ABBR = "min";
	static final String DEFAULT_SECONDS_ABBR = "s";
	static final String DEFAULT_MILLISECONDS_ABBR = "ms";
	static final String DEFAULT_MICROSECONDS_ABBR = "mcs";
	static final String DEFAULT_NANOSECONDS_ABBR = "ns";

	/**
	 * Every alias is lowercase because input is lowercased before lookup.
	 */
	static final Set<String> DAYS = Sets.newHashSet(DEFAULT_DAYS_ABBR, "days", "day");
	static final Set<String> HOURS = Sets.newHashSet(DEFAULT_HOURS_ABBR, "hours", "hour");
	static final Set<String> MINUTES = Sets.newHashSet(DEFAULT_MINUTES_ABBR, "minutes", "minute");
	static final Set<String> SECONDS = Sets.newHashSet(DEFAULT_SECONDS_ABBR, "seconds", "sec", "second");
	static final Set<String> MILLISECONDS = Sets.newHashSet(DEFAULT_MILLISECONDS_ABBR, "millis", "millisecond",
			"milliseconds");
	static final Set<String> MICROSECONDS = Sets.newHashSet(DEFAULT_MICROSECONDS_ABBR, "micros", "microsecond",
			"microseconds");
	static final Set<String> NANOSECONDS = Sets.newHashSet(DEFAULT_NANOSECONDS_ABBR, "nanos", "nanosecond",
			"nanoseconds");

	/**
	 * Private constructor: the class only holds static helpers.
	 */
	private TimeUnits() {
	}

}
