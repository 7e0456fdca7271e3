// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.extensions.common.IClientItemExtensions.
package net.minecraftforge.client.extensions.common;

public class IClientItemExtensions {
	public IClientItemExtensions() {}
	public java.lang.Object getAnimatableInstanceCache() { return null; }
	public java.lang.Object getHumanoidArmorModel(net.minecraft.world.entity.LivingEntity a0, net.minecraft.world.item.ItemStack a1, net.minecraft.world.entity.EquipmentSlot a2, net.minecraft.client.model.HumanoidModel a3) { return null; }
	public java.lang.Object registerControllers(software.bernie.geckolib.core.animation.AnimatableManager.ControllerRegistrar a0) { return null; }
}
