// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.CameraType.
package net.minecraft.client;

public class CameraType {
	public CameraType() {}
	public static net.minecraft.client.CameraType FIRST_PERSON;
	public static net.minecraft.client.CameraType THIRD_PERSON_BACK;
	public static net.minecraft.client.CameraType THIRD_PERSON_FRONT;
}
