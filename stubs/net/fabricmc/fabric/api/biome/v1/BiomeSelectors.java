// Stand-in for Fabric API's BiomeSelectors: a biome is given by the name of the dimension it generates in.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

public final class BiomeSelectors {
	public static Predicate<String> foundInOverworld() { return "overworld"::equals; }
}
