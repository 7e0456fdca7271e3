// Stand-in for the game class net.minecraft.client.model.PlayerModel: the humanoid parts plus the player's outer skin layers (sleeves, trouser legs, jacket).
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
	/** leftSleeve */
	public final ModelPart f_103374_;
	/** rightSleeve */
	public final ModelPart f_103375_;
	/** leftPants */
	public final ModelPart f_103376_;
	/** rightPants */
	public final ModelPart f_103377_;
	/** jacket */
	public final ModelPart f_103378_;

	public PlayerModel(ModelPart root, boolean slim) {
		super(root);
		this.f_103374_ = root.getChild("left_sleeve");
		this.f_103375_ = root.getChild("right_sleeve");
		this.f_103376_ = root.getChild("left_pants");
		this.f_103377_ = root.getChild("right_pants");
		this.f_103378_ = root.getChild("jacket");
	}

	/** createMesh: one cube per part; slim and wide arms differ only in size, which the stand-in does not keep. */
	public static MeshDefinition m_170825_(CubeDeformation deformation, boolean slim) {
		MeshDefinition mesh = new MeshDefinition();
		for (String part : new String[] {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg", "ear", "cloak",
				"left_sleeve", "right_sleeve", "left_pants", "right_pants", "jacket"})
			mesh.addPart(part, 1);
		return mesh;
	}

	@Override
	protected List<ModelPart> parts() {
		List<ModelPart> parts = new ArrayList<>(super.parts());
		parts.addAll(List.of(f_103374_, f_103375_, f_103376_, f_103377_, f_103378_));
		return parts;
	}
}
