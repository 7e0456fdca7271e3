package net.mcreator.smiley.client.sound;

import net.mcreator.smiley.client.screen.RetroTerminalWorldScreen;
import net.mcreator.smiley.init.ArachnoseekerAddon;
import net.mcreator.smiley.init.SmileyExpansionContent;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Sonido global de computadora CRT, sin atenuación espacial, para que funcione igual en todos los biomas,
 * alturas y dimensiones. Se detiene al salir de la terminal.
 */
public class TerminalHumSound extends AbstractTickableSoundInstance {
	public TerminalHumSound() {
		// Uses the AMBIENT category, so the ambient volume setting controls it rather than music.
		super(SmileyExpansionContent.sound(ArachnoseekerAddon.TERMINAL_HUM_ID), SoundSource.AMBIENT, RandomSource.m_216327_());
		this.f_119578_ = true;
		this.f_119579_ = 0;
		this.f_119582_ = true;
		this.f_119573_ = 0.34F;
		this.f_119574_ = 0.96F;
		this.f_119580_ = SoundInstance.Attenuation.NONE;
	}
	
	@Override
	public void m_7788_() {
		this.f_119575_ = 0.0;
		this.f_119576_ = 0.0;
		this.f_119577_ = 0.0;
		
		Screen current = Minecraft.m_91087_().f_91080_;
		// Stops on the first tick where another screen, or no screen, is open, or where the
		// terminal declines the hum.
		if (!(current instanceof RetroTerminalWorldScreen terminal) || !terminal.shouldKeepTerminalHum()) {
			this.m_119609_();
		}
	}
}
