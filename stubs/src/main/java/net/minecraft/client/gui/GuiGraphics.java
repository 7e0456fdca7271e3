// Stand-in for the game class net.minecraft.client.gui.GuiGraphics: draws nothing; the text drawn (and, on the HUD, the textures and boxes) is recorded with where it lands on the screen (stubhost.Drawn).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;
import stubhost.Drawn;

/**
 * Draws nothing: text, filled boxes and textures are recorded through stubhost.Drawn at their
 * pose-transformed screen positions, while gradients, colour, items and scissoring are ignored.
 */
public class GuiGraphics {
	private final PoseStack pose = new PoseStack();

	public PoseStack m_280168_() {
		return pose;
	}

	public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
		Vector3f at = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0.0F));
		Vector3f middle = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x + font.m_92895_(text) / 2.0F, y + 4.0F, 0.0F));
		Drawn.text(text, Math.round(at.x()), Math.round(at.y()), Math.round(middle.x()), Math.round(middle.y()));
		return x + font.m_92895_(text);
	}

	public int m_280488_(Font font, String text, int x, int y, int color) {
		return m_280056_(font, text, x, y, color, true);
	}

	public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
		return m_280056_(font, text.getString(), x, y, color, shadow);
	}

	public void m_280137_(Font font, String text, int x, int y, int color) {
		m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true);
	}

	public void m_280653_(Font font, Component text, int x, int y, int color) {
		m_280137_(font, text.getString(), x, y, color);
	}

	/**
	 * Draws the text as one unwrapped line and ignores width, unlike the game, which wraps the
	 * text to that width.
	 */
	public void m_280554_(Font font, Component text, int x, int y, int width, int color) {
		m_280056_(font, text.getString(), x, y, color, false);
	}

	public void m_280557_(Font font, Component text, int x, int y) {
		m_280056_(font, text.getString(), x, y, 0xFFFFFF, true);
	}

	public void m_280509_(int x1, int y1, int x2, int y2, int color) {
		Vector3f from = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x1, y1, 0.0F));
		Vector3f to = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x2, y2, 0.0F));
		Drawn.box(Math.round(from.x()), Math.round(from.y()), Math.round(to.x()), Math.round(to.y()), color);
	}

	public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
	}

	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		Vector3f at = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0.0F));
		Drawn.texture(String.valueOf(texture), Math.round(at.x()), Math.round(at.y()));
	}

	public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
		m_280163_(texture, x, y, u, v, width, height, textureWidth, textureHeight);
	}

	public void m_280246_(float red, float green, float blue, float alpha) {
	}

	public void m_280480_(ItemStack stack, int x, int y) {
	}

	public void m_280370_(Font font, ItemStack stack, int x, int y) {
	}

	public void m_280588_(int x1, int y1, int x2, int y2) {
	}

	public void m_280618_() {
	}
}
