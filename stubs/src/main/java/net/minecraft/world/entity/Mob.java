// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.Mob.
package net.minecraft.world.entity;

public class Mob extends net.minecraft.world.entity.LivingEntity {
	public Mob() {}
	public boolean f_19812_;
	public net.minecraft.world.entity.ai.goal.GoalSelector f_21346_;
	public int getId() { return 0; }
	public net.minecraft.world.entity.ai.navigation.PathNavigation getNavigation() { return null; }
	public net.minecraft.util.RandomSource getRandom() { return null; }
	public double getX() { return 0; }
	public double getY() { return 0; }
	public double getZ() { return 0; }
	public boolean m_142582_(net.minecraft.world.entity.LivingEntity a0) { return false; }
	public double m_20280_(net.minecraft.world.entity.LivingEntity a0) { return 0; }
	public boolean m_21523_() { return false; }
	public boolean m_21525_() { return false; }
	public void m_21530_() { }
	public boolean m_21532_() { return false; }
	public void m_21561_(boolean a0) { }
	public net.minecraft.world.entity.ai.control.LookControl m_21563_() { return null; }
	public net.minecraft.world.entity.ai.navigation.PathNavigation m_21573_() { return null; }
	public net.minecraft.world.entity.SpawnGroupData m_6518_(net.minecraft.world.level.ServerLevelAccessor a0, net.minecraft.world.DifficultyInstance a1, net.minecraft.world.entity.MobSpawnType a2, net.minecraft.world.entity.SpawnGroupData a3, net.minecraft.nbt.CompoundTag a4) { return null; }
	public void m_6674_(net.minecraft.world.InteractionHand a0) { }
	public void m_6710_(net.minecraft.world.entity.LivingEntity a0) { }
	public net.minecraft.world.InteractionHand m_7655_() { return null; }
	public void m_7678_(double a0, java.lang.Object a1, double a2, float a3, float a4) { }
	public void setInvulnerable(boolean a0) { }
	public void setNoAi(boolean a0) { }
	public void setPersistenceRequired() { }
	public void setSilent(boolean a0) { }
	public void setYBodyRot(float a0) { }
	public void setYHeadRot(float a0) { }
	public void setYRot(float a0) { }
	public boolean f_19862_;
	public boolean f_21345_;
	public double m_20280_(net.minecraft.server.level.ServerPlayer a0) { return 0; }
	public double m_20280_(net.minecraft.world.entity.player.Player a0) { return 0; }
	public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder m_21552_() { return null; }
	public void m_21557_(boolean a0) { }
	public net.minecraft.world.entity.LivingEntity m_5448_() { return null; }
}
