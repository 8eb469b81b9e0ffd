/*
 * Tests Substitution with a Map and with Properties, including a key found only in the defaults,
 * and checks that an unknown key and an unclosed placeholder stay as text.
 */
package com._1c.chassis.gears.string;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

public class SubstitutionTest {

	@Test
	public void substitutesFromMapAndProperties() {
		Map<String, String> map = new HashMap<>();
		map.put("who", "world");
		map.put("n", "2");
		Properties defaults = new Properties();
		defaults.setProperty("who", "world");
		// "who" is set only in the defaults, so the Properties form must read the defaults too.
		Properties properties = new Properties(defaults);
		properties.setProperty("n", "2");

		assertEquals("hello world x2!", Substitution.substitute("hello ${who} x${n}!", map));
		assertEquals("hello world x2!", Substitution.substitute("hello ${who} x${n}!", properties));
	}

	@Test
	public void leavesUnknownKeyAndUnclosedPlaceholder() {
		Map<String, String> map = new HashMap<>();
		map.put("a", "1");

		// "${b}" is unknown and kept, "${a}" becomes 1, and the last "${a" has no closing brace so
		// it is copied unchanged.
		assertEquals("${b} 1 ${a", Substitution.substitute("${b} ${a} ${a", map));
	}
}
