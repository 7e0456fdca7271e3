// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.EntityType.
package net.minecraft.world.entity;

public class EntityType<T> {
	public EntityType() {}
	public static net.minecraft.world.entity.EntityType<net.minecraft.world.entity.decoration.ArmorStand> f_20529_;
	public net.minecraft.world.entity.MobCategory m_20674_() { return null; }
	public static java.lang.Object Builder;
	public static net.minecraft.world.entity.monster.CaveSpider f_20554_;
	public net.minecraft.world.entity.Entity create(net.minecraft.server.level.ServerLevel a0) { return null; }
	public net.minecraft.world.entity.Entity m_20615_(net.minecraft.server.level.ServerLevel a0) { return null; }
	public net.minecraft.world.entity.Entity m_262496_(net.minecraft.server.level.ServerLevel a0, net.minecraft.core.BlockPos a1, net.minecraft.world.entity.MobSpawnType a2) { return null; }
	public static class Builder<T> {
		public Builder() {}
		public <R> R m_20712_(java.lang.String a0) { return null; }
		public <R> R m_22265_() { return null; }
		public <R> R m_22268_(net.minecraft.world.entity.ai.attributes.Attribute a0, double a1) { return null; }
		public <R> R m_22268_(net.minecraft.world.entity.ai.attributes.Attribute a0, int a1) { return null; }
		public <R> R m_38760_(int a0) { return null; }
	}
	public static class EntityFactory<T> {
		public EntityFactory() {}
	}
}
