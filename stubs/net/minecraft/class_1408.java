// Stand-in for Minecraft's EntityNavigation: moves its mob in a straight line toward an entity.
package net.minecraft;

public class class_1408 {
	private final class_1308 mob;
	public class_1297 target;
	public double speed;

	public class_1408(class_1308 mob) { this.mob = mob; }

	public boolean method_6335(class_1297 entity, double speed) {
		this.target = entity;
		this.speed = speed;
		// This is always true here; Minecraft returns false when no path is found.
		return true;
	}

	public void method_6340() { target = null; }

	void tick() {
		if (target == null) return;
		class_243 direction = target.method_19538().method_1020(mob.method_19538()).method_1029();
		double step = Math.min(speed, Math.sqrt(mob.method_5858(target)));
		mob.method_23327(mob.method_23317() + direction.field_1352 * step, mob.method_23318() + direction.field_1351 * step, mob.method_23321() + direction.field_1350 * step);
	}
}
