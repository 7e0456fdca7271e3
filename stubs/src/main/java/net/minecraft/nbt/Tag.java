// Stand-in (generated from the mod's calls) for the game class net.minecraft.nbt.Tag.
package net.minecraft.nbt;

public interface Tag {
}
