// Stand-in for Minecraft's Item and its Settings.
package net.minecraft;

public class class_1792 {
	public final class_1793 settings;

	public class_1792(class_1793 settings) { this.settings = settings; }

	public static class class_1793 {
		public int maxCount = 64;

		// the key names the item's model and translation, which are not drawn here
		public class_1793 method_63686(class_5321<class_1792> key) { return this; }

		public class_1793 method_7889(int maxCount) {
			this.maxCount = maxCount;
			return this;
		}
	}
}
