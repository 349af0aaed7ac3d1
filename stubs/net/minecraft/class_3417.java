// Stand-in for Minecraft's SoundEvents.
package net.minecraft;

public final class class_3417 {
	public static final class_3414 field_14709 = of("entity.player.levelup");
	public static final class_3414 field_14879 = of("entity.enderman.teleport");
	public static final class_3414 field_15200 = of("entity.skeleton.ambient");
	public static final class_3414 field_14877 = of("entity.skeleton.death");
	public static final class_3414 field_14633 = of("entity.skeleton.shoot");
	public static final class_3414 field_14970 = of("entity.blaze.shoot");
	public static final class_3414 field_14858 = of("entity.evoker.cast_spell");
	public static final class_3414 field_14895 = of("entity.shulker_bullet.hit");

	/**
	 * Builds each event without registering it, whereas Minecraft's SoundEvents registers every
	 * one.
	 */
	private static class_3414 of(String path) { return class_3414.method_47908(class_2960.method_60655("minecraft", path)); }
}
