// Stand-in for Minecraft's ItemGroups: the keys of the creative tabs.
package net.minecraft;

public final class class_7706 {
	public static final class_5321<?> field_40205 = tab("spawn_eggs");
	public static final class_5321<?> field_41061 = tab("food_and_drink");

	private static class_5321<?> tab(String path) { return new class_5321<>(class_2960.method_60655("minecraft", "item_group"), class_2960.method_60655("minecraft", path)); }
}
