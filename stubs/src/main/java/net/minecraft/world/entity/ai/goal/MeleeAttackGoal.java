// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.ai.goal.MeleeAttackGoal.
package net.minecraft.world.entity.ai.goal;

public class MeleeAttackGoal {
	public MeleeAttackGoal() {}
	public java.lang.Object f_21344_;
	public java.lang.Object f_25540_;
	public java.lang.Object getAnimatableInstanceCache() { return null; }
	public <R> R m_21324_(float a0) { return null; }
	public <R> R m_21824_() { return null; }
	public <R> R m_21827_() { return null; }
	public <R> R m_21830_(net.minecraft.world.entity.player.Player a0) { return null; }
	public <R> R m_269323_() { return null; }
	public java.lang.Object m_5592_() { return null; }
	public java.lang.Object m_6071_(net.minecraft.world.entity.player.Player a0, net.minecraft.world.InteractionHand a1) { return null; }
	public java.lang.Object m_6336_() { return null; }
	public java.lang.Object m_6639_(net.minecraft.world.entity.LivingEntity a0) { return null; }
	public java.lang.Object m_6779_(net.minecraft.world.entity.LivingEntity a0) { return null; }
	public java.lang.Object m_6972_(net.minecraft.world.entity.Pose a0) { return null; }
	public java.lang.Object m_7975_(net.minecraft.world.damagesource.DamageSource a0) { return null; }
	public java.lang.Object registerControllers(software.bernie.geckolib.core.animation.AnimatableManager.ControllerRegistrar a0) { return null; }
}
