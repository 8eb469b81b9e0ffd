package com._1c.chassis.gears.string;

import java.util.Properties;

/**
 * Позволяет использовать представление {@link Properties} для подстановки по
 * {@link IMapping}
 */
class PropertiesToMappingAdapter implements IMapping {

	private final Properties adaptee;

	/**
	 * Адаптирует свойства к интерфейсу маппинга.
	 * 
	 * @param adaptee
	 *            адаптируемые свойства
	 */
	public PropertiesToMappingAdapter(Properties adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public String get(String key) {
		// getProperty also searches the defaults and returns null for a missing key or non-String
		// value.
		return adaptee.getProperty(key);
	}
}
