// Stand-in for the library class software.bernie.geckolib.renderer.GeoBlockRenderer: renders a block entity through its GeoModel: asks the buffer of its texture (no geometry is drawn).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends BlockEntity> implements BlockEntityRenderer<T> {
	protected final GeoModel<T> model;

	public GeoBlockRenderer(GeoModel<T> model) {
		this.model = model;
	}

	@Override
	public void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
		poseStack.m_85836_();
		poseStack.m_85837_(0.5D, 0.0D, 0.5D);
		bufferSource.m_6299_(RenderType.m_110458_(model.getTextureResource(blockEntity)));
		poseStack.m_85849_();
	}
}
