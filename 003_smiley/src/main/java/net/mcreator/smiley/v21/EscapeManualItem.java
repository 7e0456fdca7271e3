package net.mcreator.smiley.v21;

import net.mcreator.smiley.moon.client.FieldNotesClient;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * The manual handed out once on login. Using it opens the field notes, whose last page is the
 * escape plan.
 */
public class EscapeManualItem extends Item {
    public EscapeManualItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The notes screen is client-only; the server side only reports the use.
        if (level.f_46443_) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> FieldNotesClient::open);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
