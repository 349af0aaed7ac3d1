// Stand-in for Fabric API's FabricEntityTypeBuilder.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_4048;
import net.minecraft.class_5321;

public record FabricEntityTypeBuilder<T extends class_1297>(class_1311 group, class_1299.class_4049<T> factory, class_4048 size) {
	public static <T extends class_1297> FabricEntityTypeBuilder<T> create(class_1311 group, class_1299.class_4049<T> factory) { return new FabricEntityTypeBuilder<>(group, factory, null); }

	public FabricEntityTypeBuilder<T> dimensions(class_4048 dimensions) { return new FabricEntityTypeBuilder<>(group, factory, dimensions); }

	/**
	 * The key is ignored in this stub, whereas Fabric API's builder passes it to the entity type
	 * it builds.
	 */
	public class_1299<T> build(class_5321<class_1299<?>> key) { return new class_1299<>(factory, group, size); }
}
