// Stand-in for Minecraft's GoalSelector: starts, ticks and stops the goals it holds.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class class_1355 {
	public final List<Map.Entry<Integer, class_1352>> goals = new ArrayList<>();
	private final Set<class_1352> running = new HashSet<>();

	public void method_6277(int priority, class_1352 goal) { goals.add(Map.entry(priority, goal)); }

	public void method_35113(Predicate<class_1352> predicate) {
		goals.removeIf(entry -> predicate.test(entry.getValue()));
		running.removeIf(predicate);
	}

	/**
	 * Priority and controls are ignored, unlike Minecraft, where a running goal blocks
	 * lower-priority goals that need the same control.
	 */
	public void method_6275() {
		for (Map.Entry<Integer, class_1352> entry : goals) {
			class_1352 goal = entry.getValue();
			if (running.contains(goal) && !goal.method_6266()) {
				goal.method_6270();
				running.remove(goal);
			} else if (!running.contains(goal) && goal.method_6264()) {
				goal.method_6269();
				running.add(goal);
			}
			if (running.contains(goal)) goal.method_6268();
		}
	}
}
