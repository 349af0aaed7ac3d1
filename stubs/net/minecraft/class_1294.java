// Stand-in for Minecraft's StatusEffects, each named by a string.
package net.minecraft;

public final class class_1294 {
	public static final String field_5899 = "poison";
	public static final String field_5902 = "levitation";
	public static final String field_5909 = "slowness";
}
