// Stand-in for the game class net.minecraft.world.item.Item: an item type holding its properties (stack size, durability, rarity, food) with the use hooks that subclasses override.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements net.minecraft.world.level.ItemLike {
	private static int nextId;
	private final int id = nextId++;
	private final int maxStackSize;
	private final int maxDamage;
	private final Rarity rarity;
	private final FoodProperties foodProperties;
	private final boolean fireResistant;

	public Item(Item.Properties properties) {
		this.maxStackSize = properties.maxStackSize;
		this.maxDamage = properties.maxDamage;
		this.rarity = properties.rarity;
		this.foodProperties = properties.foodProperties;
		this.fireResistant = properties.fireResistant;
	}

	/** getId: the item's number, given in the order items are made. */
	public static int m_41393_(Item item) {
		return item == null ? 0 : item.id;
	}

	@Override
	public Item asItem() {
		return this;
	}

	public int getMaxStackSize() {
		return this.maxStackSize;
	}

	int maxDamage() {
		return this.maxDamage;
	}

	/** The food this item gives, or null. */
	public FoodProperties foodProperties() {
		return this.foodProperties;
	}

	/** useOn: nothing happens by default. */
	public InteractionResult m_6225_(UseOnContext context) {
		return InteractionResult.PASS;
	}

	/**
	 * use: food is eaten at once when the player is hungry (the stand-in has no use duration). Other items do nothing.
	 */
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (this.foodProperties == null) {
			return InteractionResultHolder.m_19098_(stack);
		}
		net.minecraft.world.food.FoodData food = player.m_36324_();
		if (food.m_38702_() >= 20 && !this.foodProperties.canAlwaysEat()) {
			return InteractionResultHolder.m_19100_(stack);
		}
		eat(player, stack);
		return InteractionResultHolder.m_19096_(stack);
	}

	/**
	 * The use of a food item completes: it feeds the player, gives its effects, uses one item up and posts
	 * Forge's Finish event with the item as it was and what is left.
	 */
	public void eat(Player player, ItemStack stack) {
		ItemStack used = stack.m_41777_();
		player.m_36324_().eat(this.foodProperties.m_38744_(), this.foodProperties.m_38745_());
		for (java.util.Map.Entry<net.minecraft.world.effect.MobEffectInstance, Float> effect : this.foodProperties.effects()) {
			if (Math.random() < effect.getValue()) {
				net.minecraft.world.effect.MobEffectInstance given = effect.getKey();
				player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(given.m_19544_(), given.m_19557_(), given.m_19564_()));
			}
		}
		stack.m_41774_(1);
		net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingEntityUseItemEvent.Finish(player, used, stack));
	}

	/** mineBlock. */
	public boolean m_6813_(ItemStack stack, Level level, BlockState state, net.minecraft.core.BlockPos pos, LivingEntity miner) {
		return false;
	}

	/** hurtEnemy. */
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		return false;
	}

	/** getName: the translation key of the item's id. */
	public Component m_7626_(ItemStack stack) {
		net.minecraft.resources.ResourceLocation key = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(this);
		return Component.m_237115_(key == null ? "item.unknown" : "item." + key.m_135827_() + "." + key.m_135815_());
	}

	/** isBarVisible. */
	public boolean m_142522_(ItemStack stack) {
		return this.maxDamage > 0 && stack.damage > 0;
	}

	/** getBarWidth. */
	public int m_142158_(ItemStack stack) {
		return this.maxDamage <= 0 ? 13 : Math.round(13.0F - stack.damage * 13.0F / this.maxDamage);
	}

	/** getBarColor. */
	public int m_142159_(ItemStack stack) {
		return 0x00FF00;
	}

	/** getUseAnimation. */
	public UseAnim m_6164_(ItemStack stack) {
		return this.foodProperties != null ? UseAnim.EAT : UseAnim.NONE;
	}

	/** appendHoverText: no lines by default. */
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
	}

	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return slotChanged || oldStack.m_41720_() != newStack.m_41720_();
	}

	public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
		return false;
	}

	public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
		return null;
	}

	public void initializeClient(java.util.function.Consumer<net.minecraftforge.client.extensions.common.IClientItemExtensions> consumer) {
	}

	@Override
	public String toString() {
		net.minecraft.resources.ResourceLocation key = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(this);
		return key == null ? getClass().getSimpleName() : key.toString();
	}

	public static class Properties {
		int maxStackSize = 64;
		int maxDamage;
		Rarity rarity = Rarity.COMMON;
		FoodProperties foodProperties;
		boolean fireResistant;

		public Properties() {}

		/** stacksTo. */
		public Item.Properties m_41487_(int max) {
			this.maxStackSize = max;
			return this;
		}

		/** durability: a damageable item stacks to 1. */
		public Item.Properties m_41503_(int damage) {
			this.maxDamage = damage;
			this.maxStackSize = 1;
			return this;
		}

		/** rarity. */
		public Item.Properties m_41497_(Rarity rarity) {
			this.rarity = rarity;
			return this;
		}

		/** food. */
		public Item.Properties m_41489_(FoodProperties food) {
			this.foodProperties = food;
			return this;
		}

		/** Sets the durability unless one was given already. */
		Item.Properties defaultDurability(int damage) {
			return this.maxDamage == 0 ? m_41503_(damage) : this;
		}

		/** fireResistant. */
		public Item.Properties m_41486_() {
			this.fireResistant = true;
			return this;
		}
	}
}
