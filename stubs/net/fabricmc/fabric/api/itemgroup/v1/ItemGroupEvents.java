// Stand-in for Fabric API's ItemGroupEvents: one event a creative tab, whose listeners the host runs when it fills that tab.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
	private static final Map<class_5321<?>, Event<ModifyEntries>> EVENTS = new HashMap<>();

	public static Event<ModifyEntries> modifyEntriesEvent(class_5321<?> tab) { return EVENTS.computeIfAbsent(tab, key -> new Event<>()); }

	public interface ModifyEntries {
		void modifyEntries(FabricItemGroupEntries entries);
	}
}
