/*
 * Defines a stack-of-one gun item whose stats, name, sound and sniper flag all come from one
 * GunDefinition. Firing, from a right click (m_7203_) or from useGunStack, runs on the server and
 * checks GunPlayerData in a fixed order: initialize, ownership, reloading, ammo, then equip and
 * fire, with a sound only after a successful shot. The displayed values (the tooltip and the two
 * ammo-based methods) read the stack's tag keys "GunAmmo", "GunMagazineSize" and "GunLevel", while
 * the firing checks read ammo from GunPlayerData. The client side only handles the sniper zoom
 * toggle and a fixed first-person hand pose.
 */
package net.mcreator.smiley.injected;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public final class InjectedGunItem extends Item {
	/**
	 * Shared by every stack of this item, so per-stack or per-player state lives in the stack tag
	 * or GunPlayerData, never here.
	 */
	private final GunDefinition definition;

	public InjectedGunItem(GunDefinition definition) {
		super(new Item.Properties().m_41487_(1));
		this.definition = definition;
	}

	public GunDefinition definition() {
		return this.definition;
	}

	public Component m_7626_(ItemStack stack) {
		return Component.m_237113_(this.definition.displayName());
	}

	public boolean m_142522_(ItemStack stack) {
		return true;
	}

	public int m_142158_(ItemStack stack) {
		// A missing tag reads as 0, so the size is floored at 1 to avoid dividing by zero; ammo is
		// then clamped into 0..magazineSize.
		int magazineSize = Math.max(1, stack.m_41784_().m_128451_("GunMagazineSize"));
		int ammo = Mth.m_14045_(stack.m_41784_().m_128451_("GunAmmo"), 0, magazineSize);
		// Scales remaining ammo to 1..13. Example: 15 of 30 gives round(6.5) = 7; an empty
		// magazine gives 0, raised to 1.
		return Math.max(1, Math.round(13.0F * ((float) ammo / magazineSize)));
	}

	public int m_142159_(ItemStack stack) {
		int magazineSize = Math.max(1, stack.m_41784_().m_128451_("GunMagazineSize"));
		int ammo = Mth.m_14045_(stack.m_41784_().m_128451_("GunAmmo"), 0, magazineSize);
		float ratio = (float) ammo / magazineSize;
		// The first argument spans 0 to about 0.333. A full magazine passes 0.333 and an empty one
		// passes 0.
		return Mth.m_14169_(Math.max(0.0F, ratio) / 3.0F, 0.9F, 1.0F);
	}

	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.NONE;
	}

	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// Only a slot change or a different item triggers it, so tag changes such as ammo updates
		// on the same gun do not.
		return slotChanged || oldStack.m_41720_() != newStack.m_41720_();
	}

	public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
		return true;
	}

	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// On this branch only the sniper zoom request is made, and firing is left to the server
		// branch below.
		if (level.m_5776_()) {
			if (this.definition.isSniper() && player.m_6047_()) {
				GunZoomOverlay.toggleRequested(this.definition);
			}
			return InteractionResultHolder.m_19092_(stack, true);
		}
		if (!(player instanceof ServerPlayer sp)) {
			return InteractionResultHolder.m_19098_(stack);
		}
		// Crouching with a sniper is the zoom gesture, so the server returns before any ammo check
		// and no shot is fired.
		if (this.definition.isSniper() && player.m_6047_()) {
			return InteractionResultHolder.m_19096_(stack);
		}
		// Must run before the ownership and ammo queries that follow.
		GunPlayerData.ensureInitialized(sp);
		if (!GunPlayerData.isOwned(sp, this.definition)) {
			return InteractionResultHolder.m_19100_(stack);
		}
		if (GunPlayerData.isReloading(sp, this.definition)) {
			return InteractionResultHolder.m_19096_(stack);
		}
		int ammo = GunPlayerData.getAmmo(sp, this.definition);
		if (ammo <= 0) {
			// Only this path shows the reload hint; useGunStack fails silently on empty ammo.
			sp.m_5661_(Component.m_237113_("Press R to reload").m_130940_(ChatFormatting.GRAY), true);
			return InteractionResultHolder.m_19096_(stack);
		}
		// Equips this definition just before firing so fire acts on this gun.
		GunPlayerData.equipGun(sp, this.definition, false);
		if (GunPlayerData.fire(sp, this.definition)) {
			this.playFireSound(sp);
			return InteractionResultHolder.m_19096_(stack);
		}
		return InteractionResultHolder.m_19100_(stack);
	}

	/**
	 * The same checks and shot as a right click, for a left click; true only when the gun fired.
	 */
	public boolean useGunStack(ServerPlayer player, ItemStack stack) {
		GunPlayerData.ensureInitialized(player);
		// These are the same gates as a right click, but without the sneaking sniper exception or
		// the reload hint.
		if (!GunPlayerData.isOwned(player, this.definition) || GunPlayerData.isReloading(player, this.definition) || GunPlayerData.getAmmo(player, this.definition) <= 0) {
			return false;
		}
		GunPlayerData.equipGun(player, this.definition, false);
		if (!GunPlayerData.fire(player, this.definition)) {
			return false;
		}
		this.playFireSound(player);
		return true;
	}

	private void playFireSound(ServerPlayer player) {
		SoundEvent soundEvent = (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(this.definition.fireSound());
		// An unregistered sound id yields null, and the shot then stays silent.
		if (soundEvent != null) {
			player.m_9236_().m_5594_(null, player.m_20183_(), soundEvent, SoundSource.PLAYERS, this.definition.fireVolume(),
					this.definition.firePitch());
		}
	}

	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
		// Clamped to 0..3 to match the "/3" label and to bound the damageAt, rangeAt and
		// cooldownAt lookups. Ammo below is shown unclamped.
		int level_ = Mth.m_14045_(stack.m_41784_().m_128451_("GunLevel"), 0, 3);
		int ammo = stack.m_41784_().m_128451_("GunAmmo");
		int magazine = Math.max(1, stack.m_41784_().m_128451_("GunMagazineSize"));
		tooltipComponents.add(Component.m_237113_("Level " + level_ + "/3").m_130940_(ChatFormatting.GOLD));
		tooltipComponents.add(Component.m_237113_("Damage: " + formatNumber(this.definition.damageAt(level_))).m_130940_(ChatFormatting.GRAY));
		tooltipComponents.add(Component.m_237113_("Range: " + formatNumber(this.definition.rangeAt(level_)) + " blocks").m_130940_(ChatFormatting.GRAY));
		tooltipComponents.add(Component.m_237113_("Magazine: " + ammo + "/" + magazine).m_130940_(ChatFormatting.GRAY));
		tooltipComponents
				.add(Component.m_237113_("Fire Delay: " + this.definition.cooldownAt(level_) + " ticks").m_130940_(ChatFormatting.DARK_GRAY));
		// A fixed text, not derived from the definition.
		tooltipComponents.add(Component.m_237113_("Reload: 6.0s (R)").m_130940_(ChatFormatting.DARK_GRAY));
		if (this.definition.isSniper()) {
			tooltipComponents.add(Component.m_237113_("Crouch + Right Click: toggle zoom").m_130940_(ChatFormatting.AQUA));
		}
	}

	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		consumer.accept(new IClientItemExtensions() {
			public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack stack, float partialTick,
					float equipProcess, float swingProcess) {
				// Both the offset and the roll flip sign for the left arm, so the pose mirrors the
				// right-hand one.
				float z = arm == HumanoidArm.RIGHT ? 0.44F : -0.44F;
				float roll = arm == HumanoidArm.RIGHT ? -6.0F : 6.0F;
				poseStack.m_252880_(z, -0.30F, -0.72F);
				poseStack.m_252781_(Axis.f_252529_.m_252977_(-4.0F));
				poseStack.m_252781_(Axis.f_252403_.m_252977_(roll));
				poseStack.m_85841_(1.2F, 1.2F, 1.2F);
				return true;
			}
		});
	}

	@OnlyIn(Dist.CLIENT)
	private static String formatNumber(float value) {
		// Whole values print without decimals and others with one, in Locale.ROOT so the separator
		// is a dot. Example: 12.0 gives "12" and 7.5 gives "7.5".
		return value == (int) value ? Integer.toString((int) value) : String.format(Locale.ROOT, "%.1f", value);
	}

	public static boolean isGunItem(ItemStack stack) {
		return stack.m_41720_() instanceof InjectedGunItem;
	}

	/**
	 * This overload checks an Item directly, while the one above checks the item held in a stack.
	 */
	public static boolean isGunItem(Item item) {
		return item instanceof InjectedGunItem;
	}
}
