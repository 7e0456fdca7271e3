// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.event.EntityRenderersEvent.
package net.minecraftforge.client.event;

public class EntityRenderersEvent extends net.minecraftforge.eventbus.api.Event {
	public EntityRenderersEvent() {}
	public static class RegisterLayerDefinitions extends net.minecraftforge.client.event.EntityRenderersEvent {
		public RegisterLayerDefinitions() {}
		public void registerLayerDefinition(net.minecraft.client.model.geom.ModelLayerLocation a0, java.util.function.Supplier<net.minecraft.client.model.geom.builders.LayerDefinition> a1) { }
	}
	public static class RegisterRenderers extends net.minecraftforge.client.event.EntityRenderersEvent {
		public RegisterRenderers() {}
		public void registerBlockEntityRenderer(net.minecraft.world.level.block.entity.BlockEntityType a0, net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider a1) { }
		public void registerEntityRenderer(java.lang.Object a0, java.lang.Object a1) { }
		public void registerEntityRenderer(net.minecraft.world.entity.EntityType a0, net.minecraft.client.renderer.entity.EntityRendererProvider a1) { }
	}
}
