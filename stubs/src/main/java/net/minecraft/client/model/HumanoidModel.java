// Stand-in for the game class net.minecraft.client.model.HumanoidModel: the six humanoid parts (and hat) taken from a baked root; drawing draws each part.
package net.minecraft.client.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * Takes seven parts from a baked root and draws each in turn; unlike the game, setupAnim leaves
 * every part unposed, so the limbs and head never move.
 */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
	/** head */
	public final ModelPart f_102808_;
	/** hat */
	public final ModelPart f_102809_;
	/** body */
	public final ModelPart f_102810_;
	/** rightArm */
	public final ModelPart f_102811_;
	/** leftArm */
	public final ModelPart f_102812_;
	/** rightLeg */
	public final ModelPart f_102813_;
	/** leftLeg */
	public final ModelPart f_102814_;
	/** crouching */
	public boolean f_102817_;

	public HumanoidModel(ModelPart root) {
		this.f_102808_ = root.getChild("head");
		this.f_102809_ = root.getChild("hat");
		this.f_102810_ = root.getChild("body");
		this.f_102811_ = root.getChild("right_arm");
		this.f_102812_ = root.getChild("left_arm");
		this.f_102813_ = root.getChild("right_leg");
		this.f_102814_ = root.getChild("left_leg");
	}

	protected List<ModelPart> parts() {
		return List.of(f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		for (ModelPart part : parts())
			part.render(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
