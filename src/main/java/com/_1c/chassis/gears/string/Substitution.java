package com._1c.chassis.gears.string;

import java.util.Map;
import java.util.Properties;

/**
 * Подстановка значений вместо {@code ${key}} в шаблоне
 */
public final class Substitution {

	/**
	 * Заменяет каждое {@code ${key}} в шаблоне значением по ключу. Неизвестный ключ и
	 * незакрытое {@code ${} остаются в тексте как есть.
	 * 
	 * @param template
	 *            шаблон
	 * @param mapping
	 *            значения по ключам
	 * @return текст с подставленными значениями
	 */
	public static String substitute(String template, IMapping mapping) {
		StringBuilder result = new StringBuilder(template.length());
		int position = 0;
		int start;

		while ((start = template.indexOf("${", position)) > -1) {
			int end = template.indexOf('}', start + 2);
			if (end < 0) {
				break;
			}

			String value = mapping.get(template.substring(start + 2, end));
			result.append(template, position, start).append(value != null ? value : template.substring(start, end + 1));
			position = end + 1;
		}

		return result.append(template, position, template.length()).toString();
	}

	/**
	 * Подставляет значения из {@link Map}.
	 * 
	 * @param template
	 *            шаблон
	 * @param values
	 *            значения по ключам
	 * @return текст с подставленными значениями
	 */
	public static String substitute(String template, Map<String, String> values) {
		return substitute(template, new MapToMappingAdapter(values));
	}

	/**
	 * Подставляет значения из {@link Properties}, включая их значения по умолчанию.
	 * 
	 * @param template
	 *            шаблон
	 * @param properties
	 *            свойства
	 * @return текст с подставленными значениями
	 */
	public static String substitute(String template, Properties properties) {
		return substitute(template, new PropertiesToMappingAdapter(properties));
	}

	private Substitution() {
	}
}
