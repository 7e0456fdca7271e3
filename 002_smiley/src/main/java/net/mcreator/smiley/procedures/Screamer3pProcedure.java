/*
 * Plays a jumpscare. When given a server player, it opens the Screamer3 menu at the block holding
 * x, y, z. On any Level it plays smiley:jumpscare_sound4 there. The two steps are independent, so
 * on the client only the sound runs.
 */
package net.mcreator.smiley.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.smiley.world.inventory.Screamer3Menu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Opens the Screamer3 screen for a player and plays smiley:jumpscare_sound4 at x, y, z.
 */
public class Screamer3pProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity ends the call before the sound step too, so nothing plays.
		if (entity == null)
			return;
		if (entity instanceof ServerPlayer _ent) {
			// The doubles are floored to the containing block, e.g. (10.7, 64.2, -3.5) becomes
			// (10, 64, -4).
			BlockPos _bpos = BlockPos.m_274561_(x, y, z);
			NetworkHooks.openScreen((ServerPlayer) _ent, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Component.m_237113_("Screamer3");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					// A fresh buffer carries the position only to fit the menu constructor's
					// signature; Screamer3Menu does not read it.
					return new Screamer3Menu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
				}
			}, _bpos);
		}
		if (world instanceof Level _level) {
			// The server branch sends the sound to nearby players; the client branch plays it
			// locally with no distance delay.
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:jumpscare_sound4")), SoundSource.HOSTILE, 1, 1);
			} else {
				_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:jumpscare_sound4")), SoundSource.HOSTILE, 1, 1, false);
			}
		}
	}
}
