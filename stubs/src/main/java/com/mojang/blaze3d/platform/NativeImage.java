// Stand-in for the game class com.mojang.blaze3d.platform.NativeImage: an RGBA image held as an int array; PNGs are read with the JDK;
// uploading to the GPU does nothing.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
	private final int width;
	private final int height;
	private final int[] pixels;

	public NativeImage(int width, int height, boolean clear) {
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
	}

	/** read: decodes a PNG; pixels are kept as ABGR, as the game keeps them. */
	public static NativeImage m_85058_(InputStream in) throws IOException {
		BufferedImage decoded = ImageIO.read(in);
		if (decoded == null)
			throw new IOException("not an image");
		NativeImage image = new NativeImage(decoded.getWidth(), decoded.getHeight(), false);
		for (int y = 0; y < image.height; y++)
			for (int x = 0; x < image.width; x++)
				image.m_84988_(x, y, argbToAbgr(decoded.getRGB(x, y)));
		return image;
	}

	/** getWidth */
	public int m_84982_() {
		return width;
	}

	/** getHeight */
	public int m_85084_() {
		return height;
	}

	/** getPixelRGBA */
	public int m_84985_(int x, int y) {
		return pixels[y * width + x];
	}

	/** setPixelRGBA */
	public void m_84988_(int x, int y, int abgr) {
		pixels[y * width + x] = abgr;
	}

	/** makePixelArray: the pixels as ARGB. */
	public int[] m_85118_() {
		int[] out = new int[pixels.length];
		for (int i = 0; i < pixels.length; i++)
			out[i] = argbToAbgr(pixels[i]);
		return out;
	}

	/** resizeSubRectTo: scales the given part of this image onto the whole target (nearest pixel). */
	public void m_85034_(int x, int y, int w, int h, NativeImage target) {
		for (int ty = 0; ty < target.height; ty++)
			for (int tx = 0; tx < target.width; tx++)
				target.m_84988_(tx, ty, m_84985_(x + tx * w / target.width, y + ty * h / target.height));
	}

	/** upload: there is no GPU here. */
	public void m_85003_(int level, int x, int y, int srcX, int srcY, int w, int h, boolean blur, boolean clamp) {
	}

	@Override
	public void close() {
	}

	/** Swaps the red and blue bytes (ARGB and ABGR are each other's swap). */
	private static int argbToAbgr(int color) {
		return (color & 0xFF00FF00) | ((color >> 16) & 0xFF) | ((color & 0xFF) << 16);
	}
}
