// Stand-in for Minecraft's MobEntity: goals, target, navigation, experience and the mob's sounds.
package net.minecraft;

public class class_1308 extends class_1309 {
	public final class_1355 field_6201 = new class_1355();
	public final class_1355 field_6185 = new class_1355();
	public int field_6194;
	private final class_1408 navigation = new class_1408(this);
	private class_1309 target;

	protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
		super(type, world);
		method_5959();
	}

	protected void method_5959() {}

	public class_1309 method_5968() { return target; }

	public void method_5980(class_1309 target) { this.target = target; }

	public class_1408 method_5942() { return navigation; }

	protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

	protected class_3414 method_5994() { return null; }

	/**
	 * The hurt and death sounds give null here, unlike Minecraft, which falls back to generic
	 * ones.
	 */
	protected class_3414 method_6011(class_1282 source) { return null; }

	protected class_3414 method_6002() { return null; }

	@Override
	public void method_5773() {
		super.method_5773();
		field_6185.method_6275();
		field_6201.method_6275();
		navigation.tick();
	}
}
