/*
 * Opens the field notes by showing a fresh FieldNotesScreen, which always starts on its first
 * page.
 */
package net.mcreator.smiley.moon.client;

import net.minecraft.client.Minecraft;

public final class FieldNotesClient {
    private FieldNotesClient() {
    }

    public static void open() {
        Minecraft.m_91087_().m_91152_(new FieldNotesScreen());
    }
}
