// Stand-in for Minecraft's ParticleTypes, each named by a string.
package net.minecraft;

public final class class_2398 {
	public static final String field_22246 = "soul_fire_flame";
	public static final String field_11207 = "end_rod";
	public static final String field_11205 = "crit";
	public static final String field_23114 = "soul";
}
