/*
 * Binds SansBlueBoneBlasterEntityRenderer to the mod's entity type. It reads the static field set
 * in SansBlueBoneBlaster.onInitialize, which Fabric runs before client initializers.
 */
package jalrarex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

import jalrarex.entity.renderer.SansBlueBoneBlasterEntityRenderer;

@Environment(EnvType.CLIENT)
public class SansBlueBoneBlasterClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(
                SansBlueBoneBlaster.SansBlueBoneBlaster_ENTITY,
                SansBlueBoneBlasterEntityRenderer::new
        );
    }
}
