/*
 * Client hooks for the cinematic whose timeline lives in PlayerCinematicClientState. At the end of
 * each client tick they advance that state. After the GUI draws, they paint a full-screen black
 * fade whose strength the state supplies. After entities are drawn, they render a translucent copy
 * of the local player in front of the player while the state reports the ghost window. These hooks
 * only read the state; all timing and camera switching happen in the state class.
 */
package net.mcreator.smiley.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class PlayerCinematicClientEvents {
    private PlayerCinematicClientEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        PlayerCinematicClientState.tick(Minecraft.m_91087_());
    }

    @SubscribeEvent
    public static void onOverlay(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.m_91087_();
        float alpha = PlayerCinematicClientState.getOverlayAlpha(minecraft.m_91296_());
        if (alpha <= 0.0F) {
            return;
        }

        int width = event.getWindow().m_85445_();
        int height = event.getWindow().m_85446_();
        // Places the scaled alpha in the top byte with zero colour bits, so the fill is black;
        // alpha 0.5 gives 127 << 24.
        int overlayAlpha = Mth.m_14045_((int) (alpha * 255.0F), 0, 255) << 24;
        event.getGuiGraphics().m_280509_(0, 0, width, height, overlayAlpha);
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES || !PlayerCinematicClientState.shouldRenderGhost()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer localPlayer = minecraft.f_91074_;
        if (localPlayer == null) {
            return;
        }

        // Only a player renderer provides the player model used below; any other renderer means no
        // ghost this frame.
        if (!(minecraft.m_91290_().m_114382_(localPlayer) instanceof PlayerRenderer renderer)) {
            return;
        }
        PlayerModel<AbstractClientPlayer> model = renderer.m_7200_();
        // Forces every listed part of the renderer's model visible, whatever visibility earlier
        // draws left on it.
        model.f_102808_.f_104207_ = true;
        model.f_102809_.f_104207_ = true;
        model.f_102810_.f_104207_ = true;
        model.f_102812_.f_104207_ = true;
        model.f_102811_.f_104207_ = true;
        model.f_103374_.f_104207_ = true;
        model.f_103375_.f_104207_ = true;
        model.f_102814_.f_104207_ = true;
        model.f_102813_.f_104207_ = true;
        model.f_103376_.f_104207_ = true;
        model.f_103377_.f_104207_ = true;
        model.f_103378_.f_104207_ = true;

        // The ghost stands in front of the player, facing back towards them
        Vec3 look = localPlayer.m_20154_();
        Vec3 horizontalLook = new Vec3(look.f_82479_, 0.0, look.f_82481_);
        // Looking almost straight up or down leaves nearly no horizontal component, so the
        // direction is rebuilt from yaw instead; yaw 0 gives (0, 0, 1).
        if (horizontalLook.m_82556_() < 0.0001) {
            float yawRadians = (float) Math.toRadians(localPlayer.m_146908_());
            horizontalLook = new Vec3(-Mth.m_14031_(yawRadians), 0.0, Mth.m_14089_(yawRadians));
        } else {
            horizontalLook = horizontalLook.m_82541_();
        }
        float partialTick = event.getPartialTick();
        // Both yaws and the pitch are interpolated between the last and current tick values, so
        // the ghost moves smoothly between ticks.
        float bodyYaw = Mth.m_14189_(partialTick, localPlayer.f_20884_, localPlayer.f_20883_);
        float headYaw = Mth.m_14189_(partialTick, localPlayer.f_20886_, localPlayer.f_20885_);
        // The model's head rotation is relative to the body, so the body yaw is subtracted.
        float netHeadYaw = headYaw - bodyYaw;
        float headPitch = Mth.m_14179_(partialTick, localPlayer.f_19860_, localPlayer.m_146909_());
        float alpha = PlayerCinematicClientState.getGhostAlpha();

        Vec3 playerPos = new Vec3(
                Mth.m_14139_(partialTick, localPlayer.f_19854_, localPlayer.m_20185_()),
                Mth.m_14139_(partialTick, localPlayer.f_19855_, localPlayer.m_20186_()),
                Mth.m_14139_(partialTick, localPlayer.f_19856_, localPlayer.m_20189_())
        );
        // Puts the ghost 3.65 blocks ahead along the horizontal look direction and 0.55 blocks
        // higher.
        Vec3 ghostPos = playerPos.m_82549_(horizontalLook.m_82490_(3.65)).m_82520_(0.0, 0.55, 0.0);
        Vec3 cameraPos = event.getCamera().m_90583_();
        // The added 180 degrees turns the ghost to face the player.
        float ghostBodyYaw = bodyYaw + 180.0F;

        RenderType skinRenderType = RenderType.m_110473_(localPlayer.m_108560_());
        MultiBufferSource.BufferSource bufferSource = minecraft.m_91269_().m_110104_();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // With culling, depth testing and depth writes off, the ghost draws over terrain and
        // entities, and its inner faces stay visible.
        RenderSystem.disableCull();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);

        event.getPoseStack().m_85836_();
        // Offsets by the camera position because this stage draws in camera-relative coordinates.
        event.getPoseStack().m_85837_(
                ghostPos.f_82479_ - cameraPos.f_82479_,
                ghostPos.f_82480_ - cameraPos.f_82480_,
                ghostPos.f_82481_ - cameraPos.f_82481_
        );
        event.getPoseStack().m_252781_(Axis.f_252436_.m_252977_(180.0F - ghostBodyYaw));
        // Applies the same flip and 1.501 drop that living-entity rendering uses, because model
        // parts are laid out with Y pointing down.
        event.getPoseStack().m_85841_(-1.0F, -1.0F, 1.0F);
        event.getPoseStack().m_85837_(0.0, -1.501, 0.0);

        // Resets these animation fields before setup, so values left from other draws of this
        // model do not shape the ghost.
        model.f_102608_ = 0.0F;
        model.f_102609_ = false;
        model.f_102610_ = false;
        model.f_102817_ = false;
        model.m_6839_(localPlayer, 0.0F, 0.0F, partialTick);
        // Zero limb swing keeps the legs still, while age, head yaw and pitch still animate the
        // pose.
        model.m_6973_(localPlayer, 0.0F, 0.0F, localPlayer.f_19797_ + partialTick, netHeadYaw, headPitch);
        VertexConsumer skinConsumer = bufferSource.m_6299_(skinRenderType);
        model.m_7695_(
                event.getPoseStack(),
                skinConsumer,
                15728880,
                LivingEntityRenderer.m_115338_(localPlayer, 0.0F),
                1.0F,
                1.0F,
                1.0F,
                alpha
        );
        event.getPoseStack().m_85849_();
        // Ends the batch immediately, so it draws under the blend and depth settings above before
        // they are restored.
        bufferSource.m_109912_(skinRenderType);

        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }
}
