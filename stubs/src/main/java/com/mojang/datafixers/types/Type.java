// Stand-in (generated from the mod's calls) for the game class com.mojang.datafixers.types.Type.
package com.mojang.datafixers.types;

public class Type {
	public Type() {}
	/**
	 * Each of these fields stays null, as none is assigned; DataFixerUpper's Type is an abstract
	 * generic class with no such fields.
	 */
	public static com.mojang.datafixers.types.Type BOOTS;
	public static com.mojang.datafixers.types.Type CHESTPLATE;
	public static com.mojang.datafixers.types.Type CLIENT;
	public static com.mojang.datafixers.types.Type COMMON;
	public static com.mojang.datafixers.types.Type KEYSYM;
	public static com.mojang.datafixers.types.Type LEGGINGS;
	public static com.mojang.datafixers.types.Type MISS;
	public static com.mojang.datafixers.types.Type NO_RESTRICTIONS;
	public static com.mojang.datafixers.types.Type ON_GROUND;
}
