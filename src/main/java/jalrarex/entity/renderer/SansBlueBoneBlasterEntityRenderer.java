/*
 * Renders the entity with one fixed texture and shrinks it slightly after the parent's own
 * scaling. The overridden methods take the general render-state types, cast them and forward to
 * the typed methods, so each state handed in must really be that type or the cast throws.
 */
package jalrarex.entity.renderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_10042;
import net.minecraft.class_10066;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_946;

import jalrarex.SansBlueBoneBlaster;

@Environment(EnvType.CLIENT)
public class SansBlueBoneBlasterEntityRenderer extends class_946 {
	/**
	 * Built once; method_62529 returns this same instance for every render state.
	 */
	private static final class_2960 TEXTURE = class_2960.method_60655(SansBlueBoneBlaster.MOD_ID, "textures/entity/jalrarex.png");

	public SansBlueBoneBlasterEntityRenderer(class_5617.class_5618 context) {
		super(context);
		this.field_4673 = 0.5F;
	}

	protected void scale(class_10066 livingEntityRenderState, class_4587 matrixStack) {
		super.method_4042(livingEntityRenderState, matrixStack);
		// Parent scaling runs first and this multiplies on top, so a model the parent left at size
		// 1 ends 0.95 wide and deep and 0.9 tall.
		matrixStack.method_22905(0.95f, 0.9f, 0.95f);
	}

	public class_2960 method_62529(class_10066 livingEntityRenderState) {
		return TEXTURE;
	}

    @Override
    protected void method_4042(class_10042 livingEntityRenderState, class_4587 matrixStack) {
        this.scale((class_10066)livingEntityRenderState, matrixStack);
    }

    public class_2960 method_3885(class_10042 livingEntityRenderState) {
        return this.method_62529((class_10066)livingEntityRenderState);
    }

    public class_10017 method_55269() {
        return super.method_62530();
    }

    protected float method_55831(class_10017 livingEntityRenderState) {
        return super.method_55832((class_10042)livingEntityRenderState);
    }
}
