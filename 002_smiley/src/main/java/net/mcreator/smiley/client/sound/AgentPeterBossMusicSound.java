/*
 * Music-category boss track with no attenuation, played at volume 1.15 and pitch 1.0 with zero
 * delay, and set to loop. Its position is pinned to 0,0,0 when it is built and again on every
 * tick. It stops itself as soon as the player is null or reports itself removed.
 */
package net.mcreator.smiley.client.sound;

import net.mcreator.smiley.init.SmileyExpansionContent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class AgentPeterBossMusicSound extends AbstractTickableSoundInstance {
	private final LocalPlayer player;

	public AgentPeterBossMusicSound(LocalPlayer player) {
		super(SmileyExpansionContent.sound(SmileyExpansionContent.BOSS_THEME_1_ID), SoundSource.MUSIC, RandomSource.m_216327_());
		this.player = player;
		this.f_119578_ = true;
		this.f_119579_ = 0;
		this.f_119582_ = true;
		this.f_119573_ = 1.15F;
		this.f_119574_ = 1.0F;
		this.f_119580_ = SoundInstance.Attenuation.NONE;
		this.updateFromPlayer();
	}

	@Override
	public void m_7788_() {
		if (this.player == null || this.player.m_213877_()) {
			this.m_119609_();
			return;
		}

		this.updateFromPlayer();
	}

	public void updateFromPlayer() {
		// The player field is not read here. Only the position is zeroed, so playback never
		// follows any point in the world.
		this.f_119575_ = 0.0;
		this.f_119576_ = 0.0;
		this.f_119577_ = 0.0;
	}
}
