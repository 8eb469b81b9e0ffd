package com._1c.chassis.gears.string;

/**
 * Отображение ключей в значения для подстановки
 */
public interface IMapping {

	/**
	 * Возвращает значение по ключу.
	 * 
	 * @param key
	 *            ключ
	 * @return значение или {@code null}, если ключ неизвестен
	 */
	String get(String key);
}
