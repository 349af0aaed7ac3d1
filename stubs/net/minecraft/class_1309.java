// Stand-in for Minecraft's LivingEntity: health, the last attacker and status effects.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
	public final Map<String, class_1293> effects = new HashMap<>();
	private float health = 20.0F;
	private class_1309 attacker;

	public class_1309(class_1299<?> type, class_1937 world) { super(type, world); }

	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		if (!method_5805()) return false;
		// Takes the whole amount off, unlike Minecraft, which applies armor first.
		health = Math.max(0.0F, health - amount);
		if (source.attacker() instanceof class_1309 living) attacker = living;
		return true;
	}

	// declared here, with damage, for the mod's mixin to inject into
	@Override
	public void method_5773() { super.method_5773(); }

	public float getHealth() { return health; }

	public void method_6033(float health) { this.health = health; }

	public class_1309 method_6065() { return attacker; }

	public void method_6092(class_1293 effect) { effects.put(effect.effect(), effect); }

	@Override
	public boolean method_5805() { return health > 0.0F; }
}
