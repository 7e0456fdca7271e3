// Stand-in for the game class net.minecraft.client.model.geom.ModelPart: a baked part with its named children and a visible flag; drawing sends each cube's corners to the buffer.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;

public final class ModelPart {
	/** visible */
	public boolean f_104207_ = true;
	private final int cubes;
	private final Map<String, ModelPart> children;

	public ModelPart(int cubes, Map<String, ModelPart> children) {
		this.cubes = cubes;
		this.children = children;
	}

	public ModelPart getChild(String name) {
		ModelPart child = children.get(name);
		if (child == null)
			throw new NoSuchElementException("Can't find part " + name);
		return child;
	}

	/** Sends four corners per face, six faces per cube, of this part and its children, while visible. */
	public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		if (!f_104207_)
			return;
		Matrix4f pose = poseStack.m_85850_().m_252922_();
		for (int i = 0; i < cubes * 24; i++)
			buffer.m_252986_(pose, 0.0F, 0.0F, 0.0F).m_6122_((int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255)).m_5752_();
		for (ModelPart child : children.values())
			child.render(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
