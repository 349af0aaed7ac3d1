// Stand-in for Minecraft's SkeletonEntityRenderer, with what the mod uses of LivingEntityRenderer and EntityRenderer; it draws nothing.
package net.minecraft;

public abstract class class_946 {
	protected float field_4673 = 0.5F;

	public class_946(class_5617.class_5618 context) {}

	protected void method_4042(class_10042 state, class_4587 matrices) {}

	public abstract class_2960 method_3885(class_10042 state);

	public abstract class_10017 method_55269();

	protected abstract float method_55831(class_10017 state);

	public class_10066 method_62530() { return new class_10066(); }

	protected float method_55832(class_10042 state) { return field_4673; }
}
