// Stand-in for Minecraft's DefaultAttributeContainer: its Builder keeps each attribute's base value.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
	public static class class_5133 {
		public final Map<String, Double> values = new LinkedHashMap<>();

		public class_5133 method_26868(String attribute, double baseValue) {
			values.put(attribute, baseValue);
			return this;
		}
	}
}
