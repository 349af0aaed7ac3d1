// Stand-in for Minecraft's HostileEntity.
package net.minecraft;

public class class_1588 extends class_1308 {
	protected class_1588(class_1299<? extends class_1588> type, class_1937 world) { super(type, world); }

	/**
	 * This builder starts empty, unlike Minecraft, which adds the default mob attributes.
	 */
	public static class_5132.class_5133 method_26918() { return new class_5132.class_5133(); }
}
