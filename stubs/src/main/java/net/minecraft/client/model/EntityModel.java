// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.model.EntityModel.
package net.minecraft.client.model;

public class EntityModel {
	public EntityModel() {}
}
