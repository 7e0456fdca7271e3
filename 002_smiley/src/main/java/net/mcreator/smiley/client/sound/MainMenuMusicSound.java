package net.mcreator.smiley.client.sound;

import net.mcreator.smiley.client.MainMenuClientEvents;
import net.mcreator.smiley.init.SmileyExpansionContent;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Música personalizada del menú principal. Se vuelve global y sin atenuación espacial para que no dependa del
 * punto donde esté la cámara del menú.
 */
public class MainMenuMusicSound extends AbstractTickableSoundInstance {
	public MainMenuMusicSound() {
		super(SmileyExpansionContent.sound(SmileyExpansionContent.MENU_MUSIC_ID), SoundSource.MUSIC, RandomSource.m_216327_());
		// Attenuation NONE with the origin position keeps the volume independent of the menu
		// camera.
		this.f_119578_ = true;
		this.f_119579_ = 0;
		this.f_119582_ = true;
		this.f_119573_ = 0.92F;
		this.f_119574_ = 1.0F;
		this.f_119580_ = SoundInstance.Attenuation.NONE;
	}
	
	@Override
	public void m_7788_() {
		this.f_119575_ = 0.0;
		this.f_119576_ = 0.0;
		this.f_119577_ = 0.0;
		
		// Checked every tick, so the music stops as soon as the current screen no longer
		// qualifies.
		if (!MainMenuClientEvents.shouldKeepMenuMusic(Minecraft.m_91087_().f_91080_)) {
			this.m_119609_();
		}
	}
}
