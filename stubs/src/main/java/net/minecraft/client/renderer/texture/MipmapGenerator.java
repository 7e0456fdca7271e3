// Stand-in for the game class net.minecraft.client.renderer.texture.MipmapGenerator: builds the smaller mip levels of an image, each half the size, from 2x2 averages.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

/**
 * This stub averages each 8-bit channel plainly, whereas the game blends in gamma-corrected space
 * and handles transparent pixels separately, so mip colours here can differ from the game's.
 */
public final class MipmapGenerator {
	private MipmapGenerator() {
	}

	/** generateMipLevels: the given levels, completed up to mipLevels */
	public static NativeImage[] m_246246_(NativeImage[] images, int mipLevels) {
		if (mipLevels + 1 <= images.length)
			return images;
		NativeImage[] levels = new NativeImage[mipLevels + 1];
		for (int level = 0; level <= mipLevels; level++) {
			if (level < images.length) {
				levels[level] = images[level];
				continue;
			}
			NativeImage previous = levels[level - 1];
			int width = Math.max(1, previous.m_84982_() >> 1);
			int height = Math.max(1, previous.m_85084_() >> 1);
			NativeImage next = new NativeImage(width, height, false);
			for (int x = 0; x < width; x++)
				for (int y = 0; y < height; y++)
					next.m_84988_(x, y, average(previous, x * 2, y * 2));
			levels[level] = next;
		}
		return levels;
	}

	private static int average(NativeImage image, int x, int y) {
		int maxX = image.m_84982_() - 1, maxY = image.m_85084_() - 1;
		int[] pixels = {image.m_84985_(Math.min(x, maxX), Math.min(y, maxY)), image.m_84985_(Math.min(x + 1, maxX), Math.min(y, maxY)),
				image.m_84985_(Math.min(x, maxX), Math.min(y + 1, maxY)), image.m_84985_(Math.min(x + 1, maxX), Math.min(y + 1, maxY))};
		int result = 0;
		for (int shift = 0; shift < 32; shift += 8) {
			int sum = 0;
			for (int pixel : pixels)
				sum += (pixel >>> shift) & 0xFF;
			result |= (sum / 4) << shift;
		}
		return result;
	}
}
