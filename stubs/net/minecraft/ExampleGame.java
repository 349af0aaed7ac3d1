// Stand-in for the game's main class: a short example world that the launcher runs, doing Minecraft's part and printing what the mod did.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class ExampleGame {
	/**
	 * Unlike the game's real entry point, this main ignores its arguments and runs one fixed
	 * script that prints its results.
	 */
	public static void main(String[] args) {
		String mod = "sans-blue-bone-blaster-tsnjr67t";
		class_3218 world = new class_3218();
		class_1657 player = new class_1657(world, false);
		player.hands[0] = new class_1799(class_7923.field_41178.entries.get(class_2960.method_60655(mod, "ketchup")), 3);
		class_1299<?> type = class_7923.field_41177.entries.get(class_2960.method_60655(mod, "jalrarex"));
		class_1308 sans = (class_1308) type.create(world);
		class_1613 hostile = new class_1613(new class_1299<>(class_1613::new, class_1311.field_6294, class_4048.method_18385(0.6F, 1.99F)), world);
		sans.method_23327(2, 0, 0);
		hostile.method_23327(6, 0, 0);
		hostile.method_6033(100.0F);
		world.entities.addAll(java.util.List.of(player, sans, hostile));

		System.out.println("ketchup used on Sans: " + (sans.method_5992(player, class_1268.field_5808) == class_1269.field_5812 ? "SUCCESS" : "PASS") + ", ketchup left: " + player.hands[0].count);
		class_2487 save = new class_2487();
		sans.method_5652(save);
		System.out.println("owner saved: " + save.method_10558("SansOwner").orElse("none") + ", the player is " + player.method_5845());
		player.method_64397(world, hostile.method_48923().method_48812(hostile), 2.0F);
		for (int tick = 0; tick < 42; tick++) sans.method_5773();
		System.out.println("Sans targets the hostile: " + (sans.method_5968() == hostile) + ", fangs and fireballs spawned: " + (world.entities.size() - 3));
		System.out.println("hostile: hurt by Sans " + (hostile.method_6065() == sans) + ", health " + hostile.getHealth() + ", effects " + hostile.effects.values() + ", flung at " + hostile.method_18798().field_1352);
		int hits = 0;
		for (; sans.method_5805(); hits++) sans.method_64397(world, hostile.method_48923().method_48812(hostile), 1.0F);
		System.out.println("Sans died at hit " + hits + "; sounds " + world.sounds.stream().map(class_3414::id).distinct().toList() + "; particles " + world.particles.stream().distinct().toList());
		class_946 renderer = EntityRendererRegistry.FACTORIES.get(type).create(new class_5617.class_5618());
		class_10042 state = (class_10042) renderer.method_55269();
		class_4587 matrices = new class_4587();
		renderer.method_4042(state, matrices);
		System.out.println("renderer: texture " + renderer.method_3885(state) + ", shadow " + renderer.method_55831(state) + ", scale " + matrices.scaleX + " " + matrices.scaleY + " " + matrices.scaleZ);
	}
}
