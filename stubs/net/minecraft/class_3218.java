// Stand-in for Minecraft's ServerWorld: finds its entities by UUID and keeps the particles spawned in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3218 extends class_1937 {
	public final List<String> particles = new ArrayList<>();

	public class_3218() { super(false); }

	public class_1297 method_66347(UUID uuid) { return entities.stream().filter(e -> e.uuid.equals(uuid)).findFirst().orElse(null); }

	/**
	 * Only records the name; Minecraft sends particles to players.
	 */
	public void method_65096(String particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) { particles.add(particle); }
}
