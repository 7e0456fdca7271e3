// Stand-in for the game class net.minecraft.client.renderer.texture.SpriteContents: a sprite's image, its size and its mip levels.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.resources.ResourceLocation;

public class SpriteContents {
	private final ResourceLocation name;
	private final NativeImage originalImage;
	/** byMipLevel */
	public NativeImage[] f_243731_;

	public SpriteContents(ResourceLocation name, NativeImage image) {
		this.name = name;
		this.originalImage = image;
		this.f_243731_ = new NativeImage[] {image};
	}

	public NativeImage getOriginalImage() {
		return originalImage;
	}

	/** width */
	public int m_246492_() {
		return originalImage.m_84982_();
	}

	/** height */
	public int m_245330_() {
		return originalImage.m_85084_();
	}

	@Override
	public String toString() {
		return "SpriteContents[" + name + "]";
	}
}
