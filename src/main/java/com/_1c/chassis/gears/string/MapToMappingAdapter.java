package com._1c.chassis.gears.string;

import java.util.Map;

/**
 * Адаптирует {@link Map} к интерфейсу {@link IMapping}
 */
class MapToMappingAdapter implements IMapping {

	private final Map<String, String> adaptee;

	/**
	 * Адаптирует {@link Map} заданное к интерфейсу {@link IMapping}.
	 * 
	 * @param adaptee
	 *            адаптируемый {@link Map}
	 */
	public MapToMappingAdapter(Map<String, String> adaptee) {
		// Keeps the given map itself, so later changes to it are seen by get.
		this.adaptee = adaptee;
	}

	@Override
	public String get(String key) {
		// A key absent from the map yields null.
		return adaptee.get(key);
	}
}
