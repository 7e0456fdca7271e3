// Stand-in (generated from the mod's calls) for the game class software.bernie.geckolib.model.GeoModel.
package software.bernie.geckolib.model;

public class GeoModel<T> {
	public GeoModel() {}
	public java.lang.Object applyMolangQueries(java.lang.Object a0, double a1) { return null; }
	public java.lang.Object getAnimationResource(java.lang.Object a0) { return null; }
	public java.lang.Object getAnimationResource(net.minecraft.world.entity.Entity a0) { return null; }
	public java.lang.Object getAnimationResource(net.minecraft.world.entity.PathfinderMob a0) { return null; }
	public java.lang.Object getAnimationResource(net.minecraft.world.entity.monster.Monster a0) { return null; }
	public java.lang.Object getAnimationResource(net.minecraft.world.entity.monster.Spider a0) { return null; }
	public java.lang.Object getAnimationResource(net.minecraft.world.item.ArmorItem a0) { return null; }
	public java.lang.Object getAnimationResource(net.minecraft.world.level.block.entity.BlockEntity a0) { return null; }
	public java.lang.Object getModelResource(java.lang.Object a0) { return null; }
	public java.lang.Object getModelResource(net.minecraft.world.entity.Entity a0) { return null; }
	public java.lang.Object getModelResource(net.minecraft.world.entity.PathfinderMob a0) { return null; }
	public java.lang.Object getModelResource(net.minecraft.world.entity.monster.Monster a0) { return null; }
	public java.lang.Object getModelResource(net.minecraft.world.entity.monster.Spider a0) { return null; }
	public java.lang.Object getModelResource(net.minecraft.world.item.ArmorItem a0) { return null; }
	public java.lang.Object getModelResource(net.minecraft.world.level.block.entity.BlockEntity a0) { return null; }
	public java.lang.Object getTextureResource(java.lang.Object a0) { return null; }
	public java.lang.Object getTextureResource(net.minecraft.world.entity.Entity a0) { return null; }
	public java.lang.Object getTextureResource(net.minecraft.world.entity.PathfinderMob a0) { return null; }
	public java.lang.Object getTextureResource(net.minecraft.world.entity.monster.Monster a0) { return null; }
	public java.lang.Object getTextureResource(net.minecraft.world.entity.monster.Spider a0) { return null; }
	public java.lang.Object getTextureResource(net.minecraft.world.item.ArmorItem a0) { return null; }
	public java.lang.Object getTextureResource(net.minecraft.world.level.block.entity.BlockEntity a0) { return null; }
	public static class RadioBlock {
		public RadioBlock() {}
	}
}
