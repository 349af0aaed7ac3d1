// Stand-in for Minecraft's EntityType: how one kind of entity is created, its spawn group and its size.
package net.minecraft;

public record class_1299<T extends class_1297>(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions) {
	public T create(class_1937 world) { return factory.create(this, world); }

	public interface class_4049<T extends class_1297> {
		T create(class_1299<T> type, class_1937 world);
	}
}
