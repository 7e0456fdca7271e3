// Stand-in for the game class net.minecraft.world.item.CreativeModeTab: a creative inventory tab with a title, an icon and the items it lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
	private final Component title;
	private final Supplier<ItemStack> icon;
	/**
	 * The generator is only stored; this stub never runs it, while the game calls it to fill the
	 * tab.
	 */
	private final CreativeModeTab.DisplayItemsGenerator generator;

	private CreativeModeTab(Component title, Supplier<ItemStack> icon, CreativeModeTab.DisplayItemsGenerator generator) {
		this.title = title;
		this.icon = icon;
		this.generator = generator;
	}

	public static CreativeModeTab.Builder builder() {
		return new CreativeModeTab.Builder();
	}

	public static class Builder {
		private Component title;
		private Supplier<ItemStack> icon;
		private CreativeModeTab.DisplayItemsGenerator generator;

		Builder() {}

		/** title. */
		public CreativeModeTab.Builder m_257941_(Component title) {
			this.title = title;
			return this;
		}

		/** icon. */
		public CreativeModeTab.Builder m_257737_(Supplier<ItemStack> icon) {
			this.icon = icon;
			return this;
		}

		/** displayItems. */
		public CreativeModeTab.Builder m_257501_(CreativeModeTab.DisplayItemsGenerator generator) {
			this.generator = generator;
			return this;
		}

		/** build. */
		public CreativeModeTab m_257652_() {
			return new CreativeModeTab(this.title, this.icon, this.generator);
		}
	}

	@FunctionalInterface
	public interface DisplayItemsGenerator {
		/** accept. */
		void m_257865_(CreativeModeTab.ItemDisplayParameters parameters, CreativeModeTab.Output output);
	}

	public static class ItemDisplayParameters {
		ItemDisplayParameters() {}
	}

	public static class Output {
		final List<ItemStack> items = new ArrayList<>();

		Output() {}

		/** accept. */
		public void m_246326_(net.minecraft.world.level.ItemLike item) {
			// Only collects the stack, with no tab or search visibility, unlike the game.
			this.items.add(new ItemStack(item));
		}
	}
}
