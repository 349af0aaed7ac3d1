// Stand-in for Minecraft's EvokerFangsEntity: where the fangs stand and their warm-up.
package net.minecraft;

public class class_1669 extends class_1297 {
	public final int warmup;

	public class_1669(class_1937 world, double x, double y, double z, float yaw, int warmup, class_1309 owner) {
		// Yaw and owner are ignored here; Minecraft keeps both.
		super(null, world);
		method_23327(x, y, z);
		this.warmup = warmup;
	}
}
