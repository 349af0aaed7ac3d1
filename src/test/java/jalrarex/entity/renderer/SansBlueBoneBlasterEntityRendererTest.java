/*
 * Looks up the renderer factory that the client registered for the entity type, builds a renderer
 * from it, and checks its render state type, texture id, shadow radius and scale. The texture must
 * also exist as an asset on the classpath.
 */
package jalrarex.entity.renderer;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_10042;
import net.minecraft.class_10066;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;

import jalrarex.SansBlueBoneBlaster;

class SansBlueBoneBlasterEntityRendererTest {
	@Test
	void theClientRegistersARendererWithTheTextureShadowAndScale() {
		SansBlueBoneBlasterEntityRenderer renderer = (SansBlueBoneBlasterEntityRenderer) EntityRendererRegistry.FACTORIES
				.get(SansBlueBoneBlaster.SansBlueBoneBlaster_ENTITY).create(new class_5617.class_5618());
		class_10042 state = (class_10042) renderer.method_55269();
		assertInstanceOf(class_10066.class, state);

		class_2960 texture = renderer.method_3885(state);
		assertEquals(class_2960.method_60655(SansBlueBoneBlaster.MOD_ID, "textures/entity/jalrarex.png"), texture);
		// The resource path is built from the id's namespace and path under /assets, so a typo in
		// either fails here.
		assertNotNull(getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()));
		assertEquals(0.5F, renderer.method_55831(state));

		class_4587 matrices = new class_4587();
		renderer.method_4042(state, matrices);
		assertEquals(List.of(0.95F, 0.9F, 0.95F), List.of(matrices.scaleX, matrices.scaleY, matrices.scaleZ));
	}
}
