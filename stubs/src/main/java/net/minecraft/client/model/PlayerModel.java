// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.model.PlayerModel.
package net.minecraft.client.model;

public class PlayerModel<T> extends net.minecraft.client.model.HumanoidModel {
	public PlayerModel() {}
	public float f_102608_;
	public boolean f_102609_;
	public boolean f_102610_;
	public net.minecraft.client.model.geom.ModelPart f_102808_;
	public net.minecraft.client.model.geom.ModelPart f_102809_;
	public net.minecraft.client.model.geom.ModelPart f_102810_;
	public net.minecraft.client.model.geom.ModelPart f_102811_;
	public net.minecraft.client.model.geom.ModelPart f_102812_;
	public net.minecraft.client.model.geom.ModelPart f_102813_;
	public net.minecraft.client.model.geom.ModelPart f_102814_;
	public boolean f_102817_;
	public net.minecraft.client.model.geom.ModelPart f_103374_;
	public net.minecraft.client.model.geom.ModelPart f_103375_;
	public net.minecraft.client.model.geom.ModelPart f_103376_;
	public net.minecraft.client.model.geom.ModelPart f_103377_;
	public net.minecraft.client.model.geom.ModelPart f_103378_;
	public static net.minecraft.client.model.geom.builders.MeshDefinition m_170825_(net.minecraft.client.model.geom.builders.CubeDeformation a0, boolean a1) { return null; }
	public void m_6839_(net.minecraft.client.player.LocalPlayer a0, float a1, float a2, float a3) { }
	public void m_7695_(com.mojang.blaze3d.vertex.PoseStack a0, com.mojang.blaze3d.vertex.VertexConsumer a1, int a2, int a3, float a4, float a5, float a6, float a7) { }
	public <R> R m_6973_(net.minecraft.client.player.LocalPlayer a0, float a1, float a2, float a3, float a4, float a5) { return null; }
}
