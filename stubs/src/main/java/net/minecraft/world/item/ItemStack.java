// Stand-in for the game class net.minecraft.world.item.ItemStack: an item with a count, a damage value and an NBT tag.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
	public static final ItemStack f_41583_ = EMPTY;

	private final Item item;
	private int count;
	int damage;
	private CompoundTag tag;
	private Component hoverName;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	/** getItem: the AIR item for an empty stack. */
	public Item m_41720_() {
		return isEmpty() ? Items.f_41852_ : this.item;
	}

	public Item getItem() {
		return m_41720_();
	}

	/** isEmpty. */
	public boolean m_41619_() {
		return this == EMPTY || this.item == null || this.item == Items.f_41852_ || this.count <= 0;
	}

	public boolean isEmpty() {
		return m_41619_();
	}

	/** is(Item). */
	public boolean m_150930_(Item item) {
		return m_41720_() == item;
	}

	public boolean is(Item item) {
		return m_150930_(item);
	}

	/** getCount. */
	public int m_41613_() {
		return isEmpty() ? 0 : this.count;
	}

	/** setCount. */
	public void m_41764_(int count) {
		if (this != EMPTY) {
			this.count = count;
		}
	}

	/** shrink. */
	public void m_41774_(int amount) {
		m_41764_(this.count - amount);
	}

	public void shrink(int amount) {
		m_41774_(amount);
	}

	/** setDamageValue. */
	public void m_41721_(int damage) {
		this.damage = Math.max(0, damage);
	}

	/**
	 * hurtAndBreak: adds damage to a damageable item; when it reaches the maximum the callback runs
	 * and one item is used up.
	 */
	public <T extends net.minecraft.world.entity.LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
		if (isEmpty() || this.item.maxDamage() <= 0) {
			return;
		}
		this.damage += amount;
		if (this.damage >= this.item.maxDamage()) {
			onBroken.accept(entity);
			m_41774_(1);
			this.damage = 0;
		}
	}

	/** enchant. */
	public void m_41663_(Enchantment enchantment, int level) {
		this.enchantments.put(enchantment, level);
	}

	/** The enchantments put on this stack, with their levels. */
	public Map<Enchantment, Integer> enchantments() {
		return this.enchantments;
	}

	/** isEdible: the item is food. */
	public boolean m_41614_() {
		return m_41720_().foodProperties() != null;
	}

	/** hasTag. */
	public boolean m_41782_() {
		return this.tag != null;
	}

	/** getTag: null until a tag is made. */
	public CompoundTag m_41783_() {
		return this.tag;
	}

	/** getOrCreateTag. */
	public CompoundTag m_41784_() {
		if (this.tag == null) {
			this.tag = new CompoundTag();
		}
		return this.tag;
	}

	public CompoundTag getOrCreateTagElement(String key) {
		CompoundTag root = m_41784_();
		if (!root.m_128425_(key, 10)) {
			root.m_128365_(key, new CompoundTag());
		}
		return root.m_128469_(key);
	}

	public ItemStack setHoverName(Component name) {
		this.hoverName = name;
		return this;
	}

	/** The name set with setHoverName, or the item's own name. */
	public Component hoverName() {
		return this.hoverName != null ? this.hoverName : m_41720_().m_7626_(this);
	}

	public FoodProperties getFoodProperties(net.minecraft.world.entity.LivingEntity entity) {
		return m_41720_().foodProperties();
	}

	/** copy: a new stack with the same item, count, damage, tag, name and enchantments. */
	public ItemStack m_41777_() {
		if (isEmpty()) {
			return EMPTY;
		}
		ItemStack copy = new ItemStack(this.item, this.count);
		copy.damage = this.damage;
		copy.tag = this.tag == null ? null : this.tag.m_6426_();
		copy.hoverName = this.hoverName;
		copy.enchantments.putAll(this.enchantments);
		return copy;
	}

	@Override
	public String toString() {
		return m_41613_() + " " + m_41720_();
	}
}
