// Stand-in for Minecraft's Entity: position, last tick's position, velocity, box, world and UUID, with no physics.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
	final UUID uuid = UUID.randomUUID();
	private final class_1299<?> type;
	private final class_1937 world;
	private final class_5819 random = new class_5819();
	private double x, y, z;
	private class_243 velocity = new class_243(0, 0, 0);
	public boolean field_6007;
	public double field_6014, field_5969;

	public class_1297(class_1299<?> type, class_1937 world) { this.type = type; this.world = world; }

	public double method_23317() { return x; }

	public double method_23318() { return y; }

	public double method_23321() { return z; }

	public double method_23323(double heightScale) { return y + type.dimensions().height() * heightScale; }

	public class_243 method_19538() { return new class_243(x, y, z); }

	public class_243 method_18798() { return velocity; }

	public void method_5762(double dx, double dy, double dz) { velocity = new class_243(velocity.field_1352 + dx, velocity.field_1351 + dy, velocity.field_1350 + dz); }

	public void method_23327(double x, double y, double z) { this.x = field_6014 = x; this.y = y; this.z = field_5969 = z; }

	public void method_5859(double x, double y, double z) { method_23327(x, y, z); }

	// no blocks here: nothing to push out of
	protected void method_5632(double x, double y, double z) {}

	public class_238 method_5829() {
		double r = type.dimensions().width() / 2;
		return new class_238(x - r, y, z - r, x + r, y + type.dimensions().height(), z + r);
	}

	public double method_5858(class_1297 other) { return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z); }

	public String method_5845() { return uuid.toString(); }

	public class_1937 method_37908() { return world; }

	/**
	 * Always true in this stub, whereas Minecraft's Entity turns false once the entity is removed.
	 */
	public boolean method_5805() { return true; }

	public class_5819 method_59922() { return random; }

	public class_8109 method_48923() { return new class_8109(); }

	/**
	 * Does nothing in this stub, whereas Minecraft's Entity runs its base tick here.
	 */
	public void method_5773() {}

	protected void method_5652(class_2487 nbt) {}

	protected void method_5749(class_2487 nbt) {}
}
