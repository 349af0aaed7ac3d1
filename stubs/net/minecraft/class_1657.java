// Stand-in for Minecraft's PlayerEntity: what it holds in each hand and whether it is in creative mode.
package net.minecraft;

public class class_1657 extends class_1309 {
	private static final class_1299<class_1657> TYPE = new class_1299<>(null, null, class_4048.method_18385(0.6F, 1.8F));
	public final class_1799[] hands = {new class_1799(null, 0), new class_1799(null, 0)};
	private final boolean creative;

	public class_1657(class_1937 world, boolean creative) {
		super(TYPE, world);
		this.creative = creative;
	}

	public class_1799 method_5998(class_1268 hand) { return hands[hand.ordinal()]; }

	public boolean method_68878() { return creative; }
}
