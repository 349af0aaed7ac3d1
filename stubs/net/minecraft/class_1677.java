// Stand-in for Minecraft's SmallFireballEntity: it flies with the velocity it is given.
package net.minecraft;

public class class_1677 extends class_1297 {
	public class_1677(class_1937 world, class_1309 owner, class_243 velocity) {
		// The owner is ignored here, unlike Minecraft, which records it.
		super(null, world);
		method_5762(velocity.field_1352, velocity.field_1351, velocity.field_1350);
	}
}
