/*
 * Checks what the mod left in the registries and Fabric hooks once it has initialized: the entity
 * type with its spawn group, size and factory, the spawn egg and ketchup items with their stack
 * sizes and creative tabs, the default attribute values, the natural spawn entry and one more
 * registered id. Each check reads the static maps that the stubs fill, so the test sees exactly
 * what was registered and nothing a real game would add.
 */
package jalrarex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import jalrarex.entity.SansBlueBoneBlasterEntity;
import jalrarex.item.KetchupItem;

class SansBlueBoneBlasterTest {
	private static class_2960 id(String path) { return class_2960.method_60655(SansBlueBoneBlaster.MOD_ID, path); }

	/**
	 * Fills a fresh entry list by running every listener registered on that tab's event, as the
	 * host does when it builds the tab, so the result holds only what the listeners added.
	 */
	private static List<class_1792> tab(class_5321<?> key) {
		FabricItemGroupEntries entries = new FabricItemGroupEntries();
		ItemGroupEvents.modifyEntriesEvent(key).listeners.forEach(listener -> listener.modifyEntries(entries));
		return entries.items;
	}

	@Test
	void theLoaderRegistersSansItsItemsAttributesTabsAndSpawns() {
		class_1299<?> type = class_7923.field_41177.entries.get(id("jalrarex"));
		assertEquals(class_1311.field_6294, type.spawnGroup());
		assertEquals(class_4048.method_18385(0.6F, 1.99F), type.dimensions());
		assertInstanceOf(SansBlueBoneBlasterEntity.class, type.create(new class_3218()));

		class_1826 egg = (class_1826) class_7923.field_41178.entries.get(id("jalrarex_spawn_egg"));
		class_1792 ketchup = class_7923.field_41178.entries.get(id("ketchup"));
		assertSame(type, egg.type);
		assertInstanceOf(KetchupItem.class, ketchup);
		assertEquals(List.of(64, 64), List.of(egg.settings.maxCount, ketchup.settings.maxCount));
		assertEquals(List.of(egg), tab(class_7706.field_40205));
		assertEquals(List.of(ketchup), tab(class_7706.field_41061));

		// Compared as a whole map, so an extra, missing or changed attribute value fails.
		assertEquals(Map.of("max_health", 1.0, "movement_speed", 0.35, "attack_damage", 5.0, "follow_range", 32.0, "flying_speed", 0.35, "field_52450", 32.0),
				FabricDefaultAttributeRegistry.ATTRIBUTES.get(type).values);

		// Takes the first spawn entry added, so the mod's spawn must be the only one or the first
		// one registered.
		BiomeModifications.Spawn spawn = BiomeModifications.SPAWNS.get(0);
		assertEquals(List.of(class_1311.field_6294, type, 10, 1, 6), List.of(spawn.group(), spawn.type(), spawn.weight(), spawn.minGroupSize(), spawn.maxGroupSize()));
		// In the stub a biome is picked by its dimension's name, so the selector must accept the
		// overworld and reject the nether.
		assertTrue(spawn.selector().test("overworld"));
		assertFalse(spawn.selector().test("the_nether"));

		assertTrue(class_7923.field_41172.entries.containsKey(id("skeletal_papyrus_line")));
	}
}
