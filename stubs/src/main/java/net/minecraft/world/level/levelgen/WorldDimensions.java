// Stand-in for the game record net.minecraft.world.level.levelgen.WorldDimensions: the dimensions a new world gets (the host's flat overworld).
package net.minecraft.world.level.levelgen;

public record WorldDimensions() {
}
