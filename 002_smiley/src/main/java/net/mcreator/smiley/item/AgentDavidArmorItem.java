/*
 * GeckoLib-animated armor piece on the netherite material that always renders a transparent
 * texture with the unchanged humanoid model. Two controllers read the public animationprocedure
 * field. One loops the idle clip while the field is "empty". The other plays the named clip once,
 * then writes "empty" back so idle resumes. This animation state lives on the item object, not on
 * an item stack.
 */
package net.mcreator.smiley.item;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AgentDavidArmorItem extends ArmorItem implements GeoItem {
	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	private final EquipmentSlot slot;
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Name of a one-shot clip to play, or "empty" for idle; procedurePredicate sets it back to
	 * "empty" once the clip stops.
	 */
	public String animationprocedure = "empty";
	/**
	 * Last clip the procedure controller started, used to detect a change of name between calls.
	 */
	String prevAnim = "empty";

	public AgentDavidArmorItem(EquipmentSlot slot, Item.Properties properties) {
		super(ArmorMaterials.NETHERITE, toType(slot), properties.m_41486_());
		this.slot = slot;
	}

	@Override
	public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
		return "smiley:textures/item/transparent_armor.png";
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		consumer.accept(new IClientItemExtensions() {
			@Override
			public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack,
					EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
				return original;
			}
		});
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, "controller", 5, this::predicate));
		controllers.add(new AnimationController<>(this, "procedureController", 5, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	public EquipmentSlot getAgentSlot() {
		return slot;
	}

	private PlayState predicate(AnimationState<AgentDavidArmorItem> event) {
		// Idle plays only while no clip is requested; otherwise this controller stops and leaves
		// playback to procedurePredicate.
		if ("empty".equals(animationprocedure)) {
			event.getController().setAnimation(IDLE);
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	private PlayState procedurePredicate(AnimationState<AgentDavidArmorItem> event) {
		AnimationController<AgentDavidArmorItem> controller = event.getController();
		if ("empty".equals(animationprocedure)) {
			prevAnim = "empty";
			return PlayState.STOP;
		}
		// A new name forces a reset so the clip starts from its beginning instead of continuing
		// the previous one.
		if (!animationprocedure.equals(prevAnim)) {
			controller.forceAnimationReset();
		}
		controller.setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
		prevAnim = animationprocedure;
		// When the clip has finished, the request is cleared and the controller reset, which hands
		// playback back to the idle controller.
		if (controller.getAnimationState() == AnimationController.State.STOPPED) {
			animationprocedure = "empty";
			controller.forceAnimationReset();
		}
		return PlayState.CONTINUE;
	}

	/**
	 * Maps the slot to an armor type; HEAD and every other slot not listed fall back to
	 * CHESTPLATE.
	 */
	private static ArmorItem.Type toType(EquipmentSlot slot) {
		return switch (slot) {
			case CHEST -> ArmorItem.Type.CHESTPLATE;
			case LEGS -> ArmorItem.Type.LEGGINGS;
			case FEET -> ArmorItem.Type.BOOTS;
			default -> ArmorItem.Type.CHESTPLATE;
		};
	}
}
