/*
 * Turns a red look for the client world on and off. setActive records the wanted state and runs
 * apply or restore on the render thread, either at once or queued. apply backs up each listed
 * block-atlas sprite, uploads a replacement image from the classpath, swaps the grass and foliage
 * color maps and redraws sections near the player. restore uploads and closes the backups and puts
 * the color maps back. If apply fails, it rolls back through restore.
 */
package net.mcreator.smiley.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.MipmapGenerator;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.SectionPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.FoliageColor;
import net.minecraft.world.level.GrassColor;

/**
 * Swaps atlas textures, grass and foliage colors while the red world is active.
 */
public final class SmileyRedWorldTextureSwap {
	/**
	 * Maps an atlas sprite name to the classpath path of its replacement image.
	 */
	private static final Map<ResourceLocation, String> SPRITE_REPLACEMENTS = Map.of(
			SmileyResourceLocation.of("minecraft", "block/grass_block_snow"),
			"assets/smiley/textures/red_world/block/grass_block_snow.png",
			SmileyResourceLocation.of("minecraft", "block/podzol_side"),
			"assets/smiley/textures/red_world/block/podzol_side.png"
	);

	/**
	 * Copies of original sprite pixels, kept here until restore uploads and closes them.
	 */
	private static final Map<ResourceLocation, NativeImage> SPRITE_BACKUPS = new HashMap<>();

	/**
	 * desiredActive is the last requested state and applied is the state actually on screen; a
	 * queued task reads desiredActive when it runs, so quick on-off requests settle on the latest
	 * one.
	 */
	private static boolean desiredActive;
	private static boolean applied;
	/**
	 * Original color map arrays; null means nothing is replaced or it has been restored.
	 */
	private static int[] grassBackup;
	private static int[] foliageBackup;

	private SmileyRedWorldTextureSwap() {
	}

	/**
	 * With a null Minecraft the wish is still recorded, but nothing changes until a later call.
	 */
	public static void setActive(Minecraft minecraft, boolean active) {
		desiredActive = active;
		if (minecraft == null)
			return;
		Runnable task = () -> {
			if (desiredActive && !applied)
				apply(minecraft);
			else if (!desiredActive && applied)
				restore(minecraft);
		};
		// Texture uploads must happen on the render thread, so calls from any other thread are
		// queued.
		if (RenderSystem.isOnRenderThread())
			task.run();
		else
			RenderSystem.recordRenderCall(task::run);
	}

	private static void apply(Minecraft minecraft) {
		TextureAtlas atlas = getBlockAtlas(minecraft);
		if (atlas == null)
			return;
		try {
			for (Map.Entry<ResourceLocation, String> entry : SPRITE_REPLACEMENTS.entrySet()) {
				TextureAtlasSprite sprite = atlas.m_118316_(entry.getKey());
				// A sprite that is already backed up is skipped, so a repeated apply cannot
				// overwrite the original backup with the red copy.
				if (sprite == null || SPRITE_BACKUPS.containsKey(entry.getKey()))
					continue;
				// The backup is taken from the sprite's original image at the sprite's size,
				// before the upload replaces it in the atlas.
				NativeImage backup = copyImage(sprite.m_245424_().getOriginalImage(),
						sprite.m_245424_().m_246492_(), sprite.m_245424_().m_245330_());
				SPRITE_BACKUPS.put(entry.getKey(), backup);
				try (NativeImage replacement = loadImage(entry.getValue())) {
					uploadSprite(atlas, sprite, replacement);
				}
			}

			try {
				applyColorMaps();
			} catch (Exception ignored) {
				// Color map replacement is best-effort.
				grassBackup = null;
				foliageBackup = null;
			}

			refreshWorld(minecraft);
			applied = true;
		} catch (Exception exception) {
			restore(minecraft);
		}
	}

	private static void restore(Minecraft minecraft) {
		TextureAtlas atlas = getBlockAtlas(minecraft);
		if (atlas != null) {
			for (Map.Entry<ResourceLocation, NativeImage> entry : SPRITE_BACKUPS.entrySet()) {
				TextureAtlasSprite sprite = atlas.m_118316_(entry.getKey());
				if (sprite != null)
					uploadSprite(atlas, sprite, entry.getValue());
				// Each backup is closed right after upload because the map is cleared below.
				entry.getValue().close();
			}
		} else {
			// With no atlas the backups cannot be uploaded, but they are still closed to free
			// native memory.
			SPRITE_BACKUPS.values().forEach(NativeImage::close);
		}
		SPRITE_BACKUPS.clear();
		restoreColorMaps();

		refreshWorld(minecraft);
		applied = false;
	}

	private static TextureAtlas getBlockAtlas(Minecraft minecraft) {
		AbstractTexture texture = minecraft.m_91097_().m_118506_(InventoryMenu.f_39692_);
		return texture instanceof TextureAtlas atlas ? atlas : null;
	}

	private static NativeImage loadImage(String resourcePath) throws IOException {
		ClassLoader classLoader = SmileyRedWorldTextureSwap.class.getClassLoader();
		InputStream stream = classLoader.getResourceAsStream(resourcePath);
		if (stream == null)
			throw new IOException("Missing red world texture: " + resourcePath);
		try (InputStream input = stream) {
			return NativeImage.m_85058_(input);
		}
	}

	/**
	 * Nearest-neighbour resample: target pixel x reads source column x * sourceWidth / width,
	 * clamped to the last column, so copying a 32-wide source to width 16 reads every second
	 * column.
	 */
	private static NativeImage copyImage(NativeImage source, int width, int height) {
		NativeImage copy = new NativeImage(width, height, false);
		int sourceWidth = source.m_84982_();
		int sourceHeight = source.m_85084_();
		for (int y = 0; y < height; y++) {
			int sourceY = Math.min(sourceHeight - 1, y * sourceHeight / height);
			for (int x = 0; x < width; x++) {
				int sourceX = Math.min(sourceWidth - 1, x * sourceWidth / width);
				copy.m_84988_(x, y, source.m_84985_(sourceX, sourceY));
			}
		}
		return copy;
	}

	/**
	 * A same-size image is still copied, so the caller can close the result without closing the
	 * input.
	 */
	private static NativeImage fitToSprite(NativeImage image, int width, int height) {
		if (image.m_84982_() == width && image.m_85084_() == height)
			return copyImage(image, width, height);
		NativeImage resized = new NativeImage(width, height, false);
		image.m_85034_(0, 0, image.m_84982_(), image.m_85084_(), resized);
		return resized;
	}

	/**
	 * Binds the atlas, fits the image to the sprite, builds as many mip levels as the sprite has,
	 * and writes each level at the sprite's position shifted right by the level; a sprite at x 64
	 * is written at x 32 on level 1.
	 */
	private static void uploadSprite(TextureAtlas atlas, TextureAtlasSprite sprite, NativeImage image) {
		atlas.m_117966_();
		try (NativeImage fitted = fitToSprite(image, sprite.m_245424_().m_246492_(), sprite.m_245424_().m_245330_())) {
			int mipLevels = Math.max(0, sprite.m_245424_().f_243731_.length - 1);
			NativeImage[] levels = MipmapGenerator.m_246246_(new NativeImage[]{fitted}, mipLevels);
			try {
				for (int level = 0; level < levels.length; level++) {
					NativeImage mip = levels[level];
					mip.m_85003_(level, sprite.m_174743_() >> level, sprite.m_174744_() >> level,
							0, 0, mip.m_84982_(), mip.m_85084_(), false, false);
				}
			} finally {
				// Level 0 is the fitted image, closed by the surrounding try.
				for (int level = 1; level < levels.length; level++)
					levels[level].close();
			}
		}
	}

	/**
	 * Backups are taken only once, so a repeated apply keeps the real originals, and they are
	 * cloned so they are separate arrays from the ones read by reflection.
	 */
	private static void applyColorMaps() throws ReflectiveOperationException, IOException {
		if (grassBackup == null)
			grassBackup = getColorPixels(GrassColor.class).clone();
		if (foliageBackup == null)
			foliageBackup = getColorPixels(FoliageColor.class).clone();

		GrassColor.m_46418_(readPixels("assets/smiley/textures/red_world/colormap/grass.png"));
		FoliageColor.m_46110_(readPixels("assets/smiley/textures/red_world/colormap/foliage.png"));
	}

	private static void restoreColorMaps() {
		if (grassBackup != null) {
			GrassColor.m_46418_(grassBackup);
			grassBackup = null;
		}
		if (foliageBackup != null) {
			FoliageColor.m_46110_(foliageBackup);
			foliageBackup = null;
		}
	}

	private static int[] getColorPixels(Class<?> colorClass) throws ReflectiveOperationException {
		// Found by its type, as the class's one int[] field, since the field's name in the shipped
		// game is not its development name.
		for (Field pixels : colorClass.getDeclaredFields()) {
			if (pixels.getType() == int[].class) {
				pixels.setAccessible(true);
				return (int[]) pixels.get(null);
			}
		}
		throw new NoSuchFieldException(colorClass.getName() + " has no int[] field");
	}

	/**
	 * The returned pixel array outlives the image, which try-with-resources closes.
	 */
	private static int[] readPixels(String resourcePath) throws IOException {
		try (NativeImage image = loadImage(resourcePath)) {
			return image.m_85118_();
		}
	}

	/**
	 * Marks a box of sections dirty so it is rebuilt with the new textures and colors: 9 by 9
	 * sections horizontally around the player and up to 5 vertically, with the vertical index kept
	 * within 0..15.
	 */
	private static void refreshWorld(Minecraft minecraft) {
		if (minecraft.f_91073_ != null)
			minecraft.f_91073_.m_104810_();
		if (minecraft.f_91060_ == null || minecraft.f_91074_ == null)
			return;
		int sectionX = SectionPos.m_123171_(minecraft.f_91074_.m_146903_());
		int sectionY = SectionPos.m_123171_(minecraft.f_91074_.m_146904_());
		int sectionZ = SectionPos.m_123171_(minecraft.f_91074_.m_146907_());
		int radius = 4;
		for (int x = sectionX - radius; x <= sectionX + radius; x++) {
			for (int y = Math.max(0, sectionY - 2); y <= Math.min(15, sectionY + 2); y++) {
				for (int z = sectionZ - radius; z <= sectionZ + radius; z++)
					minecraft.f_91060_.m_109770_(x, y, z);
			}
		}
	}
}
