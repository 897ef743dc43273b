package com.sytadex.go.touchhelperex.theme.darkpro.ui.weather;

/**
 * Converts the server's Fahrenheit values for display.
 */
class TemperatureConverter {

	/**
	 * Unit 1 turns Fahrenheit into Celsius, rounded to a whole degree; any other unit keeps the
	 * value.
	 */
	static float convert(float temperature, int unit) {
		if (unit == 1) {
			return Math.round((temperature - 32) * 5 / 9);
		}
		return temperature;
	}
}
