// Stand-in for the game class net.minecraft.world.entity.player.Player: inventory, abilities, food, messages, and touching the entities it walks into.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Player extends LivingEntity {
	/** The key under which Forge keeps a player's persistent data across deaths. */
	public static final String PERSISTED_NBT_TAG = "PlayerPersisted";

	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private final FoodData foodData = new FoodData();
	private final GameProfile gameProfile;
	private boolean sprinting;
	private boolean shiftKeyDown;
	/** inventoryMenu: the player's own menu; containerMenu: the menu the player has open */
	public final net.minecraft.world.inventory.InventoryMenu f_36095_ = new net.minecraft.world.inventory.InventoryMenu(inventory);
	public net.minecraft.world.inventory.AbstractContainerMenu f_36096_ = f_36095_;

	/** For subclasses not yet built from a level and profile (their constructor sets both). */
	protected Player() {
		this(null, BlockPos.f_121853_, 0.0F, null);
	}

	public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
		super(null, level);
		this.attributes = new net.minecraft.world.entity.ai.attributes.AttributeMap(m_36340_().m_22265_());
		this.m_21153_(this.m_21233_());
		this.gameProfile = profile;
		this.m_7678_(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, yRot, 0.0F);
	}

	/** createAttributes: the player's attributes, made where the type would give them */
	public static AttributeSupplier.Builder m_36340_() {
		return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D);
	}

	public Inventory m_150109_() { return inventory; }
	public Inventory getInventory() { return inventory; }
	public Abilities m_150110_() { return abilities; }
	public Abilities getAbilities() { return abilities; }
	public FoodData m_36324_() { return foodData; }
	private final net.minecraft.world.item.ItemCooldowns cooldowns = new net.minecraft.world.item.ItemCooldowns();
	/** getCooldowns: counted down by ItemCooldowns.tick() each player tick */
	public net.minecraft.world.item.ItemCooldowns m_36335_() { return cooldowns; }
	public net.minecraft.world.item.ItemCooldowns getCooldowns() { return cooldowns; }
	public GameProfile m_36316_() { return gameProfile; }

	/** causeFoodExhaustion */
	public void m_36399_(float exhaustion) {
		if (!abilities.f_35934_ && m_9236_() != null && !m_9236_().f_46443_)
			foodData.m_38703_(exhaustion);
	}

	/** drop: throws the stack in front of the player; the item entity, or null for an empty stack */
	public net.minecraft.world.entity.item.ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
		if (stack.m_41619_() || m_9236_() == null)
			return null;
		net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3D, m_20189_(), stack);
		item.m_32010_(40);
		net.minecraft.world.phys.Vec3 look = m_20154_();
		item.m_20334_(look.x * 0.3D, look.y * 0.3D + 0.1D, look.z * 0.3D);
		m_9236_().m_7967_(item);
		return item;
	}

	public net.minecraft.world.entity.item.ItemEntity drop(ItemStack stack, boolean includeThrowerName) { return m_36176_(stack, includeThrowerName); }

	@Override
	public Component m_7755_() { return Component.m_237113_(gameProfile != null ? String.valueOf(gameProfile.getName()) : "Player"); }

	/** isCreative, isSpectator: the game mode is held by the server player */
	public boolean m_7500_() { return abilities.f_35937_; }

	@Override
	public boolean m_6144_() { return shiftKeyDown; }
	public void m_20260_(boolean down) { this.shiftKeyDown = down; }
	@Override
	public boolean m_6047_() { return shiftKeyDown; }
	@Override
	public boolean m_20142_() { return sprinting; }
	@Override
	public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }

	/** displayClientMessage: the action bar when asked, else chat */
	public void m_5661_(Component message, boolean actionBar) {}
	public void displayClientMessage(Component message, boolean actionBar) { m_5661_(message, actionBar); }

	/** sendSystemMessage */
	public void m_213846_(Component message) {}

	/** closeContainer: the open menu is removed and the player's own is open again. */
	public void m_6915_() {
		f_36096_.m_6877_(this);
		f_36096_ = f_36095_;
	}

	// --- equipment: the hands and armour are inventory slots ---

	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> inventory.selectedStack();
			case OFFHAND -> inventory.f_35976_.get(0);
			case FEET -> inventory.f_35975_.get(0);
			case LEGS -> inventory.f_35975_.get(1);
			case CHEST -> inventory.f_35975_.get(2);
			case HEAD -> inventory.f_35975_.get(3);
		};
	}

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
			case OFFHAND -> inventory.f_35976_.set(0, stack);
			case FEET -> inventory.f_35975_.set(0, stack);
			case LEGS -> inventory.f_35975_.set(1, stack);
			case CHEST -> inventory.f_35975_.set(2, stack);
			case HEAD -> inventory.f_35975_.set(3, stack);
		}
	}

	/** aiStep: also touches every entity the player's box (grown a little) meets */
	@Override
	public void m_8107_() {
		super.m_8107_();
		cooldowns.tick();
		if (m_6084_() && !m_5833_() && m_9236_() != null) {
			AABB box = m_20191_().m_82377_(1.0D, 0.5D, 1.0D);
			for (Entity e : m_9236_().m_6249_(this, box, e -> !e.m_213877_()))
				e.m_6123_(this);
		}
	}

	public static enum BedSleepingProblem {
		NOT_POSSIBLE_HERE, NOT_POSSIBLE_NOW, TOO_FAR_AWAY, OBSTRUCTED, OTHER_PROBLEM, NOT_SAFE;
	}
}
