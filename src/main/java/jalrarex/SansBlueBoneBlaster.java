/*
 * Registers the mod's content when Fabric runs onInitialize: an entity type, a spawn egg, a
 * ketchup item, default attributes, item-group entries for both items and an Overworld spawn rule.
 * The results are kept in public static fields that the client initializer and the entity class
 * read later. Those fields stay null until onInitialize has run.
 */
package jalrarex;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import jalrarex.entity.SansBlueBoneBlasterEntity;
import jalrarex.item.KetchupItem;

public class SansBlueBoneBlaster implements ModInitializer {
	public static final String MOD_ID = "sans-blue-bone-blaster-tsnjr67t";
	// Свой entity-тип для Санса
	public static class_1299<SansBlueBoneBlasterEntity> SansBlueBoneBlaster_ENTITY;
	public static class_1792 SansBlueBoneBlaster_ENTITY_SPAWN_EGG;
	public static class_1792 KETCHUP_ITEM;
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	/**
	 * Runs the mod initializer.
	 */
	@Override
	public void onInitialize() {
		// One identifier serves as both the registry id and the key passed to build, so the entry
		// and the key name the same thing.
		class_2960 entityIdentifier = class_2960.method_60655(MOD_ID, "jalrarex");
		SansBlueBoneBlaster_ENTITY = class_2378.method_10230(
				class_7923.field_41177,
				entityIdentifier,
				FabricEntityTypeBuilder.create(
								class_1311.field_6294,
								SansBlueBoneBlasterEntity::new
						).dimensions(class_4048.method_18385(0.6F, 1.99F)).build(
								class_5321.method_29179(class_7924.field_41266, entityIdentifier)
				)
		);
		// The egg must come after the entity type is assigned, because register applies the egg's
		// factory lambda at once and that lambda reads SansBlueBoneBlaster_ENTITY.
		class_2960 eggIdentifier = class_2960.method_60655(MOD_ID, "jalrarex_spawn_egg");
		class_5321<class_1792> eggKey = class_5321.method_29179(class_7924.field_41197, eggIdentifier);
		SansBlueBoneBlaster_ENTITY_SPAWN_EGG = register(
				eggKey,
				(settings) -> new class_1826(SansBlueBoneBlaster_ENTITY, settings),
				new class_1792.class_1793().method_63686(eggKey).method_7889(64)
		);
		class_2960 ketchupIdentifier = class_2960.method_60655(MOD_ID, "ketchup");
		class_5321<class_1792> ketchupKey = class_5321.method_29179(class_7924.field_41197, ketchupIdentifier);
		KETCHUP_ITEM = register(
				ketchupKey,
				KetchupItem::new,
				new class_1792.class_1793().method_63686(ketchupKey).method_7889(64)
		);
		FabricDefaultAttributeRegistry.register(
				SansBlueBoneBlaster_ENTITY,
				SansBlueBoneBlasterEntity.createSansBlueBoneBlasterAttributes()
		);
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205)
				.register(entries -> entries.method_45421(SansBlueBoneBlaster_ENTITY_SPAWN_EGG));
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061)
				.register(entries -> entries.method_45421(KETCHUP_ITEM));
		// Adds a natural spawn in every Overworld biome with weight 10 and groups of 1 to 6. It
		// uses the same class_1311 group that the entity type was built with.
		BiomeModifications.addSpawn(
				BiomeSelectors.foundInOverworld(),
				class_1311.field_6294,
				SansBlueBoneBlaster_ENTITY,
				10,
				1,
				6
		);
	}
	/**
	 * Applies the key to the settings, builds the item from them through factory, and registers it
	 * under the same key. It returns the registered item so the caller can store it.
	 */
	private static <T extends class_1792> T register(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
		class_1792.class_1793 withKey = settings.method_63686(key);
		T item = factory.apply(withKey);
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}
}
