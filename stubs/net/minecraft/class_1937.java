// Stand-in for Minecraft's World: keeps its entities and the sounds played in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_1937 {
	public final boolean field_9236;
	public final List<class_1297> entities = new ArrayList<>();
	public final List<class_3414> sounds = new ArrayList<>();

	public class_1937(boolean isClient) { field_9236 = isClient; }

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
		return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> e.method_5829().intersects(box) && predicate.test(e)).toList();
	}

	/**
	 * Only records the sound; Minecraft plays it at the position, volume and pitch given.
	 */
	public void method_43128(class_1297 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { sounds.add(sound); }

	public boolean method_8649(class_1297 entity) { return entities.add(entity); }
}
