// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.model.HumanoidModel.
package net.minecraft.client.model;

public class HumanoidModel<T> extends net.minecraft.client.model.EntityModel {
	public HumanoidModel() {}
}
