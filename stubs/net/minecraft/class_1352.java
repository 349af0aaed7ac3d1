// Stand-in for Minecraft's Goal.
package net.minecraft;

public class class_1352 {
	/**
	 * Minecraft's Goal leaves this abstract.
	 */
	public boolean method_6264() { return false; }

	public boolean method_6266() { return method_6264(); }

	public void method_6269() {}

	public void method_6268() {}

	public void method_6270() {}
}
