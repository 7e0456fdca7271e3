// Stand-in (generated from the mod's calls) for the game class com.mojang.authlib.GameProfile.
package com.mojang.authlib;

public class GameProfile {
	public GameProfile() {}
	public <R> R getName() { return null; }
}
