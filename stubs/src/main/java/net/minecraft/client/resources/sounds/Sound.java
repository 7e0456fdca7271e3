// Stand-in for the game class net.minecraft.client.resources.sounds.Sound: one sound file of a sound event (nothing is loaded).
package net.minecraft.client.resources.sounds;

public class Sound {
}
